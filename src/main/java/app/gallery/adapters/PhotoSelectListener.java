/*
 * Adds or removes one photo in Folder_Photo_Activity's static selection when its thumbnail is
 * tapped. It keeps the activity's select menu item, selectMode flag and hide button label in step
 * with the selection size. All this state lives in static fields of Folder_Photo_Activity, so
 * selectMenuItem and hideButton must be set before a tap arrives.
 */
package app.gallery.adapters;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Folder_Photo_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

public class PhotoSelectListener implements View.OnClickListener {
    public final PhotoAdapter photoAdapter;
    public final PhotoAdapter.PhotoViewHolder holder;
    public final int position;

    @Override
    public void onClick(View view) {
        PhotoAdapter adapter = photoAdapter;
        PhotoAdapter.PhotoViewHolder holder = this.holder;
        int position = this.position;
        try {
            holder.selectedMark.setVisibility(View.VISIBLE);
            // The menu item is shown on every tap. It is hidden again below only when the
            // selection ends up empty.
            Folder_Photo_Activity.selectMenuItem.setVisible(true);
            // Toggle the tapped photo in the selection
            if (Folder_Photo_Activity.selectedItems.contains(adapter.items.get(position))) {
                Folder_Photo_Activity.selectedItems.remove(adapter.items.get(position));
                holder.selectedMark.setVisibility(View.GONE);
            } else {
                Folder_Photo_Activity.selectedItems.add(adapter.items.get(position));
                holder.selectedMark.setVisibility(View.VISIBLE);
            }
            // When the last photo is deselected, the row is rebound, selectMode is cleared and the
            // menu item is hidden and reset to the unselected icon.
            if (Folder_Photo_Activity.selectedItems.size() == 0) {
                adapter.notifyItemChanged(position);
                Folder_Photo_Activity.selectMode = false;
                Folder_Photo_Activity.selectMenuItem.setVisible(false);
                Folder_Photo_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // selectMode is true only when every photo in the adapter is selected. For example, 5
            // of 5 shows iv_select, while 4 of 5 shows iv_unselect.
            if (Folder_Photo_Activity.selectedItems.size() == adapter.items.size()) {
                Folder_Photo_Activity.selectMode = true;
                Folder_Photo_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_select));
            } else {
                Folder_Photo_Activity.selectMode = false;
                Folder_Photo_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // The label shows the current count, for example Hide (3) after three photos are
            // chosen and Hide (0) once all are cleared.
            Folder_Photo_Activity.hideButton.setText("Hide (" + Folder_Photo_Activity.selectedItems.size() + ")");
        } catch (Exception e) {
        }
    }

    /**
     * PhotoAdapter.onBindViewHolder creates this with the position of that bind.
     */
    public PhotoSelectListener(PhotoAdapter photoAdapter2, PhotoAdapter.PhotoViewHolder photoViewHolder, int i) {
        this.photoAdapter = photoAdapter2;
        this.holder = photoViewHolder;
        this.position = i;
    }
}
