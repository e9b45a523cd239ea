/*
 * Lists photos in a three-column grid, lets the user select them, and hides the selection by
 * moving each file into AppPaths.hiddenPhotoDir and recording its new name and old path in the
 * "Hide" table. onCreate starts a PhotoLoader on a separate thread and wires the spinner to
 * PhotoSpinnerListener; showPhotoGrid is what puts a list on screen. Selection lives in static
 * fields shared by every instance: selectMode, selectedItems, hideButton and selectMenuItem. Back,
 * the select menu item and onDestroy reset those fields. The hide button calls moveFile for each
 * selected item on the main thread, then, when sync is on, uploads the hidden file to Drive unless
 * a file of that name is already there.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.PhotoLoader;
import app.ui.listeners.PhotoSpinnerListener;
import app.gallery.adapters.PhotoAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;
import app.ui.listeners.util.DriveHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Folder_Photo_Activity extends AppCompatActivity implements View.OnClickListener {

    // Set by the select menu item and cleared by back, a second select tap and onDestroy; being
    // static, it is shared across instances.
    public static boolean selectMode;
    // Set in onCreate; its "Hide (n)" label is rewritten wherever this class changes
    // selectedItems.
    public static TextView hideButton;
    // The items the hide button moves; static, so it is cleared explicitly by onClick,
    // onBackPressed and the select toggle.
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    // Captured in onCreateOptionsMenu; onBackPressed and onOptionsItemSelected expect it to be set
    // by then.
    public static MenuItem selectMenuItem;
    // Null until showPhotoGrid runs; the redraw calls in onBackPressed and onOptionsItemSelected
    // expect a grid to have been shown.
    public PhotoAdapter adapter;
    public ArrayList<String> pathList = new ArrayList<>();
    public Toolbar toolbar;
    public Spinner spinner;
    public RecyclerView recyclerView;
    public LinearLayout emptyFolderLayout;
    // The select action copies from one of these two lists: allPhotos when the spinner is at
    // position 0, folderPhotos otherwise.
    public ArrayList<MediaItem> folderPhotos = new ArrayList<>();
    public ArrayList<MediaItem> allPhotos = new ArrayList<>();
    public ProgressBar progressBar;
    // Created in onCreate; moveFile opens a writable database through it on each call.
    public BrowserDatabase databaseHelper;

    // Moves by rename when possible, otherwise by copying and then deleting the source. Both paths
    // are rescanned and a "Hide" row is added. A failed move is printed and thrown on, so the
    // caller can tell that the file was not hidden.
    public final void moveFile(File oldFile, File newFile) throws IOException {

        // Creates the hidden folder on first use; newFile must have a parent, since
        // getParentFile() would otherwise return null.
        if (!newFile.getParentFile().exists())
            newFile.getParentFile().mkdirs();

        // Both stay null on the rename path, so the close calls after the move only act on the
        // copy path.
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            // renameTo returns false instead of throwing when it cannot move the file, for example
            // across file systems, which sends the move to the copy branch.
            if (oldFile.renameTo(newFile)) {

                // The path is passed as an argument, so a path with a quote is removed too.
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{oldFile.getPath()});
            } else {
                if (!newFile.exists())
                    newFile.createNewFile();
                // If the output stream fails to open, only the input channel is open; the outer
                // catch closes it.
                inputChannel = new FileInputStream(oldFile).getChannel();
                outputChannel = new FileOutputStream(newFile).getChannel();
                try {
                    // The source is deleted only after transfer returns without throwing, so a
                    // failed copy leaves the original in place.
                    AppPaths.transfer(inputChannel, outputChannel);
                    // The output channel stays open here and is closed after the scans below.
                    inputChannel.close();
                    oldFile.delete();
                } catch (Throwable th) {
                    // Both channels are closed before rethrowing; the outer catch closes the input
                    // again, which has no effect on a closed channel.
                    inputChannel.close();
                    outputChannel.close();
                    throw th;
                }
            }
            // Both paths are scanned so the media store drops the old location and indexes the new
            // one; scans run asynchronously and only log their result.
            MediaScannerConnection.scanFile(Folder_Photo_Activity.this, new String[]{oldFile.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String str, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
                }
            });
            MediaScannerConnection.scanFile(Folder_Photo_Activity.this, new String[]{newFile.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String str, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
                }
            });
            // Closes what the copy branch left open; on the rename branch both channels are null.
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
            // The File objects hold only paths, so these are the hidden name and the pre-move location.
            String filen = newFile.getName();
            String filep = oldFile.getPath();
            SQLiteDatabase sqLiteDatabase;
            // A database is opened and closed for every moved file, and each call inserts one row.
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Single quotes are stored as "@#", e.g. "Bob's.jpg" is stored as "Bob@#s.jpg", so
            // readers of the table see "@#" where a quote was.
            String hidenm = filen.replace("'", "@#");
            String hidepth = filep.replace("'", "@#");
            values.put("hide_name", hidenm);
            values.put("hide_path", hidepth);
            // insert returns -1 on failure rather than throwing, so a row that fails to insert
            // does not make the move fail.
            sqLiteDatabase.insert("Hide", null, values);
            sqLiteDatabase.close();
        } catch (Throwable th) {
            th.printStackTrace();
            // Closes the source when the target could not be opened
            if (inputChannel != null) {
                inputChannel.close();
            }
            // Only the move's own failure goes on; a media store error after it does not
            if (th instanceof IOException) {
                throw (IOException) th;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a selection active, back clears it and resets the icon and counter instead of
        // leaving; only an empty selection closes the activity.
        if (selectedItems.size() != 0) {
            selectMode = false;
            selectMenuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
            selectedItems.clear();
            selectMenuItem.setVisible(false);
            hideButton.setText("Hide (" + selectedItems.size() + ")");
            // Redraws the grid with the cleared selection.
            adapter.notifyDataSetChanged();
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photo_hide) {
            // Every move runs here on the main thread, one file after another; the screen is not
            // redrawn until the loop ends.
            for (int i = 0; i < selectedItems.size(); i++) {
                // Set visible on each pass; nothing hides it again because finish() follows the
                // loop.
                progressBar.setVisibility(View.VISIBLE);
                String path = selectedItems.get(i).path;
                File file = new File(path);
                // The target is chosen inside the hidden photo folder from the original file name.
                File output = AppPaths.freeFile(AppPaths.hiddenPhotoDir, file.getName());

                try {
                    // keeps the IOException handler reachable for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // A failed move throws, so the sync step and the toast below run only for a
                    // hidden file.
                    moveFile(file, output);
                    // Sync runs only after a successful move and uploads the hidden copy at
                    // output, not the original path.
                    if (Prefrance_class.isSyncOn()) {
                        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
                        GoogleAccountCredential credential =
                                GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                        // Expects a signed-in account, since getLastSignedInAccount returns null
                        // when nobody has signed in.
                        credential.setSelectedAccount(googleSignInAccount.getAccount());
                        Drive.Builder driveBuilder =
                                new Drive.Builder(
                                        new NetHttpTransport(),
                                        new GsonFactory(),
                                        credential);
                        driveBuilder.setApplicationName(getResources().getString(R.string.app_name1));
                        Drive googleDriveService = driveBuilder.build();

                        // A Drive client is built anew for each hidden file.
                        DriveHelper upload = new DriveHelper(googleDriveService);
                        ConnectivityManager nInfo = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        // Only the Wi-Fi network is looked up; it matters only when the Wi-Fi-only
                        // setting is on.
                        NetworkInfo info = nInfo.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        // With Wi-Fi-only off, the upload is tried on any network; with it on,
                        // only while Wi-Fi is connected or connecting, and otherwise this file is
                        // not uploaded here.
                        if (!Prefrance_class.isSyncWifi()) {
                            // The name is checked on Drive first so an existing file is not
                            // uploaded twice; uploads go to the folder id from
                            // Prefrance_class.getIfid().
                            upload.photoExists(output.getName())
                                    .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            if (!aBoolean) {
                                                Log.d("Data", "onSuccess: ====> Upload " + output.getName());
                                                upload.uploadPhoto(output.getName(), output.getPath(), Prefrance_class.getIfid());
                                            }

                                        }
                                    });
                        } else {
                            if (info != null && info.isConnectedOrConnecting()) {
                                upload.photoExists(output.getName())
                                        .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                if (!aBoolean) {
                                                    Log.d("Data", "onSuccess: ====> Upload " + output.getName());
                                                    upload.uploadPhoto(output.getName(), output.getPath(), Prefrance_class.getIfid());
                                                }
                                            }
                                        });
                            }
                        }
                    }
                    // Shown once per hidden file, right after its upload is started; the upload
                    // result is not awaited.
                    Toast.makeText(this, "Hide Successful", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // A failed move is logged and the loop goes on with the next item.
                    e.printStackTrace();
                }
            }
            // The selection is cleared and the activity closes whether or not every move
            // succeeded.
            selectedItems.clear();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_photo);
        // Must exist before any hide, because moveFile writes through it.
        databaseHelper = new BrowserDatabase(this);
        toolbar = (Toolbar) findViewById(R.id.photo_toolbar);
        spinner = (Spinner) toolbar.findViewById(R.id.navigationSpinner);
        recyclerView = (RecyclerView) findViewById(R.id.local_photo_recycler);
        emptyFolderLayout = (LinearLayout) findViewById(R.id.no_photo_folder);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        hideButton = (TextView) findViewById(R.id.photo_hide);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Runs after setDisplayHomeAsUpEnabled, which gives the toolbar the navigation icon that
        // is tinted here.
        this.toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        // The progress bar is shown before PhotoLoader starts on its own thread with this
        // activity.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new PhotoLoader(this)).start();
        // Spinner changes go to PhotoSpinnerListener, which receives this activity.
        spinner.setOnItemSelectedListener(new PhotoSpinnerListener(this));
        hideButton.setOnClickListener(this);

        // Builds a banner ad in code and replaces anything already in the container.
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.AM_BANNERID));
        adContainer.removeAllViews();
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        // Kept in the static field and hidden at first; nothing in this class makes it visible.
        selectMenuItem = menu.findItem(R.id.select);
        selectMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The toolbar's up arrow acts like back, so it clears a selection before it closes
        // anything.
        if (itemId == android.R.id.home) {
            onBackPressed();

        } else if (itemId == R.id.select) {

            // The first tap selects every item in the current view, e.g. 40 photos in allPhotos
            // with the spinner at 0 make the button read "Hide (40)"; a second tap clears the
            // selection.
            if (!selectMode) {
                selectMode = true;
                item.setIcon(getResources().getDrawable(R.drawable.iv_select));

                if (spinner.getSelectedItemPosition() == 0) {
                    selectedItems.clear();
                    selectedItems.addAll(allPhotos);
                } else {
                    selectedItems.clear();
                    selectedItems.addAll(folderPhotos);
                }
            } else {
                selectMode = false;
                item.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                selectedItems.clear();
                selectMenuItem.setVisible(false);
            }

            hideButton.setText("Hide (" + selectedItems.size() + ")");
            adapter.notifyDataSetChanged();
        }
        // Returns false even when the item is handled, so normal menu processing continues.
        return false;
    }

    @Override
    public void onDestroy() {
        // Resets the static flag so the next instance starts outside select mode.
        selectMode = false;
        super.onDestroy();
    }

    public void showPhotoGrid(ArrayList<MediaItem> list) {
        // A new adapter is made for each list shown, so the adapter field always tracks the latest
        // list.
        adapter = new PhotoAdapter(this, list);
        // Three columns, vertical orientation (1), not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        recyclerView.setAdapter(adapter);
        // Caches one view per item, so every tile stays built after scrolling and memory grows
        // with the list.
        recyclerView.setItemViewCacheSize(list.size());
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // An empty list shows the empty-folder layout; any other list hides it.
        if (list.size() == 0) {
            emptyFolderLayout.setVisibility(View.VISIBLE);
        } else {
            emptyFolderLayout.setVisibility(View.GONE);
        }
    }
}
