/*
 * Shows browsing history as a list in which date header strings are interleaved with history
 * entries. getItemViewType picks each row's layout from the element's class, and
 * onCreateViewHolder and onBindViewHolder build and fill the matching holder. Tapping an entry
 * loads its url into the browser activity's static WebView and then triggers a back press on the
 * host activity. Tapping an entry's cancel icon deletes that entry from the database by id and
 * asks the fragment to refresh. The adapter keeps a reference to the caller's list rather than a
 * copy of it.
 */
package app.gallery.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.models.HistoryItem;
import app.gallery.database.BrowserDatabase;
import app.gallery.screens.HistoryFragment;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Rows mix String date headers with HistoryItem entries; getItemViewType() returns 1 for a String and 2 for
 * anything else.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each element is either a String header or a HistoryItem; any other type is bound as a
     * HistoryItem and fails its cast.
     */
    public ArrayList<Object> items;
    /**
     * Opened once per adapter and used only by the delete listener set in onBindViewHolder.
     */
    public final BrowserDatabase historyDb;
    public HistoryFragment callback;
    public FragmentActivity activity;
    public LayoutInflater inflater;

    public HistoryAdapter(FragmentActivity activity, ArrayList<Object> items, HistoryFragment callback) {
        this.activity = activity;
        this.items = items;
        this.historyDb = new BrowserDatabase(activity);
        this.callback = callback;
        this.inflater = LayoutInflater.from(activity);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder stays null for any other viewType, but getItemViewType only ever returns 1 or
        // 2.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.history_header_raw, parent, false));
                break;
            case 2:
                holder = new HistoryItemViewHolder(inflater.inflate(R.layout.history_raw, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {

            case 1:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                String header = (String) items.get(position);
                // Today's date is formatted as dd-MM-yyyy on each bind, so only a header stored in
                // that same form can be shown as "Today"; every other header is shown as stored.
                String toDate = String.valueOf(new SimpleDateFormat("dd-MM-yyyy").
                        format(Calendar.getInstance().getTime()));
                headerViewHolder.headerText.setText(toDate.equals(header) ? "Today" : header);

                break;
            case 2:
                HistoryItemViewHolder historyItemViewHolder = (HistoryItemViewHolder) holder;
                final HistoryItem item = (HistoryItem) items.get(position);
                // The cancel drawable is set on every bind, so the icon shown is always the delete
                // action.
                historyItemViewHolder.optionMenu.setImageDrawable(activity.getResources().getDrawable(R.drawable.iv_cancel));

                historyItemViewHolder.title.setText(item.title);
                historyItemViewHolder.url.setText(item.url);
                try {
                    // item.image is expected to hold Base64 bitmap bytes. If decoding throws, the
                    // catch clears the image. If BitmapFactory cannot decode the bytes, it returns
                    // null and setImageBitmap(null) also clears the image. In both cases a
                    // recycled row does not keep a previous thumbnail.
                    byte[] decodedString = Base64.decode(item.image, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0,
                            decodedString.length);
                    historyItemViewHolder.image.setImageBitmap(bitmap);
                } catch (Exception ex) {
                    ex.getMessage();
                    historyItemViewHolder.image.setImageBitmap(null);
                }

                // The listener captures the bound item itself, so it deletes by that entry's id.
                // It does not touch items; the list changes only through
                // callback.refreshHistory().
                historyItemViewHolder.optionMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        historyDb.deleteHistory(item.id);
                        callback.refreshHistory();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A String element is a header (type 1); everything else is an entry (type 2).
        return items.get(position) instanceof String ? 1 : 2;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.header);
        }
    }

    public class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView optionMenu;
        public TextView title;
        public TextView url;

        public HistoryItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.bookmark_image);
            optionMenu = (ImageView) itemView.findViewById(R.id.bookmark_optionmenu);
            title = (TextView) itemView.findViewById(R.id.bookmark_title);
            url = (TextView) itemView.findViewById(R.id.bookmark_url);

            // Set once per holder, so the position is read at click time through
            // getAdapterPosition(). Only entry rows use this holder, so the cast to HistoryItem
            // matches the row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    WebView webView = Browser_Activity.webView;
                    webView.loadUrl(((HistoryItem) HistoryItemViewHolder.this.getAdapter().items.get(getAdapterPosition())).url);
                    activity.onBackPressed();
                }
            });
        }

        /**
         * Gives the click listener access to the enclosing adapter's items list.
         */
        HistoryAdapter getAdapter() {
            return HistoryAdapter.this;
        }
    }
}
