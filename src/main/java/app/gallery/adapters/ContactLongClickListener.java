/*
 * A long press on a contact row turns on the shared selection mode and selects that row; once the
 * mode is on, long presses do nothing more.
 */
package app.gallery.adapters;

import android.view.View;

public class ContactLongClickListener implements View.OnLongClickListener {
    public final ContactAdapter adapter;
    public final ContactAdapter.ContactHolder holder;
    public final int position;

    public ContactLongClickListener(ContactAdapter adapter, ContactAdapter.ContactHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!ContactAdapter.selectMode) {
            ContactAdapter.selectMode = true;
            adapter.toggleSelection(holder, position);
        }
        // Returning true consumes the press, so the row's click listener does not also fire for
        // it.
        return true;
    }
}
