package app.ui.listeners;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Bank_Activity;

public class AddBankAdListener extends c.d.b.a.a.c_2 {
    public final Add_Bank_Activity activity;

    public AddBankAdListener(Add_Bank_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(c.d.b.a.a.m loadAdError) {
    }
}
