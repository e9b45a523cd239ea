/*
 * Handles a tap on a recycle bin row. With the static RecycleBinAdapter.selectMode on, the tap
 * toggles that row's selection; otherwise it opens Recyclebin_Show_Activity with the tapped
 * position as "pos" and the adapter's whole item list as "videodata".
 */
package app.gallery.adapters;

import android.content.Intent;
import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Recyclebin_Show_Activity;

public class RecycleClickListener implements View.OnClickListener {
    public final RecycleBinAdapter adapter;
    public final RecycleBinAdapter.RecycleBinHolder holder;
    public final int position;

    public RecycleClickListener(RecycleBinAdapter adapter,
                                RecycleBinAdapter.RecycleBinHolder holder,
                                int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (RecycleBinAdapter.selectMode) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Recyclebin_Show_Activity.class);
            intent.putExtra("pos", position);
            // The full list goes with the start index, so the receiving screen gets every item and
            // not just the tapped one.
            intent.putExtra("videodata", adapter.items);
            adapter.activity.startActivity(intent);

        }
    }
}
