package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.midaza.hidevideo.gallerylock.galleryvault.Image_Show_Activity;

/**
 * Keeps the title on the shown photo: while the pager scrolls and when a page is selected.
 */
public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final Image_Show_Activity activity;

    public ImagePageChangeListener(Image_Show_Activity activity) {
        this.activity = activity;
    }

    // Updates the title with the shown item's name while the pager scrolls.
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is used directly as an index into photos.
        activity.setTitle(activity.photos.get(position).name);
    }

    @Override
    public void onPageSelected(int position) {
        activity.setTitle(activity.photos.get(position).name);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
