/*
 * Lists every entry in the AppPaths.videosDir folder in a three-column grid through a
 * MediaAdapter, in the same way PhotosFragment does for photos. Each entry becomes a MediaItem
 * that holds its name, absolute path, parent folder, byte size as a decimal string and
 * last-modified time as a Date string. The list is rebuilt from the folder on every view creation.
 * If the path is missing or is not a directory, the block is skipped, so neither the grid nor the
 * placeholder has its visibility changed.
 */
package app.gallery.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.MediaAdapter;
import app.gallery.models.MediaItem;
import app.gallery.utils.AppPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class VideosFragment extends Fragment {
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    // The adapter gets this list; it is cleared before each rebuild so returning to the fragment
    // never repeats entries.
    public ArrayList<MediaItem> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle b) {
        View view = inflater.inflate(com.midaza.hidevideo.gallerylock.galleryvault.R.layout.fragment_videos, container, false);

        recyclerView = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.videos_recycler);
        emptyView = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.no_video_drive);

        videos.clear();

        File directory = new File(AppPaths.videosDir);
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            // null when the folder can't be read: nothing to list then
            if (files == null) {
                files = new File[0];
            }
            MediaItem item;
            // Every entry counts, including subfolders, because nothing filters the listing.
            for (int i=0; i < files.length; i++) {
                item = new MediaItem();
                item.name = files[i].getName();
                item.path = files[i].getAbsolutePath();
                item.parent = files[i].getParent();

                File file = new File(files[i].getAbsolutePath());
                Long length = file.length();
                // For example, a 1048576-byte file gives "1048576"; File.length gives 0 for an
                // entry it can't read.
                item.size = String.valueOf(length);

                Date lastModified = new Date(file.lastModified());
                String.valueOf(lastModified);
                // This is Date.toString text, so ordering by this field as a string does not give
                // time order.
                item.date = String.valueOf(lastModified);
                videos.add(item);
            }

            // This reverses listFiles order, which is not specified, so the grid is not sorted by
            // date.
            Collections.reverse(videos);

            if (videos.size()>0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // Same adapter class as PhotosFragment, but with 1 as the third argument instead
                // of 0.
                MediaAdapter pic_adapter = new MediaAdapter(getActivity(), videos, 1);
                // The grid has 3 columns, vertical orientation (1) and is not reversed.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, 1, false));
                recyclerView.setAdapter(pic_adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

        }
        return view;
    }
}
