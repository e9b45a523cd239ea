/*
 * Screen for adding a row to, or editing a row of, the "Contact" table in BrowserDatabase.
 * onCreate reads the "type" extra into contactMode (0 adds; 1 edits the ContactItem passed as
 * "data") and starts loading an interstitial and a native ad. onClick checks that both fields have
 * text. If an interstitial is ready, it shows the ad and saves from the ad's close or failure
 * callback; otherwise it saves at once and requests a new ad. The toolbar menu can open the system
 * phone picker, and onActivityResult copies the chosen name and number into the fields.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.TextHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.gallery.models.ContactItem;
import app.ui.listeners.AddContactAdListener;
import app.ui.listeners.NativeAdListener;
import app.gallery.database.BrowserDatabase;

public class Add_Contact_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by the load callback in loadInterstitialAd and cleared when loading fails or the ad is
     * shown, so a non-null value means an ad is ready to show.
     */
    public InterstitialAd interstitialAd;

    public Button saveButton;

    /**
     * Only set in edit mode (contactMode 1); its contactId picks the row to update.
     */
    public ContactItem contact;

    public BrowserDatabase dbHelper;

    /**
     * Display name of the last contact picked from the phone picker.
     */
    public String selectedName;

    public EditText nameInput;

    public EditText numberInput;

    /**
     * 0 inserts a new row and 1 updates the contact row; any other value writes nothing on save
     * but still finishes.
     */
    public int contactMode;

    public RelativeLayout adContainer;

    public NativeAdView nativeAdView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_contact);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Contact");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        this.nameInput = (EditText) findViewById(R.id.name);
        this.numberInput = (EditText) findViewById(R.id.number);
        this.saveButton = (Button) findViewById(R.id.contact_save);
        this.dbHelper = new BrowserDatabase(this);
        this.saveButton.setOnClickListener(this);
        loadInterstitialAd();
        this.adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        // Build a native ad loader and request an ad for the container.
        String nativeAdUnitId = getString(R.string.AM_NATIVEID);
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        AddContactAdListener adListener = new AddContactAdListener(this);
        // The request is made after the listeners are set, so its result reaches them.
        AdLoader adLoader = new AdLoader.Builder(this, nativeAdUnitId).forNativeAd(nativeAdListener)
                .withAdListener(adListener)
                .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // Intents that omit "type" default to 0, so the screen starts in add mode.
        this.contactMode = getIntent().getIntExtra("type", 0);
        // In edit mode the passed contact prefills both fields and the button reads "Update", so a
        // save overwrites that row.
        if (this.contactMode == 1) {
            ContactItem item = (ContactItem) getIntent().getSerializableExtra("data");
            this.contact = item;
            this.nameInput.setText(item.name);
            this.numberInput.setText(this.contact.number);
            this.saveButton.setText("Update");
        }
    }

    /**
     * Loads asynchronously, so interstitialAd stays null until onAdLoaded runs; a save before then
     * goes straight to the database.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.AM_INTERSTITIALID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.i("TAG", error.getMessage());
                // Clearing the field sends the next save down the no-ad path in onClick.
                Add_Contact_Activity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Add_Contact_Activity.this.interstitialAd = ad;
                Log.i("TAG", "onAdLoaded");
            }
        });
    }

    @Override
    public void onClick(View view) {
        String message = "Enter Number...";
        if (view.getId() == R.id.contact_save) {
            // The name is checked first: if both fields are empty, only the name prompt appears,
            // through the toast after the if-chain.
            if (TextHelper.textLength(this.nameInput) <= 0) {
                message = "Enter Name...";
            } else if (TextHelper.textLength(this.numberInput) <= 0) {
                Toast.makeText(this, message, 0).show();
                return;
            } else {
                // Copied into a local so the null check and the callback setup use one reference,
                // even though the load callback can replace the field.
                InterstitialAd loadedAd = this.interstitialAd;
                if (loadedAd != null) {
                    // Save the contact once the interstitial closes or fails to show.
                    loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            String name = TextHelper.getText(Add_Contact_Activity.this.nameInput);
                            String number = TextHelper.getText(Add_Contact_Activity.this.numberInput);
                            Add_Contact_Activity activity = Add_Contact_Activity.this;
                            int mode = activity.contactMode;
                            if (mode == 0) {
                                SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
                                writableDatabase.insert("Contact", null, TextHelper.contentValues("contact_name", name, "contact_number", number));
                                writableDatabase.close();
                            } else if (mode == 1) {
                                String contactId = activity.contact.contactId;
                                activity.dbHelper.getWritableDatabase().update("Contact", TextHelper.contentValues("contact_name", name, "contact_number", number), "contact_id = ?", new String[]{contactId});
                            }
                            Add_Contact_Activity.this.finish();
                            Add_Contact_Activity.this.loadInterstitialAd();
                        }

                        @Override
                        public void onAdImpression() {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // A shown interstitial can't be shown again, so the field is cleared;
                            // the next save waits for the reload requested after dismissal.
                            Add_Contact_Activity.this.interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            String name = TextHelper.getText(Add_Contact_Activity.this.nameInput);
                            String number = TextHelper.getText(Add_Contact_Activity.this.numberInput);
                            Add_Contact_Activity activity = Add_Contact_Activity.this;
                            int mode = activity.contactMode;
                            if (mode == 0) {
                                SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
                                writableDatabase.insert("Contact", null, TextHelper.contentValues("contact_name", name, "contact_number", number));
                                writableDatabase.close();
                            } else if (mode == 1) {
                                String contactId = activity.contact.contactId;
                                activity.dbHelper.getWritableDatabase().update("Contact", TextHelper.contentValues("contact_name", name, "contact_number", number), "contact_id = ?", new String[]{contactId});
                            }
                            Add_Contact_Activity.this.finish();
                            Add_Contact_Activity.this.loadInterstitialAd();
                            Log.d("TAG", "The ad was dismissed.");
                        }
                    });
                    // Returns right after show; the database write and finish happen later in the
                    // callback above.
                    this.interstitialAd.show(this);
                    return;
                }
                // No ad was ready: another load is requested for later saves, and this save is not
                // held up by it.
                loadInterstitialAd();
                String name = TextHelper.getText(this.nameInput);
                String number = TextHelper.getText(this.numberInput);
                int mode = this.contactMode;
                // Mode 0 inserts a new row with the two typed values.
                if (mode == 0) {
                    SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                    writableDatabase.insert("Contact", null, TextHelper.contentValues("contact_name", name, "contact_number", number));
                    writableDatabase.close();
                } else if (mode == 1) {
                    String contactId = this.contact.contactId;
                    this.dbHelper.getWritableDatabase().update("Contact", TextHelper.contentValues("contact_name", name, "contact_number", number), "contact_id = ?", new String[]{contactId});
                }
                finish();
                return;
            }
            // Reached only when the name field is empty, so message is "Enter Name..." here.
            Toast.makeText(this, message, 0).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so a cancelled pick or another request code leaves the fields
        // unchanged.
        if (requestCode == 110 && resultCode == -1) {
            Uri data = intent.getData();
            // Asks for the picked row's display_name and data1 (the phone number) columns and uses
            // only the first row.
            Cursor cursor = getContentResolver().query(data, new String[]{"display_name", "data1"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("data1");
                int columnIndex2 = cursor.getColumnIndex("display_name");
                String string = cursor.getString(columnIndex);
                this.selectedName = cursor.getString(columnIndex2);
                // The number is trimmed before it fills the field; the name is used as returned.
                this.numberInput.setText(string.trim());
                this.nameInput.setText(this.selectedName);
                // The cursor is closed on both branches, whether or not a row was found.
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.contacts) {
            // PICK with the phone_v2 directory type lets the user choose one phone entry, and the
            // result arrives in onActivityResult under request code 110.
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("vnd.android.cursor.dir/phone_v2");
            startActivityForResult(intent, 110);
        }
        // Returns false even for handled items, after the back navigation or the picker launch has
        // already run.
        return false;
    }
}
