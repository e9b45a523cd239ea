/*
 * Filters the loaded video list by the folder chosen in the video picker's spinner and redraws the
 * grid. It relies on VideoLoader having filled pathList in spinner order, and it reuses
 * activity.folderVideos for every selection.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.midaza.hidevideo.gallerylock.galleryvault.Folder_Video_Activity;

import app.gallery.models.MediaItem;

/**
 * The folder spinner of the video picker: entry 0 shows all videos, entry N the videos of
 * folder pathList[N - 1].
 */
public class VideoSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Folder_Video_Activity activity;

    public VideoSpinnerListener(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.showVideoGrid(activity.allVideos);
            return;
        }
        // With pathList [a, b], entry 2 selects b.
        String folder = activity.pathList.get(position - 1);
        // The list is emptied first so that videos from the previously chosen folder do not stay
        // in it.
        activity.folderVideos.clear();
        for (MediaItem item : activity.allVideos) {
            // Only exact parent paths match, so videos in subfolders of the chosen folder are left
            // out.
            if (folder.equals(item.parent)) {
                activity.folderVideos.add(item);
            }
        }
        activity.showVideoGrid(activity.folderVideos);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
