/*
 * Receives the web view's page events for the browser tab. It writes one history row per page when
 * the favicon arrives, drives the progress bar and shows the page once loading completes, and
 * copies the page title to the activity. The history write depends on the recordHistory flag,
 * which PageStartedWebClient sets when each page starts.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChromeHistoryClient extends WebChromeClient {
    public final Browser_Activity.TabDecorator holder;

    public ChromeHistoryClient(Browser_Activity.TabDecorator holder) {
        this.holder = holder;
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap fav) {
        super.onReceivedIcon(view, fav);

        // The flag is a one-shot gate: it is cleared before writing, so a page that sends several
        // icons still gets a single history row.
        if (holder.browser.recordHistory) {
            holder.browser.recordHistory = false;
            String title = view.getTitle();
            String url = view.getUrl();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The favicon is stored as a Base64 PNG, the same encoding BookmarkToggleListener uses
            // for bookmark images.
            fav.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            String encodedIcon = Base64.encodeToString(byteArray, 0);
            // The visit date is kept as day-month-year text, so the stored dates sort as strings,
            // not in date order.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String cDate = String.valueOf(sdf.format(Calendar.getInstance().getTime()));
            SQLiteDatabase db = holder.browser.dbHelper.getWritableDatabase();
            ContentValues history = new ContentValues();
            history.put("history_name", title);
            history.put("history_url", url);
            history.put("history_image", encodedIcon);
            history.put("history_date", cDate);
            // Each visit becomes a new History row; visiting the same URL again adds another row.
            db.insert("History", null, history);
            db.close();
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // The bar is shown on every progress update, so it reappears whenever a new load reports
        // progress.
        holder.browser.progressBar.setVisibility(View.VISIBLE);
        holder.browser.progressBar.setProgress(progress);
        // At 100 the bar hides and the page replaces the home layout; values below 100 only move
        // the bar.
        if (progress == 100) {
            holder.browser.progressBar.setVisibility(View.GONE);
            holder.browser.homeLayout.setVisibility(View.GONE);
            Browser_Activity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The activity title follows the loaded page's title.
        holder.browser.setTitle(title);
    }
}
