/*
 * Binds contact items to cards showing name and number, and wires each card's tap and long press
 * and its call and message icons to listener classes that hold this adapter and the bound
 * position. The set of chosen contacts lives in Contact_Activity's static list, and this adapter
 * toggles that activity's static buttons and menu item to match. The static selectMode flag is
 * read by the call and message listeners to suppress dialing and texting. Within this adapter,
 * toggleSelection is the only method that changes the selection list.
 */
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

    // Used both to create the inflater and as the context that the call and SMS listeners start
    // their intents from.
    public Contact_Activity activity;
    public LayoutInflater inflater;
    // Backing list: the indices handed to the listeners refer into it, and its size is compared
    // with the selection count to detect select-all.
    public ArrayList<ContactItem> contacts;

    // Static, so one flag spans every ContactAdapter instance; this class only ever clears it,
    // once the selection empties.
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

        // New listeners are created on every bind so that each captures the position this holder
        // currently shows.
        contactHolder.cardBack.setOnLongClickListener(new ContactLongClickListener(this, contactHolder, position));
        contactHolder.cardBack.setOnClickListener(new ContactClickListener(this, contactHolder, position));

        contactHolder.nameText.setText(contacts.get(position).name);
        contactHolder.numberText.setText(contacts.get(position).number);

        // The icon is reset from the shared selection list on every bind, because a recycled
        // holder may still show another row's icon.
        if (Contact_Activity.selectedContacts.contains(contacts.get(position))) {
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

    // Toggles one contact in or out of the shared selection and updates the toolbar to match. With
    // three contacts and two chosen, selecting the third makes the count 3, equal to the list
    // size, so selectionMode becomes true and the select icon shows. Deselecting the last chosen
    // contact empties the list, which clears select mode, restores the add button and hides the
    // delete button and the menu item.
    public void toggleSelection(ContactHolder holder, int position) {
        try {

            // These controls are shown first and are hidden again below only if the toggle leaves
            // nothing selected.
            holder.selectIcon.setVisibility(View.VISIBLE);
            Contact_Activity.addButton.setVisibility(View.GONE);
            Contact_Activity.deleteButton.setVisibility(View.VISIBLE);
            Contact_Activity.selectItem.setVisible(true);
            if (Contact_Activity.selectedContacts.contains(contacts.get(position))) {
                Contact_Activity.selectedContacts.remove(contacts.get(position));
                holder.selectIcon.setVisibility(View.GONE);

            } else {
                Contact_Activity.selectedContacts.add(contacts.get(position));
                holder.selectIcon.setVisibility(View.VISIBLE);
            }

            if (Contact_Activity.selectedContacts.size() == 0) {
                selectMode = false;
                // refresh this row through the adapter's observer list
                notifyItemRangeChanged(position, 1);
                Contact_Activity.addButton.setVisibility(View.VISIBLE);
                Contact_Activity.deleteButton.setVisibility(View.GONE);
                Contact_Activity.selectItem.setVisible(false);
                Contact_Activity.selectionMode = false;
                Contact_Activity.selectItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }

            // selectionMode here means every contact is selected, not merely that some selection
            // exists; this check also runs after the empty branch above.
            if (Contact_Activity.selectedContacts.size() == contacts.size()) {
                Contact_Activity.selectionMode = true;
                Contact_Activity.selectItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));
            } else {
                Contact_Activity.selectionMode = false;
                Contact_Activity.selectItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }

        } catch (Exception e) {

        }
    }


    // Finds the row's views once per inflated layout, so binding only sets text, visibility and
    // listeners.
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
