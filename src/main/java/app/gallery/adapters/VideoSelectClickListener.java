/*
 * Toggles a video in Folder_Video_Activity.selectedItems on each tap and brings the activity's
 * static menu item and hide button in line with the new count. The check icon and menu item are
 * shown first, then hidden again if this tap removed the item or emptied the set. The menu icon is
 * iv_select only when every video in the adapter is selected, and the button shows the count, as
 * in "Hide (3)". Any exception is caught and dropped.
 */
package app.gallery.adapters;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Folder_Video_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

public class VideoSelectClickListener implements View.OnClickListener  {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;
    public final int position;

    public VideoSelectClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        try {

     holder.selectedIcon.setVisibility(View.VISIBLE);
        Folder_Video_Activity.selectMenuItem.setVisible(true);

            if (Folder_Video_Activity.selectedItems.contains(adapter.videos.get(position))) {
                Folder_Video_Activity.selectedItems.remove(adapter.videos.get(position));
                holder.selectedIcon.setVisibility(View.GONE);
            } else {

                Folder_Video_Activity.selectedItems.add(adapter.videos.get(position));
                holder.selectedIcon.setVisibility(View.VISIBLE);

            }

        if (Folder_Video_Activity.selectedItems.size() == 0) {
            // Rebinds the row so its check icon follows the now empty set.
            adapter.notifyItemRangeChanged(position,1);
            Folder_Video_Activity.selectMode = false;
            Folder_Video_Activity.selectMenuItem.setVisible(false);
            Folder_Video_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_unselect));
        }
            // With 4 videos, 4 selected sets selectMode and iv_select; any other count, including
            // the 0 handled just above, resets them.
            if (Folder_Video_Activity.selectedItems.size() == adapter.videos.size()) {
            Folder_Video_Activity.selectMode = true;
                Folder_Video_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_select));
        } else {
            Folder_Video_Activity.selectMode = false;
                Folder_Video_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_unselect));
        }
            Folder_Video_Activity.hideButton.setText("Hide ("+ Folder_Video_Activity.selectedItems.size() +")");

        } catch (Exception e) {
        }
    }
}
