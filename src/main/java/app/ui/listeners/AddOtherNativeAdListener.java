/*
 * Takes the same steps as the note editor's listener, for Add_Other_Activity: a loaded native ad
 * gets a new NativeAdView, stored in nativeAdView and placed in adContainer.
 */
package app.ui.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.midaza.hidevideo.gallerylock.galleryvault.Add_Other_Activity;

/** Shows a loaded native ad in the other-entry editor's ad container. */
public class AddOtherNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Add_Other_Activity activity;

    public AddOtherNativeAdListener(Add_Other_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        activity.nativeAdView = new NativeAdView(activity, null);
        // removeAllViews keeps the container to a single ad view across repeated loads.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.nativeAdView);
    }
}
