/*
 * Handles taps on a contact row's call icon by opening the phone dialer with that contact's
 * number, looked up through the adapter at the position fixed when the row was bound.
 */
package app.gallery.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.TextHelper;

public class CallClickListener implements View.OnClickListener {

    public final ContactAdapter adapter;
    public final int position;

    public CallClickListener(ContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The static flag is shared with ContactAdapter, so call taps do nothing while rows are
        // being selected.
        if (!ContactAdapter.selectMode) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse(TextHelper.newBuilder("tel:").append(adapter.contacts.get(position).number)
                    .toString()));
            adapter.activity.startActivity(callIntent);
        }

    }
}
