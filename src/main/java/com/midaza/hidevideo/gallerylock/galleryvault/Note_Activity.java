/*
 * Shows the notes stored in BrowserDatabase in a vertical RecyclerView, with an empty placeholder
 * when there are none, and lets the user add notes or delete them in bulk. The note list is
 * cleared and reloaded from the database in onCreate and on every onResume, and refreshList builds
 * a new adapter each time. The toolbar select item toggles a selection mode whose state lives in
 * static fields (selectMode, NoteAdapter.selectionMode, selectedNotes, the add button, the delete
 * bar and the menu item). onBackPressed, the delete dialog and onDestroy each reset that state.
 * Tapping add shows a preloaded interstitial ad first when one is ready, then opens
 * Add_Note_Activity and loads the next ad.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.NoteAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.NoteItem;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Note_Activity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    // Replaced by a new NoteAdapter each time refreshList finds notes and left as it was when the
    // list is empty, so it stays null until the first non-empty load.
    public NoteAdapter adapter;
    // Holds the ready interstitial ad. It is null before a load succeeds, after a failed load and
    // once an ad has been shown, which is why onClick checks it before showing.
    public InterstitialAd interstitialAd;
    public BrowserDatabase dbHelper;
    public LinearLayout emptyView;

    // Static, so NoteAdapter.selectionMode and this flag are shared state rather than
    // per-instance. It is set true only by the select item and reset to false on back, after a
    // delete and in onDestroy.
    public static boolean selectMode = false;
    // Static references assigned in onCreate and onCreateOptionsMenu, so they always point at the
    // views of the most recently created instance.
    public static MenuItem selectItem;
    public static FloatingActionButton addButton;
    public static LinearLayout deleteBar;

    // Notes chosen for deletion. Entering selection mode fills it with every note, and its size
    // decides whether back leaves selection mode or closes the screen.
    public static ArrayList<NoteItem> selectedNotes = new ArrayList();
    // Working copy of the Note table. Every load clears it before refilling it from
    // dbHelper.getNotes(), so repeated loads never duplicate rows.
    public ArrayList<NoteItem> notes = new ArrayList();

    // Starts an asynchronous load for the AM_INTERSTITIALID unit. The callback later stores the
    // ad, or sets the field to null on failure, so a tap made before it arrives goes straight to
    // the add screen.
    public void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        String adUnitId = getString(R.string.AM_INTERSTITIALID);
        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                interstitialAd = null;
            }

            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("TAG", "onAdLoaded");
            }
        };
        InterstitialAd.load(this, adUnitId, builder.build(), loadCallback);
    }

    @Override
    public void onBackPressed() {
        // A non-empty selection means selection mode is active. In that case back only leaves the
        // mode: it restores the unselected icon, shows the add button, and hides the delete bar
        // and select item, instead of closing the activity.
        if (selectedNotes.size()!=0)
        {
            selectMode=false;
            NoteAdapter.selectionMode=false;
            selectItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));

            selectedNotes.clear();
            addButton.setVisibility(View.VISIBLE);
            deleteBar.setVisibility(View.GONE);
            selectItem.setVisible(false);

            // Redraws every row so the adapter picks up the cleared selection flag.
            adapter.notifyDataSetChanged();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if (id == R.id.floating_btn_note)
        {
            // With an ad ready, Add_Note_Activity opens only after the ad is dismissed or fails to
            // show. Without one, a new load starts and the screen opens at once.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdImpression() {
                    }

                    public void onAdShowedFullScreenContent() {
                        // Clearing the field once the ad is on screen keeps the same one-shot ad
                        // from being shown again. The dismiss and failure callbacks each load a
                        // replacement.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }


                    public void onAdDismissedFullScreenContent()
                    {
                        Intent intent = new Intent(Note_Activity.this, Add_Note_Activity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        loadInterstitialAd();
                        Log.d("TAG", "The ad was dismissed.");
                    }


                    public void onAdFailedToShowFullScreenContent(AdError adError)
                    {
                        Intent intent = new Intent(Note_Activity.this, Add_Note_Activity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        loadInterstitialAd();
                    }
                });
                interstitialAd.show(this);

            } else {
                loadInterstitialAd();
                Intent intent = new Intent(Note_Activity.this, Add_Note_Activity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        }
        else if (id==R.id.floating_del_note)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Delete");
            builder.setMessage("Are you sure,you want to delete this notes?");

            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Deletes each selected note's row from the Note table by note_id, then
                    // reloads notes from the database so the list shows what is actually left.
                    // Example: with 3 notes all selected, three delete calls run, getNotes returns
                    // an empty list, and refreshList shows the empty view.
                    if (selectedNotes.size()>0)
                    {
                        for (int i1=0;i1<selectedNotes.size();i1++)
                        {
                            String noteId=selectedNotes.get(i1).noteId;

                            dbHelper.getWritableDatabase().delete("Note", "note_id = ?", new String[]{noteId});
                        }

                        notes.clear();
                        notes.addAll(dbHelper.getNotes());
                        refreshList();

                        // Leaves selection mode the same way onBackPressed does, so after a delete
                        // the add button is back and the delete bar is hidden.
                        NoteAdapter.selectionMode=false;
                        selectMode = false;

                        selectedNotes.clear();

                        deleteBar.setVisibility(View.GONE);
                        addButton.setVisibility(View.VISIBLE);
                        selectItem.setVisible(false);
                        selectItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));

                    }
                    // The dialog closes in both cases. With an empty selection, the Delete button
                    // does nothing else.
                    dialogInterface.dismiss();
                }
            };

            builder.setPositiveButton("Delete", onClickListener);
            // Cancel only closes the dialog, so the selection and selection mode stay as they
            // were.
            DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };

            builder.setNegativeButton("cancel", onClickListener2);
            builder.create().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Secret Note");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tints the up arrow and overflow icons with black_de so they show against the toolbar.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        AdView adView = new AdView(this);

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.AM_BANNERID));

        // A fresh banner AdView for AM_BANNERID replaces whatever the container held, and its load
        // starts immediately.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdRequest.Builder builder1 = new AdRequest.Builder();
        AdRequest adRequest = builder1.build();

        adView.loadAd(adRequest);

        // Preloads an interstitial so one may be ready by the first tap on add.
        loadInterstitialAd();

        addButton = (FloatingActionButton) findViewById(R.id.floating_btn_note);
        deleteBar = (LinearLayout) findViewById(R.id.floating_del_note);

        recyclerView=findViewById(R.id.note_recycler);
        emptyView=findViewById(R.id.no_note);

        // onResume repeats this load after every return to the screen. Clearing first keeps rows
        // from being appended twice.
        notes.clear();
        dbHelper = new BrowserDatabase(this);
        notes.addAll(dbHelper.getNotes());

        addButton.setOnClickListener(this);
        deleteBar.setOnClickListener(this);

        refreshList();
    }

    // Always returns false. A press whose id equals this constant goes through onBackPressed, so
    // it leaves selection mode first when notes are selected. The select item toggles selection
    // only when at least one note exists.
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == 16908332) {
            onBackPressed();
        } else if (itemId == R.id.select)
        {
            if (notes.size()>0)
            {
                if (!selectMode)
                {
                    // Entering selection mode selects every note, not an empty set, so the delete
                    // bar acts on the whole list at once. For example, 5 notes give selectedNotes
                    // a size of 5.
                    selectMode=true;
                    NoteAdapter.selectionMode=true;

                    menuItem.setIcon(getResources().getDrawable(R.drawable.iv_select));

                    selectedNotes.clear();
                    selectedNotes.addAll(notes);

                    addButton.setVisibility(View.GONE);
                    deleteBar.setVisibility(View.VISIBLE);
                }
                else {
                    // Leaving through the menu mirrors onBackPressed: the selection is emptied,
                    // the add button returns and the select item is hidden again.
                    selectMode=false;
                    NoteAdapter.selectionMode=false;

                    menuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));

                    selectedNotes.clear();
                    addButton.setVisibility(View.VISIBLE);
                    deleteBar.setVisibility(View.GONE);
                    selectItem.setVisible(false);
                }
                // Rebuilds all rows so each one shows the new mode.
                adapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    // With notes, shows the list and attaches a new NoteAdapter over the shared notes list, using
    // a vertical (orientation 1), non-reversed LinearLayoutManager. With none, hides the list and
    // delete bar and shows the add button and the empty view, so the screen cannot stay in a
    // delete state with nothing to delete.
    public void refreshList()
    {
        if (notes.size()>0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            adapter = new NoteAdapter(this, notes);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            recyclerView.setAdapter(adapter);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            deleteBar.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // Inflates menu_select and keeps the select item in the static field; it starts hidden.
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        selectItem = menu.findItem(R.id.select);
        selectItem.setVisible(false);
        return true;
    }

    // Clears the static selection state so a later instance of this screen does not begin in
    // selection mode with stale notes.
    @Override
    public void onDestroy() {
        selectMode=false;
        NoteAdapter.selectionMode=false;
        selectedNotes.clear();
        super.onDestroy();
    }

    // Reloads and rebuilds the list whenever the activity returns to the foreground, for example
    // after Add_Note_Activity closes, so new notes appear.
    @Override
    public void onResume() {
        super.onResume();
        notes.clear();
        notes.addAll(dbHelper.getNotes());
        refreshList();
    }
}
