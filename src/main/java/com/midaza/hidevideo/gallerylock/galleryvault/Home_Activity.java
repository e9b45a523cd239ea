/*
 * Builds the vault's home menu at run time. onCreate sets a toolbar titled with app_name as the
 * action bar, then appends one button per screen to the entries layout. Each button's click starts
 * the activity class it was added with, and buttons appear in the order of the addEntry calls.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The hub behind the lock: one entry for each screen of the vault.
 */
public class Home_Activity extends AppCompatActivity {
    public LinearLayout entries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);
        entries = (LinearLayout) findViewById(R.id.entries);
        addEntry(R.string.home_photos, Photos_Activity.class);
        addEntry(R.string.home_videos, Videos_Activity.class);
        addEntry(R.string.home_recycle, Recyclebin_Activity.class);
        addEntry(R.string.home_notes, Note_Activity.class);
        addEntry(R.string.home_contacts, Contact_Activity.class);
        addEntry(R.string.home_passwords, Password_Activity.class);
        addEntry(R.string.home_browser, Browser_Activity.class);
        addEntry(R.string.home_drive, Drivefolder_Activity.class);
        addEntry(R.string.home_settings, Setting_Activity.class);
    }

    /**
     * entries must already be found before any call, since the new button is appended to it; label
     * is a string resource id.
     */
    public void addEntry(int label, final Class<?> screen) {
        Button button = new Button(this);
        button.setText(label);
        // The lambda captures screen, so each button opens its own activity class.
        button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        entries.addView(button);
    }
}
