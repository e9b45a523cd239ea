/*
 * Shows video thumbnails in a grid whose cells are a third of the screen width, loads each image
 * with Glide from the file path, and reads each video's length during bind. Selection state is
 * shared through a static selectionMode flag here and Videos_Activity's static selectedVideos,
 * layouts, select-all menu item and isAllSelected flag. Per-row click and long-click listeners are
 * created on each bind and call toggleSelection. toggleSelection switches the activity between its
 * default and selection layouts and keeps the select-all icon in step with the selection count.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.models.MediaItem;

import com.bumptech.glide.Glide;

import com.midaza.hidevideo.gallerylock.galleryvault.R;
import com.midaza.hidevideo.gallerylock.galleryvault.Videos_Activity;

import java.io.File;
import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class VideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Static, so it is shared by every VideoGridAdapter and read by the listeners. Emptying the
    // selection resets it to false.
    public static boolean selectionMode;
    public Activity activity;
    public ArrayList<MediaItem> videos;
    public LayoutInflater inflater;
    // Holds the last formatted length and is overwritten on each successful bind.
    public String duration;

    public VideoGridAdapter(Activity activity, ArrayList<MediaItem> arrayList) {
        this.activity = activity;
        this.videos = arrayList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoViewHolder(inflater.inflate(R.layout.video_raw, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VideoViewHolder viewHolder = (VideoViewHolder) holder;
        // Integer division truncates. For example, a 1080 px wide screen with 24 px spacing gives
        // (1080 - 24) / 3 = 352 px per thumbnail.
        int spacingPx = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        viewHolder.thumbnail.getLayoutParams().height = (displayMetrics.widthPixels - spacingPx) / 3;
        Glide.with(activity).load(videos.get(position).path).into(viewHolder.thumbnail);
        // Restores the tick on recycled holders from selectedVideos, which relies on MediaItem
        // equality.
        if (Videos_Activity.selectedVideos.contains(videos.get(position))) {
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }
        // Both listeners capture the bind-time position.
        viewHolder.thumbnail.setOnLongClickListener(new VideoLongClickListener(this, viewHolder, position));
        viewHolder.thumbnail.setOnClickListener(new VideoClickListener(this, viewHolder, position));

        // A recycled row shows no length until this video's own is read
        viewHolder.durationText.setText("");
        try {
            // The metadata is read synchronously on every bind, on the thread that binds the row.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity, Uri.fromFile(new File(videos.get(position).path)));
            // The duration metadata is in milliseconds as a string, so dividing by 1000 truncates
            // to whole seconds. A missing value makes parseInt throw, and the catch leaves the
            // text empty.
            int durationInSeconds = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            // Worked example: 3725 s gives hours 1, difference 62 - 60 = 2 and seconds 3725 - 3600
            // - 120 = 5, so the text is "01:02:05". 125 s gives hours 0, so the text is "02:05".
            int hours = durationInSeconds / 3600;
            int difference = (durationInSeconds / 60) - (hours * 60);
            int seconds = durationInSeconds - (hours * 3600) - (difference * 60);

            if (hours == 0) {

                duration = String.format("%02d:%02d", difference, seconds);
            } else {
                duration = String.format("%02d:%02d:%02d", hours, difference, seconds);
            }
            retriever.release();
            viewHolder.durationText.setText(duration);

        } catch (Exception ex) {
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void toggleSelection(VideoViewHolder viewHolder, int position) {
        try {
            // The selection layout is shown first. If the toggle leaves nothing selected, it is
            // switched back below.
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            Videos_Activity.defaultLayout.setVisibility(View.GONE);
            Videos_Activity.selectionLayout.setVisibility(View.VISIBLE);
            Videos_Activity.selectAllItem.setVisible(true);

            // Membership decides the toggle: a selected video is removed and loses its tick,
            // otherwise it is added and gains one.
            if (Videos_Activity.selectedVideos.contains(videos.get(position))) {
                Videos_Activity.selectedVideos.remove(videos.get(position));
                viewHolder.selectedIcon.setVisibility(View.GONE);
            } else {
                Videos_Activity.selectedVideos.add(videos.get(position));
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            }

            // With no video left selected, selection mode ends and the default layout returns.
            if (Videos_Activity.selectedVideos.size() == 0) {

                selectionMode = false;
                // refresh this row
                notifyItemRangeChanged(position, 1);
                Videos_Activity.defaultLayout.setVisibility(View.VISIBLE);
                Videos_Activity.selectionLayout.setVisibility(View.GONE);
                Videos_Activity.selectAllItem.setVisible(false);
                Videos_Activity.isAllSelected = false;
                Videos_Activity.selectAllItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }

            // With 4 videos and 4 selected, isAllSelected is set to true and the icon becomes
            // iv_select. Any smaller count, including zero, gives iv_unselect.
            if (Videos_Activity.selectedVideos.size() == videos.size()) {
                Videos_Activity.isAllSelected = true;
                Videos_Activity.selectAllItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));
            } else {
                Videos_Activity.isAllSelected = false;
                Videos_Activity.selectAllItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }

        } catch (Exception ex) {
        }
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView durationText;
        public ImageView selectedIcon;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            thumbnail = itemView.findViewById(R.id.imaegs);
            selectedIcon = itemView.findViewById(R.id.selected);
            durationText = itemView.findViewById(R.id.duration);


        }
    }


}
