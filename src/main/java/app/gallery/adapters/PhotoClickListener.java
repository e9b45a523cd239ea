/*
 * Handles a tap on a photo thumbnail using the adapter, holder and position captured at bind time.
 * In selection mode it toggles that photo. Otherwise it opens Image_Show_Activity with the
 * position under "pos", "type" 0, and the adapter's whole photo list under "photodata".
 */
package app.gallery.adapters;

import android.content.Intent;
import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Image_Show_Activity;

public class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter2 adapter;
    public final PhotoAdapter2.PhotoViewHolder holder;
    public final int position;

    public PhotoClickListener(PhotoAdapter2 adapter, PhotoAdapter2.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (PhotoAdapter2.selectionMode) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Image_Show_Activity.class);
            intent.putExtra("pos", position);
            intent.putExtra("type", 0);
            intent.putExtra("photodata", adapter.photos);
            adapter.activity.startActivity(intent);
        }
    }
}
