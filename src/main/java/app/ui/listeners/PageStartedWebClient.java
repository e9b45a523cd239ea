/*
 * Runs when a page starts loading in the browser's web view. It shows the URL, navigation and
 * bookmark views and arms history recording for ChromeHistoryClient. It then reloads bookmarks
 * from the database, sets the bookmark icon by whether the new URL is saved, and puts the URL in
 * the address text.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

public class PageStartedWebClient extends WebViewClient {
    public final Browser_Activity.TabDecorator holder;

    public PageStartedWebClient(Browser_Activity.TabDecorator holder) {
        this.holder = holder;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap fav) {
        super.onPageStarted(view, url, fav);

        Browser_Activity.urlText.setVisibility(View.VISIBLE);
        Browser_Activity.navButton.setVisibility(View.VISIBLE);
        Browser_Activity.bookmarkIcon.setVisibility(View.VISIBLE);

        // Arms the one-shot flag that lets ChromeHistoryClient write a single history row when
        // this page's favicon arrives.
        holder.browser.recordHistory = true;

        boolean alreadyBookmarked = false;
        // The cached list is refilled from the database before matching, keeping it in step with
        // BookmarkToggleListener's changes.
        holder.browser.bookmarks.clear();
        holder.browser.bookmarks.addAll(holder.browser.dbHelper.getBookmarks());
        // The loop has no break, so it checks every bookmark; any one match is enough to set the
        // flag.
        for (int i = 0; i < holder.browser.bookmarks.size(); i++) {
            if (holder.browser.bookmarks.get(i).url.equals(url)) {
                alreadyBookmarked = true;
            }
        }

        if (alreadyBookmarked) {
            Browser_Activity.bookmarkIcon.setImageResource(R.drawable.iv_bookmark);
        } else {
            Browser_Activity.bookmarkIcon.setImageResource(R.drawable.iv_unbookmark);
        }
        // Takes the URL passed to the callback, which for a redirect may differ from the URL that
        // was first requested.
        Browser_Activity.urlText.setText(url);
    }
}
