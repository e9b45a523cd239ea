/*
 * Lists videos in a three-column grid and hides the selected ones by moving each into
 * AppPaths.hiddenVideoDir and recording it in the "Hide" table. onCreate starts a VideoLoader
 * thread and hooks the spinner to VideoSpinnerListener; showVideoGrid puts a list on screen.
 * Selection state sits in static fields that back, the select menu item and onDestroy reset. The
 * hide button snapshots the selection and moves each video on a worker thread, posting toasts and
 * the final finish() back to the UI thread. When sync is on, each hidden video is uploaded to
 * Drive unless a file with its name is already there.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import app.ui.listeners.VideoLoader;
import app.ui.listeners.VideoSpinnerListener;
import app.gallery.adapters.VideoAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;
import app.ui.listeners.util.DriveHelper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Folder_Video_Activity extends AppCompatActivity implements View.OnClickListener {

    // Turned on and off by the select menu item and cleared by back and onDestroy; static, so all
    // instances share it.
    public static boolean selectMode;
    // Read once by the hide button, which copies it before the worker thread starts.
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    // Captured in onCreateOptionsMenu; back and the select toggle expect it to be set.
    public static MenuItem selectMenuItem;
    // Set in onCreate; its "Hide (n)" label follows selectedItems.
    public static TextView hideButton;
    // Null until showVideoGrid runs; the redraw calls check for that.
    public VideoAdapter adapter;
    public ArrayList<String> pathList = new ArrayList<>();
    public Toolbar toolbar;
    public Spinner spinner;
    public RecyclerView recyclerView;
    public LinearLayout emptyFolderLayout;
    // The select action copies allVideos when the spinner is at position 0 and folderVideos
    // otherwise.
    public ArrayList<MediaItem> folderVideos = new ArrayList<>();
    public ArrayList<MediaItem> allVideos = new ArrayList<>();
    public ProgressBar progressBar;
    // Created in onCreate; moveFile writes through it on each call, also from the worker thread.
    public BrowserDatabase databaseHelper;

    // Moves by rename or by copy-then-delete, and adds a "Hide" row. A failed move is printed and
    // thrown on, so the caller can tell that the file was not hidden.
    public final void moveFile(File oldFile, File newFile) throws IOException {

        // Creates the hidden video folder on first use; newFile must have a parent directory.
        if (!newFile.getParentFile().exists())
            newFile.getParentFile().mkdirs();

        // Both stay null on the rename branch, so the closes after the move only act on the copy
        // branch.
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {


            // The "Hide" row is written before any file is touched; the catch below takes it back
            // when the move fails.
            String filen = newFile.getName();
            String filep = oldFile.getPath();

            SQLiteDatabase sqLiteDatabase;
            sqLiteDatabase = databaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Single quotes become "@#", e.g. "my'clip.mp4" is stored as "my@#clip.mp4"; the
            // delete in the catch escapes the name the same way.
            String hidenm = filen.replace("'", "@#");
            String hidepth = filep.replace("'", "@#");
            values.put("hide_name", hidenm);
            values.put("hide_path", hidepth);
            // insert returns -1 on failure instead of throwing, so a failed insert does not stop
            // the move.
            sqLiteDatabase.insert("Hide", null, values);
            sqLiteDatabase.close();
            // renameTo returns false rather than throwing when it cannot move the file, which
            // leads to the copy branch.
            if (oldFile.renameTo(newFile)) {

                // The path is passed as an argument, so a path with a quote is removed too.
                getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{oldFile.getPath()});
            } else {
                if (!newFile.exists())
                    newFile.createNewFile();
                // If either stream fails to open, the outer catch closes whatever input channel is
                // open.
                inputChannel = new FileInputStream(oldFile).getChannel();
                outputChannel = new FileOutputStream(newFile).getChannel();
                try {
                    // The source is deleted only after transfer returns normally, so a failed copy
                    // keeps the original.
                    AppPaths.transfer(inputChannel, outputChannel);
                    inputChannel.close();
                    oldFile.delete();

                    // Only the copy branch rescans the two paths; the rename branch deletes the
                    // old media store entry directly.
                    MediaScannerConnection.scanFile(Folder_Video_Activity.this, new String[]{oldFile.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String str, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
                        }
                    });
                    MediaScannerConnection.scanFile(Folder_Video_Activity.this, new String[]{newFile.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String str, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
                        }
                    });
                } catch (Throwable th) {
                    // Closes both channels and rethrows; the outer catch may close the input
                    // again, which does nothing on a closed channel.
                    inputChannel.close();
                    outputChannel.close();
                    throw th;
                }
            }
            // Closes what the copy branch left open; on the rename branch both channels are null.
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }

        } catch (Throwable th) {
            th.printStackTrace();
            // Closes the source when the target could not be opened
            if (inputChannel != null) {
                inputChannel.close();
            }
            // Only the move's own failure goes on, and takes back the "Hide" row written for it;
            // a media store error after the move does not
            if (th instanceof IOException) {
                // The name is escaped as on insert so the WHERE clause matches the row written for
                // this move, e.g. "a'b.mp4" is looked up as "a@#b.mp4".
                databaseHelper.getWritableDatabase().delete("Hide", "hide_name=?", new String[]{newFile.getName().replace("'", "@#")});
                throw (IOException) th;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a selection active, back clears it and resets the counter and icon; only an empty
        // selection leaves the activity.
        if (selectedItems.size() != 0) {
            selectMode = false;
            selectMenuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
            selectedItems.clear();
            selectMenuItem.setVisible(false);
            hideButton.setText("Hide (" + selectedItems.size() + ")");
            // Skipped before showVideoGrid has run, while adapter is still null.
            if (adapter != null)
            adapter.notifyDataSetChanged();
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_hide) {
            // Shown on the UI thread before the worker starts.
            progressBar.setVisibility(View.VISIBLE);
            // The videos are moved off the main thread, so long copies don't freeze the screen
            final ArrayList<MediaItem> selected = new ArrayList<>(selectedItems);
            // The worker iterates the snapshot, so changes to the static selectedItems on the UI
            // thread do not affect the loop.
            new Thread(() -> {
            for (int i = 0; i < selected.size(); i++) {
                String path = selected.get(i).path;
                File file = new File(path);
                // The target is picked inside the hidden video folder from the original file name.
                File output = AppPaths.freeFile(AppPaths.hiddenVideoDir, file.getName());

                try {
                    // keeps the IOException handler reachable for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // A failed move throws, so sync and the toast run only for a hidden video.
                    moveFile(file, output);
                    // Sync runs only after moveFile returned normally, and it uploads the hidden
                    // copy at output.
                    if (Prefrance_class.isSyncOn()) {
                        // Inside the lambda, this is still the activity, so context calls work
                        // from the worker thread.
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
                        // A new Drive client is built for each hidden video.
                        DriveHelper upload = new DriveHelper(googleDriveService);
                        ConnectivityManager nInfo = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        // Only Wi-Fi is looked up, and only the Wi-Fi-only branch below uses it.
                        NetworkInfo info = nInfo.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        // With Wi-Fi-only off, the upload is tried on any network; with it on,
                        // only while Wi-Fi is connected or connecting, and otherwise this video is
                        // not uploaded here.
                        if (!Prefrance_class.isSyncWifi()) {
                            // The name is checked on Drive first so an existing file is not
                            // uploaded again; the target folder id comes from
                            // Prefrance_class.getVfid().
                            upload.videoExists(output.getName())
                                    .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            if (!aBoolean) {
                                                Log.d("Data", "onSuccess: ====> Upload " + output.getName());
                                                upload.uploadVideo(output.getName(), output.getPath(), Prefrance_class.getVfid());
                                            }
                                        }
                                    });
                        } else {
                            if (info != null && info.isConnectedOrConnecting()) {
                                upload.videoExists(output.getName())
                                        .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                if (!aBoolean) {
                                                    Log.d("Data", "onSuccess: ====> Upload " + output.getName());
                                                    upload.uploadVideo(output.getName(), output.getPath(), Prefrance_class.getVfid());
                                                }
                                            }
                                        });
                            }
                        }
                    }
                    // Posted to the UI thread because this loop runs on the worker; one toast per
                    // hidden video.
                    runOnUiThread(() -> Toast.makeText(this, "Hide Successful", Toast.LENGTH_SHORT).show());
                } catch (IOException e) {
                    // A failed move is logged and the loop continues with the next video.
                    e.printStackTrace();
                }
            }
            // After every item has been tried, whatever the outcome, clearing the shared list and
            // finishing are posted to the UI thread.
            runOnUiThread(() -> {
            selectedItems.clear();
            finish();
            });
            }).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_video);
        // Must exist before any hide, because moveFile writes through it.
        databaseHelper = new BrowserDatabase(this);
        toolbar = (Toolbar) findViewById(R.id.video_toolbar);
        spinner = (Spinner) toolbar.findViewById(R.id.navigationSpinner);
        recyclerView = (RecyclerView) findViewById(R.id.local_video_recycler);
        emptyFolderLayout = (LinearLayout) findViewById(R.id.no_video_folder);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        hideButton = (TextView) findViewById(R.id.video_hide);
        setSupportActionBar(toolbar);
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The progress bar is shown before VideoLoader starts on its own thread with this
        // activity.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new VideoLoader(this)).start();
        // Spinner changes go to VideoSpinnerListener, which receives this activity.
        spinner.setOnItemSelectedListener(new VideoSpinnerListener(this));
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
        // Stored in the static field and hidden at first; nothing in this class makes it visible.
        selectMenuItem = menu.findItem(R.id.select);
        selectMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The toolbar's up arrow runs the same logic as back, clearing a selection first.
        if (itemId == android.R.id.home) {
            onBackPressed();

        } else if (itemId == R.id.select) {

            // The first tap selects the whole current list, e.g. 12 videos in folderVideos with
            // the spinner past 0 make the button read "Hide (12)"; a second tap clears it.
            if (!selectMode) {
                selectMode = true;
                item.setIcon(getResources().getDrawable(R.drawable.iv_select));

                if (spinner.getSelectedItemPosition() == 0) {
                    selectedItems.clear();
                    selectedItems.addAll(allVideos);
                } else {
                    selectedItems.clear();
                    selectedItems.addAll(folderVideos);
                }
            } else {
                selectMode = false;
                item.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                selectedItems.clear();
                selectMenuItem.setVisible(false);
            }

            hideButton.setText("Hide (" + selectedItems.size() + ")");
            // Skipped while no grid has been shown yet.
            if (adapter != null)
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

    public void showVideoGrid(ArrayList<MediaItem> list) {
        // A new adapter is made for each list shown, so the adapter field always tracks the latest
        // list.
        adapter = new VideoAdapter(this, list);
        // Three columns, vertical orientation (1), not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        recyclerView.setAdapter(adapter);
        // Caches one view per item, so every tile stays built and memory grows with the list.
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
