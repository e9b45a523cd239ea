/*
 * Lists the hidden photos and lets them be moved back out or into the recycle bin. onResume resets
 * any selection and rebuilds the grid from the hidden folder, so photos added through the picker
 * show once it closes. Selection state sits in statics shared with PhotoAdapter2; the select menu
 * item flips between selecting every photo and none. Unhide looks up each file's "Hide" row to
 * find where it came from. Delete moves files to AppPaths.deletedDir and writes the "Delete_Data"
 * rows the recycle bin later removes.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.gallery.adapters.PhotoAdapter2;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.HiddenPhotoItem;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;

/**
 * The hidden photos: a three-column grid of AppPaths.hiddenPhotoDir. A long press starts a
 * selection (kept in the statics PhotoAdapter2 reads) that the bar at the bottom unhides or
 * deletes, as the viewer does for one photo; the add button opens the photo picker.
 */
public class Photos_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so PhotoAdapter2 can add to and read it; it is emptied on every clearSelection and so
     * on every onResume.
     */
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public static LinearLayout defaultLayout;
    public static LinearLayout selectionLayout;
    /**
     * Null until onCreateOptionsMenu runs, which is why clearSelection checks it first.
     */
    public static MenuItem selectMenuItem;
    /**
     * True only after the select item has picked all photos; it decides whether the next tap
     * selects all or clears.
     */
    public static boolean selectMode;
    public ArrayList<MediaItem> photos = new ArrayList<>();
    public PhotoAdapter2 adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public BrowserDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.home_photos);
        database = new BrowserDatabase(this);
        recyclerView = (RecyclerView) findViewById(R.id.hidden_photo_recycler);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        emptyView = (TextView) findViewById(R.id.no_hidden_photo);
        defaultLayout = (LinearLayout) findViewById(R.id.default_layout);
        selectionLayout = (LinearLayout) findViewById(R.id.selection_layout);
        findViewById(R.id.add_photo).setOnClickListener(this);
        findViewById(R.id.unhide_photo).setOnClickListener(this);
        findViewById(R.id.delete_photo).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The selection is cleared before reloading, so the new adapter never starts with entries
        // left over from a list that no longer exists.
        clearSelection();
        loadPhotos();
    }

    public void loadPhotos() {
        photos.clear();
        photos.addAll(AppPaths.listFolder(AppPaths.hiddenPhotoDir));
        // A new adapter is built on each load instead of notifying the old one, so it always wraps
        // the refilled list.
        adapter = new PhotoAdapter2(this, photos);
        recyclerView.setAdapter(adapter);
        // The empty text shows only when the hidden folder has no files.
        emptyView.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void clearSelection() {
        selectedItems.clear();
        selectMode = false;
        // The adapter's own flag is reset too, so its rows leave selection mode together with the
        // screen.
        PhotoAdapter2.selectionMode = false;
        defaultLayout.setVisibility(View.VISIBLE);
        selectionLayout.setVisibility(View.GONE);
        if (selectMenuItem != null) {
            selectMenuItem.setVisible(false);
            // The icon goes back to "unselected" so the next tap on the item selects all.
            selectMenuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        selectMenuItem = menu.findItem(R.id.select);
        // The select item shows only while something is selected.
        selectMenuItem.setVisible(!selectedItems.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.select) {
            // First tap selects every loaded photo; a second tap clears the selection through
            // clearSelection.
            if (!selectMode) {
                selectMode = true;
                item.setIcon(getResources().getDrawable(R.drawable.iv_select));
                selectedItems.clear();
                selectedItems.addAll(photos);
            } else {
                clearSelection();
            }
            // Redraws the rows so their selected state matches selectedItems.
            adapter.notifyDataSetChanged();
        }
        // Returns false on every path, handled or not.
        return false;
    }

    @Override
    public void onBackPressed() {
        // With a selection open, back only clears it; the next back leaves the screen.
        if (!selectedItems.isEmpty()) {
            clearSelection();
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_photo) {
            startActivity(new Intent(this, Folder_Photo_Activity.class));
        } else if (id == R.id.unhide_photo) {
            // Each file is moved before the selection is cleared, then the folder is listed again
            // so moved photos vanish from the grid.
            for (MediaItem item : selectedItems) unhide(item);
            clearSelection();
            loadPhotos();
        } else if (id == R.id.delete_photo) {
            // Deleting asks first; cancel closes the dialog and changes nothing.
            new AlertDialog.Builder(this)
                    .setTitle("Delete")
                    .setMessage("Are you sure,you want to delete these photos?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (MediaItem item : selectedItems) delete(item);
                            clearSelection();
                            loadPhotos();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", null)
                    .create().show();
        }
    }

    // Back to the path recorded in "Hide" (dropping the row), or to the public Pictures folder
    public void unhide(MediaItem item) {
        File file = new File(item.path);
        // Default target when no row matches; example: a hidden "a.jpg" goes to the Pictures
        // folder as Pictures/a.jpg.
        String target = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + file.getName();
        for (HiddenPhotoItem hidden : database.getHiddenPhotos()) {
            // Rows match on file name alone; the first match supplies the target and its row is
            // removed, and later matches are not looked at.
            if (file.getName().equals(hidden.name)) {
                target = hidden.originalPath;
                database.removeHiddenPhoto(hidden.name);
                break;
            }
        }
        AppPaths.moveFile(file, new File(target));
        // The scan makes the media store pick up the file at its new path.
        MediaScannerConnection.scanFile(this, new String[]{target}, null, null);
    }

    // Into the recycle bin: the deleted folder, and a "Delete_Data" row with the day
    public void delete(MediaItem item) {
        AppPaths.moveFile(new File(item.path), new File(AppPaths.deletedDir + "/" + item.name));
        ContentValues values = new ContentValues();
        // Apostrophes in the name are stored as "@#"; for example "it's.jpg" is written as
        // "it@#s.jpg".
        values.put("delete_name", item.name.replace("'", "@#"));
        // The day is stored as text in day/month/year form, with no time.
        values.put("delete_date", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        database.getWritableDatabase().insert("Delete_Data", null, values);
    }
}
