/*
 * Handles taps on a contact row's message icon by opening a messaging app addressed to that
 * contact's number, unless the contact list is in selection mode.
 */
package app.gallery.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.TextHelper;

public class SmsClickListener implements View.OnClickListener {

    public final ContactAdapter adapter;
    public final int position;

    public SmsClickListener(ContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (!ContactAdapter.selectMode) {
            Intent messageIntent = new Intent(Intent.ACTION_SENDTO);
            // The number is percent-encoded first, so +1 555 becomes %2B1%20555 in the smsto: URI.
            messageIntent.setData(Uri.parse(TextHelper.newBuilder("smsto:").append(Uri.encode(adapter.contacts.get(position).number)).toString()));
            adapter.activity.startActivity(messageIntent);
        }

    }

}
