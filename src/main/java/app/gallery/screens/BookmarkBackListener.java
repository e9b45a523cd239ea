package app.gallery.screens;

import android.view.View;

/**
 * Toolbar navigation handler for the bookmark screen; only calls the fragment's u.d().
 */
public class BookmarkBackListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public BookmarkBackListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.u.d();
    }
}
