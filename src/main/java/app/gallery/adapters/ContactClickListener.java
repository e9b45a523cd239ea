/*
 * Handles a tap on a contact row. While the static ContactAdapter.selectMode flag is on, the tap
 * toggles that row's selection through the adapter; otherwise it opens Add_Contact_Activity with
 * type 1 and the contact at the bound position as data.
 */
package app.gallery.adapters;

import android.content.Intent;
import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Contact_Activity;

public class ContactClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final ContactAdapter.ContactHolder holder;
    public final int position;

    public ContactClickListener(ContactAdapter adapter,
                                ContactAdapter.ContactHolder holder,
                                int position
    ) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectMode is static, so its value is shared by every ContactAdapter instance rather
        // than held per list.
        if (ContactAdapter.selectMode) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Add_Contact_Activity.class);
            intent.putExtra("type", 1);
            intent.putExtra("data", adapter.contacts.get(position));
            adapter.activity.startActivity(intent);

        }
    }
}
