/*
 * Shows the privacy layout under a toolbar titled privacy_title, used as the action bar. The Up
 * arrow acts as back, and any other item goes to the default handling.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The app's privacy text.
 */
public class Privacy_Activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.privacy_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the Up press as handled, so the default handling does not run
            // it again.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
