package app.ui.listeners;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Contact_Activity;

public class AddContactAdListener extends c.d.b.a.a.c_2 {
    public final Add_Contact_Activity activity;

    public AddContactAdListener(Add_Contact_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(c.d.b.a.a.m loadAdError) {
    }
}
