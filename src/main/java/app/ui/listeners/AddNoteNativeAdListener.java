/*
 * When a native ad finishes loading, puts a new NativeAdView into Add_Note_Activity's adContainer
 * and keeps it in the activity's nativeAdView field.
 */
package app.ui.listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.midaza.hidevideo.gallerylock.galleryvault.Add_Note_Activity;

/** Shows a loaded native ad in the note editor's ad container. */
public class AddNoteNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Add_Note_Activity activity;

    public AddNoteNativeAdListener(Add_Note_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        activity.nativeAdView = new NativeAdView(activity, null);
        // Emptying the container first leaves only one ad view in it when ads load more than once.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(activity.nativeAdView);
    }
}
