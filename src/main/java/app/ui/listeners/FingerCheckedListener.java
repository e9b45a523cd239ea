/*
 * Handles the settings screen's fingerprint switch by starting the screen for the chosen
 * direction. Each screen is started for a result, so Setting_Activity's onActivityResult receives
 * the outcome under the request codes below. Turning the lock on is refused with a dialog when the
 * device has no enrolled fingerprint.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import com.midaza.hidevideo.gallerylock.galleryvault.Set_new_password_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Setting_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Check_for_fingerprint;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;
import com.suke.widget.SwitchButton;

/**
 * Turning the fingerprint lock on asks for the PIN first (Set_new_password_Activity, te_type 1,
 * which turns it on); turning it off asks for the finger and then a new PIN (Check_for_fingerprint,
 * which ends in the recovery question that turns it off). Setting_Activity puts the switch back to
 * the stored state when either screen is left without success.
 */
public class FingerCheckedListener implements SwitchButton.OnCheckedChangeListener {
    // Setting_Activity's CHANGE_FINGER_PASS_REQUEST_CODE and TURN_OFF_FINGER_REQUEST_CODE
    public static final int TURN_ON_REQUEST_CODE = 105;
    public static final int TURN_OFF_REQUEST_CODE = 104;

    /**
     * Starts both screens and shows the dialog, so both results come back to this activity.
     */
    public final Setting_Activity activity;

    public FingerCheckedListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The screen also sets the switch to the stored state: nothing to change then
        if (isChecked == Prefrance_class.isFingerprintOn()) {
            return;
        }
        // Turning the lock off needs no check for an enrolled finger and goes straight to
        // Check_for_fingerprint.
        if (!isChecked) {
            activity.startActivityForResult(new Intent(activity, Check_for_fingerprint.class), TURN_OFF_REQUEST_CODE);
            return;
        }
        // hasEnrolledFingerprints is false when no fingerprint is set up in the device settings.
        // In that case no screen starts, so no result comes back, and only the dialog shows.
        FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager.hasEnrolledFingerprints()) {
            Intent intent = new Intent(activity, Set_new_password_Activity.class);
            intent.putExtra("te_type", 1);
            activity.startActivityForResult(intent, TURN_ON_REQUEST_CODE);
        } else {
            activity.showNoFingerprintDialog("You should add atleast 1 Fingerprint to use this Feature");
        }
    }
}
