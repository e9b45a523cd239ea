package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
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

import app.ui.listeners.AddNoteAdListener;
import com.vault.gallery.lock.app.AddNoteNativeAdListener;
import com.vault.gallery.lock.app.database.BrowserDatabase;
import com.vault.gallery.lock.app.model.NoteItem;

import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.l;
import c.d.b.a.a.m;
import c.d.b.a.a.o;
import c.d.b.a.a.w.d_2;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Screen for writing a note body; the title is asked for in a dialog when saving. The "type" extra
 * picks the mode: 0 (also used when the extra is absent) inserts a new row into "Note", and 1
 * edits the NoteItem passed as "data".
 */
public class Add_Note_Activity extends h {

    public EditText titleEdit, noteEdit;
    public int type;
    public BrowserDatabase dbHelper;
    public Dialog titleDialog;
    public NoteItem noteItem;

    public RelativeLayout adContainer;
    public g_2 nativeAdOptions;
    public c.d.b.a.a.b0.a_2 interstitialAd;

    @SuppressLint("ResourceType")
    public final void showTitleDialog() {

        titleDialog = new Dialog(Add_Note_Activity.this, R.style.WideDialog);
        titleDialog.setContentView(R.layout.dialog_title);
        titleDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        titleEdit = (EditText) titleDialog.findViewById(R.id.note_title);

        if (type == 1) {
            titleEdit.setText(noteItem.title);
        }

        Button done_Button = (Button) titleDialog.findViewById(R.id.done);
        View cancel_Button = titleDialog.findViewById(R.id.cancel);

        cancel_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleDialog.dismiss();
            }
        });
        done_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A title counts only if it has something besides whitespace. The stored title is
                // the untrimmed text.
                if (titleEdit.getText().toString().trim().length() > 0) {
                    // When an ad is held, the row is written from callback a() or b(), not here,
                    // and the activity finishes from there. Nothing is saved until one of them
                    // runs.
                    if (interstitialAd != null) {

                        interstitialAd.b(new l() {
                            @Override
                            public void a() {

                                if (type == 0) {
                                    String title = titleEdit.getText().toString();
                                    String data = noteEdit.getText().toString();
                                    // The date uses dd-MM-yyyy in the default locale. For example,
                                    // day 9 of month 3 gives "09-03-" followed by the four-digit
                                    // year. It is rewritten on every edit, so it holds the last
                                    // save, not the creation day.
                                    SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
                                    String date = String.valueOf(dateformat.format(Calendar.getInstance().getTime()));
                                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("note_title", title);
                                    values.put("note_data", data);
                                    values.put("note_date", date);
                                    db.insert("Note", null, values);
                                    db.close();

                                    finish();
                                } else if (type == 1) {
                                    String id = noteItem.id;

                                    String title = titleEdit.getText().toString();
                                    SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
                                    String date = String.valueOf(dateformat.format(Calendar.getInstance().getTime()));
                                    String data = noteEdit.getText().toString();
                                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("note_title", title);
                                    values.put("note_data", data);
                                    values.put("note_date", date);
                                    // The row is matched on note_id from the passed item. If no
                                    // row has that id, nothing changes and the activity still
                                    // finishes.
                                    db.update("Note", values, "note_id = ?", new String[]{id});

                                    finish();
                                }

                                // finish() only schedules the close, so this load still starts
                                // afterwards.
                                loadInterstitialAd();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void b(c.d.b.a.a.a_2 adError) {
                                if (type == 0) {
                                    String title = titleEdit.getText().toString();
                                    String data = noteEdit.getText().toString();
                                    SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
                                    String date = String.valueOf(dateformat.format(Calendar.getInstance().getTime()));
                                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("note_title", title);
                                    values.put("note_data", data);
                                    values.put("note_date", date);
                                    db.insert("Note", null, values);
                                    db.close();

                                    finish();
                                } else if (type == 1) {
                                    String id = noteItem.id;

                                    String title = titleEdit.getText().toString();
                                    SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
                                    String date = String.valueOf(dateformat.format(Calendar.getInstance().getTime()));
                                    String data = noteEdit.getText().toString();
                                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("note_title", title);
                                    values.put("note_data", data);
                                    values.put("note_date", date);
                                    db.update("Note", values, "note_id = ?", new String[]{id});

                                    finish();
                                }

                                loadInterstitialAd();
                            }

                            @Override
                            public void d() {
                                // After this the held ad is gone, so a later Done press takes the
                                // direct-save branch until a new ad loads.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void c() {

                            }
                        });

                        interstitialAd.c(Add_Note_Activity.this);

                    } else {
                        // The load is started before the write, and the save does not wait for it.
                        loadInterstitialAd();

                        if (type == 0) {
                            String title = titleEdit.getText().toString();
                            String data = noteEdit.getText().toString();
                            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
                            String date = String.valueOf(dateformat.format(Calendar.getInstance().getTime()));
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("note_title", title);
                            values.put("note_data", data);
                            values.put("note_date", date);
                            db.insert("Note", null, values);
                            db.close();
                        } else if (type == 1) {
                            String id = noteItem.id;

                            String title = titleEdit.getText().toString();
                            SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
                            String date = String.valueOf(dateformat.format(Calendar.getInstance().getTime()));
                            String data = noteEdit.getText().toString();
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("note_title", title);
                            values.put("note_data", data);
                            values.put("note_date", date);
                            db.update("Note", values, "note_id = ?", new String[]{id});
                        } else {
                            // A type other than 0 or 1 writes nothing and leaves the dialog open.
                            return;
                        }
                        finish();
                    }

                } else {
                    Toast.makeText(Add_Note_Activity.this, "Enter Title...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        titleDialog.show();
        // Back presses and outside taps no longer close the dialog; only Cancel or a successful
        // Done ends it.
        titleDialog.setCancelable(false);
    }

    /**
     * On success this replaces interstitialAd, and on failure it clears it. A null field therefore
     * means no ad is ready, and saving proceeds at once.
     */
    public void loadInterstitialAd() {
        f_2 adRequest = new f_2(new f_2.a_2());
        c.d.b.a.a.b0.a_2.a(this, getString(R.string.AM_INTERSTITIALID), adRequest,
                new c.d.b.a.a.b0.b_2() {
                    @Override
                    public void a(m loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.b);
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object loadedAd) {
                        Add_Note_Activity.this.interstitialAd = (c.d.b.a.a.b0.a_2) loadedAd;
                        Log.i("TAG", "onAdLoaded");
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Note");
        L(toolbar);
        H().m(true);
        H().n(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        noteEdit = (EditText) findViewById(R.id.note);
        dbHelper = new BrowserDatabase(this);

        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        String AdID = getString(R.string.AM_NATIVEID);
        o.i(this, "context cannot be null");
        ir adClient = kr.f.b;
        l60 adapterCreator = new l60();
        // Native ad setup. Each registration step below logs its own failure and carries on, so
        // one failed listener or option does not stop the load.
        bs builder1 = (bs) new dr(adClient, this, AdID, adapterCreator).d(this, false);
        AddNoteNativeAdListener addNoteNativeAdListener = new AddNoteNativeAdListener(this);
        try {
            builder1.i1(new r90(addNoteNativeAdListener));
        } catch (RemoteException e) {
            u.p3("Failed to add google native ad listener", e);
        }

        AddNoteAdListener addNoteAdListener = new AddNoteAdListener(this);
        try {
            builder1.r1(new bq(addNoteAdListener));
        } catch (RemoteException e) {
            u.p3("Failed to set AdListener.", e);
        }
        d_2.a_2 builder = new d_2.a_2();
        d_2 nativeAdOptions = new d_2(builder);
        try {
            builder1.s2(new wx(nativeAdOptions));
        } catch (RemoteException e) {
            u.p3("Failed to specify native ad options", e);
        }
        e_2 adLoader = null;
        try {
            adLoader = new e_2(this, builder1.b(), jq.a);
        } catch (RemoteException e) {
            u.e3("Failed to build AdLoader.", e);
            // The fallback loader keeps adLoader non-null for the load call below.
            adLoader = new e_2(this, new lu(new mu()), jq.a);
        }
        xt requestBuilder = new xt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        yt request = new yt(requestBuilder);
        try {
            adLoader.c_4.e0(adLoader.a.a(adLoader.b_4, request));
        } catch (RemoteException e) {
            u.e3("Failed to load ad.", e);
        }

        loadInterstitialAd();

        // A missing extra gives 0, i.e. a new note.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {

            // With type 1 the "data" extra must hold a NoteItem; otherwise the next line throws.
            noteItem = (NoteItem) getIntent().getSerializableExtra("data");
            noteEdit.setText(noteItem.data);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_done, menu);

        return true;
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {

            onBackPressed();

        } else if (itemId == R.id.done) {

            if (type == 0) {


                // A blank or whitespace-only body is refused before the title dialog opens. Types
                // other than 0 and 1 ignore the Done item.
                if (noteEdit.getText().toString().trim().length() > 0) {

                    showTitleDialog();

                } else {
                    Toast.makeText(this, "Enter Some Notes...", Toast.LENGTH_SHORT).show();
                }

            } else if (type == 1) {

                if (noteEdit.getText().toString().trim().length() > 0) {

                    showTitleDialog();

                } else {
                    Toast.makeText(this, "Enter Some Notes...", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Returns false for every item, including home.
        return false;
    }

}
