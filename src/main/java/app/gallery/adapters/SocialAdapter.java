/*
 * Binds social items to rows showing their type and name. Tapping a row opens Add_Social_Activity
 * with type 2 and the item, and the option icon opens a SocialMenuListener popup with edit and
 * delete. The adapter owns a BrowserDatabase created from the activity, which SocialMenuListener
 * uses to delete the Social row before it removes the item from socials.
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

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Social_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;
import com.midaza.hidevideo.gallerylock.galleryvault.Social_Activity;

import java.util.ArrayList;

import app.gallery.models.SocialItem;
import app.gallery.database.BrowserDatabase;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class SocialAdapter extends RecyclerView.Adapter {

    public Social_Activity activity;
    public LayoutInflater inflater;
    public ArrayList<SocialItem> socials;
    // Created per adapter; SocialMenuListener reaches it through this field to delete rows from
    // the Social table.
    public final BrowserDatabase database;

    public SocialAdapter(Social_Activity activity, ArrayList<SocialItem> socials) {
        this.activity = activity;
        this.socials = socials;
        this.database = new BrowserDatabase(activity);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public SocialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialHolder(inflater.inflate(R.layout.social_raw,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SocialHolder socialHolder = (SocialHolder) holder;

        // A new menu listener is created on each bind so it captures the position this holder now
        // shows, whereas the row tap looks up its position when clicked.
        socialHolder.optionIcon.setOnClickListener(new SocialMenuListener(this,socialHolder,position));
        socialHolder.typeText.setText(socials.get(position).type);
        socialHolder.nameText.setText(socials.get(position).name);

    }

    @Override
    public int getItemCount() {
        return socials.size();
    }

    // Finds the three views once per inflated social_raw row.
    public class SocialHolder extends RecyclerView.ViewHolder {
        public TextView typeText, nameText;
        public ImageView optionIcon;
        public SocialHolder(View view) {
            super(view);
            this.typeText = (TextView) view.findViewById(R.id.social_show_type);
            this.nameText = (TextView) view.findViewById(R.id.social_show_name);
            this.optionIcon = (ImageView) view.findViewById(R.id.social_option);

            // Set once per holder. The index comes from getAdapterPosition() at click time rather than from a
            // position captured at bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, Add_Social_Activity.class);
                    // Type 2 here differs from the type 1 sent by the popup's edit entry; the item
                    // itself goes under the data extra.
                    intent.putExtra("type",2);
                    intent.putExtra("data", socials.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
    }

}
