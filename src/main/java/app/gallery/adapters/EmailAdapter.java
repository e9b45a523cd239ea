/*
 * Lists EmailItem entries in a RecyclerView, one email_raw row per item showing its name. A tap on
 * a row opens Add_Email_Activity with "type" set to 2 and the tapped item under "data". The row's
 * option icon gets an EmailMenuListener built from the adapter, the holder and the bound position.
 * The adapter keeps the list it was given rather than a copy, so whoever changes that list must
 * notify the adapter.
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

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Email_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Email_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.util.ArrayList;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.EmailItem;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class EmailAdapter extends RecyclerView.Adapter {
    public Email_Activity activity;
    public LayoutInflater inflater;
    public ArrayList<EmailItem> emails;
    public final BrowserDatabase database;

    public EmailAdapter(Email_Activity activity2, ArrayList<EmailItem> emails2) {
        this.activity = activity2;
        this.emails = emails2;
        this.inflater = LayoutInflater.from(this.activity);
        this.database = new BrowserDatabase(this.activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params come from the list.
        return new EmailViewHolder(this.inflater.inflate(R.layout.email_raw, viewGroup, false));
    }

    public class EmailViewHolder extends RecyclerView.ViewHolder {
        public ImageView optionButton;
        public TextView nameText;

        public EmailViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.email_show_name);
            this.optionButton = (ImageView) view.findViewById(R.id.email_option);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EmailAdapter.this.activity, Add_Email_Activity.class);
                    intent.putExtra("type", 2);
                    // The position is read when the tap happens, not when the holder is made,
                    // since one holder is rebound to many rows over time. putExtra accepts the
                    // item only because EmailItem is Serializable or Parcelable.
                    intent.putExtra("data", getAdapter().emails.get(getAdapterPosition()));
                    EmailAdapter.this.activity.startActivity(intent);
                }
            });

        }
        final EmailAdapter getAdapter() {
            return EmailAdapter.this;
        }
    }

    @Override
    public int getItemCount() {
        return this.emails.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmailViewHolder emailViewHolder = (EmailViewHolder) holder;
        // A fresh listener is made on every bind so it holds the position of the row bound now; it
        // keeps that number until the row is bound again.
        emailViewHolder.optionButton.setOnClickListener(new EmailMenuListener(this,emailViewHolder,position));
        emailViewHolder.nameText.setText(this.emails.get(position).name);
    }
}
