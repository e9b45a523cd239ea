/*
 * Holds one social login in a form with a network spinner, filled from the social_types array,
 * plus name and password fields. onCreate fills the fields from the passed SocialItem and locks
 * them in read-only mode, and onClick writes the form through BrowserDatabase according to the
 * same mode and then closes. Unlike the other forms shown, it loads no ad.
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
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.gallery.adapters.SpinnerStringAdapterSecond;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.SocialItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Form for a social login: network, user name and password. The "type" extra picks the mode as in
 * Add_Other_Activity: 0 creates a new SocialItem, 1 edits the one passed as "data", and 2 shows it
 * read-only (the password in plain text).
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Add_Social_Activity extends AppCompatActivity implements View.OnClickListener {

    public Spinner socialType;
    // Backs the spinner and is indexed by its position on save, so both must keep the same order.
    public ArrayList<String> socialTypes;
    public EditText socialName, socialPassword;
    public Button saveButton;
    public BrowserDatabase dbHelper;
    public SocialItem socialItem;
    // Defaults to 0, the create mode, when the intent carries no "type".
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_social);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.social_add_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        type = getIntent().getIntExtra("type", 0);

        socialType = (Spinner) findViewById(R.id.social_type);
        socialName = (EditText) findViewById(R.id.social_name);
        socialPassword = (EditText) findViewById(R.id.social_password);
        saveButton = (Button) findViewById(R.id.social_save);
        dbHelper = new BrowserDatabase(this);
        saveButton.setOnClickListener(this);

        socialTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.social_types)));
        socialType.setAdapter(new SpinnerStringAdapterSecond(this, socialTypes));

        if (type == 1 || type == 2) {
            socialItem = (SocialItem) getIntent().getSerializableExtra("data");
            // A stored network missing from social_types gives indexOf -1, which Math.max turns
            // into the first entry.
            socialType.setSelection(Math.max(0, socialTypes.indexOf(socialItem.type)));
            socialName.setText(socialItem.name);
            socialPassword.setText(socialItem.password);
            if (type == 1) {
                saveButton.setText(R.string.update);
            } else {
                // The spinner has to be disabled separately, since TYPE_NULL applies only to the
                // text fields.
                socialType.setEnabled(false);
                socialName.setInputType(InputType.TYPE_NULL);
                socialPassword.setInputType(InputType.TYPE_NULL);
                // An empty or all-space password field is hidden in read-only mode.
                if (socialItem.password.trim().length() == 0) {
                    socialPassword.setVisibility(View.GONE);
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
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.social_save) {
            // Only the user name is checked, after trimming; the network is taken from the
            // spinner's position.
            if (socialName.getText().toString().trim().length() > 0) {
                SocialItem item = new SocialItem();
                item.type = socialTypes.get(socialType.getSelectedItemPosition());
                item.name = socialName.getText().toString();
                item.password = socialPassword.getText().toString();
                if (type == 0) {
                    dbHelper.insertSocialItem(item);
                } else if (type == 1) {
                    // The new item takes the original id so the update replaces that record.
                    item.id = socialItem.id;
                    dbHelper.updateSocialItem(item);
                }
                finish();
            } else {
                socialName.setError(getString(R.string.enter_social_name));
            }
        }
    }
}
