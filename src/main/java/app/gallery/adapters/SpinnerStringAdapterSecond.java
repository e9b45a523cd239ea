/*
 * Supplies a list of strings to a spinner in the same way as SpinnerStringAdapter, differing only
 * in that the closed-spinner view is inflated from spinner1_raw.
 */
package app.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.util.ArrayList;

public class SpinnerStringAdapterSecond extends ArrayAdapter {
    public LayoutInflater inflater;
    public ArrayList<String> items;

    public SpinnerStringAdapterSecond(Context context, ArrayList<String> items) {
        // The count and items come from this list through the overrides below, since nothing is
        // handed to ArrayAdapter's constructor.
        super(context, R.layout.support_simple_spinner_dropdown_item);
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * convertView is ignored, so each call inflates a new row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.inflater.inflate(R.layout.spinner1_raw, parent, false);
        ((TextView) view.findViewById(R.id.spinner_item)).setText(this.items.get(position));
        return view;
    }
}
