/*
 * Handles the cancel action of the card month-picker dialog by closing the dialog, leaving the
 * activity's month and year as they were.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;

import com.kal.rackmonthpicker.listener.OnCancelMonthDialogListener;
import com.midaza.hidevideo.gallerylock.galleryvault.Add_Card_Activity;

public class AddCardDialogListener implements OnCancelMonthDialogListener {
    public final Add_Card_Activity activity;

    public AddCardDialogListener(Add_Card_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        // Only the dialog is closed, so no expiry value is stored on cancel.
        dialog.dismiss();
    }
}
