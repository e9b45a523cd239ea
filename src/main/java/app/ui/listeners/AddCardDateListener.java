/*
 * Copies the month and year picked in the month-picker dialog into the Add_Card_Activity's fields,
 * shows them as expiry text and marks the expiry as chosen.
 */
package app.ui.listeners;

import com.kal.rackmonthpicker.listener.DateMonthDialogListener;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Card_Activity;

import java.text.DecimalFormat;

public class AddCardDateListener implements DateMonthDialogListener {
    public final Add_Card_Activity activity;

    public AddCardDateListener(Add_Card_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel) {
        activity.month = month;
        activity.year  = year;
        // The month is zero-padded to two digits, so month 3 shows as "03/" followed by the year.
        activity.expiryText.setText(new DecimalFormat("00").format(month) + "/" + year);
        // The flag records that an expiry has been picked through this dialog.
        activity.expirySelected = true;
    }
}
