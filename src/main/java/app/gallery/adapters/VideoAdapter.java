/*
 * Shows MediaItem videos as thumbnails with a duration label and a check mark for items in
 * Folder_Video_Activity.selectedItems. Each bind sizes the thumbnail, loads it with Glide, and
 * attaches a VideoSelectClickListener, so every tap toggles selection. It then reads the duration
 * from the file with MediaMetadataRetriever while binding. A file that can't be opened or read
 * leaves the label as it was.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.midaza.hidevideo.gallerylock.galleryvault.Folder_Video_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import app.gallery.models.MediaItem;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi","StaticFieldLeak ","ClickableViewAccessibility"})
public class VideoAdapter  extends RecyclerView.Adapter {


    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<MediaItem> videos;
    // Holds only the text last formatted by onBindViewHolder; it is shared by all rows and
    // overwritten on every bind.
    public String durationText;

    public VideoAdapter(Activity activity2, ArrayList<MediaItem> videos2) {
        this.activity = activity2;
        this.videos = videos2;
        this.inflater = LayoutInflater.from(activity);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        return new VideoAdapter.VideoViewHolder(this.inflater.inflate(R.layout.video_raw, parent, false));
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail,selectedIcon;
        public TextView durationText;


        public VideoViewHolder(View v) {
            super(v);

            thumbnail = (ImageView ) v.findViewById(R.id.imaegs);
            this.selectedIcon = (ImageView) v.findViewById(R.id.selected);
            this.durationText = (TextView) v.findViewById(R.id.duration);

        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        int dimen2 = this.activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // One third of the screen width less the _8sdp margin, as in the photo grid.
        videoViewHolder.thumbnail.getLayoutParams().height = (displaymetrics.widthPixels - dimen2) / 3;
        // DiskCacheStrategy.ALL lets later binds of the same path reuse Glide's disk cache instead
        // of decoding again.
        Glide.with(this.activity).load(this.videos.get(position).path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(videoViewHolder.thumbnail);

        // Set both ways because holders are reused across rows.
        if (Folder_Video_Activity.selectedItems.contains(this.videos.get(position))) {
            videoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.selectedIcon.setVisibility(View.GONE);
        }

        videoViewHolder.thumbnail.setOnClickListener(new VideoSelectClickListener(this,videoViewHolder,position));

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // The stream is opened before the existence check, so a missing file ends in the
            // FileNotFoundException handler.
            FileInputStream inputStream = new FileInputStream(this.videos.get(position).path);
            try {
            if (new File(this.videos.get(position).path).exists()) {

                // The retriever reads through the stream's file descriptor, which must stay open
                // until extraction ends; the finally block closes it afterwards.
                retriever.setDataSource(inputStream.getFD());
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Empty or non-numeric metadata falls to the else branch and shows 00:00.
                if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
                    // Milliseconds become whole seconds, then hours, minutes and seconds. For
                    // example, 4000000 ms gives 4000 s, 1 h, 66 - 60 = 6 min and 4000 - 3600 - 360
                    // = 40 s, shown as 01:06:40; 95000 ms gives 01:35 with no hour field.
                    int durationInSeconds = Integer.parseInt(time) / 1000;
                    int hours = durationInSeconds / 3600;
                    int minute = (durationInSeconds / 60) - (hours * 60);
                    int second = (durationInSeconds - (hours * 3600)) - (minute * 60);

                    if (hours == 0) {
                        this.durationText = String.format("%02d:%02d", new Object[]{Integer.valueOf(minute), Integer.valueOf(second)});
                    } else {
                        this.durationText = String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minute), Integer.valueOf(second)});
                    }
                    retriever.release();
                    videoViewHolder.durationText.setText(this.durationText);

                } else {
                    this.durationText = String.format("%02d:%02d", new Object[]{0, 0});

                    retriever.release();
                    videoViewHolder.durationText.setText(this.durationText);
                }
            }
            } finally {
                inputStream.close();
            }
        } catch (FileNotFoundException stringLength) {
            stringLength.printStackTrace();
        } catch (IOException | RuntimeException e2) {
            e2.printStackTrace();
        }


    }
    @Override
    public int getItemCount() {
        return  this.videos.size();
    }
}
