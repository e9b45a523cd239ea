package com.midaza.hidevideo.gallerylock.galleryvault;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import b.b.k.h;
import b.v.u;

import app.util.TextHelper;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.l;
import c.d.b.a.a.m;
import c.d.b.a.a.o;
import c.d.b.a.a.w.g_2;
import c.d.b.a.g.a.bq;
import c.d.b.a.g.a.bs;
import c.d.b.a.g.a.dr;
import c.d.b.a.g.a.ir;
import c.d.b.a.g.a.jq;
import c.d.b.a.g.a.kr;
import c.d.b.a.g.a.l60;
import c.d.b.a.g.a.lu;
import c.d.b.a.g.a.mu;
import c.d.b.a.g.a.r90;
import c.d.b.a.g.a.wx;
import c.d.b.a.g.a.xt;
import c.d.b.a.g.a.yt;
import app.ui.listeners.model.ContactItem;
import app.ui.listeners.AddContactAdListener;
import app.ui.listeners.NativeAdListener;
import app.ui.listeners.database.BrowserDatabase;

/**
 * Screen for adding a row to the "Contact" table or editing one; the "type" extra picks the mode
 * (0 add, 1 update) and any other value saves nothing.
 */
public class Add_Contact_Activity extends h implements View.OnClickListener {
    public c.d.b.a.a.b0.a_2 interstitialAd;

    public Button saveButton;

    public ContactItem contact;

    public BrowserDatabase dbHelper;

    public String selectedName;

    public EditText nameInput;

    public EditText numberInput;

    public int contactMode;

    public RelativeLayout adContainer;

