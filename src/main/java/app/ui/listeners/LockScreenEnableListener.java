/*
 * Closes the lock screen's how-it-works dialog and switches to password entry. It shows the
 * password layout, hides the fingerprint layout and sets loginMode to false.
 */
package app.ui.listeners;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.LockScreen_Activity;

public class LockScreenEnableListener implements View.OnClickListener {
    public final LockScreen_Activity activity;

    public LockScreenEnableListener(LockScreen_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.howItWorksDialog.dismiss();
        activity.passwordLayout.setVisibility(View.VISIBLE);
        activity.fingerLayout.setVisibility(View.GONE);
        // loginMode is turned off here, after the layouts have switched.
        activity.loginMode = false;
    }
}
