/*
 * Builds and shows a confirm dialog when a bookmark row's option button is tapped. The adapter
 * supplies the activity, the list and the database, and keeps the dialog in its dialog field.
 * Delete removes the database row first, then the list entry, then redraws the list.
 */
package app.gallery.adapters;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.midaza.hidevideo.gallerylock.galleryvault.R;

/**
 * A bookmark row's option button: a dialog titled with the bookmark that deletes it from the
 * Bookmark table and from the list on show.
 */
public class BookmarkOptionListener implements View.OnClickListener {
    public final BookmarkAdapter adapter;
    public final int position;

    public BookmarkOptionListener(BookmarkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog = new AlertDialog.Builder(adapter.activity)
                .setTitle(adapter.bookmarks.get(position).title)
                .setPositiveButton(R.string.browser_delete_bookmark, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id must be read before remove(position), since afterwards that index
                        // holds the next bookmark, or nothing at all for the last one.
                        adapter.database.deleteBookmark(adapter.bookmarks.get(position).id);
                        adapter.bookmarks.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton(R.string.browser_cancel, null)
                .create();
        adapter.dialog.show();
    }
}
