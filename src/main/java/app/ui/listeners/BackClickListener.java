/*
 * Passes a click on its view to the browser activity's own back handling, reached through the tab
 * holder.
 */
package app.ui.listeners;

import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;

public class BackClickListener implements View.OnClickListener {
    public final Browser_Activity.TabDecorator holder;

    public BackClickListener(Browser_Activity.TabDecorator holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The activity's back handling decides the outcome; this listener adds no steps of its
        // own.
        holder.browser.onBackPressed();
    }
}
