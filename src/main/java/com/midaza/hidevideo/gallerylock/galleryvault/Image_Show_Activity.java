/*
 * Shows a swipeable, full-screen pager of the photos passed in by intent, and lets the user
 * restore the current photo or move it to a deleted folder. onCreate reads the list, the start
 * index and a type code, then sets up the pager and a banner ad. The type code decides which menu
 * actions appear. Both actions call moveFile, remove the current entry from the photos list,
 * re-set the same adapter and close the screen once the list is empty. moveFile renames or copies
 * the file, and the database supplies hidden originals and records deletions.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import app.ui.listeners.ImagePageChangeListener;
import app.gallery.adapters.ImageSlideAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.HiddenPhotoItem;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Image_Show_Activity extends AppCompatActivity {
    // Static, so it is reachable without an activity reference; each onCreate reassigns it.
    public static Toolbar toolbar;
    public BrowserDatabase generalDatabase;
    // Cache refilled from the database on every unhide and used only to find the current file's
    // original path.
    public ArrayList<HiddenPhotoItem> hiddenPhotos = new ArrayList<>();
    // Reset on each unhide; true when a database record matched the file, which skips the Pictures
    // fallback.
    public Boolean isFound = false;
    public ImageSlideAdapter pagerAdapter;
    // Handed to the pager adapter in onCreate; both action handlers shrink this same list before
    // re-setting that adapter.
    public ArrayList<MediaItem> photos;
    // Start index from the "pos" extra, default 0; the menu handlers use mPager.getCurrentItem()
    // instead.
    public int position;
    public ViewPager mPager;
    // Menu mode from the "type" extra, default 0; see onCreateOptionsMenu for what each value
    // shows.
    public int type;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_image_show);
        this.position = getIntent().getIntExtra("pos", 0);
        this.photos = (ArrayList) getIntent().getSerializableExtra("photodata");
        this.type = getIntent().getIntExtra("type", 0);
        this.generalDatabase = new BrowserDatabase(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.mPager = (ViewPager) findViewById(R.id.image_viewpager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        this.pagerAdapter = new ImageSlideAdapter(this, this.photos);
        this.mPager.setAdapter(this.pagerAdapter);
        this.mPager.setCurrentItem(this.position);
        // Needs a non-null photos list that contains index position, or get throws.
        setTitle(((MediaItem) this.photos.get(this.position)).name);
        this.mPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner_container);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.AM_BANNERID));
        // Emptying the container first leaves exactly one banner even if the layout already held
        // views.
        linearLayout.removeAllViews();
        linearLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hide, menu);
        // Trace: type 0 shows unhide and falls through to show delete; type 1 hides unhide and
        // shows delete; type 2 hides both and returns early; any other value returns early and
        // leaves the menu file's own visibility.
        int menuType = this.type;
        if (menuType == 0) {
            menu.findItem(R.id.menu_unhide).setVisible(true);
        } else if (menuType != 1) {
            if (menuType == 2) {
                menu.findItem(R.id.menu_unhide).setVisible(false);
                menu.findItem(R.id.menu_delete).setVisible(false);
            }
            return true;
        } else {
            menu.findItem(R.id.menu_unhide).setVisible(false);
        }
        menu.findItem(R.id.menu_delete).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // This fixed framework id is treated as back navigation.
        if (itemId == 16908332) {
            onBackPressed();
            return false;
        } else if (itemId == R.id.menu_unhide) {
            this.hiddenPhotos.clear();
            // Reloaded on each unhide so the lookup sees the database as it is now.
            this.hiddenPhotos.addAll(this.generalDatabase.getHiddenPhotos());
            File file = new File(((MediaItem) this.photos.get(this.mPager.getCurrentItem())).path);
            this.isFound = false;
            int index = 0;
            // Linear search by file name only; the first record with an equal name wins and later
            // duplicates are ignored.
            while (true) {
                if (index < this.hiddenPhotos.size()) {
                    if (file.getName().equals(((HiddenPhotoItem) this.hiddenPhotos.get(index)).name)) {
                        String originalPath = ((HiddenPhotoItem) this.hiddenPhotos.get(index)).originalPath;
                        // On a failed move nothing is removed from the list or the database.
                        if (!moveFile(file, new File(originalPath))) return false;
                        this.isFound = true;
                        this.generalDatabase.removeHiddenPhoto(((HiddenPhotoItem) this.hiddenPhotos.get(index)).name);
                        // Removed by index, so the pager must be refreshed below before the
                        // indices match its pages again.
                        this.photos.remove(this.mPager.getCurrentItem());
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
            // No recorded original location: restore into the public Pictures folder
            if (!this.isFound) {
                // Example: a vault file named x.jpg with no record goes to the public Pictures
                // directory as Pictures/x.jpg.
                String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                StringBuilder sb = new StringBuilder(picturesDir);
                sb.append("/");
                sb.append(file.getName());
                String targetPath = sb.toString();
                if (!moveFile(file, new File(targetPath))) return false;
                this.photos.remove(this.mPager.getCurrentItem());
            }
            // Re-setting the same adapter makes the pager rebuild its pages from the shortened
            // list.
            this.mPager.setAdapter(this.pagerAdapter);
            // With no photos left there is nothing to page through, so the screen closes.
            if (this.photos.size() == 0) {
                finish();
            }
            return false;
        } else if (itemId == R.id.menu_delete) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle("Delete");
            dialogBuilder.setMessage("Are you sure,you want to delete this photo?");
            DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The current item is read when Delete is clicked, not when the menu was
                    // opened.
                    String path = ((MediaItem) Image_Show_Activity.this.photos.get(Image_Show_Activity.this.mPager.getCurrentItem())).path;
                    File file = new File(path);
                    StringBuilder sb = new StringBuilder();
                    // The target is deletedDir plus "/" plus the item's name field, which may
                    // differ from the file name on disk.
                    sb.append(AppPaths.deletedDir);
                    sb.append("/");
                    sb.append(((MediaItem) Image_Show_Activity.this.photos.get(Image_Show_Activity.this.mPager.getCurrentItem())).name);
                    // If the move fails, nothing is recorded and the list is left as it was.
                    if (!Image_Show_Activity.this.moveFile(file, new File(sb.toString()))) return;
                    Calendar instance = Calendar.getInstance();
                    String name = ((MediaItem) Image_Show_Activity.this.photos.get(Image_Show_Activity.this.mPager.getCurrentItem())).name;
                    // Two-digit day and month and a four-digit year, separated by slashes.
                    String date = String.valueOf(new SimpleDateFormat("dd/MM/yyyy").format(instance.getTime()));
                    // Single quotes are stored escaped as "@#"
                    String escapedName = name.replace("'", "@#");
                    SQLiteDatabase writableDatabase = Image_Show_Activity.this.generalDatabase.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("delete_name", escapedName);
                    contentValues.put("delete_date", date);
                    // One Delete_Data row per deleted photo holds its escaped name and the date;
                    // the database is closed right after.
                    writableDatabase.insert("Delete_Data", null, contentValues);
                    writableDatabase.close();
                    // Removes by object here, while the unhide path removes by index.
                    Image_Show_Activity.this.photos.remove(Image_Show_Activity.this.photos.get(Image_Show_Activity.this.mPager.getCurrentItem()));
                    Image_Show_Activity.this.mPager.setAdapter(Image_Show_Activity.this.pagerAdapter);
                    if (Image_Show_Activity.this.photos.size() == 0) {
                        Image_Show_Activity.this.finish();
                    }
                    dialogInterface.dismiss();
                }
            };
            dialogBuilder.setPositiveButton("Delete", deleteListener);

            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            dialogBuilder.setNegativeButton("cancel", cancelListener);
            dialogBuilder.create().show();
            return false;
        } else {
            return false;
        }
    }

    /**
     * Moves a file by renaming it, or by copying and deleting the source when renaming fails,
     * then asks the media scanner to index the new location. Errors are only logged; false means
     * the file was not moved.
     */
    public boolean moveFile(File file, File target) {
        // Missing parent directories are created so the rename or copy has a destination.
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        boolean moved = false;
        try {
            FileChannel inChannel;
            FileChannel outChannel;
            // Renaming is tried first; the copy below runs only if it reports false.
            if (Boolean.valueOf(file.renameTo(target)).booleanValue()) {
                moved = true;
                // Drops the media index row for the old path; the step is skipped when the path
                // contains a single quote.
                if (!file.getPath().contains("'")) {
                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?",
                            new String[]{file.getPath()});
                }
                // Null channels tell the cleanup after the scan that there is nothing to close.
                inChannel = null;
                outChannel = null;
            } else {
                if (!target.exists()) {
                    // The target is created empty first, then overwritten by the stream below.
                    target.createNewFile();
                }
                FileInputStream fileInputStream = new FileInputStream(file);
                inChannel = fileInputStream.getChannel();
                FileOutputStream fileOutputStream = new FileOutputStream(target);
                outChannel = fileOutputStream.getChannel();
                try {
                    // Copies the source channel into the target channel.
                    AppPaths.transfer(inChannel, outChannel);
                    inChannel.close();
                    // The source is deleted only after the copy returns without throwing. Any
                    // failure closes both channels and rethrows to the outer catch, which only
                    // prints the trace; the move then returns false.
                    file.delete();
                    moved = true;
                } catch (Throwable th) {
                    if (inChannel != null) {
                        inChannel.close();
                    }
                    if (outChannel != null) {
                        outChannel.close();
                    }
                    throw th;
                }
            }
            String str = "ExternalStorage";
            // The scan runs after both the rename and copy paths; its callback only logs "Scanned
            // path:uri" under the ExternalStorage tag.
            MediaScannerConnection.scanFile(this, new String[]{target.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    String prefix = "Scanned ";
                    StringBuilder sb = new StringBuilder();
                    sb.append(prefix);
                    sb.append(path);
                    sb.append(":");
                    sb.append(uri);
                    Log.i(str, sb.toString());
                }
            });
            // In the copy path this closes the output channel after the scan has been requested;
            // the input channel is closed a second time.
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // True once the rename succeeded or the copy finished and delete was called, even if a
        // later step such as the scan threw.
        return moved;
    }
}
