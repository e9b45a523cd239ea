/*
 * Lists OtherItem entries in a RecyclerView, and each row, built from the other_raw layout, shows
 * only the item's title. A tap on a row starts Add_Other_Activity with type 2 and the tapped item,
 * found with getAdapterPosition when the tap happens. The option icon gets an
 * OtherMenuClickListener built with this adapter, the holder and the position from that bind. The
 * items list is the caller's own object, so any change to it affects what the adapter shows.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Other_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Other_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import app.gallery.models.OtherItem;
import app.gallery.database.BrowserDatabase;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class OtherAdapter extends RecyclerView.Adapter {

    public Other_Activity activity;
    public LayoutInflater inflater;
    public ArrayList<OtherItem> items;
    public final BrowserDatabase dbHelper;

    public OtherAdapter(Other_Activity activity, ArrayList<OtherItem> items) {
        this.activity = activity;
        this.items = items;
        this.dbHelper = new BrowserDatabase(activity);
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OtherViewHolder(inflater.inflate(R.layout.other_raw, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates OtherViewHolder, so this cast always holds.
        OtherViewHolder holder1 = (OtherViewHolder) holder;
        holder1.title.setText(items.get(position).title);
        // The listener keeps the position from this bind. The row tap below reads the position
        // only when it is clicked.
        holder1.option.setOnClickListener(new OtherMenuClickListener(this, holder1, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OtherViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView option;

        public OtherViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.other_title);
            option = (ImageView) view.findViewById(R.id.other_option);
            // Tapping a row opens the entry in view mode
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Add_Other_Activity.class);
                    intent.putExtra("type", 2);
                    // OtherItem must be Parcelable or Serializable for this putExtra overload to
                    // compile. getAdapterPosition gives the row's current index in items.
                    intent.putExtra("data", items.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
