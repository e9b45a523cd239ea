package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.midaza.hidevideo.gallerylock.galleryvault.Image_Show_Activity;

/**
 * Only a does any work; b and c are empty overrides.
 */
public class ImagePageChangeListener implements ViewPager.i {
    public final Image_Show_Activity activity;

    public ImagePageChangeListener(Image_Show_Activity activity) {
        this.activity = activity;
    }

    // Updates the title with the shown item's name while the pager scrolls.
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // position is used directly as an index into photos.
        activity.setTitle(activity.photos.get(position).name);
    }

    @Override
    public void b(int position) {
    }

    @Override
    public void c(int state) {
    }
}
