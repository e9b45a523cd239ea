/*
 * Drives the hidden-photo screens under Robolectric: the grid of hidden photos, the full-screen
 * viewer, the folder picker that hides photos, and the zoomable image view. Each test lays real
 * files into the app's folders with photo(), opens an activity, clicks through it, and then checks
 * the files on disk, the Hide and Delete_Data tables of BrowserDatabase through rows(), and the
 * views. The selection state of Photos_Activity is read from static fields on the class rather
 * than from the instance. cell() idles the main looper before it looks up a row, so that the
 * adapter has bound its holders.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Touch_ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    /**
     * Public Pictures directory, where an unhidden photo with no Hide record lands; b.jpg and
     * x.jpg are checked here.
     */
    private final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

    /** The device's media store as the picker reads it: one row per file. */
    public static class Media extends ContentProvider {
        /**
         * Files the provider reports; it must be set before the provider is queried, because query
         * walks it on every call.
         */
        static List<File> files;
        @Override public boolean onCreate() { return true; }
        /**
         * Selection, arguments and sort order are ignored, so every query returns every file in
         * the list order.
         */
        @Override public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            // Each row is the path and the name followed by the fixed values "3" and "1", placed
            // under whatever columns were asked for; MatrixCursor rejects a row whose length
            // differs from cols, so only a four-column projection works.
            for (File f : files) c.addRow(new Object[]{f.getPath(), f.getName(), "3", "1"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Creates the folder if needed, writes three bytes to dir/name and returns the file so callers
     * can use its path.
     */
    private static File photo(String dir, String name) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[]{1, 2, 3}); }
        return f;
    }

    /**
     * Idles the main looper for 100 ms so posted layout and adapter work runs, then returns the
     * R.id.imaegs view of the row at pos; a row with no bound holder makes the lookup return null
     * and this throws.
     */
    private static View cell(RecyclerView rv, int pos) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.imaegs);
    }

    /**
     * Runs sql on a fresh readable BrowserDatabase and gathers column 0 of every row as a string,
     * closing the cursor afterwards; a query with no rows gives an empty list.
     */
    private static List<String> rows(String sql) {
        Cursor c = new BrowserDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
        List<String> list = new ArrayList<>();
        while (c.moveToNext()) list.add(c.getString(0));
        c.close();
        return list;
    }

    /**
     * Presses the positive button of the newest dialog, then idles the looper so the work it posts
     * is done before the caller asserts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gridOpensViewerAndUnhidesSelection() throws Exception {
        // Original location recorded in the Hide row; unhiding must recreate the file here,
        // apostrophe included.
        File origin = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/it's.jpg");
        photo(AppPaths.hiddenPhotoDir, "it's.jpg");
        photo(AppPaths.hiddenPhotoDir, "b.jpg");
        ContentValues v = new ContentValues();
        // The row stores the apostrophe as "@#" in both the name and the path, so the unhide has
        // to turn them back to find it's.jpg and its origin.
        v.put("hide_name", "it@#s.jpg");
        v.put("hide_path", origin.getPath().replace("'", "@#"));
        new BrowserDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("Hide", null, v);
        Photos_Activity a = Robolectric.buildActivity(Photos_Activity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.hidden_photo_recycler);
        // Two files in the hidden folder give two rows; the Hide record adds none of its own.
        assertEquals(2, rv.getAdapter().getItemCount());

        // With nothing selected, a tap opens the viewer at the tapped position with type 0.
        cell(rv, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Image_Show_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pos", -1));
        assertEquals(0, next.getIntExtra("type", -1));

        // A long press starts selection with row 0, and after that a tap adds a row instead of
        // opening the viewer.
        cell(rv, 0).performLongClick();
        cell(rv, 1).performClick();
        assertEquals(2, Photos_Activity.selectedItems.size());
        assertEquals(View.VISIBLE, Photos_Activity.selectionLayout.getVisibility());
        // Unhide sends it's.jpg back to its recorded origin and b.jpg, which has no record, to
        // Pictures; it also clears the Hide table and shows the empty view once the folder is
        // empty.
        a.findViewById(R.id.unhide_photo).performClick();
        assertTrue(origin.exists());
        assertTrue(new File(pictures, "b.jpg").exists());
        assertEquals(0, rows("SELECT hide_name FROM Hide").size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_hidden_photo).getVisibility());
    }

    @Test
    public void selectAllBackAndDeleteSelection() throws Exception {
        photo(AppPaths.hiddenPhotoDir, "c.jpg");
        photo(AppPaths.hiddenPhotoDir, "d.jpg");
        Photos_Activity a = Robolectric.buildActivity(Photos_Activity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.hidden_photo_recycler);
        cell(rv, 0).performLongClick();
        // The select menu item toggles: the first press selects both rows, the second clears them
        // and brings back the default layout.
        shadowOf(a).clickMenuItem(R.id.select);
        assertEquals(2, Photos_Activity.selectedItems.size());
        shadowOf(a).clickMenuItem(R.id.select);
        assertEquals(0, Photos_Activity.selectedItems.size());
        assertEquals(View.VISIBLE, Photos_Activity.defaultLayout.getVisibility());

        cell(rv, 0).performLongClick();
        // Back during selection only ends the selection and leaves the activity open.
        a.onBackPressed();
        assertEquals(0, Photos_Activity.selectedItems.size());
        assertFalse(a.isFinishing());

        cell(rv, 1).performLongClick();
        // Which file sits at row 1 depends on the listing order, so the name is read from the
        // selection rather than assumed to be c.jpg or d.jpg.
        String name = Photos_Activity.selectedItems.get(0).name;
        // Delete asks before acting; once confirmed, the file moves to the deleted folder, gets
        // one Delete_Data row and leaves the grid.
        a.findViewById(R.id.delete_photo).performClick();
        confirm();
        assertTrue(new File(AppPaths.deletedDir, name).exists());
        assertEquals(Arrays.asList(name), rows("SELECT delete_name FROM Delete_Data"));
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void viewerFollowsPageUnhidesAndDeletes() throws Exception {
        ArrayList<MediaItem> list = new ArrayList<>();
        for (String n : new String[]{"x.jpg", "y.jpg"}) {
            MediaItem item = new MediaItem();
            item.name = n;
            item.path = photo(AppPaths.hiddenPhotoDir, n).getPath();
            list.add(item);
        }
        // The viewer starts at position 1 of the two-item list, with type 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Image_Show_Activity.class)
                .putExtra("pos", 1).putExtra("type", 0).putExtra("photodata", list);
        Image_Show_Activity a = Robolectric.buildActivity(Image_Show_Activity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The pager opens at pos, and the title is the name of the shown item.
        assertEquals(1, a.mPager.getCurrentItem());
        assertEquals("y.jpg", a.getTitle().toString());
        // After a jump with no animation, the title follows as soon as the looper runs.
        a.mPager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        assertEquals("x.jpg", a.getTitle().toString());

        // Unhide acts on the current page, x.jpg; with no Hide record it goes to Pictures, and the
        // viewer's list drops to one item.
        shadowOf(a).clickMenuItem(R.id.menu_unhide);
        assertTrue(new File(pictures, "x.jpg").exists());
        assertEquals(1, a.photos.size());
        // Deleting the only photo left moves y.jpg to the bin with a record and finishes the
        // viewer.
        shadowOf(a).clickMenuItem(R.id.menu_delete);
        confirm();
        assertTrue(new File(AppPaths.deletedDir, "y.jpg").exists());
        assertEquals(Arrays.asList("y.jpg"), rows("SELECT delete_name FROM Delete_Data"));
        assertTrue(a.isFinishing());

        // The title names the photo shown, not a neighbour the pager builds beside it
        list.clear();
        // Four photos, so that the pager builds pages on both sides of the shown one; pos is still
        // 1, so the viewer opens at q.jpg.
        for (String n : new String[]{"p.jpg", "q.jpg", "r.jpg", "s.jpg"}) {
            MediaItem item = new MediaItem();
            item.name = n;
            item.path = photo(AppPaths.hiddenPhotoDir, n).getPath();
            list.add(item);
        }
        a = Robolectric.buildActivity(Image_Show_Activity.class, intent.putExtra("photodata", list)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("q.jpg", a.getTitle().toString());
        // A smooth scroll to 2 must title r.jpg, even though the pager also builds s.jpg next to
        // it.
        a.mPager.setCurrentItem(2, true);
        ShadowLooper.idleMainLooper();
        assertEquals("r.jpg", a.getTitle().toString());
        shadowOf(a).clickMenuItem(R.id.menu_delete);
        confirm();
        assertEquals("p.jpg", a.getTitle().toString());

        // A photo that can't be moved out stays hidden, with its record
        MediaItem gone = new MediaItem();
        gone.name = "gone.jpg";
        gone.path = AppPaths.hiddenPhotoDir + "/gone.jpg";
        list = new ArrayList<>();
        list.add(gone);
        ContentValues row = new ContentValues();
        row.put("hide_name", "gone.jpg");
        row.put("hide_path", RuntimeEnvironment.getApplication().getCacheDir() + "/Camera/gone.jpg");
        new BrowserDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("Hide", null, row);
        a = Robolectric.buildActivity(Image_Show_Activity.class, intent.putExtra("photodata", list).putExtra("pos", 0)).setup().get();
        // The failed unhide keeps both the Hide row and the item in the viewer's list.
        shadowOf(a).clickMenuItem(R.id.menu_unhide);
        assertEquals(Arrays.asList("gone.jpg"), rows("SELECT hide_name FROM Hide"));
        assertEquals(1, a.photos.size());
    }

    @Test
    public void pickerShowsFolderAndHidesSelection() throws Exception {
        String root = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // Three photos in two folders, one in Camera and two in Shots, served by Media once it is
        // registered under MediaStore's authority.
        List<File> files = Media.files = Arrays.asList(photo(root + "/Camera", "p.jpg"),
                photo(root + "/Shots", "q.jpg"), photo(root + "/Shots", "r.jpg"));
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        File drive = new File(root, "drive");
        // The drive.folder property points the drive at a local folder, and with syncon set and
        // ifid "hidden", hiding also places files under drive/hidden.
        System.setProperty("drive.folder", drive.getPath());
        Prefrance_class.editor.putBoolean("syncon", true).putString("ifid", "hidden").commit();
        Folder_Photo_Activity a = Robolectric.buildActivity(Folder_Photo_Activity.class).setup().get();
        // The picker loads in the background; this polls up to 3000 times at 10 ms, about 30 s,
        // until adapter is set.
        for (int i = 0; i < 3000 && a.adapter == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, a.adapter.getItemCount());
        // The spinner starts with "All Photos", followed by the folders; Shots is third.
        assertEquals("All Photos", a.spinner.getItemAtPosition(0));
        assertEquals("Shots", a.spinner.getItemAtPosition(2));
        a.spinner.setSelection(2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(2, a.adapter.getItemCount());

        // In the picker a tap selects, and the hide button shows the count; select-all raises it
        // to 2.
        cell(a.recyclerView, 0).performClick();
        assertEquals("Hide (1)", ((TextView) a.findViewById(R.id.photo_hide)).getText().toString());
        shadowOf(a).clickMenuItem(R.id.select);
        assertEquals("Hide (2)", ((TextView) a.findViewById(R.id.photo_hide)).getText().toString());
        // A photo of the same name hidden before keeps its file
        File earlier = new File(AppPaths.hiddenPhotoDir, "q.jpg");
        try (FileOutputStream out = new FileOutputStream(earlier)) { out.write(9); }
        // Hiding moves both Shots photos out of their folder, leaves Camera's p.jpg alone, records
        // their original paths, toasts and finishes.
        a.findViewById(R.id.photo_hide).performClick();
        assertEquals(1, earlier.length());
        assertTrue(new File(AppPaths.hiddenPhotoDir, "1_q.jpg").exists());
        assertTrue(new File(AppPaths.hiddenPhotoDir, "r.jpg").exists());
        assertFalse(files.get(1).exists());
        assertTrue(files.get(0).exists());
        assertEquals(Arrays.asList(files.get(1).getPath(), files.get(2).getPath()),
                rows("SELECT hide_path FROM Hide ORDER BY hide_name"));
        assertEquals("Hide Successful", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        File uploaded = new File(drive, "hidden/r.jpg");
        // The copy to the drive runs in the background, so this polls again for up to about 30 s.
        for (int i = 0; i < 3000 && !uploaded.exists(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(uploaded.exists());
    }

    /**
     * Builds an event with one finger per x value, all at y = 200 and with ids 0 to n-1, from a
     * touchscreen; for POINTER_DOWN and POINTER_UP the caller puts the pointer index in bits 8 and
     * up, as 1 << 8 does for the second finger.
     */
    private static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xs[i];
            c[i].y = 200;
            c[i].pressure = 1;
        }
        return MotionEvent.obtain(0, 10, action, xs.length, p, c, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void pinchZoomsAndDragStaysInBounds() {
        // A 200x100 bitmap in a 400x400 view fits at scale 2 (400 / 200), the baseline that
        // zooming is measured against.
        Touch_ImageView v = new Touch_ImageView(RuntimeEnvironment.getApplication(), null);
        v.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // The fingers start 100 px apart, at 150 and 250, and spread 10 px each per step to 10 and
        // 390, which is 380 apart, a pinch out.
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 150, 250));
        for (int d = 10; d <= 140; d += 10) v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150 - d, 250 + d));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), 10, 390));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10));
        assertTrue(v.currentZoom > 1);
        float[] m = new float[9];
        v.matrix.getValues(m);
        assertTrue(m[Matrix.MSCALE_X] > 2);

        // A drag far to the right is held at the bounds: the image's left edge cannot pass the
        // view's, so the X translation stays 0.
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 1000));
        v.matrix.getValues(m);
        assertEquals(0, m[Matrix.MTRANS_X], 0.01);

        // Pinching in at the fitted size keeps the image fitted
        v = new Touch_ImageView(RuntimeEnvironment.getApplication(), null);
        v.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // The fingers start 380 apart and close to 100 apart, a pinch in; zoom stays 1 and the
        // matrix stays at the fitted scale of 2.
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 10, 390));
        for (int d = 10; d <= 140; d += 10) v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10 + d, 390 - d));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << 8), 150, 250));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150));
        assertEquals(1, v.currentZoom, 0.001);
        v.matrix.getValues(m);
        assertEquals(2, m[Matrix.MSCALE_X], 0.001);
    }
}
