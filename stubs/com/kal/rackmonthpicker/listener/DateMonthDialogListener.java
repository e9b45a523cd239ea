/* Stand-in for the RackMonthPicker library (com.kal.rackmonthpicker, not served here). */
package com.kal.rackmonthpicker.listener;

/** Called with the picked month (1-12), the first and last day of that month, the year and a label. */
public interface DateMonthDialogListener {
    void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel);
}
