package com.midaza.hidevideo.gallerylock.galleryvault;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import b.b.k.h;

import app.gallery.adapters.CountedPagerAdapter;
import app.gallery.vault.lock.core.TabSelectedListener;

import com.google.android.material.tabs.TabLayout;

/**
 * Two tabs, Photos and Videos, backed by a CountedPagerAdapter sized from the tab count.
 */
public class Drivefolder_Activity extends h
{
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivefolder);
        setTitle("Drive Folder");
        H().m(true);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout2 = this.tabLayout;
        TabLayout.g_2 photosTab = tabLayout2.h();
        photosTab.a("Photos");
        tabLayout2.a(photosTab, tabLayout2.d.isEmpty());
        TabLayout tabLayout3 = this.tabLayout;
        TabLayout.g_2 videosTab = tabLayout3.h();
        videosTab.a("Videos");
        tabLayout3.a(videosTab, tabLayout3.d.isEmpty());
        this.tabLayout.setTabGravity(0);
        // All tabs must be added before this line, because the page count is read once from
        // getTabCount().
        this.viewPager.setAdapter(new CountedPagerAdapter(C(), this.tabLayout.getTabCount()));
        this.viewPager.b(new TabLayout.h(this.tabLayout));
        TabLayout tabLayout4 = this.tabLayout;
        TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        // register the tab listener only once
        if (!tabLayout4.H.contains(tabSelectedListener))
        {
            tabLayout4.H.add(tabSelectedListener);
        }
        H().p(0.0f);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            h.a();
        }
        // Returns false even after handling home.
        return false;
    }
}
