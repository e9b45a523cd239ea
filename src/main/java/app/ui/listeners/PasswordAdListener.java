package app.ui.listeners;

import com.midaza.hidevideo.gallerylock.galleryvault.Password_Activity;

public class PasswordAdListener extends c.d.b.a.a.c_2 {
    public final Password_Activity activity;

    public PasswordAdListener(Password_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(c.d.b.a.a.m loadAdError) {
    }
}
