/*
 * Edits an "other" record made of a title and seven free-text fields, which the BrowserDatabase
 * helper stores. The "type" intent extra picks the mode. Type 0 shows a blank form that inserts a
 * record. Type 1 prefills the form and updates the record with the passed item's id. Type 2 shows
 * the passed item read-only, hides empty fields and hides the save button. A save click either
 * shows a held interstitial and does the title check and write in its callbacks, or, with no ad
 * held, does them at once. onCreate starts a native ad load and preloads the interstitial, and the
 * interstitialAd field is shared between the load, show and save code.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.AddOtherAdListener;
import app.ui.listeners.AddOtherNativeAdListener;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.OtherItem;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Add_Other_Activity extends AppCompatActivity implements View.OnClickListener {

    // otherField1 to otherField7 map in order to OtherItem.field1 to field7 when loading and
    // saving.
    public EditText otherTitle, otherField1, otherField2, otherField3, otherField4, otherField5, otherField6, otherField7;
    public Button saveButton;
    public BrowserDatabase dbHelper;
    // Set only in modes 1 and 2. In mode 1 its id is the update key; the saved values always come
    // from the form.
    public OtherItem otherItem;
    // Read in onCreate from the "type" extra, defaulting to 0.
    public int type;
    public RelativeLayout adContainer;
    public NativeAdView nativeAdView;
    // Non-null only between a successful load and the ad being shown.
    public InterstitialAd interstitialAd;

    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Asynchronous, like the note screen: a successful load stores the ad in the field, and a
        // failed load nulls it.
        InterstitialAd.load(this, getString(R.string.AM_INTERSTITIALID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        Add_Other_Activity.this.interstitialAd = loadedAd;
                        Log.i("TAG", "onAdLoaded");
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Other Add");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        // The mode is read before the views are bound; onCreate and the save handler both branch
        // on it.
        type = getIntent().getIntExtra("type", 0);

        otherTitle = (EditText) findViewById(R.id.other_title);
        otherField1 = (EditText) findViewById(R.id.other1);
        otherField2 = (EditText) findViewById(R.id.other2);
        otherField3 = (EditText) findViewById(R.id.other3);
        otherField4 = (EditText) findViewById(R.id.other4);
        otherField5 = (EditText) findViewById(R.id.other5);
        otherField6 = (EditText) findViewById(R.id.other6);
        otherField7 = (EditText) findViewById(R.id.other7);
        saveButton = (Button) findViewById(R.id.other_save);
        dbHelper = new BrowserDatabase(this);

        // The activity itself handles clicks, and onClick reacts only to the save button's id.
        saveButton.setOnClickListener(this);

        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        String AdID = getString(R.string.AM_NATIVEID);
        // Native ad setup: the native ad listener, the ad listener, then the load.
        AddOtherNativeAdListener addOtherNativeAdListener = new AddOtherNativeAdListener(this);
        AddOtherAdListener addOtherAdListener = new AddOtherAdListener(this);
        // Both listeners are given this activity; the loader is built with them and default native
        // options before the request is sent.
        AdLoader adLoader = new AdLoader.Builder(this, AdID).forNativeAd(addOtherNativeAdListener)
                .withAdListener(addOtherAdListener).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        loadInterstitialAd();

        if (type == 1) {

            otherItem = (OtherItem) getIntent().getSerializableExtra("data");

            otherTitle.setText(otherItem.title);
            otherField1.setText(otherItem.field1);
            otherField2.setText(otherItem.field2);
            otherField3.setText(otherItem.field3);
            otherField4.setText(otherItem.field4);
            otherField5.setText(otherItem.field5);
            otherField6.setText(otherItem.field6);
            otherField7.setText(otherItem.field7);
            // In edit mode the form is filled from the passed item, and the button is relabelled
            // so the click updates rather than inserts.
            saveButton.setText("Update");

        } else if (type == 2) {

            otherItem = (OtherItem) getIntent().getSerializableExtra("data");

            otherTitle.setText(otherItem.title);
            // Input type 0 gives the field no input class, so the keyboard will not open for
            // typing. This is how view mode makes fields read-only.
            otherTitle.setInputType(0);

            // Each field is shown read-only if it has non-blank text and hidden otherwise. For
            // example, an item with text only in field1 and field3 shows the title, field1 and
            // field3.
            if (otherItem.field1.trim().length() > 0) {
                otherField1.setText(otherItem.field1);
                otherField1.setInputType(0);
            } else {
                otherField1.setVisibility(View.GONE);
            }

            if (otherItem.field2.trim().length() > 0) {
                otherField2.setText(otherItem.field2);
                otherField2.setInputType(0);
            } else {
                otherField2.setVisibility(View.GONE);
            }

            if (otherItem.field3.trim().length() > 0) {
                otherField3.setText(otherItem.field3);
                otherField3.setInputType(0);
            } else {
                otherField3.setVisibility(View.GONE);
            }

            if (otherItem.field4.trim().length() > 0) {
                otherField4.setText(otherItem.field4);
                otherField4.setInputType(0);
            } else {
                otherField4.setVisibility(View.GONE);
            }

            if (otherItem.field5.trim().length() > 0) {
                otherField5.setText(otherItem.field5);
                otherField5.setInputType(0);
            } else {
                otherField5.setVisibility(View.GONE);
            }

            if (otherItem.field6.trim().length() > 0) {
                otherField6.setText(otherItem.field6);
                otherField6.setInputType(0);
            } else {
                otherField6.setVisibility(View.GONE);
            }

            if (otherItem.field7.trim().length() > 0) {
                otherField7.setText(otherItem.field7);
                otherField7.setInputType(0);
            } else {
                otherField7.setVisibility(View.GONE);
            }

            // Hiding the button means onClick never runs in view mode, so mode 2 has no save path.
            saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {

            onBackPressed();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.other_save) {
            // With an ad held, both the title check and the write wait for the dismissed or failed-to-show callback.
            // The ad is shown even when the title is empty.
            if (interstitialAd != null) {
                // The callbacks read the form when the ad closes, not at click time, so the ad
                // shows even when the title is empty.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // A blank title leaves the activity open with an inline error and requests
                        // a new ad for the next attempt.
                        if (otherTitle.getText().toString().trim().length() > 0) {

                            // A new OtherItem is built from the current form text on every save.
                            OtherItem otherItem1 = new OtherItem();
                            otherItem1.title = otherTitle.getText().toString();
                            otherItem1.field1 = otherField1.getText().toString();
                            otherItem1.field2 = otherField2.getText().toString();
                            otherItem1.field3 = otherField3.getText().toString();
                            otherItem1.field4 = otherField4.getText().toString();
                            otherItem1.field5 = otherField5.getText().toString();
                            otherItem1.field6 = otherField6.getText().toString();
                            otherItem1.field7 = otherField7.getText().toString();

                            if (type == 0) {

                                dbHelper.insertOtherItem(otherItem1);

                            } else if (type == 1) {

                                // The update keeps the original record's id, and every other value
                                // comes from the form.
                                otherItem1.id = otherItem.id;
                                dbHelper.updateOtherItem(otherItem1);
                            }

                            finish();
                            // The return skips the ad reload below, since the activity is
                            // finishing.
                            return;

                        } else {
                            otherTitle.setError("Enter other title");

                        }

                        loadInterstitialAd();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The failed-to-show path repeats the dismissed path, so a valid form is
                        // still saved when the ad cannot be displayed.
                        if (otherTitle.getText().toString().trim().length() > 0) {

                            OtherItem otherItem1 = new OtherItem();
                            otherItem1.title = otherTitle.getText().toString();
                            otherItem1.field1 = otherField1.getText().toString();
                            otherItem1.field2 = otherField2.getText().toString();
                            otherItem1.field3 = otherField3.getText().toString();
                            otherItem1.field4 = otherField4.getText().toString();
                            otherItem1.field5 = otherField5.getText().toString();
                            otherItem1.field6 = otherField6.getText().toString();
                            otherItem1.field7 = otherField7.getText().toString();

                            if (type == 0) {

                                dbHelper.insertOtherItem(otherItem1);

                            } else if (type == 1) {

                                otherItem1.id = otherItem.id;
                                dbHelper.updateOtherItem(otherItem1);
                            }

                            finish();
                            return;

                        } else {
                            otherTitle.setError("Enter other title");

                        }

                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // The ad is single-use. Clearing the field means a second tap while the ad
                        // is on screen goes through the no-ad branch.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdImpression() {

                    }
                });

                interstitialAd.show(Add_Other_Activity.this);

            } else {
                // The next ad is requested before validating, so a failed title check still leaves
                // a load pending for the retry.
                loadInterstitialAd();

                if (otherTitle.getText().toString().trim().length() > 0) {

                    OtherItem otherItem1 = new OtherItem();
                    otherItem1.title = otherTitle.getText().toString();
                    otherItem1.field1 = otherField1.getText().toString();
                    otherItem1.field2 = otherField2.getText().toString();
                    otherItem1.field3 = otherField3.getText().toString();
                    otherItem1.field4 = otherField4.getText().toString();
                    otherItem1.field5 = otherField5.getText().toString();
                    otherItem1.field6 = otherField6.getText().toString();
                    otherItem1.field7 = otherField7.getText().toString();

                    // With a non-blank title and a type other than 0 or 1, nothing is written and
                    // the activity still finishes.
                    if (type == 0) {

                        dbHelper.insertOtherItem(otherItem1);

                    } else if (type == 1) {

                        otherItem1.id = otherItem.id;
                        dbHelper.updateOtherItem(otherItem1);
                    }

                    finish();

                } else {
                    // setError puts the message on the title field itself, and the form stays open
                    // for correction.
                    otherTitle.setError("Enter other title");

                }
            }
        }
    }

}
