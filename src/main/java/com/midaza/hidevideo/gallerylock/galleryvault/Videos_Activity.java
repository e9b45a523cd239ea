/*
 * Shows the hidden videos in a three-column grid and re-reads the folder every time the screen
 * resumes, so videos hidden after a trip to Folder_Video_Activity appear on return. Selection
 * state lives in static fields that the grid adapter also reads and writes, and clearSelection
 * resets all of it together and redraws the grid. Unhide and delete pass each selected file to
 * Video_Show_Activity's static helpers and then reload, which also drops the selection. Delete
 * waits for a confirmation dialog, while unhide acts at once, and back leaves selection mode
 * before it closes the screen.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.gallery.adapters.VideoGridAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;

/**
 * The hidden videos: a grid of the files in AppPaths.hiddenVideoDir. A long press starts a
 * selection, which the selection bar unhides or deletes; the add button picks more videos to hide.
 */
public class Videos_Activity extends AppCompatActivity implements View.OnClickListener {
    // Read and set by VideoGridAdapter
    public static ArrayList<MediaItem> selectedVideos = new ArrayList<>();
    /**
     * Only one of the two bars shows at a time: clearSelection shows defaultLayout and hides
     * selectionLayout.
     */
    public static View defaultLayout;
    public static View selectionLayout;
    /**
     * Stays null until onCreateOptionsMenu has run, which is why clearSelection checks it before
     * use.
     */
    public static MenuItem selectAllItem;
    /**
     * Decides whether the select menu item selects every video or clears the whole selection.
     */
    public static boolean isAllSelected;
    /**
     * This is the list handed to the adapter in onCreate, and it is only cleared and refilled,
     * never replaced, so the adapter always sees current contents.
     */
    public ArrayList<MediaItem> videos = new ArrayList<>();
    public VideoGridAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;
    public BrowserDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.home_videos);
        database = new BrowserDatabase(this);
        recyclerView = (RecyclerView) findViewById(R.id.video_recycler);
        emptyView = findViewById(R.id.no_video);
        defaultLayout = findViewById(R.id.default_layout);
        selectionLayout = findViewById(R.id.selection_layout);
        findViewById(R.id.add_video).setOnClickListener(this);
        findViewById(R.id.unhide_videos).setOnClickListener(this);
        findViewById(R.id.delete_videos).setOnClickListener(this);
        // The adapter must exist before the first onResume, because loadVideos ends in
        // clearSelection, which notifies it.
        adapter = new VideoGridAdapter(this, videos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the add screen comes through here, so the grid always reflects the folder
        // on disk.
        loadVideos();
    }

    // Lists the hidden-videos folder by name and leaves any selection.
    public void loadVideos() {
        videos.clear();
        videos.addAll(AppPaths.listFolder(AppPaths.hiddenVideoDir));
        // Beyond dropping the selection, this redraws the grid for the refilled list through
        // notifyDataSetChanged, so no separate notify is needed.
        clearSelection();
        // Only the empty view toggles; the grid stays visible and simply has no cells.
        emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void clearSelection() {
        selectedVideos.clear();
        VideoGridAdapter.selectionMode = false;
        isAllSelected = false;
        defaultLayout.setVisibility(View.VISIBLE);
        selectionLayout.setVisibility(View.GONE);
        if (selectAllItem != null) {
            selectAllItem.setVisible(false);
            // Resets the icon so the next tap reads as select-all.
            selectAllItem.setIcon(R.drawable.iv_unselect);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_video) {
            startActivity(new Intent(this, Folder_Video_Activity.class));
        } else if (id == R.id.unhide_videos) {
            // After the loop, loadVideos re-reads the folder and clears the selection.
            for (MediaItem item : selectedVideos) {
                Video_Show_Activity.unhideVideo(this, database, new File(item.path));
            }
            loadVideos();
        } else if (id == R.id.delete_videos) {
            // Cancel has no listener, so it only closes the dialog and leaves the selection as it
            // was.
            new AlertDialog.Builder(this)
                    .setTitle("Delete")
                    .setMessage("Are you sure,you want to delete these videos?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The selection is read when Delete is tapped, not when the dialog was
                            // opened.
                            for (MediaItem item : selectedVideos) {
                                Video_Show_Activity.deleteVideo(database, new File(item.path));
                            }
                            loadVideos();
                        }
                    })
                    .setNegativeButton("cancel", null)
                    .create().show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        selectAllItem = menu.findItem(R.id.select);
        // If the menu is rebuilt while a selection exists, the select item stays visible.
        selectAllItem.setVisible(!selectedVideos.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it also clears a selection before
            // leaving.
            onBackPressed();
        } else if (itemId == R.id.select) {
            if (isAllSelected) {
                // A second tap clears everything, which also leaves selection mode and hides this
                // item.
                clearSelection();
            } else {
                // Clearing first keeps rows that were already selected from being added twice.
                selectedVideos.clear();
                selectedVideos.addAll(videos);
                isAllSelected = true;
                item.setIcon(R.drawable.iv_select);
                adapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // A selection is cleared first; the next back leaves
        if (!selectedVideos.isEmpty()) {
            clearSelection();
        } else {
            super.onBackPressed();
        }
    }
}
