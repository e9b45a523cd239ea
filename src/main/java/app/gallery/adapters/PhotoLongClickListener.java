/*
 * Enters selection mode on a long press: if PhotoAdapter2.selectionMode is off, it sets it and
 * toggles the pressed photo. A long press while the mode is already on does nothing more.
 */
package app.gallery.adapters;

import android.view.View;

 public class PhotoLongClickListener implements View.OnLongClickListener {
    public final PhotoAdapter2 adapter;
    public final PhotoAdapter2.PhotoViewHolder holder;
    public final int position;

    public PhotoLongClickListener(PhotoAdapter2 adapter, PhotoAdapter2.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {

        if (!PhotoAdapter2.selectionMode) {
             PhotoAdapter2.selectionMode = true;
            adapter.toggleSelection(holder,position);
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
