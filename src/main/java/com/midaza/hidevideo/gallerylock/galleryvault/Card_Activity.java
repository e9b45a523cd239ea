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
import app.gallery.vault.lock.core.database.BrowserDatabase;
import app.gallery.vault.lock.core.model.CardItem;

import b.b.k.h;

import c.d.b.a.a.f_2;
import c.d.b.a.a.g_2;
import c.d.b.a.a.i;
import c.d.b.a.a.k;
import c.d.b.a.a.l;
import c.d.b.a.a.m;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Card_Activity extends h implements View.OnClickListener {

    public BrowserDatabase cardStore;
    public RecyclerView cardRecycler;
    // Holds the cards shown by the adapter. onCreate and onResume clear it and refill it from
    // cardStore, so after either one it matches what the store returns.
    public ArrayList<CardItem> cards = new ArrayList<>();
    public FloatingActionButton addCardButton;
    public static LinearLayout noCardView;
    public c.d.b.a.a.b0.a_2 interstitialAd;

    public void loadInterstitialAd() {
        f_2.a_2 adRequestBuilder = new f_2.a_2();
        f_2 adRequest = new f_2(adRequestBuilder);

        // start ad load
        c.d.b.a.a.b0.a_2.a(this, getString(R.string.AM_INTERSTITIALID), adRequest, new c.d.b.a.a.b0.b_2() {
            @Override
            public void a(m mError) {
                Log.i("TAG", mError.b);
                // A failed load leaves the field null, so onClick opens Add_Card_Activity directly
                // instead of waiting on an ad.
                interstitialAd = null;

            }

            @Override
            public void b(Object mInterstitialAd) {
                // onClick shows the ad only while this field is non-null.
                interstitialAd = (c.d.b.a.a.b0.a_2) mInterstitialAd;
                Log.i("TAG", "onAdLoaded");

            }
        });

    }

    @Override
    public void onBackPressed() {
        h.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Debit/Credit Card");
        L(toolbar);
        H().m(true);
        H().n(true);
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
        k mAdView = new i(this);
        mAdView.setAdSize(g_2.h);
        mAdView.setAdUnitId(getString(R.string.AM_BANNERID));
        // Cleared first so the container holds only this banner.
        container.removeAllViews();
        container.addView(mAdView);
        f_2.a_2 builder = new f_2.a_2();

        mAdView.a(new f_2(builder));
    }

    // With at least one card, builds a new adapter over the shared cards list on every call. With
    // none, it switches to noCardView instead.
    public final void updateCardList() {
        if (cards.size() > 0) {
            cardRecycler.setVisibility(0);
            noCardView.setVisibility(8);
            CardAdapter CardAdapter = new CardAdapter(this, cards);
            cardRecycler.setLayoutManager(new LinearLayoutManager(1, false));
            cardRecycler.setAdapter(CardAdapter);
            return;
        }
        noCardView.setVisibility(0);
        cardRecycler.setVisibility(8);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floating_btn_card) {
            // Every path opens Add_Card_Activity with type 0: after the ad is dismissed, after it
            // fails to show, or at once when no ad is loaded. Each path also starts a new load for
            // the next click.
            if (interstitialAd != null) {
                // The callbacks are registered before the ad is shown, so no event is missed.
                interstitialAd.b(new l() {
                    @Override
                    public void d() {
                        // Set the ad reference to null so you don't show the ad a second time.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void a() {

                        Intent i = new Intent(Card_Activity.this, Add_Card_Activity.class);
                        i.putExtra("type", 0);
                        startActivity(i);

                        // Called when fullscreen content is dismissed.
                        loadInterstitialAd();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void b(c.d.b.a.a.a_2 adError) {
                        // Called when fullscreen content failed to show.

                        Intent i = new Intent(Card_Activity.this, Add_Card_Activity.class);
                        i.putExtra("type", 0);
                        startActivity(i);

                        loadInterstitialAd();
                    }

                    @Override
                    public void c() {
                    }
                });
                interstitialAd.c(Card_Activity.this);
            } else {
                // The load starts before the activity opens, so an ad may be ready by the next
                // click.
                loadInterstitialAd();
                Intent i = new Intent(this, Add_Card_Activity.class);
                i.putExtra("type", 0);
                startActivity(i);
            }


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onResume() {
        // Reloading here picks up cards saved in Add_Card_Activity when the user returns.
        super.onResume();
        cards.clear();
        cards.addAll(cardStore.getAllCards());
        updateCardList();
    }
}
