/*
 * Shows a list of BankItem entries in a RecyclerView, each row built from the bank_raw layout and
 * filled with the bank name and account number. A tap on a row starts Add_Bank_Activity with the
 * tapped item and type 2. The row's option icon gets a BankOptionClickListener for that row's
 * position, which uses this adapter's activity, items list and dbHelper to edit or delete. The
 * items list is the same object the caller passed in, so removals made through the adapter also
 * show in the activity's list.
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

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Bank_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Bank_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import app.gallery.models.BankItem;
import app.gallery.database.BrowserDatabase;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class BankAdapter extends RecyclerView.Adapter {

    // These fields are public so BankOptionClickListener can reach the activity, the list and the
    // database helper through its adapter reference.
    public Bank_Activity activity;
    public LayoutInflater inflater;
    public ArrayList<BankItem> items;
    public final BrowserDatabase dbHelper;

    public BankAdapter(Bank_Activity activity, ArrayList<BankItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        // One BrowserDatabase helper is made per adapter and is shared by every row's option
        // listener when it deletes.
        dbHelper = new BrowserDatabase(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankViewHolder(inflater.inflate(R.layout.bank_raw, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates BankViewHolder, so this cast always holds.
        BankAdapter.BankViewHolder holder1 = (BankAdapter.BankViewHolder) holder;
        holder1.nameText.setText(items.get(position).bankName);
        holder1.numberText.setText(items.get(position).accountNumber);
        // A new listener is attached on every bind and keeps this bind's position. After a delete,
        // notifyDataSetChanged rebinds all rows, so the stored positions follow the shorter list.
        holder1.optionIcon.setOnClickListener(new BankOptionClickListener(this, holder1, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage, optionIcon;
        public TextView nameText, numberText;

        public BankViewHolder(View view) {
            super(view);
            profileImage = (ImageView) view.findViewById(R.id.bank_profile);
            optionIcon = (ImageView) view.findViewById(R.id.bank_option);
            nameText = (TextView) view.findViewById(R.id.bank_name);
            numberText = (TextView) view.findViewById(R.id.account_number);
            // Tapping a row opens the entry in view mode
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Add_Bank_Activity.class);
                    intent.putExtra("type", 2);
                    // The index is read with getAdapterPosition when the tap happens, not at bind
                    // time. BankItem must be Parcelable or Serializable for this putExtra overload
                    // to compile.
                    intent.putExtra("data", items.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
