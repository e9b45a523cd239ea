/*
 * Handles a tap on a note card. In selection mode it toggles the row through the adapter.
 * Otherwise it opens Add_Note_Activity with type 1 and the note under "data", which compiles only
 * because NoteItem is Serializable or Parcelable.
 */
package app.gallery.adapters;

import android.content.Intent;
import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Note_Activity;

public class NoteClickListener implements View.OnClickListener {

    public final NoteAdapter adapter;
    public final NoteAdapter.NoteViewHolder holder;
    public final int position;

    public NoteClickListener(NoteAdapter noteAdapter, NoteAdapter.NoteViewHolder noteViewHolder, int position) {
        this.adapter = noteAdapter;
        this.holder = noteViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The mode is read from the adapter's static flag, so a tap toggles selection only after a
        // long press has started selection mode.
        if (NoteAdapter.selectionMode) {
            adapter.toggleSelection(holder, position);
            return;
        }
        Intent intent = new Intent(adapter.activity, Add_Note_Activity.class);
        intent.putExtra("type", 1);
        intent.putExtra("data", adapter.notes.get(position));
        adapter.activity.startActivity(intent);
    }
}
