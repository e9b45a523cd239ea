/*
 * Keeps the photo picker's grid in step with its folder spinner by filtering activity.allPhotos
 * into activity.folderPhotos on each selection. The folder is found by position, so spinner
 * entries and activity.pathList must line up, with entry N matching pathList[N - 1].
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.midaza.hidevideo.gallerylock.galleryvault.Folder_Photo_Activity;

import app.gallery.models.MediaItem;

/**
 * The toolbar spinner of the photo picker: the first entry shows all photos, any other the
 * photos of that folder (folderPhotos).
 */
public class PhotoSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Folder_Photo_Activity activity;

    public PhotoSpinnerListener(Folder_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.showPhotoGrid(activity.allPhotos);
            return;
        }
        // Entry 0 is the all-photos entry, so entry 3 reads pathList[2].
        String folder = activity.pathList.get(position - 1);
        // The same list is reused for every folder, so it is emptied first or the previous
        // folder's photos would stay in it.
        activity.folderPhotos.clear();
        for (MediaItem item : activity.allPhotos) {
            if (folder.equals(item.parent)) activity.folderPhotos.add(item);
        }
        activity.showPhotoGrid(activity.folderPhotos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
