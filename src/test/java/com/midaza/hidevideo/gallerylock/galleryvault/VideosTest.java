/*
 * Drives the video screens end to end under Robolectric: choosing device videos to hide, browsing
 * the hidden grid, and playing hidden videos. VideoStore answers the picker's media query from its
 * static path list, and video() writes small real files. The helpers cell, page and count lay out
 * a grid, find a pager page by the URI its VideoView got, and count the rows of a table. The
 * activities expose static fields (hideButton, selectedItems, selectedVideos, viewPager, toolbar)
 * that the tests read and change across activity instances. Background work is awaited by sleeping
 * 10 ms and draining the main looper, for at most 3000 rounds, about 30 s.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    // The device's media store as the picker reads it: the "_data" path of each video
    public static class VideoStore extends ContentProvider {
        /**
         * Static, so the test can fill it before setupContentProvider creates the provider
         * instance.
         */
        static final ArrayList<String> paths = new ArrayList<>();
        public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and order and returns one "_data" column, with a row per
         * path in insertion order. The test registers it under the "media" authority, the one
         * MediaStore URIs use, so the picker's query lands here.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return cursor;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Parent folders are created as needed, and the body is the name's own bytes (five for
     * "a.mp4"). The files are real but hold no video, so durations come from shadow metadata
     * instead.
     */
    static File video(String dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(name.getBytes()); }
        return file;
    }

    /**
     * Measuring and laying out at 1080x1920 px binds the visible holders. Without it
     * findViewHolderForAdapterPosition gives null and the chained itemView access throws. Returns
     * the item's R.id.imaegs child, the view that gets tapped.
     */
    static View cell(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imaegs);
    }

    // The page of a video pager that plays the file at path
    static View page(ViewPager pager, String path) {
        // Matches the path, as Uri.parse renders it, against the URI string the shadow VideoView
        // recorded; gives null when the pager has not built that page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            VideoView video = (VideoView) pager.getChildAt(i).findViewById(R.id.videoview);
            if (video != null && Uri.parse(path).toString().equals(shadowOf(video).getVideoURIString())) return pager.getChildAt(i);
        }
        return null;
    }

    static int count(BrowserDatabase db, String table) {
        Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void pickerListsFoldersHidesSelectedAndUploads() throws Exception {
        String device = RuntimeEnvironment.getApplication().getCacheDir() + "/device";
        File a = video(device + "/Camera", "a.mp4"), b = video(device + "/Camera", "b.mp4"), c = video(device + "/Movies", "c.mp4");
        VideoStore.paths.add(a.getPath()); VideoStore.paths.add(b.getPath()); VideoStore.paths.add(c.getPath());
        Robolectric.setupContentProvider(VideoStore.class, "media");
        String drive = RuntimeEnvironment.getApplication().getCacheDir() + "/drive";
        System.setProperty("drive.folder", drive);
        // With syncon set and vfid "videos", a hidden file is expected later at drive + "/videos/"
        // + its name, which the upload check polls for.
        Prefrance_class.editor.putBoolean("syncon", true).putString("vfid", "videos").commit();

        Folder_Video_Activity activity = Robolectric.buildActivity(Folder_Video_Activity.class).setup().get();
        // Exits as soon as the adapter exists, so a fast load costs one round; after 3000 rounds
        // the assertions below fail instead of hanging.
        for (int i = 0; i < 3000 && activity.adapter == null; i++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        ShadowLooper.idleMainLooper();
        Spinner spinner = activity.spinner;
        // "All Videos" plus one entry per folder holding videos, here Camera and Movies, with
        // Movies third.
        assertEquals(3, spinner.getCount());
        assertEquals("All Videos", spinner.getItemAtPosition(0));
        assertEquals("Movies", spinner.getItemAtPosition(2));
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        // Binding a row again and again, as scrolling does, leaves no file open
        cell(activity.recyclerView, 0);
        // Counts descriptors through Linux's /proc/self/fd, so this check needs a Linux JVM. Up to
        // nine more are tolerated, far below the 50 that one leak per bind would add.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 50; i++) activity.adapter.bindViewHolder(activity.recyclerView.findViewHolderForAdapterPosition(0), 0);
        assertTrue(new File("/proc/self/fd").list().length < open + 10);

        // Position 1 is Camera, which holds a.mp4 and b.mp4.
        spinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        cell(activity.recyclerView, 1).performClick();
        assertEquals("Hide (1)", Folder_Video_Activity.hideButton.getText().toString());
        // The select item adds the rest of the folder, so the label counts both videos.
        shadowOf(activity).clickMenuItem(R.id.select);
        assertEquals("Hide (2)", Folder_Video_Activity.hideButton.getText().toString());

        // A video of the same name hidden before keeps its file
        File earlier = new File(AppPaths.hiddenVideoDir, "a.mp4");
        // write(9) writes a single byte. A length of 1 afterwards shows this file was not
        // overwritten, and the new file took the prefixed name 1_a.mp4.
        try (FileOutputStream out = new FileOutputStream(earlier)) { out.write(9); }
        Folder_Video_Activity.hideButton.performClick();
        for (int i = 0; i < 3000 && !activity.isFinishing(); i++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        assertTrue(activity.isFinishing());
        assertEquals(1, earlier.length());
        assertTrue(new File(AppPaths.hiddenVideoDir, "1_a.mp4").exists());
        assertTrue(new File(AppPaths.hiddenVideoDir, "b.mp4").exists());
        // The original is moved, not copied, and c.mp4 in Movies stays because it wasn't chosen.
        assertFalse(a.exists());
        assertTrue(c.exists());
        BrowserDatabase db = new BrowserDatabase(activity);
        // The row stores the source path, which unhide later restores the file to.
        assertEquals(a.getPath(), db.getHiddenPhotos().get(0).originalPath);
        File uploaded = new File(drive + "/videos/b.mp4");
        for (int i = 0; i < 3000 && !uploaded.exists(); i++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        assertTrue(uploaded.exists());

        // A video that can't be moved is not reported hidden
        activity = Robolectric.buildActivity(Folder_Video_Activity.class).setup().get();
        MediaItem gone = new MediaItem();
        gone.path = device + "/Camera/gone.mp4";
        Folder_Video_Activity.selectedItems.add(gone);
        int toasts = ShadowToast.shownToastCount();
        Folder_Video_Activity.hideButton.performClick();
        for (int i = 0; i < 3000 && !activity.isFinishing(); i++) { Thread.sleep(10); ShadowLooper.idleMainLooper(); }
        assertTrue(activity.isFinishing());
        // No toast may be shown at all while the move fails.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void hiddenGridShowsDurationsSelectsUnhidesAndDeletes() throws Exception {
        // Reaches the grid as a user would, by tapping the Home entry whose text is "Videos" and
        // starting the intent it fired.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        for (int i = 0; i < home.entries.getChildCount(); i++) {
            TextView entry = (TextView) home.entries.getChildAt(i);
            if (entry.getText().toString().equals("Videos")) entry.performClick();
        }
        Videos_Activity activity = Robolectric.buildActivity(Videos_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Nothing is hidden yet, so the empty view shows.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals("Videos", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        // The apostrophe in the second name checks how names with quotes are stored and restored.
        File a = video(AppPaths.hiddenVideoDir, "a.mp4"), b = video(AppPaths.hiddenVideoDir, "it's.mp4");
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s, shown as "01:02:05"; the quoted file gets
        // no duration.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.fromFile(a)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        String original = RuntimeEnvironment.getApplication().getCacheDir() + "/Camera/it's.mp4";
        ContentValues row = new ContentValues();
        // The row stores the apostrophe as "@#", so "it's.mp4" is kept as "it@#s.mp4". Unhiding
        // must turn it back, since the file is expected at the path with the quote.
        row.put("hide_name", "it@#s.mp4");
        row.put("hide_path", original.replace("'", "@#"));
        activity.database.getWritableDatabase().insert("Hide", null, row);
        // Home-up leaves this instance, and a fresh one reads the two new files when it is
        // created.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        activity = Robolectric.buildActivity(Videos_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView recycler = activity.recyclerView;
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals("01:02:05", ((TextView) ((View) cell(recycler, 0).getParent()).findViewById(R.id.duration)).getText().toString());

        // A plain tap outside selection mode plays the video, passing the tapped position and type
        // 0.
        cell(recycler, 1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Video_Show_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("pos", -1));
        assertEquals(0, play.getIntExtra("type", -1));

        cell(recycler, 0).performLongClick();
        assertEquals(View.VISIBLE, Videos_Activity.selectionLayout.getVisibility());
        cell(recycler, 1).performClick();
        assertEquals(2, Videos_Activity.selectedVideos.size());
        // With two of two chosen, isAllSelected turns true, and the select item then toggles
        // between none and all.
        assertTrue(Videos_Activity.isAllSelected);
        shadowOf(activity).clickMenuItem(R.id.select);
        assertEquals(0, Videos_Activity.selectedVideos.size());
        shadowOf(activity).clickMenuItem(R.id.select);
        assertEquals(2, Videos_Activity.selectedVideos.size());
        // Back in selection mode only clears the choice and restores the default bar; it does not
        // close the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(0, Videos_Activity.selectedVideos.size());
        assertEquals(View.VISIBLE, Videos_Activity.defaultLayout.getVisibility());

        cell(recycler, 1).performLongClick();
        // Unhide acts on cell 1, it's.mp4: the file returns to its original folder, the Hide row
        // goes, and one cell remains.
        activity.findViewById(R.id.unhide_videos).performClick();
        assertTrue(new File(original).exists());
        assertTrue(activity.database.getHiddenPhotos().isEmpty());
        assertEquals(1, recycler.getAdapter().getItemCount());

        // Lets posted list updates run before the remaining cell is long-pressed.
        ShadowLooper.idleMainLooper();
        cell(recycler, 0).performLongClick();
        activity.findViewById(R.id.delete_videos).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming moves a.mp4 into deletedDir and records one Delete_Data row, leaving the grid
        // empty.
        ShadowLooper.idleMainLooper();
        assertTrue(new File(AppPaths.deletedDir, "a.mp4").exists());
        assertEquals(1, count(activity.database, "Delete_Data"));
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void playerPlaysMovesAndUnhidesOrDeletes() throws Exception {
        // Three files in the hidden folder, passed as "videodata", with the player opening at
        // index 1, b.mp4.
        ArrayList<MediaItem> videos = new ArrayList<>();
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            MediaItem item = new MediaItem();
            item.name = name;
            item.path = video(AppPaths.hiddenVideoDir, name).getPath();
            videos.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_Show_Activity.class)
                .putExtra("pos", 1).putExtra("videodata", videos).putExtra("type", 0);
        Video_Show_Activity activity = Robolectric.buildActivity(Video_Show_Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, Video_Show_Activity.viewPager.getCurrentItem());
        assertEquals("b.mp4", Video_Show_Activity.toolbar.getTitle().toString());

        // Only the shown video plays, and its controls act on it, not on the pages built beside it
        View shown = page(Video_Show_Activity.viewPager, videos.get(1).path);
        // With the pager's default offscreen limit of one, pages 0, 1 and 2 are all built around
        // item 1.
        VideoView video = (VideoView) shown.findViewById(R.id.videoview), next = (VideoView) page(Video_Show_Activity.viewPager, videos.get(2).path).findViewById(R.id.videoview);
        assertTrue(video.isPlaying());
        assertFalse(next.isPlaying());
        assertFalse(((VideoView) page(Video_Show_Activity.viewPager, videos.get(0).path).findViewById(R.id.videoview)).isPlaying());
        shown.findViewById(R.id.play).performClick();
        assertFalse(video.isPlaying());
        // The VideoView shadow supplies no player of its own. So a MediaPlayer prepared on source
        // "b" with 65000 ms is handed to the prepared listener, and 65 s shows as "01:05".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("b"), new ShadowMediaPlayer.MediaInfo(65000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("b");
        player.prepare();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertEquals("01:05", ((TextView) shown.findViewById(R.id.end_time)).getText().toString());
        ((SeekBar) shown.findViewById(R.id.seekbar)).setProgress(0);
        // Moving the bar to 0 rewrites the elapsed time as "00:00".
        assertEquals("00:00", ((TextView) shown.findViewById(R.id.progress_time)).getText().toString());

        // Swiping on pauses the page left and plays the one shown
        shown.findViewById(R.id.play).performClick();
        shown.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, Video_Show_Activity.viewPager.getCurrentItem());
        assertFalse(video.isPlaying());
        assertTrue(next.isPlaying());
        // The controls of page 1 are still used, because page() returned that page before the
        // swipe.
        shown.findViewById(R.id.previous).performClick();
        assertEquals(1, Video_Show_Activity.viewPager.getCurrentItem());

        // Unhiding b moves it to the public Movies folder, drops it from the list and shows c.mp4
        // in its place.
        shadowOf(activity).clickMenuItem(R.id.menu_unhide);
        assertTrue(new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES), "b.mp4").exists());
        assertEquals(2, activity.videos.size());
        assertEquals("c.mp4", Video_Show_Activity.toolbar.getTitle().toString());

        // The first delete removes c, which leaves a as the only video. The second removes a, and
        // with nothing left the activity finishes.
        for (int i = 0; i < 2; i++) {
            shadowOf(activity).clickMenuItem(R.id.menu_delete);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(new File(AppPaths.deletedDir, "a.mp4").exists());
        assertTrue(new File(AppPaths.deletedDir, "c.mp4").exists());
        assertEquals(2, count(activity.database, "Delete_Data"));
        assertTrue(activity.isFinishing());
    }
}