    public g_2 nativeAdView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_contact);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Contact");
        L(toolbar);
        H().m(true);
        H().n(true);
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
        o.i(this, "context cannot be null");
        ir clientFactory = kr.f.b;
        l60 adapterCreator = new l60();
        if (clientFactory == null) {
            throw null;
        }
        bs builder = (bs) new dr(clientFactory, this, nativeAdUnitId, adapterCreator).d(this, false);
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.i1(new r90(nativeAdListener));
        } catch (RemoteException e) {
            // Setup failures are only logged; the loader is still built and the activity keeps
            // working without the ad.
            u.p3("Failed to add google native ad listener", e);
        }
        AddContactAdListener adListener = new AddContactAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.r1(new bq(adListener));
        } catch (RemoteException e) {
            u.p3("Failed to set AdListener.", e);
        }
        c.d.b.a.a.w.d_2.a_2 optionsBuilder = new c.d.b.a.a.w.d_2.a_2();
        c.d.b.a.a.w.d_2 nativeAdOptions = new c.d.b.a.a.w.d_2(optionsBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.s2(new wx(nativeAdOptions));
        } catch (RemoteException e) {
            u.p3("Failed to specify native ad options", e);
        }
        e_2 adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // If building the loader fails, a loader over an empty stub is used so the load call
            // below still has a target.
            adLoader = new e_2(this, builder.b(), jq.a);
        } catch (RemoteException e) {
            u.e3("Failed to build AdLoader.", e);
            mu emptyLoader = new mu();
            adLoader = new e_2(this, new lu(emptyLoader), jq.a);
        }
        xt requestBuilder = new xt();
        // A request is built after the listeners are set, so its result reaches them.
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        yt request = new yt(requestBuilder);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader.c_4.e0(adLoader.a.a(adLoader.b_4, request));
        } catch (RemoteException e) {
            u.e3("Failed to load ad.", e);
        }
        // A missing extra defaults to 0, so a plain launch opens in add mode.
        this.contactMode = getIntent().getIntExtra("type", 0);
        if (this.contactMode == 1) {
            // Update mode needs a ContactItem under "data"; a null here fails at the setText
            // below.
            ContactItem item = (ContactItem) getIntent().getSerializableExtra("data");
            this.contact = item;
            this.nameInput.setText(item.e);
            this.numberInput.setText(this.contact.f);
            this.saveButton.setText("Update");
        }
    }

    public void loadInterstitialAd() {
        f_2 adRequest = new f_2(new f_2.a_2());
        c.d.b.a.a.b0.a_2.a(this, getString(R.string.AM_INTERSTITIALID), adRequest, new c.d.b.a.a.b0.b_2() {
            @Override
            public void a(m error) {
                Log.i("TAG", error.b);
                Add_Contact_Activity.this.interstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                Add_Contact_Activity.this.interstitialAd = (c.d.b.a.a.b0.a_2) ad;
                Log.i("TAG", "onAdLoaded");
            }
        });
    }

    @Override
    public void onClick(View view) {
        String message = "Enter Number...";
        if (view.getId() == R.id.contact_save) {
            // An empty name changes the message and falls through to the toast at the end, while
            // an empty number shows the default message and returns at once.
            if (TextHelper.v(this.nameInput) <= 0) {
                message = "Enter Name...";
            } else if (TextHelper.v(this.numberInput) <= 0) {
                Toast.makeText(this, message, 0).show();
                return;
            } else {
                c.d.b.a.a.b0.a_2 loadedAd = this.interstitialAd;
                // With an ad ready, saving waits for the ad callbacks, so the form stays open
                // until the ad closes or fails to show.
                if (loadedAd != null) {
                    // Save the contact once the interstitial closes or fails to show.
                    loadedAd.b(new l() {
                        @Override
                        public void b(c.d.b.a.a.a_2 adError) {
                            // Fields are read here, at callback time, not when the button was
                            // pressed.
                            String name = TextHelper.c(Add_Contact_Activity.this.nameInput);
                            String number = TextHelper.c(Add_Contact_Activity.this.numberInput);
                            Add_Contact_Activity activity = Add_Contact_Activity.this;
                            int mode = activity.contactMode;
                            if (mode == 0) {
                                SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
                                writableDatabase.insert("Contact", null, TextHelper.w("contact_name", name, "contact_number", number));
                                writableDatabase.close();
                            } else if (mode == 1) {
                                String contactId = activity.contact.d;
                                activity.dbHelper.getWritableDatabase().update("Contact", TextHelper.w("contact_name", name, "contact_number", number), "contact_id = ?", new String[]{contactId});
                            }
                            // The screen finishes first and a new ad is requested for the next
                            // save.
                            Add_Contact_Activity.this.finish();
                            Add_Contact_Activity.this.loadInterstitialAd();
                        }

                        @Override
                        public void c() {
                        }

                        @Override
                        public void d() {
                            // Cleared once shown so the same ad is never shown twice.
                            Add_Contact_Activity.this.interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }

                        @Override
                        public void a() {
                            String name = TextHelper.c(Add_Contact_Activity.this.nameInput);
                            String number = TextHelper.c(Add_Contact_Activity.this.numberInput);
                            Add_Contact_Activity activity = Add_Contact_Activity.this;
                            int mode = activity.contactMode;
                            if (mode == 0) {
                                SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
                                writableDatabase.insert("Contact", null, TextHelper.w("contact_name", name, "contact_number", number));
                                writableDatabase.close();
                            } else if (mode == 1) {
                                String contactId = activity.contact.d;
                                activity.dbHelper.getWritableDatabase().update("Contact", TextHelper.w("contact_name", name, "contact_number", number), "contact_id = ?", new String[]{contactId});
                            }
                            Add_Contact_Activity.this.finish();
                            Add_Contact_Activity.this.loadInterstitialAd();
                            Log.d("TAG", "The ad was dismissed.");
                        }
                    });
                    // The return below leaves the saving to the callbacks above.
                    this.interstitialAd.c(this);
                    return;
                }
                // No ad was ready: request one for next time and save right away.
                loadInterstitialAd();
                String name = TextHelper.c(this.nameInput);
                String number = TextHelper.c(this.numberInput);
                int mode = this.contactMode;
                // Insert adds a new row; update rewrites name and number on the row whose
                // contact_id matches the contact loaded in onCreate.
                if (mode == 0) {
                    SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                    writableDatabase.insert("Contact", null, TextHelper.w("contact_name", name, "contact_number", number));
                    writableDatabase.close();
                } else if (mode == 1) {
                    String contactId = this.contact.d;
                    this.dbHelper.getWritableDatabase().update("Contact", TextHelper.w("contact_name", name, "contact_number", number), "contact_id = ?", new String[]{contactId});
                }
                // Finishes even when the mode matched neither branch.
                finish();
                return;
            }
            Toast.makeText(this, message, 0).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 110 is the request code used for the contact picker in onOptionsItemSelected, and -1 is
        // RESULT_OK; a cancelled pick leaves the fields as they were.
        if (requestCode == 110 && resultCode == -1) {
            Uri data = intent.getData();
            // The picker is limited to phone rows, so "data1" holds the phone number and
            // "display_name" the contact's name.
            Cursor cursor = getContentResolver().query(data, new String[]{"display_name", "data1"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("data1");
                int columnIndex2 = cursor.getColumnIndex("display_name");
                String string = cursor.getString(columnIndex);
                this.selectedName = cursor.getString(columnIndex2);
                // The number is trimmed before it is shown; the name is shown as returned.
                this.numberInput.setText(string.trim());
                this.nameInput.setText(this.selectedName);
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
            Intent intent = new Intent("android.intent.action.PICK");
            // Picking from the phone-number directory returns a single number row rather than a
            // whole contact.
            intent.setType("vnd.android.cursor.dir/phone_v2");
            startActivityForResult(intent, 110);
        }
        return false;
    }
}
