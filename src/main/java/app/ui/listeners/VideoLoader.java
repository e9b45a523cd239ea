/*
 * Loads the device's video list off the main thread, then hands it to Folder_Video_Activity in one
 * step on the main thread. Both lists are built locally and copied into activity.allVideos and
 * activity.pathList only inside runOnUiThread, so the activity's lists and views change only on
 * the main thread. pathList and the spinner labels come from the same folders list, which ties
 * spinner entry N to pathList[N - 1] for VideoSpinnerListener.
 */
package app.ui.listeners;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;

import com.midaza.hidevideo.gallerylock.galleryvault.Folder_Video_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.io.File;
import java.util.ArrayList;

import app.gallery.models.MediaItem;

/**
 * Runs on its own thread: lists the device's videos from the media store, newest first, and
 * their folders. On the main thread it then fills the toolbar spinner (first entry: all videos,
 * then one entry per folder, in activity.pathList) and shows every video.
 */
public class VideoLoader implements Runnable {
    public final Folder_Video_Activity activity;

    public VideoLoader(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ArrayList<MediaItem> videos = new ArrayList<>();
        final ArrayList<String> folders = new ArrayList<>();
        // Only the file path column is read, and the name and the folder are both derived from it.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor leaves both lists empty, and the spinner then holds only the all-videos
        // entry.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                MediaItem item = new MediaItem();
                item.name = file.getName();
                item.path = file.getPath();
                item.parent = file.getParent();
                videos.add(item);
                // Folders keep the order in which they are first met, so with newest-first rows
                // the folder of the newest video is listed first.
                if (!folders.contains(item.parent)) {
                    folders.add(item.parent);
                }
            }
            cursor.close();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.allVideos.clear();
                activity.allVideos.addAll(videos);
                activity.pathList.clear();
                activity.pathList.addAll(folders);
                ArrayList<String> entries = new ArrayList<>();
                entries.add(activity.getString(R.string.all_videos));
                for (String folder : folders) {
                    // Labels show only the folder's last path segment, so two folders with the
                    // same name get the same label while pathList still keeps them apart.
                    entries.add(new File(folder).getName());
                }
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, entries);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.spinner.setAdapter(spinnerAdapter);
                activity.showVideoGrid(activity.allVideos);
                activity.progressBar.setVisibility(View.GONE);
            }
        });
    }
}
