/*
 * On a long press, clears the lock screen's typed output and resets its entry state: both flags go
 * false and the stored first password is dropped.
 */
package app.ui.listeners;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.LockScreen_Activity;

public class LockScreenClearListener implements View.OnLongClickListener {
    public final LockScreen_Activity activity;

    public LockScreenClearListener(LockScreen_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.outputText.setText("");
        activity.fingerprintReady = false;
        activity.passwordRequired = false;
        // Dropping the first password means the next entry starts over.
        activity.firstPassword = null;
        // Returning false leaves the long press unconsumed, so the view's ordinary click handling
        // can still run.
        return false;
    }
}
