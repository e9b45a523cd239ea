/*
 * Builds a two-tab screen, Photos and Videos, whose pages come from a CountedPagerAdapter sized by
 * the number of tabs. Swiping pages moves the tab indicator through TabLayoutOnPageChangeListener,
 * and tab taps go to a TabSelectedListener made with this activity. The up button leaves through
 * onBackPressed.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.adapters.CountedPagerAdapter;
import app.gallery.vault.lock.core.TabSelectedListener;

import com.google.android.material.tabs.TabLayout;

public class Drivefolder_Activity extends AppCompatActivity
{
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivefolder);
        setTitle("Drive Folder");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout2 = this.tabLayout;
        TabLayout.Tab photosTab = tabLayout2.newTab();
        photosTab.setText("Photos");
        tabLayout2.addTab(photosTab);
        TabLayout tabLayout3 = this.tabLayout;
        TabLayout.Tab videosTab = tabLayout3.newTab();
        videosTab.setText("Videos");
        tabLayout3.addTab(videosTab);
        // 0 is TabLayout.GRAVITY_FILL, so the two tabs share the bar's width.
        this.tabLayout.setTabGravity(0);
        // The adapter is built after both tabs are added, so it gets a count of 2.
        this.viewPager.setAdapter(new CountedPagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount()));
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        TabLayout tabLayout4 = this.tabLayout;
        TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        // register the tab listener only once
        tabLayout4.addOnTabSelectedListener(tabSelectedListener);
        // Zero elevation removes the action bar's shadow above the tab row.
        getSupportActionBar().setElevation(0.0f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        // Returns false even when it has handled the up button.
        return false;
    }
}
