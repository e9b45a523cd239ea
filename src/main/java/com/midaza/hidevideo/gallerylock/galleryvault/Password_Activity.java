/*
 * Shows a fullscreen hub of five password categories (cards, social, email, others, banks). Each
 * category is a row with a count of its stored entries and a tap target that opens that category's
 * activity. updateCounts reads the counts from BrowserDatabase and runs in onCreate and again on
 * every onResume, so changes made in a category screen are reflected on return. A native ad
 * request is started at creation, and the rows are set up without waiting for it.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.NativeAdListener;
import app.ui.listeners.PasswordAdListener;
import app.gallery.database.BrowserDatabase;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Password_Activity extends AppCompatActivity {

    // Created in a field initializer with the activity as context, before onCreate runs. Its
    // queries are made only from updateCounts, which first runs after setContentView.
    public BrowserDatabase dbHelper=new BrowserDatabase(this);
    // One count label per category, each written by updateCounts.
    public TextView cardCount,socialCount,emailCount,otherCount,bankCount;
    public LinearLayout bankLayout,socialLayout,emailLayout,otherLayout,cardLayout;

    public RelativeLayout adContainer;
    public NativeAdView nativeAdView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_password);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Passwords");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        adContainer=findViewById(R.id.ad_container);
        String adUnitId = getString(R.string.AM_NATIVEID);

        // Native ad loader: the native ad listener and the ad listener, then the load. A load
        // failure is only reported to the ad listener; the screen goes on setting up its rows.
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        PasswordAdListener adListener = new PasswordAdListener(this);
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forNativeAd(nativeAdListener)
                .withAdListener(adListener).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // The rows ll1 to ll5 map in order to cards, social, email, other and bank, and the labels
        // pass_count1 to pass_count5 follow the same order.
        cardLayout=findViewById(R.id.ll1);
        socialLayout=findViewById(R.id.ll2);
        emailLayout=findViewById(R.id.ll3);
        otherLayout=findViewById(R.id.ll4);
        bankLayout=findViewById(R.id.ll5);

        cardCount=findViewById(R.id.pass_count1);
        socialCount=findViewById(R.id.pass_count2);
        emailCount=findViewById(R.id.pass_count3);
        otherCount=findViewById(R.id.pass_count4);
        bankCount=findViewById(R.id.pass_count5);

        // Counts are filled before the click listeners are attached, and onResume refreshes them
        // again.
        updateCounts();

        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Password_Activity.this,Card_Activity.class));
            }
        });

        socialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Password_Activity.this,Social_Activity.class));
            }
        });

        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Password_Activity.this,Email_Activity.class));
            }
        });

        otherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same Other_Activity list that getOthers() feeds, so this row's count
                // matches that list's length.
                startActivity(new Intent(Password_Activity.this,Other_Activity.class));
            }
        });

        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Password_Activity.this,Bank_Activity.class));
            }
        });
    }

    // For each category, copies the database result into a new list only to read its size. A
    // non-zero size writes "N items" and zero writes "0 item"; for example, 3 stored cards give "3
    // items" and none give "0 item".
    public final void updateCounts()
    {
        ArrayList cards=new ArrayList<>();
        cards.clear();
        cards.addAll(dbHelper.getAllCards());

        if (cards.size()!=0)
        {
            cardCount.setText(String.valueOf(cards.size()) + " items");
        }
        else {
            cardCount.setText("0 item");
        }

        ArrayList socials=new ArrayList<>();
        socials.clear();
        socials.addAll(dbHelper.getSocialItems());

        if (socials.size()!=0)
        {
            // Only a non-zero count makes the social, email, other or bank label visible. The card
            // label's visibility is never changed here, and a zero count leaves visibility as it
            // was.
            socialCount.setVisibility(View.VISIBLE);
            socialCount.setText(String.valueOf(socials.size()) + " items");
        }
        else {
            socialCount.setText("0 item");
        }

        ArrayList emails=new ArrayList<>();
        emails.clear();
        emails.addAll(dbHelper.getEmails());

        if (emails.size()!=0)
        {
            emailCount.setVisibility(View.VISIBLE);
            emailCount.setText(String.valueOf(emails.size()) + " items");
        }
        else {
            emailCount.setText("0 item");
        }

        ArrayList others=new ArrayList<>();
        others.clear();
        others.addAll(dbHelper.getOthers());

        if (others.size()!=0)
        {
            otherCount.setVisibility(View.VISIBLE);
            otherCount.setText(String.valueOf(others.size()) + " items");
        }
        else {
            otherCount.setText("0 item");
        }

        ArrayList banks=new ArrayList<>();
        banks.clear();
        banks.addAll(dbHelper.getBanks());

        if (banks.size()!=0)
        {
            bankCount.setVisibility(View.VISIBLE);
            bankCount.setText(String.valueOf(banks.size()) + " items");
        }
        else {
            bankCount.setText("0 item");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // Only the toolbar up arrow is handled, by going back; every item returns false.
        if (id == android.R.id.home)
        {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCounts();
    }
}
