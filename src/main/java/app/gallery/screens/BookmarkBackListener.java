package app.gallery.screens;

import android.view.View;

/**
 * Toolbar navigation handler for the bookmark screen; only pops the fragment back stack.
 */
public class BookmarkBackListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public BookmarkBackListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getParentFragmentManager().popBackStack();
    }
}
