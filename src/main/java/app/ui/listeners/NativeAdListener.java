/*
 * Works with any activity: on each load it finds the container by id, empties it and adds a new
 * NativeAdView.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

/** Shows a loaded native ad in the screen's ad container (R.id.ad_container). */
public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;

    public NativeAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The activity's layout must have a ViewGroup with id ad_container, or findViewById
        // returns null and the next line throws.
        ViewGroup adContainer = activity.findViewById(R.id.ad_container);
        adContainer.removeAllViews();
        adContainer.addView(new NativeAdView(activity, null));
    }
}
