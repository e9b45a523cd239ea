package app.ui.listeners;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Card_Activity;

public class AddCardDismissListener implements c.f.a.l.b_2 {
    public final Add_Card_Activity activity;

    public AddCardDismissListener(Add_Card_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.b.k.g_2 dialog) {
        // Only closes the dialog. No card fields are changed here.
        dialog.dismiss();
    }
}
