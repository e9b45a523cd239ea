/*
 * Lists URL strings one per row. When a row is tapped, it loads that URL into Browser_Activity's
 * static web view and then triggers the host activity's back navigation.
 */
package app.gallery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter {

    public FragmentActivity activity;
    /**
     * The adapter keeps the caller's list object itself, so changes made to it show up after a
     * notify call.
     */
    public ArrayList<String> urls;
    public LayoutInflater inflater;

    public SearchAdapter(FragmentActivity activity, ArrayList<String> urls) {
        this.activity = activity;
        this.urls = urls;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHolder(inflater.inflate(R.layout.search_raw,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchHolder searchHolder = (SearchHolder) holder;
        // Binding only sets the text; the click listener is attached once in the holder, so
        // nothing here depends on the bind position.
        searchHolder.urlText.setText(urls.get(position));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public class SearchHolder extends RecyclerView.ViewHolder {
        public TextView urlText;
        public SearchHolder(View view) {
            super(view);
            this.urlText = (TextView) view.findViewById(R.id.search_url);

            // The listener reads getAdapterPosition() at click time, which keeps the URL in step
            // with rows that have moved since binding.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // open the url at this holder's position, then leave the search screen
                    Browser_Activity.webView.loadUrl(urls.get(getAdapterPosition()));
                    SearchAdapter.this.activity.onBackPressed();
                }
            });

        }
    }

}
