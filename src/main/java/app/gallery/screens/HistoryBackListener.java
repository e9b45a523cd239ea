package app.gallery.screens;

import android.view.View;

/**
 * Toolbar navigation handler for the history screen; only calls the fragment's u.d().
 */
public class HistoryBackListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public HistoryBackListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.u.d();
    }
}
