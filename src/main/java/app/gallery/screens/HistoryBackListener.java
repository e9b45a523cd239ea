package app.gallery.screens;

import android.view.View;

/**
 * Toolbar navigation handler for the history screen; only pops the fragment back stack.
 */
public class HistoryBackListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public HistoryBackListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getParentFragmentManager().popBackStack();
    }
}
