/*
 * Handles the browser's forward button. If the home layout is covering a page, the first press
 * brings the page and its toolbar, URL, navigation and bookmark views back; later presses step
 * forward in the web view's history.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;

public class ForwardClickListener implements View.OnClickListener {
    public final Browser_Activity.TabDecorator holder;
    public final Toolbar toolbar;

    public ForwardClickListener(Browser_Activity.TabDecorator holder, Toolbar toolbar) {
        this.holder = holder;
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Without a forward entry, the click does nothing, even while home is showing.
        if (Browser_Activity.webView.canGoForward()) {
            // While home is visible, this press only reveals the views and does not move forward
            // in history.
            if (holder.browser.homeLayout.getVisibility() == View.VISIBLE) {
                holder.browser.homeLayout.setVisibility(View.GONE);
                Browser_Activity.webView.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                Browser_Activity.urlText.setVisibility(View.VISIBLE);
                Browser_Activity.navButton.setVisibility(View.VISIBLE);
                Browser_Activity.bookmarkIcon.setVisibility(View.VISIBLE);
            } else {
                // With home already hidden, the click moves one page forward.
                Browser_Activity.webView.goForward();
            }
        }
    }
}
