/*
 * An ad listener tied to Add_Other_Activity. It overrides only the failed-load callback, which
 * leaves the screen as it is when an ad can't load.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.midaza.hidevideo.gallerylock.galleryvault.Add_Other_Activity;

public class AddOtherAdListener extends AdListener {
    public final Add_Other_Activity activity;

    public AddOtherAdListener(Add_Other_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
