/*
 * Lists the emails stored in BrowserDatabase in a RecyclerView, or an empty view when there are
 * none, and offers an add button that opens Add_Email_Activity. The list is read in onCreate and
 * again in each onResume, and every read goes through refreshList, which builds a new adapter over
 * the emails list. A banner ad is loaded once, and an interstitial is loaded ahead of time. It is
 * shown on an add tap if one is ready, and a new one is requested after it is dismissed or fails
 * to show, or when the tap finds none ready.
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


import app.gallery.adapters.EmailAdapter;
import app.gallery.models.EmailItem;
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
public class Email_Activity extends AppCompatActivity implements View.OnClickListener {

    public FloatingActionButton addButton;
    public RecyclerView recyclerView;
    // Static, so it holds the empty view of the instance that ran onCreate most recently.
    public static LinearLayout emptyView;
    // Cleared and refilled from the database on each load, so it always matches the latest read
    // and never holds duplicates from an earlier one.
    public ArrayList<EmailItem> emails = new ArrayList<>();
    public BrowserDatabase databaseHelper;
    public InterstitialAd interstitialAd;

    // The field holds the loaded ad from onAdLoaded until onAdShowedFullScreenContent clears it; it is null after a
    // failed load.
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

    @Override
    public void onBackPressed() {
       // Only calls the default behaviour; the up button leads here through onOptionsItemSelected.
       super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Email");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        emails.clear();
        recyclerView = (RecyclerView) findViewById(R.id.email_recycler);
        emptyView = findViewById(R.id.no_email);
        addButton = (FloatingActionButton) findViewById(R.id.floating_btn_email);
        databaseHelper = new BrowserDatabase(this);
        emails.addAll(databaseHelper.getEmails());
        addButton.setOnClickListener(this);
        refreshList();
        LinearLayout adContainer2 = findViewById(R.id.banner_container);
        AdView adView22 = new AdView(this);
        adView22.setAdSize(AdSize.BANNER);
        adView22.setAdUnitId(getString(R.string.AM_BANNERID));
        adContainer2.removeAllViews();
        adContainer2.addView(adView22);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView22.loadAd(adRequest2);
        loadInterstitialAd();
    }

    // Unlike the contacts screen, there is no search here, so the choice and the adapter both use
    // the full emails list.
    public final void refreshList() {
        if (emails.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The adapter is only kept by the RecyclerView; this class holds no field for it.
            EmailAdapter adapter = new EmailAdapter(Email_Activity.this, emails);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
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
        // The add button is the only view this listener is registered on.
        if (view.getId() == R.id.floating_btn_email) {
            // With an ad loaded, Add_Email_Activity starts only from the dismissed or failed-to-show callback, and
            // each of them requests a new ad because the shown callback cleared the field.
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
                        Intent data_intent = new Intent(Email_Activity.this, Add_Email_Activity.class);

                        data_intent.putExtra("type", 0);
                        startActivity(data_intent);
                        loadInterstitialAd();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Intent data_intent = new Intent(Email_Activity.this, Add_Email_Activity.class);

                        data_intent.putExtra("type", 0);
                        startActivity(data_intent);
                        loadInterstitialAd();
                    }
                });
                interstitialAd.show(Email_Activity.this);
            } else {
                // No ad is ready, so one is requested for the next tap and Add_Email_Activity
                // starts at once.
                loadInterstitialAd();
                Intent data_intent = new Intent(Email_Activity.this, Add_Email_Activity.class);

                data_intent.putExtra("type", 0);
                startActivity(data_intent);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads so an email saved in Add_Email_Activity appears on return. On first start the
        // database is read here and in onCreate.
        emails.clear();
        emails.addAll(databaseHelper.getEmails());
        refreshList();
    }

}
