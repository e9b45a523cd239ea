package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.midaza.hidevideo.gallerylock.galleryvault.Contact_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.util.ArrayList;

import app.gallery.models.ContactItem;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class ContactAdapter extends RecyclerView.Adapter {

    public Contact_Activity activity;
    public LayoutInflater inflater;
    public ArrayList<ContactItem> contacts;

    // Static and shared by all instances. CallClickListener and SmsClickListener do nothing while
    // it is true.
    public static boolean selectMode;

    public ContactAdapter(Contact_Activity activity, ArrayList<ContactItem> contacts) {
        this.activity = activity;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(inflater.inflate(R.layout.contact_raw,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ContactHolder contactHolder = (ContactHolder) holder;

        // Listeners are rebuilt on every bind so they carry the current position. A holder reused
        // for another row gets fresh ones.
        contactHolder.cardBack.setOnLongClickListener(new ContactLongClickListener(this, contactHolder, position));
        contactHolder.cardBack.setOnClickListener(new ContactClickListener(this, contactHolder, position));

        contactHolder.nameText.setText(contacts.get(position).name);
        contactHolder.numberText.setText(contacts.get(position).number);

        // Set in both branches because recycled holders would otherwise keep another row's mark.
        // contains uses ContactItem equality.
        if (Contact_Activity.selectedList.contains(contacts.get(position))) {
            contactHolder.selectIcon.setVisibility(View.VISIBLE);

        } else {
            contactHolder.selectIcon.setVisibility(View.GONE);
        }

        contactHolder.callIcon.setOnClickListener(new CallClickListener(this,position));
        contactHolder.messageIcon.setOnClickListener(new SmsClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    // Adds or removes the contact at position from the shared selection and updates the icon,
    // layouts and menu item. Exceptions are swallowed.
    public void toggleSelection(ContactHolder holder, int position) {
        try {

            holder.selectIcon.setVisibility(View.VISIBLE);
            // The default layout and action layout are swapped while any selection is active.
            Contact_Activity.defaultLayout.setVisibility(View.GONE);
            Contact_Activity.actionLayout.setVisibility(View.VISIBLE);
            Contact_Activity.selectMenuItem.setVisible(true);
            if (Contact_Activity.selectedList.contains(contacts.get(position))) {
                Contact_Activity.selectedList.remove(contacts.get(position));
                holder.selectIcon.setVisibility(View.GONE);

            } else {
                Contact_Activity.selectedList.add(contacts.get(position));
                holder.selectIcon.setVisibility(View.VISIBLE);
            }

            // An empty selection ends select mode and restores the default layout.
            if (Contact_Activity.selectedList.size() == 0) {
                selectMode = false;
                // refresh this row through the adapter's observer list
                a.c(position, 1);
                Contact_Activity.defaultLayout.setVisibility(View.VISIBLE);
                Contact_Activity.actionLayout.setVisibility(View.GONE);
                Contact_Activity.selectMenuItem.setVisible(false);
                Contact_Activity.allSelected = false;
                Contact_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }

            // Evaluated after the empty check, so the menu icon reflects the final selection
            // count.
            if (Contact_Activity.selectedList.size() == contacts.size()) {
                Contact_Activity.allSelected = true;
                Contact_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));
            } else {
                Contact_Activity.allSelected = false;
                Contact_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }

        } catch (Exception e) {

        }
    }


    public class ContactHolder extends RecyclerView.ViewHolder {
        public CardView cardBack;
        public TextView nameText, numberText;
        public ImageView messageIcon,callIcon,selectIcon;
        public ContactHolder(View view) {
            super(view);
            this.cardBack = (CardView) view.findViewById(R.id.contact_back);
            this.nameText = (TextView) view.findViewById(R.id.contact_name);
            this.numberText = (TextView) view.findViewById(R.id.contact_number);
            this.messageIcon = (ImageView) view.findViewById(R.id.contact_message);
            this.callIcon = (ImageView) view.findViewById(R.id.contact_call);
            this.selectIcon = (ImageView) view.findViewById(R.id.contact_select);

        }
    }

}
