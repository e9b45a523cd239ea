/*
 * Shows recycle-bin media items as thumbnails sized to fit three across, and marks those that are
 * in Recyclebin_Activity's static selected list. For any file that does not decode as an image, it
 * reads the video duration and prints it below the thumbnail. Taps and long presses go to listener
 * classes that hold this adapter, the holder and the bound position. toggleSelection keeps the
 * selected list, the static select menu item, the action layout and the allSelected flag
 * consistent with the selection count.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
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

import com.midaza.hidevideo.gallerylock.galleryvault.R;
import com.midaza.hidevideo.gallerylock.galleryvault.Recyclebin_Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import app.gallery.models.MediaItem;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class RecycleBinAdapter extends RecyclerView.Adapter {

    // Static, so one value spans every RecycleBinAdapter instance; this class only sets it to
    // false, once the selection empties.
    public static boolean selectMode;

    // Holds the last formatted duration; it is shared by all rows and rewritten on each video
    // bind.
    public String duration;

    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<MediaItem> items;

    public RecycleBinAdapter(Activity activity, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecycleBinHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RecycleBinHolder(inflater.inflate(R.layout.recycler_raw, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final RecycleBinHolder recycleBinHolder = (RecycleBinHolder) viewHolder;
        int dim = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Thumbnail height is a third of the screen width after subtracting the 8sdp dimension: a
        // 1080 px wide screen with a 24 px dimension gives (1080 - 24) / 3 = 352 px.
        int w = (displaymetrics.widthPixels - dim) / 3;
        ViewGroup.LayoutParams params = recycleBinHolder.thumbnail.getLayoutParams();
        params.height = w;
        Glide.with(activity).load(items.get(i).path).into(recycleBinHolder.thumbnail);
        // The check mark is recomputed from the shared selected list on every bind, so a recycled
        // holder does not keep another item's mark.
        if (Recyclebin_Activity.selectedList.contains(items.get(i))) {
            recycleBinHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            recycleBinHolder.checkIcon.setVisibility(View.GONE);
        }

        // Listeners are recreated on each bind so they capture the position this holder currently
        // shows.
        recycleBinHolder.thumbnail.setOnLongClickListener(new RecycleLongClickListener(this, recycleBinHolder, i));
        recycleBinHolder.thumbnail.setOnClickListener(new RecycleClickListener(this, recycleBinHolder, i));

        // a file whose bounds decode as a bitmap is an image and shows no duration
        File file = new File(items.get(i).path);
        // Stays false for a missing file, so a missing file goes down the duration branch like a
        // video.
        boolean bl = false;
        if (file.exists()) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads just the header without allocating pixels; if the file
            // cannot be decoded as an image, outWidth and outHeight come back as -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            if (options.outWidth != -1 && options.outHeight != -1) {
                bl = true;
            }
        }


        if (bl){
            recycleBinHolder.durationText.setVisibility(View.GONE);
        }else {
            recycleBinHolder.durationText.setVisibility(View.VISIBLE);
            String timeInMillisec;
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                File file1 = new File(items.get(i).path);



                // The retriever reads through this stream's file descriptor, and the finally block
                // closes the stream whether or not extraction succeeds.
                FileInputStream inputStream = new FileInputStream(items.get(i).path);
                try {

                if(file1.exists()) {
                    retriever.setDataSource(inputStream.getFD());
                    timeInMillisec = retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                    // Only a non-empty, all-digit duration string is parsed; anything else shows
                    // 00:00.
                    if (!TextUtils.isEmpty(timeInMillisec) && TextUtils.isDigitsOnly(timeInMillisec)) {
                        // Integer division drops the milliseconds before the split: 3725000 ms
                        // gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, shown as
                        // 01:02:05. 75000 ms gives 01:15, because hours is 0.
                        long timeInSecond = Integer.parseInt(timeInMillisec) / 1000;
                        int hours = (int)(timeInSecond / 3600);
                        int remainder = (int)(timeInSecond - hours * 3600);
                        int mins = remainder / 60;
                        remainder = remainder - mins * 60;
                        int secs = remainder;

                        if (hours == 0){
                            duration = String.format("%02d:%02d", mins, secs);
                        }else {
                            duration = String.format("%02d:%02d:%02d", hours, mins, secs);
                        }

                        retriever.release();

                        recycleBinHolder. durationText.setText(duration);

                    }else {
                        duration = String.format("%02d:%02d", 0, 0);
                        retriever.release();

                        recycleBinHolder. durationText.setText(duration);
                    }
                }
                } finally {
                    inputStream.close();
                }
            } catch (FileNotFoundException e) {
                // A missing or unreadable source is only logged, and the duration text keeps
                // whatever an earlier bind set.
                e.printStackTrace();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }


        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Toggles one item in or out of the shared selected list. It shows the menu item and action
    // layout first, and hides them again if the list ends up empty. With four items and three
    // chosen, selecting the fourth gives a count of 4, equal to items.size(), so allSelected
    // becomes true and the select icon shows. Any exception thrown in the body is caught and
    // ignored.
    public void toggleSelection(RecycleBinHolder holder, int position) {
        try {

            holder.checkIcon.setVisibility(View.VISIBLE);
            Recyclebin_Activity.selectMenuItem.setVisible(true);
            Recyclebin_Activity.actionLayout.setVisibility(View.VISIBLE);
            if (Recyclebin_Activity.selectedList.contains(items.get(position))) {
                Recyclebin_Activity.selectedList.remove(items.get(position));
                holder.checkIcon.setVisibility(View.GONE);

            } else {
                Recyclebin_Activity.selectedList.add(items.get(position));
                holder.checkIcon.setVisibility(View.VISIBLE);
            }

            if (Recyclebin_Activity.selectedList.size() == 0) {
                selectMode = false;
                // refresh this row through the adapter's observer list
                notifyItemRangeChanged(position, 1);
                Recyclebin_Activity.selectMenuItem.setVisible(false);
                Recyclebin_Activity.allSelected = false;
                Recyclebin_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
                Recyclebin_Activity.actionLayout.setVisibility(View.GONE);
            }

            // allSelected is true only when every item is chosen; this check also runs after the
            // empty branch above.
            if (Recyclebin_Activity.selectedList.size() == items.size()) {
                Recyclebin_Activity.allSelected = true;
                Recyclebin_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));
            } else {
                Recyclebin_Activity.allSelected = false;
                Recyclebin_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }

        } catch (Exception e) {

        }
    }


    // Finds the thumbnail, check mark and duration views once in each inflated recycler_raw
    // layout.
    public class RecycleBinHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, checkIcon;
        public TextView durationText;
        public RecycleBinHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imaegs);
            this.checkIcon = (ImageView) view.findViewById(R.id.selected);
            this.durationText = (TextView) view.findViewById(R.id.duration);

        }
    }
}
