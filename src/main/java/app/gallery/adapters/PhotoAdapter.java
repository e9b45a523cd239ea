/*
 * Shows MediaItem thumbnails in a three-column grid. Each path is loaded with Glide, and photos
 * held in Folder_Photo_Activity's static selectedItems collection get a mark. Every bind sets the
 * thumbnail's height from the screen width, reloads the image and sets the mark from the current
 * selection, so notifyItemChanged is enough to redraw a row's selection state. Taps on a thumbnail
 * go to a PhotoSelectListener, which changes the shared selection along with the activity's static
 * menu item and hide button.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.midaza.hidevideo.gallerylock.galleryvault.Folder_Photo_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import app.gallery.models.MediaItem;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class PhotoAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<MediaItem> items;

    public PhotoAdapter(Activity activity, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(inflater.inflate(R.layout.photo_raw, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder holder1 = (PhotoViewHolder) holder;
        final int spacingPx = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Three thumbnails per row
        final ViewGroup.LayoutParams imageLp = holder1.imageView.getLayoutParams();
        // For example, a 1080 px wide screen with 24 px spacing gives (1080 - 24) / 3 = 352 px.
        // Only the height is set; the width comes from the layout.
        imageLp.height = (displayMetrics.widthPixels - spacingPx) / 3;
        // Glide is asked for a 1080 by 600 target size, whatever size the view measures.
        Glide.with(activity).load(items.get(position).path).override(1080, 600).into(holder1.imageView);
        // The selection is matched by the MediaItem itself through contains, so it depends on the
        // same instances or on MediaItem's equals.
        if (Folder_Photo_Activity.selectedItems.contains(items.get(position))) {
            holder1.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder1.selectedMark.setVisibility(View.GONE);
        }
        // The listener keeps this bind's position and holder, which it uses to toggle the mark
        // without a full rebind.
        holder1.imageView.setOnClickListener(new PhotoSelectListener(this, holder1, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, selectedMark;

        public PhotoViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imaegs);
            selectedMark = (ImageView) view.findViewById(R.id.selected);
        }
    }
}
