/*
 * Runs a tabbed private browser on a TabSwitcher. onCreate opens the database helper, gives the
 * switcher a TabDecorator and adds the first tab. Each time the switcher shows a tab, the
 * decorator inflates that tab's layout, repoints the static views and the activity's homeLayout
 * and progressBar at it, and attaches fresh listeners built around the decorator. So every
 * listener and every reader of the statics works on whichever tab was shown last. showFragment
 * stacks extra screens in the browser_fragment container above the tabs.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.BookmarkItem;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.BackNavigationListener;
import app.ui.listeners.BookmarkToggleListener;
import app.ui.listeners.BrowserMenuListener;
import app.ui.listeners.BrowserResetListener;
import app.ui.listeners.ChromeHistoryClient;
import app.ui.listeners.FacebookLinkListener;
import app.ui.listeners.ForwardClickListener;
import app.ui.listeners.GoogleLinkListener;
import app.ui.listeners.InstagramLinkListener;
import app.ui.listeners.PageStartedWebClient;
import app.ui.listeners.ReloadClickListener;
import app.ui.listeners.SearchSubmitListener;
import app.ui.listeners.YoutubeLinkListener;

import de.mrapp.android.tabswitcher.Animation;
import de.mrapp.android.tabswitcher.RevealAnimation;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;
import de.mrapp.android.tabswitcher.TabSwitcherDecorator;

import java.util.ArrayList;

/**
 * The private browser: tabs in a tab switcher, each with an address bar, a home layout of
 * shortcuts and a web view. The views of the tab on show are held in the static fields the
 * listeners read; the search, bookmark and history screens open over the tabs as fragments.
 */
public class Browser_Activity extends AppCompatActivity {
    /**
     * Static and overwritten by onShowTab on every tab shown, so it refers to the most recently
     * shown tab's web view; it is null until the first tab is shown.
     */
    public static WebView webView;
    public static TextView urlText;
    public static ImageView navButton;
    public static ImageView bookmarkIcon;

    /**
     * Reassigned with the statics in onShowTab, so it belongs to the shown tab, not to a fixed
     * one.
     */
    public View homeLayout;
    public ProgressBar progressBar;
    public ArrayList<BookmarkItem> bookmarks = new ArrayList<>();
    /**
     * Created before the first tab exists, so any listener that reaches it through the decorator's
     * browser field finds it ready.
     */
    public BrowserDatabase dbHelper;
    public boolean recordHistory;
    public TabSwitcher tabSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        dbHelper = new BrowserDatabase(this);
        tabSwitcher = (TabSwitcher) findViewById(R.id.tab_switcher);
        // The decorator is set before the first addTab, so the switcher has a decorator to inflate
        // and fill the first tab's view.
        tabSwitcher.setDecorator(new TabDecorator(this));
        // With count 0 the first tab is titled with the number 1.
        tabSwitcher.addTab(createTab(0));
    }

    // Opens a screen over the tabs; back (or the screen's own back) returns to the page.
    public void showFragment(Fragment fragment) {
        // add rather than replace keeps the tab views under the new screen, and the back-stack
        // entry lets one back press pop it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.browser_fragment, fragment)
                .addToBackStack(null)
                .commit();
    }

    // count is the number of open tabs, so the new tab is titled one past it.
    public Tab createTab(int count) {
        // Example: with 2 tabs open, createTab(2) formats browser_tab_title with 3.
        return new Tab(getString(R.string.browser_tab_title, count + 1));
    }

    // The animation a new tab is added with: it is revealed and selected.
    public Animation createTabAnimation() {
        // A builder with no options set, so the reveal uses the library's defaults.
        return new RevealAnimation.Builder().create();
    }

    /**
     * Inflates each tab's view and joins the browser's listeners to it; the tab on show becomes
     * the one the static views point at.
     */
    public static class TabDecorator extends TabSwitcherDecorator {
        /**
         * The way listeners, which receive the decorator, reach the activity's non-static state.
         */
        public final Browser_Activity browser;

        public TabDecorator(Browser_Activity browser) {
            this.browser = browser;
        }

        @Override
        public View onInflateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // attachToRoot is false because the tab switcher adds the view to its own hierarchy.
            return inflater.inflate(R.layout.browser_tab, parent, false);
        }

        @Override
        public void onShowTab(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index,
                              int viewType, Bundle savedInstanceState) {
            // Runs each time a tab comes on screen, so the static views below are reassigned to
            // this tab's views.
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.browser_toolbar);
            webView = (WebView) view.findViewById(R.id.browser_web);
            urlText = (TextView) view.findViewById(R.id.browser_url);
            navButton = (ImageView) view.findViewById(R.id.browser_reload);
            bookmarkIcon = (ImageView) view.findViewById(R.id.browser_bookmark);
            browser.homeLayout = view.findViewById(R.id.browser_home);
            browser.progressBar = (ProgressBar) view.findViewById(R.id.browser_progress);

            toolbar.setNavigationIcon(R.drawable.iv_back);
            // Each listener gets the decorator itself, through which it reaches both the activity
            // and the tab's views.
            toolbar.setNavigationOnClickListener(new BackClickListener(this));
            // JavaScript is turned on for each tab's web view separately, as each tab has its own.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new PageStartedWebClient(this));
            webView.setWebChromeClient(new ChromeHistoryClient(this));
            urlText.setOnClickListener(new SearchSubmitListener(this));
            navButton.setOnClickListener(new ReloadClickListener(this));
            bookmarkIcon.setOnClickListener(new BookmarkToggleListener(this));
            view.findViewById(R.id.browser_google).setOnClickListener(new GoogleLinkListener(this));
            view.findViewById(R.id.browser_facebook).setOnClickListener(new FacebookLinkListener(this));
            view.findViewById(R.id.browser_instagram).setOnClickListener(new InstagramLinkListener(this));
            view.findViewById(R.id.browser_youtube).setOnClickListener(new YoutubeLinkListener(this));
            view.findViewById(R.id.browser_back).setOnClickListener(new BackNavigationListener(this));
            // Of the listeners, only this one is also handed the toolbar.
            view.findViewById(R.id.browser_forward).setOnClickListener(new ForwardClickListener(this, toolbar));
            view.findViewById(R.id.browser_reset).setOnClickListener(new BrowserResetListener(this));
            // Of the listeners, only this one is handed the tab switcher.
            view.findViewById(R.id.browser_menu).setOnClickListener(new BrowserMenuListener(this, tabSwitcher));
        }
    }
}
