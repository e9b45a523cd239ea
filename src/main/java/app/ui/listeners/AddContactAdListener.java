/*
 * Receives ad-loading callbacks for an Add_Contact_Activity screen and reacts only to a failed
 * load, which it ignores.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.midaza.hidevideo.gallerylock.galleryvault.Add_Contact_Activity;

public class AddContactAdListener extends AdListener {
    public final Add_Contact_Activity activity;

    public AddContactAdListener(Add_Contact_Activity activity) {
        this.activity = activity;
    }

    /**
     * The empty body means a failed ad load changes nothing: no retry, log or message.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
