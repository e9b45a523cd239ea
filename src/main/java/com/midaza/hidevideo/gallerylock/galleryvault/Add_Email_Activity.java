/*
 * Loads one e-mail login into a two-field form, shows a native ad, and stores the form through
 * BrowserDatabase when it is saved. onCreate fills and locks the fields according to the mode, and
 * onClick uses the same mode to choose between insert and update before finishing.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.EmailItem;
import app.ui.listeners.AddEmailAdListener;
import app.ui.listeners.NativeAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Form for an e-mail login: address and password. The "type" extra picks the mode as in
 * Add_Other_Activity: 0 creates a new EmailItem, 1 edits the one passed as "data", and 2 shows it
 * read-only (the password in plain text).
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Add_Email_Activity extends AppCompatActivity implements View.OnClickListener {

    public EditText emailName, emailPassword;
    public Button saveButton;
    public BrowserDatabase dbHelper;
    // Holds the record passed in modes 1 and 2, and its id is what an update targets.
    public EmailItem emailItem;
    // Defaults to 0 when the extra is missing; any mode other than 1 or 2 opens an empty form.
    public int type;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_email);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.email_add_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        type = getIntent().getIntExtra("type", 0);

        emailName = (EditText) findViewById(R.id.email_name);
        emailPassword = (EditText) findViewById(R.id.email_password);
        saveButton = (Button) findViewById(R.id.email_save);
        dbHelper = new BrowserDatabase(this);
        saveButton.setOnClickListener(this);

        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.AM_NATIVEID)).forNativeAd(new NativeAdListener(this))
                .withAdListener(new AddEmailAdListener(this)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        if (type == 1 || type == 2) {
            // Modes 1 and 2 expect an EmailItem in the "data" extra.
            emailItem = (EmailItem) getIntent().getSerializableExtra("data");
            emailName.setText(emailItem.name);
            emailPassword.setText(emailItem.password);
            if (type == 1) {
                saveButton.setText(R.string.update);
            } else {
                emailName.setInputType(InputType.TYPE_NULL);
                // TYPE_NULL keeps the text visible but blocks typing into it.
                emailPassword.setInputType(InputType.TYPE_NULL);
                // A blank password is hidden in read-only mode instead of being shown as an empty
                // field.
                if (emailItem.password.trim().length() == 0) {
                    emailPassword.setVisibility(View.GONE);
                }
                saveButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // false is returned after handling Up as well, so the item is never reported as consumed.
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.email_save) {
            // The address is required after trimming, though the untrimmed text is what gets
            // stored; the password may be empty.
            if (emailName.getText().toString().trim().length() > 0) {
                EmailItem item = new EmailItem();
                item.name = emailName.getText().toString();
                item.password = emailPassword.getText().toString();
                if (type == 0) {
                    dbHelper.insertEmailItem(item);
                } else if (type == 1) {
                    // A fresh EmailItem is built on both paths, and only the update copies the
                    // original id into it.
                    item.id = emailItem.id;
                    dbHelper.updateEmailItem(item);
                }
                finish();
            } else {
                emailName.setError(getString(R.string.enter_email));
            }
        }
    }
}
