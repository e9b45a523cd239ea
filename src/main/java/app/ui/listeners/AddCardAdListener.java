package app.ui.listeners;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Card_Activity;

public class AddCardAdListener extends c.d.b.a.a.c_2 {
    public final Add_Card_Activity activity;

    public AddCardAdListener(Add_Card_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(c.d.b.a.a.m loadAdError) {
    }
}
