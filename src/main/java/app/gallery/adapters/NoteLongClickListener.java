/*
 * Starts selection mode on the first long press and toggles that row. Further long presses are
 * ignored while the mode is on.
 */
package app.gallery.adapters;

import android.view.View;

public class NoteLongClickListener implements View.OnLongClickListener {
    public final NoteAdapter adapter;
    public final NoteAdapter.NoteViewHolder holder;
    public final int position;

    public NoteLongClickListener(NoteAdapter noteAdapter, NoteAdapter.NoteViewHolder noteViewHolder, int position) {
        this.adapter = noteAdapter;
        this.holder = noteViewHolder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!NoteAdapter.selectionMode) {
            NoteAdapter.selectionMode = true;
            adapter.toggleSelection(holder, position);
        }
        // Returning true consumes the long press, so the card's click listener does not also fire
        // for it.
        return true;
    }
}
