/*
 * Closes the lock screen's how-it-works dialog and goes back to the fingerprint layout. It hides
 * the password layout and calls toggleFingerprint again.
 */
package app.ui.listeners;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.LockScreen_Activity;

public class LockScreenRetryListener implements View.OnClickListener {
    public final LockScreen_Activity activity;

    public LockScreenRetryListener(LockScreen_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.howItWorksDialog.dismiss();
        activity.fingerLayout.setVisibility(View.VISIBLE);
        activity.passwordLayout.setVisibility(View.GONE);
        // Called after the layout switch, so toggleFingerprint sees the fingerprint layout already
        // showing.
        activity.toggleFingerprint();
    }
}
