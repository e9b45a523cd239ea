package app.ui.listeners;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Email_Activity;

public class AddEmailAdListener extends c.d.b.a.a.c_2 {
    public final Add_Email_Activity activity;

    public AddEmailAdListener(Add_Email_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(c.d.b.a.a.m loadAdError) {
    }
}
