/*
 * On a long press, clears the new-password screen's typed output and resets its two entry flags
 * and the stored first password, so the set-and-confirm sequence starts over.
 */
package app.ui.listeners;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Set_new_password_Activity;

public class NewPasswordClearListener implements View.OnLongClickListener {
    public final Set_new_password_Activity activity;

    public NewPasswordClearListener(Set_new_password_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.outputText.setText("");
        activity.passwordEntered = false;
        activity.passwordConfirmed = false;
        activity.firstPassword = null;
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // may still run.
        return false;
    }
}
