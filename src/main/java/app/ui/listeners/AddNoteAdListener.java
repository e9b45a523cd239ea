/*
 * Receives ad-loading callbacks for an Add_Note_Activity screen and reacts only to a failed load,
 * which it ignores.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.midaza.hidevideo.gallerylock.galleryvault.Add_Note_Activity;

public class AddNoteAdListener extends AdListener {
    public final Add_Note_Activity activity;

    public AddNoteAdListener(Add_Note_Activity activity) {
        this.activity = activity;
    }

    /**
     * The empty body means a failed ad load changes nothing: no retry, log or message.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
