/*
 * Returns the browser to its home screen and wipes the shared web view's state. It hides the page,
 * URL, navigation and bookmark views, then clears history, cache and the displayed content.
 */
package app.ui.listeners;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;

public class BrowserResetListener implements View.OnClickListener {
    public final Browser_Activity.TabDecorator holder;

    public BrowserResetListener(Browser_Activity.TabDecorator holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.browser.homeLayout.setVisibility(View.VISIBLE);
        Browser_Activity.webView.setVisibility(View.GONE);
        Browser_Activity.urlText.setVisibility(View.GONE);
        Browser_Activity.navButton.setVisibility(View.GONE);
        Browser_Activity.bookmarkIcon.setVisibility(View.GONE);
        // History is cleared after the view is hidden; after this, back navigation has no earlier
        // pages to go to.
        Browser_Activity.webView.clearHistory();
        // Passing true also deletes cached files on disk, not just the in-memory cache.
        Browser_Activity.webView.clearCache(true);
        Browser_Activity.webView.clearView();
    }
}
