/*
 * Stand-in for the RackMonthPicker library (com.kal.rackmonthpicker, not served here): a dialog with a
 * month and a year wheel. OK reports the picked month to the positive listener, Cancel hands the dialog
 * to the negative listener.
 */
package com.kal.rackmonthpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.kal.rackmonthpicker.listener.DateMonthDialogListener;
import com.kal.rackmonthpicker.listener.OnCancelMonthDialogListener;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class RackMonthPicker {
    private final Context context;
    private DateMonthDialogListener positiveListener;
    private OnCancelMonthDialogListener negativeListener;
    // Month index 0-11 (January is 0) and year shown when the dialog opens; this month by default.
    private int selectedMonth;
    private int selectedYear;
    private AlertDialog dialog;

    public RackMonthPicker(Context context) {
        this.context = context;
        Calendar now = Calendar.getInstance();
        selectedMonth = now.get(Calendar.MONTH);
        selectedYear = now.get(Calendar.YEAR);
    }

    public RackMonthPicker setPositiveButton(DateMonthDialogListener listener) {
        positiveListener = listener;
        return this;
    }

    public RackMonthPicker setNegativeButton(OnCancelMonthDialogListener listener) {
        negativeListener = listener;
        return this;
    }

    public RackMonthPicker setSelectedMonth(int index) {
        selectedMonth = index;
        return this;
    }

    public RackMonthPicker setSelectedYear(int year) {
        selectedYear = year;
        return this;
    }

    public void show() {
        final String[] months = Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12);
        final NumberPicker monthWheel = new NumberPicker(context);
        monthWheel.setMinValue(0);
        monthWheel.setMaxValue(11);
        monthWheel.setDisplayedValues(months);
        monthWheel.setValue(selectedMonth);
        final NumberPicker yearWheel = new NumberPicker(context);
        yearWheel.setMinValue(Math.min(1900, selectedYear));
        yearWheel.setMaxValue(Math.max(2100, selectedYear));
        yearWheel.setValue(selectedYear);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(monthWheel);
        wheels.addView(yearWheel);

        dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selectedMonth = monthWheel.getValue();
                        selectedYear = yearWheel.getValue();
                        Calendar first = Calendar.getInstance();
                        first.clear();
                        first.set(selectedYear, selectedMonth, 1);
                        if (positiveListener != null) {
                            positiveListener.onDateMonth(selectedMonth + 1, 1, first.getActualMaximum(Calendar.DAY_OF_MONTH),
                                    selectedYear, months[selectedMonth] + ", " + selectedYear);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (negativeListener != null) {
                            negativeListener.onCancel(dialog);
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
