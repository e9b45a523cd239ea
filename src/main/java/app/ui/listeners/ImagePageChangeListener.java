package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.midaza.hidevideo.gallerylock.galleryvault.Image_Show_Activity;

/**
 * Only onPageScrolled does any work; the other two are empty overrides.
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
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
