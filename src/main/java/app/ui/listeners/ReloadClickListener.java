/*
 * Reloads the current page in the browser's shared static web view when clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;

public class ReloadClickListener implements View.OnClickListener {
    /**
     * The holder argument is not kept, since only the shared web view is used.
     */
    public ReloadClickListener(Browser_Activity.TabDecorator holder) {
    }

    @Override
    public void onClick(View view) {
        Browser_Activity.webView.reload();
    }
}
