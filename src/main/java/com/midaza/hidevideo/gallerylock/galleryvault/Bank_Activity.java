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

import b.b.k.h;

import c.d.b.a.a.f_2;
import c.d.b.a.a.g_2;
import c.d.b.a.a.i;
import c.d.b.a.a.k;
import c.d.b.a.a.l;
import c.d.b.a.a.m;
import c.d.b.a.a.b0.a_2;
import c.d.b.a.a.b0.b_2;

import app.gallery.adapters.BankAdapter;
import com.gallery.vault.app.main.model.BankItem;
import com.gallery.vault.app.main.database.BrowserDatabase;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Bank_Activity extends h implements View.OnClickListener {

    public ArrayList<BankItem> bankList = new ArrayList();
    public RecyclerView bankRecycler;
    public BrowserDatabase bankDb;
    public static LinearLayout noBankView;
    public FloatingActionButton addBankButton;

    public a_2 interstitialAd;

    public void loadInterstitialAd() {

        a_2.a(this, getString(R.string.AM_INTERSTITIALID), new f_2(new f_2.a_2()), new b_2() {
            public void a(m loadAdError) {
                Log.i("TAG", loadAdError.b);
                // A failed load leaves the field null, so the next click takes the else branch,
                // which retries the load and opens the add screen directly.
                interstitialAd = null;
            }

            @Override
            public void b(Object obj) {
                // This local shadows the field, so the next line needs the Bank_Activity.this
                // qualifier to store the loaded instance.
                a_2 interstitialAd = (a_2) obj;
                Bank_Activity.this.interstitialAd = interstitialAd;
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
        setContentView(R.layout.activity_bank);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Bank");
        L(toolbar);
        H().m(true);
        H().n(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), android.graphics.PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), android.graphics.PorterDuff.Mode.SRC_ATOP);
        H().m(true);

        bankList.clear();
        bankRecycler = findViewById(R.id.bank_recycler);
        noBankView = findViewById(R.id.no_bank);
        addBankButton = (FloatingActionButton) findViewById(R.id.floating_btn_bank);
        bankDb = new BrowserDatabase(this);
        bankList.addAll(bankDb.u());
        addBankButton.setOnClickListener(this);
        refreshBankList();
        loadInterstitialAd();
        LinearLayout adContainerView = findViewById(R.id.banner_container);

        k adView = new i(this);
        adView.setAdSize(g_2.h);
        adView.setAdUnitId(getString(R.string.AM_BANNERID));

        // Clearing first leaves the banner as the container's only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        f_2 adRequest = new f_2(new f_2.a_2());
        adView.a(adRequest);
    }

    // Both branches set both views' visibility, so the screen switches correctly whichever way the
    // count changes. A new adapter is built on every call to pick up the reloaded list.
    public final void refreshBankList() {
        if (bankList.size() > 0) {
            bankRecycler.setVisibility(View.VISIBLE);
            noBankView.setVisibility(View.GONE);

            BankAdapter adptr = new BankAdapter(this, bankList);
            RecyclerView.LayoutManager rv = new LinearLayoutManager(1, false);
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
                // Every path opens Add_Bank_Activity with type 0, so the add screen opens whether
                // or not an ad instance is present.
                if (interstitialAd != null) {
                    // The callback is attached before c(...) is called on the same instance.
                    interstitialAd.b(new l() {
                        @Override
                        public void a() {
                            // Called when fullscreen content is dismissed.
                            Intent intent = new Intent(Bank_Activity.this, Add_Bank_Activity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);
                            loadInterstitialAd();
                            Log.d("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void b(c.d.b.a.a.a_2 adError) {
                            // Called when fullscreen content failed to show.
                            Intent intent = new Intent(Bank_Activity.this, Add_Bank_Activity.class);
                            intent.putExtra("type", 0);
                            startActivity(intent);

                            loadInterstitialAd();
                        }

                        @Override
                        public void c() {
                        }

                        @Override
                        public void d() {
                            // Clearing the field keeps this instance from being used on a later
                            // click; a() and b() request a replacement.
                            interstitialAd = null;

                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                    interstitialAd.c(Bank_Activity.this);
                } else {
                    // The load starts before the activity opens, so a later click may find an
                    // instance ready.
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

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps the list from doubling, because onResume also runs right after
        // onCreate and again on return from Add_Bank_Activity.
        bankList.clear();
        bankList.addAll(bankDb.u());
        refreshBankList();
    }
}
