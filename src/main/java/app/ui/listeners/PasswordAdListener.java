/*
 * Receives ad-loading callbacks for a Password_Activity screen and reacts only to a failed load,
 * which it ignores.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.midaza.hidevideo.gallerylock.galleryvault.Password_Activity;

public class PasswordAdListener extends AdListener {
    public final Password_Activity activity;

    public PasswordAdListener(Password_Activity activity) {
        this.activity = activity;
    }

    /**
     * The empty body means a failed ad load changes nothing: no retry, log or message.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
