/*
 * A long press on a recycle bin row turns on the static selection mode shared by every
 * RecycleBinAdapter and selects that row; while the mode is on, long presses are consumed without
 * effect.
 */
package app.gallery.adapters;

import android.view.View;

public class RecycleLongClickListener implements View.OnLongClickListener {
    public final RecycleBinAdapter adapter;
    public final RecycleBinAdapter.RecycleBinHolder holder;
    public final int position;

    public RecycleLongClickListener(RecycleBinAdapter adapter, RecycleBinAdapter.RecycleBinHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!RecycleBinAdapter.selectMode) {
            RecycleBinAdapter.selectMode = true;
            adapter.toggleSelection(holder, position);
        }
        // True consumes the event, so the same press does not also fire the row's click listener.
        return true;
    }
}
