package app.ui.listeners;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Note_Activity;

public class AddNoteAdListener extends c.d.b.a.a.c_2 {
    public final Add_Note_Activity activity;

    public AddNoteAdListener(Add_Note_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(c.d.b.a.a.m loadAdError) {
    }
}
