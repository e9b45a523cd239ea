/* Stand-in for the RackMonthPicker library (com.kal.rackmonthpicker, not served here). */
package com.kal.rackmonthpicker.listener;

import androidx.appcompat.app.AlertDialog;

/** Called when the picker's cancel button is pressed, with the picker's dialog. */
public interface OnCancelMonthDialogListener {
    void onCancel(AlertDialog dialog);
}
