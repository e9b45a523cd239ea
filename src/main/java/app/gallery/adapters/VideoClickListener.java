/*
 * Handles a tap on a VideoGridAdapter thumbnail with the position captured at bind time. While
 * VideoGridAdapter.selectionMode is set, it calls the adapter's toggleSelection. Otherwise it
 * opens Video_Show_Activity with the position under "pos", the adapter's video list under
 * "videodata" and "type" 0.
 */
package app.gallery.adapters;

import android.content.Intent;
import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Video_Show_Activity;

public class VideoClickListener implements View.OnClickListener {
    public final VideoGridAdapter adapter;
    public final VideoGridAdapter.VideoViewHolder holder;
    public final int position;

    public VideoClickListener(VideoGridAdapter adapter, VideoGridAdapter.VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (VideoGridAdapter.selectionMode) {
            adapter.toggleSelection(holder, position);
        } else {

            Intent intent = new Intent(adapter.activity, Video_Show_Activity.class);
            intent.putExtra("pos", position);
            intent.putExtra("videodata", adapter.videos);
            intent.putExtra("type", 0);
            adapter.activity.startActivity(intent);
        }
    }
}
