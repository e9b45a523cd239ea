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

import app.gallery.adapters.SocialAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.SocialItem;

import c.d.b.a.a.f_2;
import c.d.b.a.a.g_2;
import c.d.b.a.a.i;
import c.d.b.a.a.k;
import c.d.b.a.a.l;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

@SuppressLint({ "WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility" })
public class Social_Activity extends h implements View.OnClickListener {

	public RecyclerView recyclerView;
	// Holds a BrowserDatabase despite its name; it is the source of socialItems.
	public BrowserDatabase socialAdapter;
	public ArrayList<SocialItem> socialItems = new ArrayList<>();

	public FloatingActionButton addButton;
	public static LinearLayout noSocialLayout;
	public c.d.b.a.a.b0.a_2 interstitialAd;
	// On failure interstitialAd is set to null; on success the loaded object is stored. onClick
	// shows it only when the field is non-null.
	public void loadInterstitialAd() {
		f_2 adRequest = new f_2(new f_2.a_2());
		c.d.b.a.a.b0.a_2.a(this, getString(R.string.AM_INTERSTITIALID),adRequest, new c.d.b.a.a.b0.b_2() {
			@Override
			public void a(c.d.b.a.a.m loadAdError) {
				Log.i("TAG", loadAdError.b);
				interstitialAd = null;
			}
			@Override
			public void b(Object obj) {
				c.d.b.a.a.b0.a_2 interstitialAd2 = (c.d.b.a.a.b0.a_2) obj;
				interstitialAd = interstitialAd2;
				Log.i("TAG", "onAdLoaded");
			}
		});
	}

	@Override
	public void onBackPressed() {
		a();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Social");
		L(toolbar);
		H().m(true);
		H().n(true);
		toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
		toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
		// The list is rebuilt from the database here and again in onResume, which always follows
		// onCreate, so the first load runs twice.
		socialItems.clear();
		recyclerView = (RecyclerView) findViewById(R.id.social_recycler);
		noSocialLayout = (LinearLayout) findViewById(R.id.no_social);
		addButton = (FloatingActionButton) findViewById(R.id.floating_btn_social);
		socialAdapter = new BrowserDatabase(this);
		socialItems.addAll(socialAdapter.getSocialItems());
		addButton.setOnClickListener(this);
		refreshList();
		loadInterstitialAd();
		LinearLayout linearLayout = findViewById(R.id.banner_container);
		k mAdView = new i(this);
		mAdView.setAdSize(g_2.h);
		mAdView.setAdUnitId(getString(R.string.AM_BANNERID));
		// Cleared first so the container holds only this newly created view.
		linearLayout.removeAllViews();
		linearLayout.addView(mAdView);
		f_2 adRequestt = new f_2(new f_2.a_2());
		mAdView.a(adRequestt);
	}

	public final void refreshList() {
		// A fresh SocialAdapter is built on every refresh. An empty list hides the RecyclerView
		// and shows the no_social placeholder.
		if (this.socialItems.size() > 0) {
			this.recyclerView.setVisibility(View.VISIBLE);
			this.noSocialLayout.setVisibility(View.GONE);
			SocialAdapter socialAdapter=new SocialAdapter(this,this.socialItems);
			this.recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
			this.recyclerView.setAdapter(socialAdapter);
			return;
		}
		this.recyclerView.setVisibility(View.GONE);
		this.noSocialLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.floating_btn_social) {
           // With a loaded interstitialAd, Add_Social_Activity opens only from callback a or b,
           // each of which also loads the next one. Callback d sets the field to null so the same
           // object is not used again.
           if (interstitialAd!=null) {
			   interstitialAd.b(new l() {
				   @Override
				   public void d() {
					   interstitialAd =null;
					   Log.d("TAG", "The ad was shown.");
				   }
				   @Override
				   public void a() {
					   Intent intent =new Intent(Social_Activity.this,Add_Social_Activity.class);
					   intent.putExtra("type",0);
					   startActivity(intent);
					   loadInterstitialAd();
					   Log.d("TAG", "The ad was dismissed.");
				   }
				   @Override
				   public void b(c.d.b.a.a.a_2 adError) {
					   Intent intent =new Intent(Social_Activity.this,Add_Social_Activity.class);
					   intent.putExtra("type",0);
					   startActivity(intent);
					   loadInterstitialAd();
				   }
				   @Override
				   public void c() {
				   }
			   });
			   interstitialAd.c(this);
		   } else {
			   // Nothing is loaded yet, so one is requested for the next click and the add screen
			   // opens at once.
			   loadInterstitialAd();
			   Intent intent1 =new Intent(Social_Activity.this,Add_Social_Activity.class);
			   intent1.putExtra("type",0);
			   startActivity(intent1);
		   }
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		this.socialItems.clear();
		this.socialItems.addAll(this.socialAdapter.getSocialItems());
		refreshList();
	}
}
