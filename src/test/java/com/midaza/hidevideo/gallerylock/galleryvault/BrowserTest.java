/*
 * Robolectric tests that drive Browser_Activity through its buttons, popup menu, search fragment
 * and the WebView callbacks it installs, then check the URL the shadow WebView last loaded and the
 * rows in the browser's database. The helpers share the browser field, so each test opens an
 * activity before using click, menu, row, list or top. Every tap is followed by idling the main
 * looper so that posted work, such as fragment transactions, has finished before the asserts run.
 * Page events are produced by calling the activity's WebViewClient and WebChromeClient directly
 * instead of loading real pages.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.gallery.screens.SearchFragment;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * Set by open() or assigned directly by a test; all helpers read it.
     */
    Browser_Activity browser;

    Browser_Activity open() {
        browser = Robolectric.buildActivity(Browser_Activity.class).setup().get();
        return browser;
    }

    String loaded() {
        // webView is static on Browser_Activity, so this reads the view of whichever browser was
        // built last.
        return shadowOf(Browser_Activity.webView).getLastLoadedUrl();
    }

    void click(int id) {
        browser.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    // Opens the browser menu and taps the item at index (new tab, bookmarks, history).
    void menu(int index) {
        click(R.id.browser_menu);
        // The menu opens as a popup whose content is a ListView, and index is the row position.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, index, 0);
        ShadowLooper.idleMainLooper();
    }

    void row(String table, String name, String url, String date) {
        // Column names are built from the lowercased table name, so "Bookmark" writes
        // bookmark_name, bookmark_url and bookmark_image; a date is written only when one is
        // given.
        String prefix = table.toLowerCase();
        ContentValues v = new ContentValues();
        v.put(prefix + "_name", name);
        v.put(prefix + "_url", url);
        v.put(prefix + "_image", "null");
        if (date != null) v.put(prefix + "_date", date);
        browser.dbHelper.getWritableDatabase().insert(table, null, v);
    }

    RecyclerView list(int id) {
        RecyclerView list = (RecyclerView) browser.findViewById(id);
        // A RecyclerView creates child rows only after measure and layout, and the 480 by 800 area
        // decides how many rows exist for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    String text(RecyclerView list, int pos, int id) {
        return ((TextView) list.getChildAt(pos).findViewById(id)).getText().toString();
    }

    Fragment top() {
        // Returns null once the browser_fragment container holds nothing, which is how the tests
        // see a screen close.
        return browser.getSupportFragmentManager().findFragmentById(R.id.browser_fragment);
    }

    @Test
    public void hubOpensBrowserWhoseShortcutsLoadTheirPages() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        ViewGroup entries = home.entries;
        // If no button reads "Browser", entry stays null and the click below fails the test.
        Button entry = null;
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((Button) entries.getChildAt(i)).getText().toString().equals("Browser")) entry = (Button) entries.getChildAt(i);
        }
        entry.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Browser_Activity.class.getName(), intent.getComponent().getClassName());
        // Built with the same intent the home screen started, so any extras reach the browser.
        browser = Robolectric.buildActivity(Browser_Activity.class, intent).setup().get();
        assertEquals(View.VISIBLE, browser.homeLayout.getVisibility());
        int[] ids = {R.id.browser_google, R.id.browser_facebook, R.id.browser_instagram, R.id.browser_youtube};
        // Each URL is the page expected for the shortcut at the same index in ids.
        String[] urls = {"https://www.google.com/", "https://www.facebook.com/", "https://www.instagram.com/?hl=en", "https://www.youtube.com/"};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals(urls[i], loaded());
        }
    }

    @Test
    public void searchLoadsSavesListsAndClears() {
        open();
        // The address text set here must show up in the search field once it opens.
        Browser_Activity.urlText.setText("old");
        click(R.id.browser_url);
        SearchFragment search = (SearchFragment) top();
        assertEquals("old", search.searchInput.getText().toString());
        // The trailing space is dropped before the query is built: "cats " loads q=cats.
        type(search, "cats ");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertEquals("https://www.google.com/search?q=cats", loaded());
        assertNull(top());

        click(R.id.browser_url);
        search = (SearchFragment) top();
        // Input that is already a URL is loaded as typed, with no search wrapper.
        type(search, "https://www.google.com/maps");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertEquals("https://www.google.com/maps", loaded());

        click(R.id.browser_url);
        RecyclerView history = list(R.id.search_history);
        // History rows come out in the order they were searched, so the first search is at
        // position 0.
        assertEquals("https://www.google.com/search?q=cats", text(history, 0, R.id.search_url));
        assertEquals("https://www.google.com/maps", text(history, 1, R.id.search_url));
        history.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://www.google.com/search?q=cats", loaded());
        assertNull(top());

        click(R.id.browser_url);
        search = (SearchFragment) top();
        type(search, "x");
        click(R.id.clear_search);
        assertEquals("", search.searchInput.getText().toString());
        // Clearing writes an empty JSON array under "history" and leaves the list with no rows.
        click(R.id.clear_search_history);
        assertEquals("[]", Prefrance_class.preferences.getString("history", ""));
        assertEquals(0, itemCount(R.id.search_history));
        // Done on an empty field closes the search and keeps the page that was already loaded.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        assertNull(top());
        assertEquals("https://www.google.com/search?q=cats", loaded());
        click(R.id.browser_url);
        click(R.id.cancel_search);
        assertNull(top());

        // The search screen is built again with the browser, e.g. after a rotation
        ActivityController<Browser_Activity> controller = Robolectric.buildActivity(Browser_Activity.class).setup();
        browser = controller.get();
        click(R.id.browser_url);
        browser = controller.recreate().get();
        assertTrue(top() instanceof SearchFragment);
    }

    // The user taps into the field (Robolectric's activity keeps the window focus apart) and types.
    void type(SearchFragment search, String text) {
        // Focus is set before the text so the input is treated as the user's typing.
        shadowOf(browser).setCurrentFocus(search.searchInput);
        search.searchInput.setText(text);
    }

    int itemCount(int id) {
        // Counts the adapter's items, including rows that were not laid out as children.
        return list(id).getAdapter().getItemCount();
    }

    @Test
    public void pageEventsShowAddressRecordOneHistoryRowAndFollowProgress() {
        open();
        WebView web = Browser_Activity.webView;
        // A page start puts its URL in the address bar and reveals the nav button and bookmark
        // icon.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://a.com/", null);
        assertEquals("https://a.com/", Browser_Activity.urlText.getText().toString());
        assertEquals(View.VISIBLE, Browser_Activity.navButton.getVisibility());
        assertEquals(View.VISIBLE, Browser_Activity.bookmarkIcon.getVisibility());
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(web).getWebChromeClient().onReceivedIcon(web, icon);
        // Two icons for the same page still leave one history row, filed under today's date in
        // dd-MM-yyyy form.
        shadowOf(web).getWebChromeClient().onReceivedIcon(web, icon);
        assertEquals(1, browser.dbHelper.getHistory().size());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), browser.dbHelper.getHistory().get(0).section);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, browser.progressBar.getProgress());
        // At 40 percent the home layout is still showing; at 100 the progress bar and home layout
        // go and the WebView shows.
        assertEquals(View.VISIBLE, browser.homeLayout.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, browser.progressBar.getVisibility());
        assertEquals(View.GONE, browser.homeLayout.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void bookmarkIconAddsAndRemovesThePage() {
        open();
        // Loading a shortcut first gives the bookmark button a page URL to save.
        click(R.id.browser_google);
        WebView web = Browser_Activity.webView;
        click(R.id.browser_bookmark);
        assertEquals("https://www.google.com/", browser.dbHelper.getBookmarks().get(0).url);
        // The icon is refreshed on page start: the bookmarked drawable after adding, the
        // unbookmark drawable after removing.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.google.com/", null);
        assertEquals(R.drawable.iv_bookmark, shadowOf(Browser_Activity.bookmarkIcon.getDrawable()).getCreatedFromResId());
        click(R.id.browser_bookmark);
        assertEquals(0, browser.dbHelper.getBookmarks().size());
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.google.com/", null);
        assertEquals(R.drawable.iv_unbookmark, shadowOf(Browser_Activity.bookmarkIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bookmarksScreenListsOpensAndDeletes() {
        open();
        // Menu index 0 opens a new tab, 1 bookmarks and 2 history.
        menu(1);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.no_bookmark).getVisibility());
        // Leaving the empty screen makes the rows inserted next get read when it reopens.
        browser.onBackPressed();
        row("Bookmark", "A", "https://a.com/", null);
        row("Bookmark", "B", "https://b.com/", null);
        menu(1);
        RecyclerView marks = list(R.id.recycle_bookmark);
        // Bookmarks are listed in insertion order, so the second row is at position 1.
        assertEquals("B", text(marks, 1, R.id.bookmark_title));
        assertEquals("https://b.com/", text(marks, 1, R.id.bookmark_url));
        marks.getChildAt(1).findViewById(R.id.bookmark_optionmenu).performClick();
        // button1 is the dialog's positive button; confirming deletes that bookmark.
        ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, browser.dbHelper.getBookmarks().size());
        // The list is laid out again after the delete so the remaining row is at position 0.
        list(R.id.recycle_bookmark).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://a.com/", loaded());
        assertNull(top());
    }

    @Test
    public void historyScreenGroupsByDayOpensRemovesAndClears() {
        open();
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // An older dated row checks that earlier days get their own header below today's.
        row("History", "Old", "https://old.com/", "01-01-2020");
        row("History", "A", "https://a.com/", today);
        row("History", "B", "https://b.com/", today);
        menu(2);
        RecyclerView rows = list(R.id.recycler_history);
        // Expected layout: 0 is the Today header, 1 and 2 are today's rows newest first, and 3 is
        // the older day's header.
        assertEquals("Today", text(rows, 0, R.id.header));
        assertEquals("B", text(rows, 1, R.id.bookmark_title));
        assertEquals("01-01-2020", text(rows, 3, R.id.header));
        // Unlike bookmarks, removing a history row asks for no confirmation: three rows become
        // two.
        rows.getChildAt(1).findViewById(R.id.bookmark_optionmenu).performClick();
        assertEquals(2, browser.dbHelper.getHistory().size());
        // After re-layout, position 1 holds the remaining row from today, so tapping it loads that
        // page.
        rows = list(R.id.recycler_history);
        rows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://a.com/", loaded());
        assertNull(top());
        menu(2);
        click(R.id.clear_history);
        assertEquals(0, browser.dbHelper.getHistory().size());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.no_history).getVisibility());
    }

    @Test
    public void backForwardReloadAndReset() {
        open();
        WebView web = Browser_Activity.webView;
        // Two pushed entries plus progress 100 hide the home layout, so back moves within the page
        // history.
        shadowOf(web).pushEntryToHistory("https://a.com/");
        shadowOf(web).pushEntryToHistory("https://b.com/");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        click(R.id.browser_back);
        assertEquals("https://a.com/", web.getUrl());
        // Back on the first entry shows the home layout instead of leaving.
        click(R.id.browser_back);
        assertEquals(View.VISIBLE, browser.homeLayout.getVisibility());
        // Forward from home first returns to the page that was showing, and the next forward moves
        // on.
        click(R.id.browser_forward);
        assertEquals(View.GONE, browser.homeLayout.getVisibility());
        assertEquals("https://a.com/", web.getUrl());
        click(R.id.browser_forward);
        assertEquals("https://b.com/", web.getUrl());
        click(R.id.browser_reload);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Reset returns to home and clears both the WebView history and its cache, including disk
        // files.
        click(R.id.browser_reset);
        assertEquals(View.VISIBLE, browser.homeLayout.getVisibility());
        assertTrue(shadowOf(web).wasClearHistoryCalled());
        assertTrue(shadowOf(web).didClearCacheIncludeDiskFiles());
    }

    @Test
    public void newTabFromMenuAddsATab() {
        open();
        menu(0);
        // Expects one tab before the new one is added.
        assertEquals(2, browser.tabSwitcher.getCount());
    }
}
