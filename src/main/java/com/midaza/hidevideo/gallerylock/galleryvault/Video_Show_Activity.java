/*
 * Plays the videos handed in, one per page, starting at the given index. The "type" extra decides
 * the menu: unhide only for type 0 and delete for every type but 2. Both act on the page on show;
 * afterwards removeCurrent drops that video, reattaches the adapter and moves to a valid page,
 * closing the screen when none are left. unhideVideo and deleteVideo are static and take the
 * context and database they need.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.gallery.adapters.VideoSlideAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.HiddenPhotoItem;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;

/**
 * The video player: a pager over the videos it is handed ("videodata"), starting at "pos". Its
 * menu unhides (type 0) or deletes the shown video, as the photo viewer's does.
 */
public class Video_Show_Activity extends AppCompatActivity {
    // Read by VideoSlideAdapter's next and previous buttons and for the title
    public static int currentPosition;
    /**
     * Static and retitled on every page change and every removal.
     */
    public static Toolbar toolbar;
    public static ViewPager viewPager;
    public ArrayList<MediaItem> videos;
    public VideoSlideAdapter pagerAdapter;
    public BrowserDatabase database;
    /**
     * From the "type" extra, 0 if missing; only the menu reads it.
     */
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        videos = (ArrayList<MediaItem>) getIntent().getSerializableExtra("videodata");
        currentPosition = getIntent().getIntExtra("pos", 0);
        // Defaults to 0, which shows both unhide and delete.
        type = getIntent().getIntExtra("type", 0);
        database = new BrowserDatabase(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.video_viewpager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pagerAdapter = new VideoSlideAdapter(this, videos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // Set here because the page listener is added afterwards and does not fire for the first
        // page.
        toolbar.setTitle(videos.get(currentPosition).name);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                toolbar.setTitle(videos.get(position).name);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video, menu);
        menu.findItem(R.id.menu_unhide).setVisible(type == 0);
        // Type 2 (the Drive folder) is read-only
        menu.findItem(R.id.menu_delete).setVisible(type != 2);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.menu_unhide) {
            // Acts on the pager's current item rather than currentPosition, then drops it from the
            // list.
            unhideVideo(this, database, new File(videos.get(viewPager.getCurrentItem()).path));
            removeCurrent();
        } else if (itemId == R.id.menu_delete) {
            new AlertDialog.Builder(this)
                    .setTitle("Delete")
                    .setMessage("Are you sure,you want to delete this video?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The current item is read when the user confirms, so it is the page
                            // on show at that moment.
                            deleteVideo(database, new File(videos.get(viewPager.getCurrentItem()).path));
                            removeCurrent();
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", null)
                    .create().show();
        }
        return false;
    }

    // Drops the shown video from the pager; the screen closes when no video is left.
    public void removeCurrent() {
        // After this removal, getCurrentItem still gives the old index until the adapter is
        // reattached.
        videos.remove(viewPager.getCurrentItem());
        if (videos.size() == 0) {
            finish();
            return;
        }
        // Keeps the index in range; example: 3 videos showing index 2, remove it, size 2, min(2,
        // 1) gives 1.
        currentPosition = Math.min(viewPager.getCurrentItem(), videos.size() - 1);
        // Setting the same adapter again makes the pager rebuild its pages from the shortened
        // list.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        toolbar.setTitle(videos.get(currentPosition).name);
    }

    // Moves a hidden video back to the path recorded in "Hide" (or, with none, into the public
    // Movies folder) and drops its row.
    public static void unhideVideo(Context context, BrowserDatabase database, File file) {
        // Default when no row matches; example: "v.mp4" goes to the Movies folder as Movies/v.mp4.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + file.getName();
        for (HiddenPhotoItem hidden : database.getHiddenPhotos()) {
            // Looks in the same "Hide" rows the photo screen uses, matching on file name; the
            // first match gives the target and its row is removed.
            if (file.getName().equals(hidden.name)) {
                path = hidden.originalPath;
                database.removeHiddenPhoto(hidden.name);
                break;
            }
        }
        AppPaths.moveFile(file, new File(path));
        // The scan makes the media store pick up the video at its new path.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    // Moves a video into the deleted folder and records it in "Delete_Data" with today's date.
    public static void deleteVideo(BrowserDatabase database, File file) {
        // The file keeps its name inside the deleted folder, and that folder is what the recycle
        // bin lists.
        AppPaths.moveFile(file, new File(AppPaths.deletedDir + "/" + file.getName()));
        ContentValues values = new ContentValues();
        // Apostrophes are stored as "@#", the same as photo deletes, so the bin rows of both kinds
        // take one form.
        values.put("delete_name", file.getName().replace("'", "@#"));
        // Day/month/year text, no time.
        values.put("delete_date", new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()));
        database.getWritableDatabase().insert("Delete_Data", null, values);
    }
}
