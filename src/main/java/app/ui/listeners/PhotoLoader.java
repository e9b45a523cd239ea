/*
 * Queries the media store off the main thread into two local lists. It then hands them to the
 * activity in one UI-thread step, so allPhotos, pathList and the spinner change together and never
 * from the worker thread.
 */
package app.ui.listeners;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Folder_Photo_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.io.File;
import java.util.ArrayList;

import app.gallery.models.MediaItem;

/**
 * Runs on its own thread: reads the device's photos from the media store, newest first, into
 * allPhotos and their folders into pathList, then fills the toolbar spinner (all photos first,
 * then each folder) and shows every photo.
 */
public class PhotoLoader implements Runnable {
    public final Folder_Photo_Activity activity;

    public PhotoLoader(Folder_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<MediaItem> photos = new ArrayList<>();
        ArrayList<String> folders = new ArrayList<>();
        // The column order here fixes the getString indexes below: 0 path, 1 display name, 2 size,
        // 3 date added.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves both lists empty, so the spinner shows only the all-photos label
        // and the grid is empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                // Rows whose file is gone from disk are skipped, so photos the media store still
                // lists but that no longer exist don't show.
                if (!file.exists()) continue;
                MediaItem item = new MediaItem();
                item.path = file.getPath();
                item.name = cursor.getString(1) != null ? cursor.getString(1) : file.getName();
                item.parent = file.getParent();
                item.size = cursor.getString(2);
                item.date = cursor.getString(3);
                photos.add(item);
                // Folders keep the order in which they are first seen. Since rows come newest
                // first, the folder holding the newest photo is listed first.
                if (!folders.contains(item.parent)) folders.add(item.parent);
            }
            cursor.close();
        }
        activity.runOnUiThread(() -> {
            activity.allPhotos.clear();
            activity.allPhotos.addAll(photos);
            activity.pathList.clear();
            activity.pathList.addAll(folders);
            ArrayList<String> labels = new ArrayList<>();
            labels.add(activity.getString(R.string.all_photos));
            // Label i+1 names pathList entry i, because label 0 is all photos. With folders
            // /x/Camera and /y/Camera, the spinner shows the all-photos text, Camera and Camera.
            for (String folder : folders) labels.add(new File(folder).getName());
            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, labels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.spinner.setAdapter(adapter);
            activity.progressBar.setVisibility(View.GONE);
            activity.showPhotoGrid(activity.allPhotos);
        });
    }
}
