/*
 * Shows browsing history grouped under section headers. onCreateView binds the toolbar back arrow
 * to HistoryBackListener and the clear button to ClearHistoryListener, then calls refreshHistory.
 * refreshHistory reads all rows from BrowserDatabase, reverses them, and builds one flat list in
 * which each distinct section string is followed by its entries; HistoryAdapter shows that list.
 * ClearHistoryListener also calls refreshHistory and reads history and historyDb, so the views and
 * the database must be set up in onCreateView before either is used.
 */
package app.gallery.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.HistoryAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.HistoryItem;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class HistoryFragment extends Fragment {
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public BrowserDatabase historyDb;

    // Shared with ClearHistoryListener, which refills it and takes entry ids from it;
    // refreshHistory reloads it in full each time.
    public ArrayList<HistoryItem> history = new ArrayList<>();

    public Toolbar toolbar;
    public ImageView clearButton;
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.midaza.hidevideo.gallerylock.galleryvault.R.layout.fragment_history, container, false);

        FragmentActivity activity = getActivity();
        historyDb = new BrowserDatabase(activity);

        toolbar = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.toolbar_history);
        toolbar.setTitle("History");
        toolbar.setNavigationIcon(getResources().getDrawable(com.midaza.hidevideo.gallerylock.galleryvault.R.drawable.iv_back));
        toolbar.setNavigationOnClickListener(new HistoryBackListener(this));


        recyclerView = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.recycler_history);
        emptyView = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.no_history);
        // The clear button is looked up inside the toolbar, not in the whole fragment view.
        clearButton = toolbar.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.clear_history);


        clearButton.setOnClickListener(new ClearHistoryListener(this));

        // This must come after every view field is assigned, because refreshHistory changes
        // clearButton, recyclerView and emptyView.
        refreshHistory();

        return view;
    }


    public void refreshHistory() {
        history.clear();
        history.addAll(historyDb.getHistory());
        if (history.size() > 0) {
            clearButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The reversal comes before grouping, so it sets both the order of the sections and
            // the order of the entries inside each section.
            Collections.reverse(history);

            ArrayList<String> dates = new ArrayList<>();
            dates.clear();
            // This list mixes String headers with HistoryItem entries, so the adapter has to tell
            // rows apart by their type.
            ArrayList<Object> data = new ArrayList<>();


            // Collect the distinct section keys, newest first
            for (int i = 0; i < history.size(); i++) {
                if (!dates.contains(history.get(i).section)) {
                    dates.add(history.get(i).section);
                }
            }

            // Each section key is followed by the history entries that belong to it
            data.clear();
            // Example: if the reversed entries have sections [X, Y, X], dates becomes [X, Y] and
            // data becomes [X, entry0, entry2, Y, entry1]. Each section scans the whole history,
            // so the cost grows as sections times entries.
            for (int i = 0; i < dates.size(); i++) {
                data.add(dates.get(i));
                for (int j = 0; j < history.size(); j++) {
                    if (dates.get(i).equals(history.get(j).section)) {
                        data.add(history.get(j));
                    }
                }
            }

            FragmentActivity activity = getActivity();
            // A new adapter is built on every refresh instead of updating the old one, so a clear
            // followed by a refresh never shows stale rows.
            HistoryAdapter h_adapter = new HistoryAdapter(activity, data, this);
            RecyclerView recyclerView = this.recyclerView;
            getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
            this.recyclerView.setAdapter(h_adapter);
        } else {
            // The clear button is hidden while there is nothing to clear, so ClearHistoryListener
            // can't run on an empty screen.
            clearButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
