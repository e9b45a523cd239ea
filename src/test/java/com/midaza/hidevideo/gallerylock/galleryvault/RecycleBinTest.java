/*
 * Covers the recycle bin: its list screen, opened from Home, and the pager that shows its items.
 * deleted() puts each file in the deleted folder with a Delete_Data row. The bin tells photos from
 * videos by whether the bytes decode, so @Before makes invalid data decode to nothing, as on a
 * device. Restoring sends photos to the hidden photo folder and videos to the hidden video folder,
 * while deleting for good removes both the file and its row.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {
    // A 2x2 PNG, so the bin takes it for a photo; other files are videos
    static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==", 0);

    // Puts a file in the deleted folder with its "Delete_Data" row, as the photo and video deletes do
    static MediaItem deleted(String name, byte[] data) throws Exception {
        File file = new File(AppPaths.deletedDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(data); }
        ContentValues row = new ContentValues();
        // The apostrophe is stored as "@#", so it's.mp4 checks that restoring turns the name back.
        row.put("delete_name", name.replace("'", "@#"));
        row.put("delete_date", "01/02/2024");
        new BrowserDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("Delete_Data", null, row);
        MediaItem item = new MediaItem();
        item.name = name;
        item.path = file.getPath();
        return item;
    }

    @Before
    public void decodeAsADevice() {
        // Files that are no image decode to nothing (bounds -1), which tells videos from photos
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    /**
     * Number of Delete_Data rows left.
     */
    static long rows() {
        return DatabaseUtils.queryNumEntries(new BrowserDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase(), "Delete_Data");
    }

    static View cell(RecyclerView recycler, int position) {
        // Measures and lays out at 1080x1920 so that the recycler binds its rows without a window;
        // a row outside that area has no holder and the lookup returns null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void binSelectsRestoresToTheirKindAndDeletesForGood() throws Exception {
        deleted("a.png", PNG);
        deleted("it's.mp4", new byte[]{1, 2, 3});
        deleted("c.mp4", new byte[]{4, 5, 6});
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Finds the Home entry by its text and taps it; the intent that tap starts builds the bin
        // activity.
        for (int i = 0; i < home.entries.getChildCount(); i++) {
            TextView entry = (TextView) home.entries.getChildAt(i);
            if (entry.getText().toString().equals("Recycle Bin")) entry.performClick();
        }
        Recyclebin_Activity activity = Robolectric.buildActivity(Recyclebin_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView recycler = activity.recyclerView;
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        // Row 0 is the photo and has no duration shown; row 2 is a video and shows one.
        assertEquals(View.GONE, cell(recycler, 0).findViewById(R.id.duration).getVisibility());
        assertEquals(View.VISIBLE, cell(recycler, 2).findViewById(R.id.duration).getVisibility());
        // Binding a video's row again and again, as scrolling does, leaves no file open
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) recycler.getAdapter().bindViewHolder(recycler.findViewHolderForAdapterPosition(2), 2);
        assertTrue(new File("/proc/self/fd").list().length < open + 10);

        // Outside selection, a tap opens the viewer at the tapped position.
        cell(recycler, 2).findViewById(R.id.imaegs).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(Recyclebin_Show_Activity.class.getName(), show.getComponent().getClassName());
        assertEquals(2, show.getIntExtra("pos", -1));

        // Long press selects, a tap on the only selected file ends the selection
        cell(recycler, 0).findViewById(R.id.imaegs).performLongClick();
        assertEquals(View.VISIBLE, Recyclebin_Activity.actionLayout.getVisibility());
        assertTrue(Recyclebin_Activity.selectMenuItem.isVisible());
        // Tapping the only selected row deselects it and hides the action bar; the next tap opens
        // the viewer again.
        cell(recycler, 0).findViewById(R.id.imaegs).performClick();
        assertEquals(0, Recyclebin_Activity.selectedList.size());
        assertEquals(View.GONE, Recyclebin_Activity.actionLayout.getVisibility());
        cell(recycler, 0).findViewById(R.id.imaegs).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // The menu item selects all, then none
        cell(recycler, 1).findViewById(R.id.imaegs).performLongClick();
        shadowOf(activity).clickMenuItem(R.id.select);
        assertEquals(3, Recyclebin_Activity.selectedList.size());
        assertTrue(Recyclebin_Activity.allSelected);
        shadowOf(activity).clickMenuItem(R.id.select);
        assertEquals(0, Recyclebin_Activity.selectedList.size());
        assertEquals(View.GONE, Recyclebin_Activity.actionLayout.getVisibility());

        cell(recycler, 0).findViewById(R.id.imaegs).performLongClick();
        // Row 2 here is it's.mp4, as the restored files below show, so one photo and one video are
        // restored.
        cell(recycler, 2).findViewById(R.id.imaegs).performClick();
        activity.findViewById(R.id.restore).performClick();
        assertTrue(new File(AppPaths.hiddenPhotoDir, "a.png").exists());
        assertTrue(new File(AppPaths.hiddenVideoDir, "it's.mp4").exists());
        assertFalse(new File(AppPaths.deletedDir, "a.png").exists());
        assertEquals(1, rows());
        assertEquals(1, recycler.getAdapter().getItemCount());

        // Lets the refresh after the restore settle before row 0, now c.mp4, is looked up.
        ShadowLooper.idleMainLooper();
        cell(recycler, 0).findViewById(R.id.imaegs).performLongClick();
        // Delete forever asks first; once confirmed, the file and the last row are gone and the
        // empty view shows.
        activity.findViewById(R.id.delete_forever).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(AppPaths.deletedDir, "c.mp4").exists());
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void viewerShowsPhotosPlaysVideosAndMovesThroughTheBin() throws Exception {
        ArrayList<MediaItem> items = new ArrayList<>();
        items.add(deleted("a.png", PNG));
        items.add(deleted("b.mp4", new byte[]{1}));
        items.add(deleted("c.mp4", new byte[]{2}));
        // The viewer opens on the first video, position 1, between a photo and a second video.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Recyclebin_Show_Activity.class)
                .putExtra("pos", 1).putExtra("videodata", items);
        Recyclebin_Show_Activity activity = Robolectric.buildActivity(Recyclebin_Show_Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, Recyclebin_Show_Activity.viewPager.getCurrentItem());
        assertEquals("b.mp4", activity.toolbar.getTitle().toString());
        assertNotNull(Recyclebin_Show_Activity.viewPager.findViewById(R.id.imageView));

        // Only the shown video plays, and its controls act on it, not on the next page's
        View shown = VideosTest.page(Recyclebin_Show_Activity.viewPager, items.get(1).path);
        VideoView video = (VideoView) shown.findViewById(R.id.videoview);
        VideoView next = (VideoView) VideosTest.page(Recyclebin_Show_Activity.viewPager, items.get(2).path).findViewById(R.id.videoview);
        assertTrue(video.isPlaying());
        assertFalse(next.isPlaying());
        // Play toggles, so the running video pauses; a tap on the video hides the controller.
        shown.findViewById(R.id.play).performClick();
        assertFalse(video.isPlaying());
        video.performClick();
        assertEquals(View.GONE, shown.findViewById(R.id.controller).getVisibility());

        // Pressing next twice from page 1 gets the following video playing and leaves the pager on
        // the last page, 2.
        shown.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(next.isPlaying());
        shown.findViewById(R.id.next).performClick();
        assertEquals(2, Recyclebin_Show_Activity.viewPager.getCurrentItem());
        // Three presses of previous from 2 stop at 0, the photo, whose name becomes the title.
        for (int i = 0; i < 3; i++) shown.findViewById(R.id.previous).performClick();
        assertEquals(0, Recyclebin_Show_Activity.viewPager.getCurrentItem());
        assertEquals("a.png", activity.toolbar.getTitle().toString());
    }
}
