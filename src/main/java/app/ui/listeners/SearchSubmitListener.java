/*
 * Opens a SearchFragment through the browser activity, passing the text currently in the shared
 * URL field as the query.
 */
package app.ui.listeners;

import android.view.View;

import app.gallery.screens.SearchFragment;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;

public class SearchSubmitListener implements View.OnClickListener {
    public final Browser_Activity.TabDecorator holder;

    public SearchSubmitListener(Browser_Activity.TabDecorator holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The text is read when the click happens, so the fragment gets whatever the field holds
        // at that moment, including an empty string.
        holder.browser.showFragment(new SearchFragment(Browser_Activity.urlText.getText().toString()));
    }
}
