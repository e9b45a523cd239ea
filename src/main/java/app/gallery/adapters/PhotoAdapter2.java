/*
 * Shows MediaItem photos as thumbnails and lets the user select several. Each bind sizes the
 * thumbnail, loads it with Glide, shows the check icon when the item is in
 * Photos_Activity.selectedItems, and attaches click and long-click listeners that hold the bound
 * position. A long click turns on the static selectionMode and toggles the item. While the mode is
 * on, a plain click toggles too; otherwise it opens the viewer. toggleSelection keeps the
 * selection set, the activity's static layouts and its menu item in step.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.midaza.hidevideo.gallerylock.galleryvault.Photos_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.util.ArrayList;

import app.gallery.models.MediaItem;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi","StaticFieldLeak ","ClickableViewAccessibility"})
public class PhotoAdapter2 extends RecyclerView.Adapter {


    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<MediaItem> photos;

    // Static, so it is shared by every instance and outlives any one adapter; PhotoClickListener
    // reads it and PhotoLongClickListener sets it.
    public static boolean selectionMode=false;



    public PhotoAdapter2(Activity activity2, ArrayList<MediaItem> photos2) {
        this.activity = activity2;
        this.photos = photos2;;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        return new PhotoAdapter2.PhotoViewHolder(this.inflater.inflate(R.layout.photo_raw, parent, false));
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder{

        public ImageView thumbnail,selectedIcon;

        public PhotoViewHolder(View v) {
            super(v);

            thumbnail = (ImageView ) v.findViewById(R.id.imaegs);
            this.selectedIcon = (ImageView) v.findViewById(R.id.selected);

        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
        int dimen2 = this.activity.getResources().getDimensionPixelSize(R.dimen._8sdp);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Height is one third of the screen width less the _8sdp margin, with integer division:
        // for 1080 px and a 22 px dimen, (1080 - 22) / 3 = 352 px.
        photoViewHolder.thumbnail.getLayoutParams().height = (displaymetrics.widthPixels - dimen2) / 3;

        // Shows di_vide while loading and ic_launcher_background if the load fails.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this.activity).load(this.photos.get(position).path).placeholder(R.drawable.di_vide).error(R.drawable.ic_launcher_background);
        ImageLoadListener loadListener = new ImageLoadListener(this);
        // replace any earlier request listeners with this one
        requestBuilder.listener(loadListener);
        requestBuilder.into(photoViewHolder.thumbnail);

        // The icon is set in both branches because holders are reused; a recycled row would
        // otherwise keep the last item's check mark.
        if (Photos_Activity.selectedItems.contains(this.photos.get(position))) {
            photoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.selectedIcon.setVisibility(View.GONE);
        }

        photoViewHolder.thumbnail.setOnLongClickListener(new PhotoLongClickListener(this,photoViewHolder,position));

        photoViewHolder.thumbnail.setOnClickListener(new PhotoClickListener(this,photoViewHolder,position));

        }


    @Override
    public int getItemCount() {
        Log.e("MEDDDD",""+photos.size() + ":");
        return  this.photos.size();
    }


    // Toggles the photo at position in Photos_Activity.selectedItems and sets the holder's check
    // icon to match. The selection layout and menu item are shown first. If the set is now empty,
    // it goes back to the default layout and clears both selection flags. Any exception inside is
    // caught and dropped.
    public void toggleSelection(final PhotoViewHolder holder,final int position){

        try {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            Photos_Activity.defaultLayout.setVisibility(View.GONE);
            Photos_Activity.selectionLayout.setVisibility(ImageView.VISIBLE);
            Photos_Activity.selectMenuItem.setVisible(true);

            if (Photos_Activity.selectedItems.contains(this.photos.get(position))) {
                Photos_Activity.selectedItems.remove(this.photos.get(position));
                holder.selectedIcon.setVisibility(View.GONE);
            } else {

                Photos_Activity.selectedItems.add(this.photos.get(position));
                holder.selectedIcon.setVisibility(View.VISIBLE);

            }

        if (Photos_Activity.selectedItems.size() == 0) {
        Photos_Activity.defaultLayout.setVisibility(View.VISIBLE);
        Photos_Activity.selectionLayout.setVisibility(View.GONE);
            selectionMode = false;
                // Rebinds this row so its check icon follows the now empty set.
                notifyItemRangeChanged(position,1);
            Photos_Activity.selectMode = false;
            Photos_Activity.selectMenuItem.setVisible(false);
            Photos_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
        }
        // Compares counts against this list: with 3 photos, 3 selected gives selectMode true and
        // the iv_select icon, while 2 selected resets both to unselected.
        if (Photos_Activity.selectedItems.size() == this.photos.size()) {
            Photos_Activity.selectMode = true;
            Photos_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));
        } else {
            Photos_Activity.selectMode = false;
            Photos_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
        }
        } catch (Exception e) {
    }
    }

}
