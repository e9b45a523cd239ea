/*
 * Pages through MediaItem images in a ViewPager. Each page inflates slide_image_raw, loads the
 * item's path into its Touch_ImageView with Glide, and is added to the container by hand. The page
 * view itself is the key object the pager tracks. No state is saved, and because getItemPosition
 * reports every page as gone, each notifyDataSetChanged makes the pager drop and rebuild all the
 * pages it holds.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.midaza.hidevideo.gallerylock.galleryvault.R;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Touch_ImageView;

import java.util.ArrayList;

import app.gallery.models.MediaItem;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi","StaticFieldLeak ","ClickableViewAccessibility"})
public class ImageSlideAdapter extends PagerAdapter {

    public LayoutInflater inflater;
    public Activity activity;
    public ArrayList<MediaItem> images;

    public ImageSlideAdapter(Activity activity2, ArrayList<MediaItem> images2) {
        activity = activity2;
        images = images2;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // True only for the page's own view, which is what instantiateItem returns as its key.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.slide_image_raw, container, false);

        Touch_ImageView mageviews = (Touch_ImageView) view.findViewById(R.id.imageView);

        Glide.with(activity).load(images.get(position).path).into(mageviews);
        // This runs for every page the pager builds, including neighbours prepared off screen. The
        // title is set only for the page the pager shows.
        if (position == ((ViewPager) container).getCurrentItem())
        activity.setTitle(images.get(position).name);
        // The pager relies on instantiateItem to attach the page; a view that is returned but not
        // added is never shown.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container,int position, Object object) {
        // The object is the page view from instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() { return null; }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {}

    @Override
    public int getItemPosition(Object object)   {
        return POSITION_NONE;
    }

}
