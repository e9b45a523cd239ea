/*
 * Robolectric tests for Drivefolder_Activity, reached through the home screen's "Drive Folder"
 * entry. They check that its two tabs and pager follow each other, that the Photos and Videos
 * fragments list files from AppPaths.photosDir and AppPaths.videosDir in three-column grids, and
 * that the viewers opened from them, with type 2, hide the unhide and delete menu items. Files and
 * grid cells come from VideosTest's static helpers.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.gallery.screens.PhotosFragment;
import app.gallery.screens.VideosFragment;
import app.gallery.utils.AppPaths;

@RunWith(RobolectricTestRunner.class)
public class DriveFolderTest {

    private Drivefolder_Activity open() {
        // Opening through the home screen means the activity gets exactly the intent that home
        // sends.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        for (int i = 0; i < home.entries.getChildCount(); i++) {
            TextView entry = (TextView) home.entries.getChildAt(i);
            if (entry.getText().toString().equals("Drive Folder")) entry.performClick();
        }
        Drivefolder_Activity activity = Robolectric.buildActivity(Drivefolder_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Menu menu(android.app.Activity viewer) {
        // Idling first lets the viewer finish setting up its toolbar menu before items are read.
        ShadowLooper.idleMainLooper();
        return ((Toolbar) viewer.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void tabsAndPagerFollowEachOtherOverEmptyFolders() {
        Drivefolder_Activity activity = open();
        assertEquals("Drive Folder", activity.getSupportActionBar().getTitle().toString());
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Photos", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Videos", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(2, activity.viewPager.getAdapter().getCount());

        // Selecting a tab moves the pager, and moving the pager selects the matching tab.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(0);
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());

        // With no files, the photos fragment shows its empty view and hides its grid.
        PhotosFragment photos = (PhotosFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.VISIBLE, photos.emptyView.getVisibility());
        assertEquals(View.GONE, photos.recyclerView.getVisibility());
    }

    @Test
    public void gridsListDriveFilesAndOpenViewersReadOnly() throws Exception {
        // Two photo files and one video file give counts of 2 and 1 in the two grids.
        VideosTest.video(AppPaths.photosDir, "a.jpg");
        VideosTest.video(AppPaths.photosDir, "b.jpg");
        VideosTest.video(AppPaths.videosDir, "c.mp4");
        Drivefolder_Activity activity = open();
        PhotosFragment photos = null;
        VideosFragment videos = null;
        // Fragments are picked out by type instead of by list position.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotosFragment) photos = (PhotosFragment) f;
            if (f instanceof VideosFragment) videos = (VideosFragment) f;
        }
        assertEquals(View.GONE, photos.emptyView.getVisibility());
        assertEquals(2, photos.recyclerView.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) photos.recyclerView.getLayoutManager()).getSpanCount());

        VideosTest.cell(photos.recyclerView, 1).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(Image_Show_Activity.class.getName(), show.getComponent().getClassName());
        // Type 2 marks the drive viewer, and pos is the tapped cell, 1.
        assertEquals(2, show.getIntExtra("type", -1));
        assertEquals(1, show.getIntExtra("pos", -1));
        Image_Show_Activity viewer = Robolectric.buildActivity(Image_Show_Activity.class, show).setup().get();
        Menu menu = menu(viewer);
        // Both actions stay hidden for drive files.
        assertFalse(menu.findItem(R.id.menu_unhide).isVisible());
        assertFalse(menu.findItem(R.id.menu_delete).isVisible());

        activity.tabLayout.getTabAt(1).select();
        // The videos grid is checked after its tab has been selected.
        assertEquals(1, videos.recyclerView.getAdapter().getItemCount());
        VideosTest.cell(videos.recyclerView, 0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_Show_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("type", -1));
        // The whole video list travels as the serializable "videodata" extra; its first entry is
        // the only video.
        assertEquals("c.mp4", ((java.util.List<app.gallery.models.MediaItem>) play.getSerializableExtra("videodata")).get(0).name);
        menu = menu(Robolectric.buildActivity(Video_Show_Activity.class, play).setup().get());
        assertFalse(menu.findItem(R.id.menu_unhide).isVisible());
        assertFalse(menu.findItem(R.id.menu_delete).isVisible());
    }
}
