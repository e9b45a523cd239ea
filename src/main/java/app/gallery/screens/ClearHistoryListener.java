/*
 * Deletes every stored history entry: it reloads the fragment's list from the database, deletes
 * each row by its id, then calls refreshHistory so the screen shows its empty state.
 */
package app.gallery.screens;

import android.view.View;

public class ClearHistoryListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public ClearHistoryListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.history.clear();
        fragment.history.addAll(fragment.historyDb.getHistory());
        for (int i = 0; i < fragment.history.size(); i++) {
            fragment.historyDb.deleteHistory(fragment.history.get(i).id);
        }
        fragment.refreshHistory();
    }
}
