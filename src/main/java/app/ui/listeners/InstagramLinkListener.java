/*
 * Loads the Instagram home page, in English, into the browser's shared static web view when
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;

public class InstagramLinkListener implements View.OnClickListener {
    /**
     * The holder argument is not kept; the shared static web view is enough.
     */
    public InstagramLinkListener(Browser_Activity.TabDecorator holder) {
    }

    @Override
    public void onClick(View view) {
        Browser_Activity.webView.loadUrl("https://www.instagram.com/?hl=en");
    }
}
