/*
 * Pages through the files handed in, starting at the given index. Each page change stores the new
 * index in the static currentPosition and retitles the toolbar with that file's name. The Up arrow
 * acts as back.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.gallery.adapters.MediaPagerAdapter;
import app.gallery.models.MediaItem;

/**
 * The recycle bin's viewer: a pager over the files it is handed ("videodata"), starting at "pos".
 * Photos show; videos play with their controls, whose next and previous move the pager.
 */
public class Recyclebin_Show_Activity extends AppCompatActivity {
    // Read and moved by MediaPagerAdapter's next and previous buttons
    public static int currentPosition;
    /**
     * Static, so code outside the activity can reach the pager; each onCreate replaces it.
     */
    public static ViewPager viewPager;
    public Toolbar toolbar;
    public ArrayList<MediaItem> items;
    public MediaPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclebin_show);
        items = (ArrayList<MediaItem>) getIntent().getSerializableExtra("videodata");
        // Defaults to 0 when "pos" is absent; it must be a valid index into items, since items.get
        // is called with it.
        currentPosition = getIntent().getIntExtra("pos", 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.recycle_viewpager);
        pagerAdapter = new MediaPagerAdapter(this, items);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // Set here because the page listener is added after setCurrentItem, so it does not fire
        // for the first page.
        setTitle(items.get(currentPosition).name);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                toolbar.setTitle(items.get(position).name);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false even for the handled Up press.
        return false;
    }
}
