/*
 * Lists the cards stored in the database in a vertical list, or an empty-state view when there are
 * none, and opens the add-card screen from a floating button. Each load in onCreate and onResume
 * clears the shared cards list, refills it from the database and calls updateCardList to show the
 * result. An interstitial ad is loaded at creation and kept in interstitialAd; a button click
 * shows it if one is ready, and the add screen opens after it is dismissed or fails to show, or at
 * once if none is ready. Each of these paths requests a new ad, and a banner ad is placed in its
 * container during onCreate.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.CardAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.CardItem;

import androidx.appcompat.app.AppCompatActivity;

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
public class Card_Activity extends AppCompatActivity implements View.OnClickListener {

    // Created in onCreate; its getAllCards supplies every list reload.
    public BrowserDatabase cardStore;
    public RecyclerView cardRecycler;
    // Passed directly to the adapter, so it must be cleared before each refill or rows would
    // repeat.
    public ArrayList<CardItem> cards = new ArrayList<>();
    public FloatingActionButton addCardButton;
    public static LinearLayout noCardView;
    // Null until a load succeeds, after a load fails, and once the ad has been shown; onClick
    // reads it to decide whether to show an ad before navigating.
    public InterstitialAd interstitialAd;

    // The load is asynchronous: interstitialAd stays unchanged until one of the callbacks below
    // runs, so a click soon after this call may find no ad.
    public void loadInterstitialAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();

        // start ad load
        InterstitialAd.load(this, getString(R.string.AM_INTERSTITIALID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                // Clearing the field on failure sends the next click straight to the add screen.
                interstitialAd = null;

            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Log.i("TAG", "onAdLoaded");

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Debit/Credit Card");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Both toolbar icons get the same tint, drawn over the icon's own pixels so its shape is
        // kept.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        cardRecycler = (RecyclerView) findViewById(R.id.card_recycler);
        noCardView = (LinearLayout) findViewById(R.id.no_card);
        addCardButton = (FloatingActionButton) findViewById(R.id.floating_btn_card);
        cardStore = new BrowserDatabase(this);
        cards.clear();
        cards.addAll(cardStore.getAllCards());
        addCardButton.setOnClickListener(this);
        updateCardList();
        loadInterstitialAd();
        LinearLayout container = findViewById(R.id.banner_container);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.AM_BANNERID));
        // Emptying the container first leaves the new banner as its only child.
        container.removeAllViews();
        container.addView(mAdView);
        AdRequest.Builder builder = new AdRequest.Builder();

        mAdView.loadAd(builder.build());
    }

    // With, say, three cards the list is shown and a new adapter and vertical layout manager are
    // set on every call; with zero cards only the visibilities change and any earlier adapter is
    // left in place.
    public final void updateCardList() {
        if (cards.size() > 0) {
            cardRecycler.setVisibility(0);
            noCardView.setVisibility(8);
            CardAdapter CardAdapter = new CardAdapter(this, cards);
            cardRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            cardRecycler.setAdapter(CardAdapter);
            return;
        }
        noCardView.setVisibility(0);
        cardRecycler.setVisibility(8);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floating_btn_card) {
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Navigation waits until the ad is dismissed, so the user sees the ad
                        // before the add screen; all three paths pass the same "type" extra of 0.
                        Intent i = new Intent(Card_Activity.this, Add_Card_Activity.class);
                        i.putExtra("type", 0);
                        startActivity(i);

                        // Called when fullscreen content is dismissed.
                        loadInterstitialAd();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.

                        Intent i = new Intent(Card_Activity.this, Add_Card_Activity.class);
                        i.putExtra("type", 0);
                        startActivity(i);

                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdImpression() {
                    }
                });
                // show returns before the ad closes, so navigation happens only in the callbacks
                // above.
                interstitialAd.show(Card_Activity.this);
            } else {
                // With no ad ready, one is requested for the next click and the add screen opens
                // without delay.
                loadInterstitialAd();
                Intent i = new Intent(this, Add_Card_Activity.class);
                i.putExtra("type", 0);
                startActivity(i);
            }


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back handling runs only when the item id equals this constant; the method returns false
        // in every case.
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start the cards are read twice;
        // clearing first avoids duplicates, and the reload picks up cards saved on the add screen.
        cards.clear();
        cards.addAll(cardStore.getAllCards());
        updateCardList();
    }
}
