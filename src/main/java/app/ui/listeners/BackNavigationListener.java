/*
 * Handles the browser's back button in two stages. It first walks back through the shared web
 * view's history, and once that history is used up it returns to the home layout.
 */
package app.ui.listeners;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;

public class BackNavigationListener implements View.OnClickListener {
    public final Browser_Activity.TabDecorator holder;

    public BackNavigationListener(Browser_Activity.TabDecorator holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // While the page history has an earlier entry, the click only moves back one page.
        if (Browser_Activity.webView.canGoBack()) {
            Browser_Activity.webView.goBack();
        } else if (holder.browser.homeLayout.getVisibility() != View.VISIBLE) {
            holder.browser.homeLayout.setVisibility(View.VISIBLE);
            Browser_Activity.webView.setVisibility(View.GONE);
            Browser_Activity.urlText.setVisibility(View.GONE);
            Browser_Activity.navButton.setVisibility(View.GONE);
            Browser_Activity.bookmarkIcon.setVisibility(View.GONE);
        }
    }
}
