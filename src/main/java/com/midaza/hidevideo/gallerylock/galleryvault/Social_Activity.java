/*
 * Lists the social items stored in BrowserDatabase in a RecyclerView, or shows an empty-state
 * layout when there are none. The list is read again on every onResume, so changes made in screens
 * opened from here show on return. The floating button opens Add_Social_Activity, with an
 * interstitial ad shown first when one is loaded. The interstitial is preloaded in onCreate and
 * loaded again after each use. A banner ad view is built in code and placed into the banner
 * container.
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

import app.gallery.adapters.SocialAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.SocialItem;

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

@SuppressLint({ "WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility" })
public class Social_Activity extends AppCompatActivity implements View.OnClickListener {

	public RecyclerView recyclerView;
	public BrowserDatabase database;
	// The activity owns this list and hands it to the adapter. onCreate and onResume clear it and
	// refill it from the database.
	public ArrayList<SocialItem> socialItems = new ArrayList<>();

	public FloatingActionButton addButton;
	public static LinearLayout noSocialLayout;
	public InterstitialAd interstitialAd;
	// Loads in the background: the field keeps its old value until a callback runs. A failure sets
	// it to null, so the next tap opens Add_Social_Activity directly.
	public void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this, getString(R.string.AM_INTERSTITIALID),adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.i("TAG", loadAdError.getMessage());
				interstitialAd = null;
			}
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				InterstitialAd interstitialAd2 = ad;
				interstitialAd = interstitialAd2;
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
		setContentView(R.layout.activity_social);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Social");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
		toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
		// Clearing before addAll keeps the list from holding the database rows twice.
		socialItems.clear();
		recyclerView = (RecyclerView) findViewById(R.id.social_recycler);
		noSocialLayout = (LinearLayout) findViewById(R.id.no_social);
		addButton = (FloatingActionButton) findViewById(R.id.floating_btn_social);
		database = new BrowserDatabase(this);
		socialItems.addAll(database.getSocialItems());
		addButton.setOnClickListener(this);
		// The list is filled before any ad work starts, so it shows whether or not the ads load.
		refreshList();
		loadInterstitialAd();
		LinearLayout linearLayout = findViewById(R.id.banner_container);
		AdView mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(getString(R.string.AM_BANNERID));
		// Empties the container so it holds only this banner.
		linearLayout.removeAllViews();
		linearLayout.addView(mAdView);
		AdRequest adRequestt = new AdRequest.Builder().build();
		mAdView.loadAd(adRequestt);
	}

	// Each call builds a fresh adapter and layout manager from the current list. An empty list
	// hides the recycler and shows the empty layout instead.
	public final void refreshList() {
		if (this.socialItems.size() > 0) {
			this.recyclerView.setVisibility(View.VISIBLE);
			this.noSocialLayout.setVisibility(View.GONE);
			SocialAdapter socialAdapter=new SocialAdapter(this,this.socialItems);
			this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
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
           // With a loaded interstitialAd, Add_Social_Activity opens only from the dismissed or failed-to-show callback,
           // each of which also loads the next one. The shown callback sets the field to null so the same
           // object is not used again.
           if (interstitialAd!=null) {
			   interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
				   @Override
				   public void onAdShowedFullScreenContent() {
					   // Cleared as soon as the ad shows, so the same ad object cannot be shown
					   // twice.
					   interstitialAd =null;
					   Log.d("TAG", "The ad was shown.");
				   }
				   @Override
				   public void onAdDismissedFullScreenContent() {
					   Intent intent =new Intent(Social_Activity.this,Add_Social_Activity.class);
					   intent.putExtra("type",0);
					   startActivity(intent);
					   loadInterstitialAd();
					   Log.d("TAG", "The ad was dismissed.");
				   }
				   @Override
				   public void onAdFailedToShowFullScreenContent(AdError adError) {
					   Intent intent =new Intent(Social_Activity.this,Add_Social_Activity.class);
					   intent.putExtra("type",0);
					   startActivity(intent);
					   loadInterstitialAd();
				   }
				   @Override
				   public void onAdImpression() {
				   }
			   });
			   interstitialAd.show(this);
		   } else {
			   // With no ad loaded, a load starts for the next tap and the add screen opens right
			   // away with type 0.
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
		// Returns false even after handling the home arrow.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here picks up rows written while another screen was in front, and refreshList
		// then rebuilds the adapter.
		this.socialItems.clear();
		this.socialItems.addAll(this.database.getSocialItems());
		refreshList();
	}
}
