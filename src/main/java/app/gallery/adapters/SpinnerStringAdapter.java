/*
 * Supplies a list of strings to a spinner, taking the count and items from its own list rather
 * than from ArrayAdapter's storage, and builds the closed-spinner view from spinner_raw1.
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

public class SpinnerStringAdapter extends ArrayAdapter {
    public LayoutInflater inflater;
    public ArrayList<String> items;

    public SpinnerStringAdapter(Context context, ArrayList<String> items) {
        // No objects go to super, so the overrides below expose the items; drop-down rows still
        // come from this layout through ArrayAdapter's own view code and the overridden getItem.
        super(context, R.layout.support_simple_spinner_dropdown_item);
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * A new row is inflated on every call and the recycled view is not reused.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.spinner_raw1, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.spinner_item)).setText(this.items.get(i));
        return inflate;
    }
}
