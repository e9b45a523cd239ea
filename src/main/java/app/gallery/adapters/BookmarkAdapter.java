/*
 * Shows a list of bookmarks in a RecyclerView, each row with its title, its address and an icon
 * that is either decoded from Base64 text or a fallback drawable. Tapping a row loads its address
 * into the static web view of Browser_Activity and then runs the host activity's back handling.
 * The row's option icon gets a BookmarkOptionListener that is tied to the row's position at bind
 * time. The adapter keeps the caller's list object itself, so any change to that list shows once
 * the adapter is notified.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.BookmarkItem;
import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FragmentActivity activity;
    public Dialog dialog;
    public final BrowserDatabase database;
    public LayoutInflater inflater;
    // This is the same list object the constructor received, and both the bind step and the row
    // click index into it, so it must not shrink without the adapter being notified.
    public ArrayList<BookmarkItem> bookmarks;

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public class BookmarkHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView url;
        public ImageView optionMenu;
        public ImageView image;

        public BookmarkHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.bookmark_image);
            optionMenu = (ImageView) view.findViewById(R.id.bookmark_optionmenu);
            title = (TextView) view.findViewById(R.id.bookmark_title);
            url = (TextView) view.findViewById(R.id.bookmark_url);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open the bookmark in the browser and return to it
                    Browser_Activity.webView.loadUrl(getOwner().bookmarks.get(getAdapterPosition()).url);
                    activity.onBackPressed();
                }
            });
        }

        /**
         * Lets the anonymous click listener reach the enclosing adapter, because inside that
         * listener "this" refers to the listener.
         */
        final BookmarkAdapter getOwner() {
            return BookmarkAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookmarkHolder bookmarkHolder = (BookmarkHolder) viewHolder;
        bookmarkHolder.title.setText(bookmarks.get(position).title);
        bookmarkHolder.url.setText(bookmarks.get(position).url);
        // The icon is stored as a Base64 string, or the text "null" when missing
        if (!bookmarks.get(position).icon.equals("null")) {
            try {
                // Base64.DEFAULT decodes the standard alphabet and throws IllegalArgumentException
                // on bad text, which the catch below takes in. decodeByteArray returns null for
                // bytes that are not an image, which empties the icon.
                byte[] decodedString = Base64.decode(bookmarks.get(position).icon, Base64.DEFAULT);
                bookmarkHolder.image.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
            } catch (Exception ex) {
                ex.getMessage();
            }
        } else {
            bookmarkHolder.image.setImageDrawable(activity.getResources().getDrawable(R.drawable.iv_web_iicon));
        }
        // Each bind creates a fresh listener holding this bind's position, replacing the one the
        // recycled row had for its earlier item.
        bookmarkHolder.optionMenu.setOnClickListener(new BookmarkOptionListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, and the parent only serves to
        // resolve the row's layout params.
        return new BookmarkHolder(inflater.inflate(R.layout.bookmark_raw, viewGroup, false));
    }

    public BookmarkAdapter(FragmentActivity activity, ArrayList<BookmarkItem> bookmarks) {
        this.activity = activity;
        this.bookmarks = bookmarks;
        this.database = new BrowserDatabase(activity);
        inflater = LayoutInflater.from(activity);
    }
}
