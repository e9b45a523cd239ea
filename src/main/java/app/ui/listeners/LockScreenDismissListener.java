/*
 * Closes the lock screen's how-it-works dialog and switches to the fingerprint layout. It hides
 * the password layout, then calls toggleFingerprint.
 */
package app.ui.listeners;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.LockScreen_Activity;

public class LockScreenDismissListener implements View.OnClickListener {
    public final LockScreen_Activity activity;

    public LockScreenDismissListener(LockScreen_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.howItWorksDialog.dismiss();
        activity.fingerLayout.setVisibility(View.VISIBLE);
        activity.passwordLayout.setVisibility(View.GONE);
        // toggleFingerprint runs after the layouts have switched, so it acts with the fingerprint
        // layout already visible.
        activity.toggleFingerprint();
    }
}
