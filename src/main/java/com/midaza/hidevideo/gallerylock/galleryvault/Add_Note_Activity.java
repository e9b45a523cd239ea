/*
 * Lets the user write a note body and then, through a title dialog, save it to the "Note" table. A
 * "type" intent extra of 0 makes a new row, and a type of 1 updates the row whose note_id comes
 * from the NoteItem passed as "data". onCreate starts a native ad load and preloads an
 * interstitial. The toolbar Done action checks the body and opens the dialog, and the dialog's
 * Done button checks the title. If an interstitial is held, it is shown and the write waits for
 * its callbacks; if not, the write happens at once. The interstitialAd field is shared state: the
 * load callback sets it, and it is cleared once the ad shows or a load fails.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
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

import app.ui.listeners.AddNoteAdListener;
import app.ui.listeners.AddNoteNativeAdListener;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.NoteItem;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Add_Note_Activity extends AppCompatActivity {

    /**
     * titleEdit is bound anew each time showTitleDialog builds a dialog; noteEdit is bound once in
     * onCreate and holds the note body.
     */
    public EditText titleEdit, noteEdit;
    /**
     * Set from the "type" intent extra, defaulting to 0 when absent. Only 0 and 1 lead to a write;
     * any other value makes both Done paths do nothing.
     */
    public int type;
    public BrowserDatabase dbHelper;
    public Dialog titleDialog;
    /**
     * Only assigned when type is 1; it supplies the title prefill and the noteId used in the
     * update's where clause.
     */
    public NoteItem noteItem;

    public RelativeLayout adContainer;
    public NativeAdView nativeAdView;
    /**
     * Null until a load succeeds. The show callback and a failed load both reset it to null, so a
     * non-null value means an ad is ready to show.
     */
    public InterstitialAd interstitialAd;

    @SuppressLint("ResourceType")
    public final void showTitleDialog() {

        // Each call builds a fresh dialog and overwrites titleDialog and titleEdit, and the save
        // callbacks read through these fields.
        titleDialog = new Dialog(Add_Note_Activity.this, R.style.WideDialog);
        titleDialog.setContentView(R.layout.dialog_title);
        titleDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        titleEdit = (EditText) titleDialog.findViewById(R.id.note_title);

        // In edit mode the stored title is shown so the user can keep or change it.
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

                // The trim only guards against blank input. The value written is the untrimmed
                // text, so "  Shopping " is stored with its spaces.
                if (titleEdit.getText().toString().trim().length() > 0) {
                    // When an ad is held, the row is written from the dismissed or failed-to-show callback, not here,
                    // and the activity finishes from there. Nothing is saved until one of them
                    // runs.
                    if (interstitialAd != null) {

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // The save mirrors the no-ad branch. The date uses the
                                // "dd-MM-yyyy" pattern: two-digit day, two-digit month and
                                // four-digit year, joined by dashes, in the default locale and
                                // time zone. Each save rewrites note_date, so an edit also moves
                                // the date.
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
                                    // The row has only title, body and date; note_id is not
                                    // supplied here.
                                    db.insert("Note", null, values);
                                    db.close();

                                    // The dialog is dismissed before finish so its window is not
                                    // left attached to a finishing activity.
                                    titleDialog.dismiss();
                                    finish();
                                } else if (type == 1) {
                                    String id = noteItem.noteId;

                                    String title = titleEdit.getText().toString();
                                    SimpleDateFormat dateformat = new SimpleDateFormat("dd-MM-yyyy");
                                    String date = String.valueOf(dateformat.format(Calendar.getInstance().getTime()));
                                    String data = noteEdit.getText().toString();
                                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                                    ContentValues values = new ContentValues();
                                    values.put("note_title", title);
                                    values.put("note_data", data);
                                    values.put("note_date", date);
                                    // Only rows whose note_id equals the passed item's id are
                                    // changed; the id goes in as a bound string argument.
                                    db.update("Note", values, "note_id = ?", new String[]{id});
                                    db.close();

                                    titleDialog.dismiss();
                                    finish();
                                }

                                // This runs after both the new and edit branches, so a fresh
                                // interstitial is requested even though the activity is already
                                // finishing.
                                loadInterstitialAd();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The failed-to-show path saves exactly as the dismissed path
                                // does, so a note is still written when the ad cannot be
                                // displayed.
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

                                    titleDialog.dismiss();
                                    finish();
                                } else if (type == 1) {
                                    String id = noteItem.noteId;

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
                                    db.close();

                                    titleDialog.dismiss();
                                    finish();
                                }

                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The ad is single-use. Clearing the field here means a second tap
                                // on Done while the ad is on screen takes the no-ad branch and
                                // saves immediately.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdImpression() {

                            }
                        });

                        // show returns at once. The dialog stays open and nothing is saved until
                        // onAdDismissedFullScreenContent or onAdFailedToShowFullScreenContent
                        // runs.
                        interstitialAd.show(Add_Note_Activity.this);

                    } else {
                        // With no ad ready, a new one is requested first and the write then
                        // happens synchronously on this tap.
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
                            String id = noteItem.noteId;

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
                            db.close();
                        } else {
                            // Any type other than 0 or 1 returns here, so the dialog stays open
                            // and nothing is written.
                            return;
                        }
                        titleDialog.dismiss();
                        finish();
                    }

                } else {
                    Toast.makeText(Add_Note_Activity.this, "Enter Title...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        titleDialog.show();
        // Back presses and outside touches won't close the dialog, so it closes only through
        // Cancel or a completed save.
        titleDialog.setCancelable(false);
    }

    /**
     * The load is asynchronous. Its result reaches the interstitialAd field only through the
     * callback, so a save made before that callback runs takes the no-ad branch.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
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
                        Add_Note_Activity.this.interstitialAd = loadedAd;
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
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Both toolbar icons are tinted with the same colour resource; the calls assume the
        // toolbar has a navigation icon and an overflow icon.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        noteEdit = (EditText) findViewById(R.id.note);
        dbHelper = new BrowserDatabase(this);

        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        String AdID = getString(R.string.AM_NATIVEID);
        // Native ad setup: the listeners and options go to the loader before the load.
        AddNoteNativeAdListener addNoteNativeAdListener = new AddNoteNativeAdListener(this);
        AddNoteAdListener addNoteAdListener = new AddNoteAdListener(this);
        // Both listeners are given this activity. The loader is built with the native-ad listener,
        // the general ad listener and default options, and only then is the request sent.
        AdLoader adLoader = new AdLoader.Builder(this, AdID).forNativeAd(addNoteNativeAdListener)
                .withAdListener(addNoteAdListener)
                .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        loadInterstitialAd();

        // The mode is read after the ad requests are sent. A missing extra means a new note.
        type = getIntent().getIntExtra("type", 0);

        if (type == 1) {

            // In edit mode the passed NoteItem is cast from the serializable extra, and its body
            // fills the editor.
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


                // A blank or whitespace-only body blocks the title dialog and shows a toast
                // instead; the check is the same for new and edited notes.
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

        // False is returned on every path, including after the item was handled.
        return false;
    }

}
