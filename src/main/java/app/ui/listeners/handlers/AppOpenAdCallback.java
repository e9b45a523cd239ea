/*
 * Updates AppOpenManager's shared state as its full-screen app-open ad appears and goes away.
 */
package app.ui.listeners.handlers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.AppOpenManager;

/**
 * Follows the app-open ad that AppOpenManager shows: while it is on screen no other starts, and
 * once it is dismissed the next one is loaded.
 */
public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad that was just dismissed is dropped, so loadAd() fetches a fresh one.
        manager.appOpenAd = null;
        // isShowingAd is static, so every AppOpenManager sees the same flag.
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    /**
     * A failed show leaves isShowingAd and appOpenAd as they were and loads nothing.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
