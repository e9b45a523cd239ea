/*
 * Toggles a bookmark for the page shown in the shared web view. It reloads the bookmark list from
 * the database and looks for the current URL. A match is deleted by id; otherwise the title, URL
 * and a Base64 PNG of the favicon go into a new Bookmark row. The bookmark icon is then swapped to
 * match the new state.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.io.ByteArrayOutputStream;

public class BookmarkToggleListener implements View.OnClickListener {
    public final Browser_Activity.TabDecorator holder;

    public BookmarkToggleListener(Browser_Activity.TabDecorator holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The in-memory list is refilled from the database first, so the check sees rows added or
        // removed elsewhere, for example by the page-start client.
        holder.browser.bookmarks.clear();
        holder.browser.bookmarks.addAll(holder.browser.dbHelper.getBookmarks());
        String id = null;
        boolean alreadyBookmarked = false;
        // A linear scan that stops at the first bookmark whose URL equals the current one, so with
        // duplicate rows only that first id is deleted.
        for (int mark = 0; mark < holder.browser.bookmarks.size(); mark++) {
            if (holder.browser.bookmarks.get(mark).url.equals(Browser_Activity.webView.getUrl())) {
                alreadyBookmarked = true;
                id = holder.browser.bookmarks.get(mark).id;
                break;
            }
        }
        if (alreadyBookmarked) {
            holder.browser.dbHelper.deleteBookmark(id);
            Browser_Activity.bookmarkIcon.setImageDrawable(holder.browser.getResources().getDrawable(R.drawable.iv_unbookmark));
        } else {
            String name = Browser_Activity.webView.getTitle();
            String url = Browser_Activity.webView.getUrl();
            // With no favicon, the literal text "null" is stored as the image value, not a SQL
            // NULL.
            String encodedIcon = "null";
            if (Browser_Activity.webView.getFavicon() != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                Browser_Activity.webView.getFavicon().compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                // Flag 0 is Base64.DEFAULT, whose output includes line breaks.
                encodedIcon = Base64.encodeToString(byteArray, 0);
            }
            // Rows go in through a raw insert on a writable database, and the database is closed
            // right after.
            SQLiteDatabase db = holder.browser.dbHelper.getWritableDatabase();
            ContentValues bookmark = new ContentValues();
            bookmark.put("bookmark_name", name);
            bookmark.put("bookmark_url", url);
            bookmark.put("bookmark_image", encodedIcon);
            db.insert("Bookmark", null, bookmark);
            db.close();
            Browser_Activity.bookmarkIcon.setImageDrawable(holder.browser.getResources().getDrawable(R.drawable.iv_bookmark));
        }
    }
}
