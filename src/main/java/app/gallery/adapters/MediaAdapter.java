/*
 * Binds a grid of MediaItem files. Mode picks the cell layout when a holder is created and the
 * viewer started on a tap, and Glide fills each cell's thumbnail from the file path. A tap sends
 * the whole list together with the tapped index. The list is held by reference and not copied, so
 * changes made to it show after a notify call.
 */
package app.gallery.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midaza.hidevideo.gallerylock.galleryvault.Image_Show_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;
import com.midaza.hidevideo.gallerylock.galleryvault.Video_Show_Activity;

import app.gallery.models.MediaItem;

import java.util.ArrayList;

/**
 * The Drive folder's grid: mode 0 lists photos, mode 1 videos. A tap opens the photo viewer or the
 * video player read-only (type 2) at that position.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    public Activity activity;
    public ArrayList<MediaItem> items;
    public int mode;
    public LayoutInflater inflater;

    public MediaAdapter(Activity activity, ArrayList<MediaItem> items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(inflater.inflate(mode == 0 ? R.layout.photo_raw : R.layout.video_raw, parent, false));
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        Glide.with(activity).load(items.get(position).path).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 opens Image_Show_Activity with the list under photodata, and any other
                // mode opens Video_Show_Activity under videodata. pos is the index bound for this
                // row, so the third cell sends 2.
                Intent intent = new Intent(activity, mode == 0 ? Image_Show_Activity.class : Video_Show_Activity.class);
                intent.putExtra("pos", position);
                intent.putExtra("type", 2);
                intent.putExtra(mode == 0 ? "photodata" : "videodata", items);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public MediaViewHolder(View view) {
            super(view);
            // photo_raw and video_raw both need an ImageView with id imaegs, or thumbnail is null
            // and the Glide call in onBindViewHolder fails.
            thumbnail = (ImageView) view.findViewById(R.id.imaegs);
        }
    }
}
