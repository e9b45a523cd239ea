/*
 * Moves the Drive folder activity's pager to the page whose index matches the selected tab, so tab
 * 0 shows page 0.
 */
package app.gallery.vault.lock.core;

import com.google.android.material.tabs.TabLayout;
import com.midaza.hidevideo.gallerylock.galleryvault.Drivefolder_Activity;

/**
 * Shows the Drive folder's page for the tab the user selects.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Drivefolder_Activity activity;

    public TabSelectedListener(Drivefolder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Leaving or reselecting a tab changes nothing; only a new selection moves the pager.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
