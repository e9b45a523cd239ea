/*
 * Shows the contacts stored in BrowserDatabase in a RecyclerView, with search filtering, a
 * select-all mode for deleting, and an add button that opens Add_Contact_Activity, sometimes after
 * an interstitial ad. The list is reloaded from the database in onCreate, onResume and after a
 * delete, and each reload goes through refreshList, which builds a new adapter and switches
 * between the list and the empty view. Selection state is kept in static fields and copied into
 * the static ContactAdapter.selectMode. onBackPressed, the select menu item and the delete dialog
 * reset that state together, and onDestroy clears the flags and the selection list. A banner ad is
 * loaded once in onCreate, and an interstitial is kept loaded for the add button.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.gallery.adapters.ContactAdapter;
import app.gallery.models.ContactItem;
import app.gallery.database.BrowserDatabase;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Contact_Activity extends AppCompatActivity implements View.OnClickListener {

    // True while the select menu item has put every loaded contact into selectedContacts. It is
    // static, so it outlives this instance, and onDestroy sets it back to false.
    public static boolean selectionMode;
    // Set only in onCreateOptionsMenu. onBackPressed, the delete confirmation and the select
    // toggle all call it, so they need the menu to be inflated first.
    public static MenuItem selectItem;
    public InterstitialAd interstitialAd;
    public static FloatingActionButton addButton;
    public static LinearLayout deleteButton;
    // Static and created once. The select toggle fills it with every loaded contact, the delete
    // confirmation removes each of their ids from the database, and onDestroy empties it so a
    // later instance starts with nothing selected.
    public static ArrayList<ContactItem> selectedContacts = new ArrayList<>();
    public MenuItem searchItem;

    public SearchView searchView;
    public RecyclerView recyclerView;
    public ContactAdapter adapter;
    public LinearLayout emptyView;
    // The full list as read from the database. Search builds a separate filtered list from it and
    // leaves this one unchanged.
    public ArrayList<ContactItem> contacts = new ArrayList<>();
    public ArrayList<ContactItem> pendingContacts = new ArrayList<>();

    public BrowserDatabase databaseHelper;

    // Requests a new interstitial. The field holds the loaded ad from onAdLoaded until onAdShowedFullScreenContent
    // clears it; it is null after a failed load.
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.AM_INTERSTITIALID),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
// The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        Log.i("TAG", adError.getMessage());

                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("TAG", "onAdLoaded");
                    }
                });
    }

    // With a selection, back leaves selection mode and stays on the screen. Without one, it calls
    // super.onBackPressed(). When the search view is open, it is iconified instead. searchView is set
    // only in onCreateOptionsMenu, so this needs the menu to exist.
    @Override
    public void onBackPressed() {
        // an expanded search view is collapsed first
        if (searchView.isIconified()) {
            if (selectedContacts.size() != 0) {
                selectionMode = false;
                ContactAdapter.selectMode = false;
                selectItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                addButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                selectItem.setVisible(false);
                selectedContacts.clear();
                // Makes the adapter rebind its rows now that ContactAdapter.selectMode is false
                // again.
                adapter.notifyDataSetChanged();
                return;
            }
            super.onBackPressed();
            return;
        }
        this.searchView.setIconified(true);
        this.searchView.onActionViewCollapsed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Contact");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs after the up button is enabled, so the toolbar has a navigation icon to tint.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        LinearLayout adContainer2 = findViewById(R.id.banner_container);
        AdView adView22 = new AdView(this);
        adView22.setAdSize(AdSize.BANNER);
        adView22.setAdUnitId(getString(R.string.AM_BANNERID));
        // Empties the container so it holds only this new banner.
        adContainer2.removeAllViews();
        adContainer2.addView(adView22);
        adView22.loadAd(new AdRequest.Builder().build());
        loadInterstitialAd();
        addButton = (FloatingActionButton) findViewById(R.id.floating_btn_contact);
        deleteButton = findViewById(R.id.floating_del_contact);
        recyclerView = findViewById(R.id.contact_recycler);
        emptyView = findViewById(R.id.no_contact);
        contacts.clear();
        databaseHelper = new BrowserDatabase(this);
        contacts.addAll(databaseHelper.getContacts());
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // At this point the menu is not inflated yet, so searchItem is null and refreshList skips
        // it; onCreateOptionsMenu sets the search item's visibility itself.
        refreshList(contacts);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // With an ad loaded, the add screen is started from the dismissed and failed-to-show callbacks rather than
            // here, so it opens only when one of them fires. Both request a fresh ad because the shown callback
            // has cleared the field.
            case R.id.floating_btn_contact:
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdImpression() {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Collapses any open search before leaving, so the search field is
                            // closed when the user comes back.
                            searchView.setIconified(true);
                            searchView.onActionViewCollapsed();
                            Intent data_intent = new Intent(Contact_Activity.this, Add_Contact_Activity.class);

                            data_intent.putExtra("type", 0);

                            startActivity(data_intent);
                            loadInterstitialAd();
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            searchView.setIconified(true);
                            searchView.onActionViewCollapsed();
                            Intent data_intent = new Intent(Contact_Activity.this, Add_Contact_Activity.class);

                            data_intent.putExtra("type", 0);

                            startActivity(data_intent);
                            loadInterstitialAd();
                        }
                    });
                    interstitialAd.show(Contact_Activity.this);
                } else {
                    // No ad is ready, so one is requested for the next tap and the add screen
                    // opens at once.
                    loadInterstitialAd();
                    searchView.setIconified(true);
                    searchView.onActionViewCollapsed();
                    Intent data_intent = new Intent(Contact_Activity.this, Add_Contact_Activity.class);

                    data_intent.putExtra("type", 0);

                    startActivity(data_intent);
                }
                break;


            case R.id.floating_del_contact:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure,you want to delete this contacts?");
                DialogInterface.OnClickListener obj_remove = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // With an empty selection the confirmation only closes the dialog.
                        if (selectedContacts.size() > 0) {
                            for (int i = 0; i < selectedContacts.size(); i++) {
                                String str_obj_id = selectedContacts.get(i).contactId;
                                BrowserDatabase browserDatabase2 = databaseHelper;
                                // Removes one row of the Contact table per selected contact,
                                // passing contact_id as a bound argument.
                                browserDatabase2.getWritableDatabase().delete("Contact", "contact_id = ?", new String[]{str_obj_id});
                            }
                            // The list is read again from the database rather than edited in
                            // memory, so it matches the stored rows.
                            contacts.clear();
                            contacts.addAll(databaseHelper.getContacts());
                            refreshList(contacts);
                            ContactAdapter.selectMode = false;
                            selectionMode = false;
                            selectedContacts.clear();
                            deleteButton.setVisibility(View.GONE);
                            addButton.setVisibility(View.VISIBLE);
                            // Uses the menu item, so deleting needs onCreateOptionsMenu to have
                            // run.
                            selectItem.setVisible(false);
                            selectItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                        }
                        dialog.dismiss();
                    }
                };
                builder.setPositiveButton("Delete", obj_remove);
                DialogInterface.OnClickListener obj_dismiss = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                };

                builder.setNegativeButton("cancel", obj_dismiss);
                builder.create().show();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.select) {
            // With no contacts loaded, tapping select does nothing.
            if (contacts.size() > 0) {
                if (selectionMode) {
                    selectionMode = false;
                    ContactAdapter.selectMode = false;
                    item.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                    selectedContacts.clear();
                    addButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    selectItem.setVisible(false);
                } else {
                    selectionMode = true;
                    ContactAdapter.selectMode = true;
                    item.setIcon(getResources().getDrawable(R.drawable.iv_select));
                    selectedContacts.clear();
                    // Copies every loaded contact, not only the ones a search shows. For example,
                    // with 5 contacts loaded and a search showing 2, all 5 end up in
                    // selectedContacts and would be deleted.
                    selectedContacts.addAll(contacts);
                    addButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                }
                // Refreshes the rows of the current adapter after either branch changes
                // ContactAdapter.selectMode.
                adapter.notifyDataSetChanged();
            }
        }
        // Returns false even when it has handled the item.
        return false;
    }

    public void refreshList(ArrayList<ContactItem> filterdNames) {
        // The choice depends on the full contacts list, not on the list passed in. With 3 contacts
        // and a query that matches none, the filtered list is empty, but the recycler stays
        // visible with an empty adapter and the empty view stays hidden.
        if (contacts.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (searchItem != null) {
                searchItem.setVisible(true);
            }
            // A new adapter and layout manager are made on every call. The adapter field always
            // points to the newest one, which is the one notifyDataSetChanged reaches.
            adapter = new ContactAdapter(Contact_Activity.this, filterdNames);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            // With no contacts, the delete button is hidden and the add button shown, whatever the
            // selection state was.
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            if (searchItem != null) {
                searchItem.setVisible(false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        selectItem = menu.findItem(R.id.select);
        searchItem = menu.findItem(R.id.menu_search);
        // Starts hidden. Nothing in this class shows it again; the select branches and the delete
        // confirmation only hide it.
        selectItem.setVisible(false);
        if (contacts.size() > 0) {
            searchItem.setVisible(true);
        } else {
            searchItem.setVisible(false);
        }
        // The only place searchView is assigned. onBackPressed and the add button handlers call
        // it, so they expect the menu to exist.
        this.searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        this.searchView.setQueryHint("Search Contact");
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit action to the SearchView's default handling;
                // filtering already happens on each change.
                return false;
            }

            // Lists the contacts whose name holds the typed text, whatever its case.
            @Override
            public boolean onQueryTextChange(String newText) {
                ArrayList<ContactItem> filtered = new ArrayList<>();
                for (ContactItem contact : contacts) {
                    // An empty query is contained in every name, so clearing the field lists every
                    // contact again.
                    if (contact.name.toLowerCase().contains(newText.toLowerCase())) {
                        filtered.add(contact);
                    }
                }
                refreshList(filtered);
                return true;
            }
        });
        return true;
    }


    @Override
    public void onDestroy() {
        // These fields are static and would otherwise carry selection into the next instance of
        // this screen.
        selectionMode = false;
        ContactAdapter.selectMode = false;
        selectedContacts.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads so contacts added in Add_Contact_Activity appear on return. On first start the
        // database is read here and in onCreate.
        contacts.clear();
        contacts.addAll(databaseHelper.getContacts());
        refreshList(contacts);
    }


}
