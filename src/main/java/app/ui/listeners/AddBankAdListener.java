/*
 * Receives ad-loading callbacks for an Add_Bank_Activity screen and reacts only to a failed load,
 * which it ignores.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.midaza.hidevideo.gallerylock.galleryvault.Add_Bank_Activity;

public class AddBankAdListener extends AdListener {
    public final Add_Bank_Activity activity;

    public AddBankAdListener(Add_Bank_Activity activity) {
        this.activity = activity;
    }

    /**
     * The empty body means a failed ad load changes nothing: no retry, log or message.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
