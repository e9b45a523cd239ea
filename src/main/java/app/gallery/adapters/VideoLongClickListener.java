/*
 * Enters selection mode on a long press over a VideoGridAdapter item: when the static
 * selectionMode is off, it sets it and toggles the pressed item. It always returns true, consuming
 * the press so no click follows.
 */
package app.gallery.adapters;

import android.view.View;

 public class VideoLongClickListener implements View.OnLongClickListener {
    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder holder;
    public final int position;

    public VideoLongClickListener(VideoGridAdapter adapter, VideoGridAdapter.VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {

      if (!VideoGridAdapter.selectionMode) {
             VideoGridAdapter.selectionMode = true;
            adapter.toggleSelection(holder,position);
        }
        return true;
    }
}
