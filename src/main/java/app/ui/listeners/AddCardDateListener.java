package app.ui.listeners;

import c.f.a.l.a_2;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Card_Activity;

import java.text.DecimalFormat;

public class AddCardDateListener implements a_2 {
    public final Add_Card_Activity activity;

    public AddCardDateListener(Add_Card_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int month, int month1, int day1, int year, String string1) {
        activity.month = month;
        activity.year  = year;
        // Month is zero-padded to two digits and the year is appended as given. For example, month
        // 3 gives "03/" followed by the year.
        activity.expiryText.setText(new DecimalFormat("00").format(month) + "/" + year);
        activity.expirySelected = true;
    }
}
