/*
 * Lists the entries returned by BrowserDatabase.getOthers() in a vertical RecyclerView, shows an
 * empty-state layout when there are none, and opens Add_Other_Activity from a floating add button.
 * The list is cleared and reloaded from the database in onCreate and on every onResume, and
 * refreshList builds a new OtherAdapter each time. A tap on add shows a preloaded interstitial
 * first when one is ready, opens the add screen once it is dismissed or fails, and loads the next
 * ad. A banner ad is also loaded at creation.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.OtherAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.OtherItem;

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
public class Other_Activity extends AppCompatActivity implements View.OnClickListener {

    // It is null before a load succeeds, after a failed load and once an ad is shown, so onClick
    // checks it before showing.
    public InterstitialAd interstitialAd;
    public FloatingActionButton addButton;
    public RecyclerView recyclerView;
    public BrowserDatabase dbHelper;

    // Working copy of the getOthers() result. It is always cleared before being refilled.
    public ArrayList<OtherItem> items=new ArrayList<>();
    // Static, so it refers to the empty view of the most recently created instance.
    public static LinearLayout emptyLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Others");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        recyclerView=findViewById(R.id.other_recycler);
        emptyLayout=findViewById(R.id.no_other);
        addButton=findViewById(R.id.floating_btn_other);

        dbHelper=new BrowserDatabase(this);

        // Clearing before adding keeps repeated loads, here and in onResume, from doubling the
        // list.
        items.clear();
        items.addAll(dbHelper.getOthers());

        addButton.setOnClickListener(this);
        // The list is shown before any ad work starts, so it appears whether or not the ads load.
        refreshList();

        loadInterstitialAd();

        // A fresh banner AdView for AM_BANNERID replaces whatever the container held, and its load
        // starts right away.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        AdView adView = new AdView(this);

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.AM_BANNERID));

        adContainer.removeAllViews();
        adContainer.addView(adView);

        AdRequest.Builder builder1 = new AdRequest.Builder();
        AdRequest adRequest = builder1.build();

        adView.loadAd(adRequest);
    }

    // With entries, shows the list and attaches a new OtherAdapter with a vertical (orientation
    // 1), non-reversed LinearLayoutManager. With none, swaps the list for the empty layout.
    public final void refreshList()
    {
        if (items.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            OtherAdapter adapter = new OtherAdapter(this, items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    // Reloads from the database each time the screen returns, so an item saved in
    // Add_Other_Activity shows up.
    @Override
    public void onResume() {
        super.onResume();
        items.clear();
        items.addAll(dbHelper.getOthers());
        refreshList();
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();

        if (id==R.id.floating_btn_other)
        {
            // With an ad ready, the add screen opens only from the dismiss or failure callback.
            // Without one, it opens immediately.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdImpression() {
                    }

                    public void onAdShowedFullScreenContent() {
                        // Dropping the reference once shown keeps the used ad from being shown
                        // again.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    public void onAdDismissedFullScreenContent() {
                        Intent intent = new Intent(Other_Activity.this, Add_Other_Activity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        loadInterstitialAd();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Intent intent = new Intent(Other_Activity.this, Add_Other_Activity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        loadInterstitialAd();
                    }
                });
                interstitialAd.show(this);

            } else {
                // The new load starts before the add screen opens, so an ad may be ready when the
                // user comes back.
                loadInterstitialAd();
                Intent intent = new Intent(Other_Activity.this, Add_Other_Activity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        }
    }

    // The load is asynchronous. The callback stores the ad, or sets the field to null on failure,
    // so only the latest load result decides whether the next tap shows an ad.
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

    // Returns false in every case. Only an item with this id is handled, by going back.
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return false;
    }
}
