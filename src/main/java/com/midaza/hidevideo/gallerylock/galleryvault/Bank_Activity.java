/*
 * Shows the saved bank entries read from BrowserDatabase, switching between a recycler and an
 * empty-state view, and opens an add screen from a floating button. Both onCreate and onResume
 * reload the shared bankList from the database and then call refreshBankList, so entries added on
 * the add screen appear on return. The add button shows a preloaded interstitial ad when one is
 * ready and starts Add_Bank_Activity with type 0 once that ad is dismissed or fails to show;
 * otherwise it starts the add screen at once. A banner ad is placed in its container at creation,
 * and another interstitial is requested after each use.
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

import androidx.appcompat.app.AppCompatActivity;


import app.gallery.adapters.BankAdapter;
import app.gallery.models.BankItem;
import app.gallery.database.BrowserDatabase;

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
public class Bank_Activity extends AppCompatActivity implements View.OnClickListener {

    public ArrayList<BankItem> bankList = new ArrayList();
    public RecyclerView bankRecycler;
    public BrowserDatabase bankDb;
    // Static, so it is shared by every instance of this activity, and each onCreate overwrites it
    // with the view from its own layout.
    public static LinearLayout noBankView;
    public FloatingActionButton addBankButton;

    // Null until a load succeeds, and reset to null on a failed load or once shown, so a non-null
    // value means an ad is ready and unused.
    public InterstitialAd interstitialAd;

    // Loading is asynchronous: the field is only set later, inside the callback, so code that runs
    // right after this call still sees the old value.
    public void loadInterstitialAd() {

        InterstitialAd.load(this, getString(R.string.AM_INTERSTITIALID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                InterstitialAd interstitialAd = ad;
                Bank_Activity.this.interstitialAd = interstitialAd;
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
        setContentView(R.layout.activity_bank);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Bank");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // This runs after home-as-up is enabled, which is what gives the toolbar a navigation icon
        // to tint.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), android.graphics.PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), android.graphics.PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Clearing before addAll makes the list hold exactly the database contents rather than
        // adding them to stale rows.
        bankList.clear();
        bankRecycler = findViewById(R.id.bank_recycler);
        noBankView = findViewById(R.id.no_bank);
        addBankButton = (FloatingActionButton) findViewById(R.id.floating_btn_bank);
        bankDb = new BrowserDatabase(this);
        bankList.addAll(bankDb.getBanks());
        addBankButton.setOnClickListener(this);
        refreshBankList();
        loadInterstitialAd();
        LinearLayout adContainerView = findViewById(R.id.banner_container);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.AM_BANNERID));

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // A non-empty list builds a fresh adapter and layout manager on every call; an empty list
    // hides the recycler instead. For example, zero saved banks shows no_bank and sets the
    // recycler to GONE.
    public final void refreshBankList() {
        if (bankList.size() > 0) {
            bankRecycler.setVisibility(View.VISIBLE);
            noBankView.setVisibility(View.GONE);

            BankAdapter adptr = new BankAdapter(this, bankList);
            RecyclerView.LayoutManager rv = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            bankRecycler.setLayoutManager(rv);
            bankRecycler.setAdapter(adptr);
        } else {
            noBankView.setVisibility(View.VISIBLE);
            bankRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floating_btn_bank:
                // The add screen is opened from inside the ad callbacks, so the user reaches it
                // whether the ad closes normally or cannot be shown.
                if (interstitialAd != null) {
                    // The callback is attached before show() is called on the same instance.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Intent intent = new Intent(Bank_Activity.this, Add_Bank_Activity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                            loadInterstitialAd();
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Intent intent = new Intent(Bank_Activity.this, Add_Bank_Activity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);

                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdImpression() {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Clearing the field keeps this instance from being used on a later
                            // click; the dismissed and failed-to-show callbacks request a replacement.
                            interstitialAd = null;

                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                    // Navigation does not happen here; it waits for the dismissed or
                    // failed-to-show callback.
                    interstitialAd.show(Bank_Activity.this);
                } else {
                    // No ad is ready, so one is requested for a later click and the user goes
                    // straight to the add screen.
                    loadInterstitialAd();
                    Intent intent = new Intent(this, Add_Bank_Activity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }

                break;
            default:
                break;


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returning false even for home leaves the menu event unconsumed, so it still passes on to
        // the default handling.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate as well, so the first launch reads the database twice. On
        // returning from Add_Bank_Activity, it picks up any bank that was just saved.
        bankList.clear();
        bankList.addAll(bankDb.getBanks());
        refreshBankList();
    }
}
