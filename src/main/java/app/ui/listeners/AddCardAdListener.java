/*
 * Receives ad-loading callbacks for an Add_Card_Activity screen and reacts only to a failed load,
 * which it ignores.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.midaza.hidevideo.gallerylock.galleryvault.Add_Card_Activity;

public class AddCardAdListener extends AdListener {
    public final Add_Card_Activity activity;

    public AddCardAdListener(Add_Card_Activity activity) {
        this.activity = activity;
    }

    /**
     * The empty body means a failed ad load changes nothing: no retry, log or message.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
