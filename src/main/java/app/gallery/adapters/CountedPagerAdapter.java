package app.gallery.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.gallery.screens.PhotosFragment;
import app.gallery.screens.VideosFragment;

/**
 * The page count is the value given at construction, which is also passed to the superclass. getCount()
 * returns the field as it currently stands.
 */
public class CountedPagerAdapter extends FragmentPagerAdapter {

    public int count;

    public CountedPagerAdapter(FragmentManager fm, int count) {
        super(fm, count);
        this.count = count;
    }

    // Photos first, then videos
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PhotosFragment();
        }
        return new VideosFragment();
    }

    @Override
    public int getCount() {
        return count;
    }
}
