/*
 * Glide request listener that takes no action on success or failure and ignores the adapter passed
 * to its constructor.
 */
package app.gallery.adapters;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {

    public ImageLoadListener(PhotoAdapter2 photoAdapter2) {
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false here and in onResourceReady lets Glide finish as usual, setting the
        // error drawable or the loaded image on the target.
        return false;
    }
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
