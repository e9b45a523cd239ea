/*
 * Shows what was moved to the recycle bin and restores or erases it. One adapter is made in
 * onCreate over the items list; loadItems refills that same list and clearSelection notifies the
 * adapter, so every reload is redrawn without a new adapter. The select item flips between all
 * files and none. Restore picks each file's hidden folder by trying to decode it as an image;
 * delete forever asks first. Both then reload, which also ends the selection.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.gallery.adapters.RecycleBinAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;

/**
 * The recycle bin: a three-column grid of AppPaths.deletedDir. A long press starts a selection
 * (kept in the statics RecycleBinAdapter reads) that the action layout restores to the hidden
 * folder of its kind or deletes for good; either way the files' "Delete_Data" rows go.
 */
public class Recyclebin_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so RecycleBinAdapter can add to and read it; it is emptied on every reload.
     */
    public static ArrayList<MediaItem> selectedList = new ArrayList<>();
    public static MenuItem selectMenuItem;
    public static View actionLayout;
    /**
     * True only after the select item picked every file; it decides whether the next tap selects
     * all or clears.
     */
    public static boolean allSelected;
    public ArrayList<MediaItem> items = new ArrayList<>();
    public RecycleBinAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public BrowserDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclebin);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.home_recycle);
        database = new BrowserDatabase(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        emptyView = (TextView) findViewById(R.id.recycle_empty);
        actionLayout = findViewById(R.id.action_layout);
        findViewById(R.id.restore).setOnClickListener(this);
        findViewById(R.id.delete_forever).setOnClickListener(this);
        // Created once over items; the list is then changed in place and never replaced, so the
        // adapter keeps seeing it.
        adapter = new RecycleBinAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadItems();
    }

    // Lists the deleted folder by name and leaves any selection.
    public void loadItems() {
        items.clear();
        items.addAll(AppPaths.listFolder(AppPaths.deletedDir));
        // The list must be refilled before this call, because clearSelection ends with
        // notifyDataSetChanged and that redraws from items.
        clearSelection();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void clearSelection() {
        selectedList.clear();
        RecycleBinAdapter.selectMode = false;
        allSelected = false;
        // The restore and delete buttons stay hidden until something is selected.
        actionLayout.setVisibility(View.GONE);
        // Null until onCreateOptionsMenu has run.
        if (selectMenuItem != null) {
            selectMenuItem.setVisible(false);
            selectMenuItem.setIcon(R.drawable.iv_unselect);
        }
        // Here the adapter is always non-null, as onCreate sets it before any onResume.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        selectMenuItem = menu.findItem(R.id.select);
        selectMenuItem.setVisible(!selectedList.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.select) {
            // A second tap after select-all clears; otherwise every listed file is selected.
            if (allSelected) {
                clearSelection();
            } else {
                selectedList.clear();
                selectedList.addAll(items);
                allSelected = true;
                item.setIcon(R.drawable.iv_select);
                adapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // A selection is cleared first; the next back leaves
        if (!selectedList.isEmpty()) {
            clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.restore) {
            for (MediaItem item : selectedList) {
                File file = new File(item.path);
                // A file whose header does not decode as a bitmap, such as a video, goes to the
                // hidden video folder.
                String dir = isImage(file) ? AppPaths.hiddenPhotoDir : AppPaths.hiddenVideoDir;
                AppPaths.moveFile(file, new File(dir, file.getName()));
                // The bin row is removed by the plain file name.
                database.removeDeleted(file.getName());
            }
            // Reloading also clears the selection and hides the action layout.
            loadItems();
        } else if (v.getId() == R.id.delete_forever) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.recycle_delete_title)
                    .setMessage(R.string.recycle_delete_message)
                    .setPositiveButton(R.string.recycle_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (MediaItem item : selectedList) {
                                // The result of delete is not checked; the row is removed either
                                // way.
                                new File(item.path).delete();
                                database.removeDeleted(item.name);
                            }
                            loadItems();
                        }
                    })
                    .setNegativeButton(R.string.recycle_cancel, null)
                    .create().show();
        }
    }

    // A photo is a file whose bounds decode as a bitmap, as the adapters tell them apart
    public static boolean isImage(File file) {
        // inJustDecodeBounds reads only the header, so no pixel memory is allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // BitmapFactory leaves width and height at -1 when it cannot decode the file, so either
        // being -1 means not an image.
        return options.outWidth != -1 && options.outHeight != -1;
    }
}
