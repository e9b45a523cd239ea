/*
 * Edits one card record through text fields, a spinner of card types from the card_types array,
 * and an expiry chosen in a RackMonthPicker. The picker's listeners write month, year and
 * expirySelected back into this activity, and onClick copies whatever they hold into the saved
 * CardItem. In modes 1 and 2 with a stored expiry, onCreate rebuilds the picker around that
 * expiry, and mode 2 turns every input off.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.gallery.adapters.SpinnerStringAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.CardItem;
import app.ui.listeners.AddCardAdListener;
import app.ui.listeners.AddCardDateListener;
import app.ui.listeners.AddCardDialogListener;
import app.ui.listeners.AddCardDismissListener;
import app.ui.listeners.AddCardExpiryListener;
import app.ui.listeners.NativeAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.kal.rackmonthpicker.RackMonthPicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Form for a debit or credit card: name, card type, number and expiry month. The "type" extra picks
 * the mode as in Add_Other_Activity: 0 creates a new CardItem, 1 edits the one passed as "data", and
 * 2 shows it read-only.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Add_Card_Activity extends AppCompatActivity implements View.OnClickListener {

    public EditText cardName, cardNumber;
    public Spinner cardType;
    public ArrayList<String> cardTypes;
    // Set by the month picker's listeners: the expiry month (1-12) and year, and whether one is set.
    public TextView expiryText;
    // Both stay 0 until a month is picked or loaded, so a card saved without an expiry is stored
    // with month 0 and year 0.
    public int month, year;
    public boolean expirySelected;
    // Replaced in onCreate when a stored expiry exists, so onClick always shows the latest picker.
    public RackMonthPicker monthPicker;
    public Button saveButton;
    public BrowserDatabase dbHelper;
    public CardItem cardItem;
    public int type;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.card_add_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        type = getIntent().getIntExtra("type", 0);

        cardName = (EditText) findViewById(R.id.card_name);
        cardType = (Spinner) findViewById(R.id.card_type);
        cardNumber = (EditText) findViewById(R.id.card_number);
        expiryText = (TextView) findViewById(R.id.expiry_text);
        saveButton = (Button) findViewById(R.id.card_save);
        dbHelper = new BrowserDatabase(this);

        cardTypes = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.card_types)));
        // cardTypes is also read on save, so spinner position N stores cardTypes[N].
        cardType.setAdapter(new SpinnerStringAdapter(this, cardTypes));
        saveButton.setOnClickListener(this);
        expiryText.setOnClickListener(this);
        // This is the create-mode picker; a different pair of listener classes is used when a
        // stored expiry is loaded.
        monthPicker = new RackMonthPicker(this)
                .setPositiveButton(new AddCardDateListener(this))
                .setNegativeButton(new AddCardDialogListener(this));

        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.AM_NATIVEID)).forNativeAd(new NativeAdListener(this))
                .withAdListener(new AddCardAdListener(this)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        if (type == 1 || type == 2) {
            cardItem = (CardItem) getIntent().getSerializableExtra("data");
            cardName.setText(cardItem.cardName);
            cardNumber.setText(cardItem.cardNumber);
            // indexOf gives -1 for a type that is not in the array, and Math.max turns that into
            // 0, the first type.
            cardType.setSelection(Math.max(0, cardTypes.indexOf(cardItem.cardType)));
            // A month of 0 marks a record saved without an expiry, so nothing is preloaded.
            if (cardItem.month > 0) {
                month = cardItem.month;
                year = cardItem.year;
                expirySelected = true;
                // DecimalFormat pads the month to two digits, so month 3 shows as 03 followed by a
                // slash and the year; the picker built next gets month - 1, so 3 selects index 2.
                expiryText.setText(new DecimalFormat("00").format(month) + "/" + year);
                // The picker opens on the stored expiry.
                monthPicker = new RackMonthPicker(this).setSelectedMonth(month - 1).setSelectedYear(year)
                        .setPositiveButton(new AddCardExpiryListener(this))
                        .setNegativeButton(new AddCardDismissListener(this));
            }
            if (type == 1) {
                saveButton.setText(R.string.update);
            } else {
                cardName.setInputType(InputType.TYPE_NULL);
                cardNumber.setInputType(InputType.TYPE_NULL);
                cardType.setEnabled(false);
                // Disabling the expiry text stops read-only mode from opening the picker.
                expiryText.setEnabled(false);
                if (cardItem.cardNumber.trim().length() == 0) {
                    cardNumber.setVisibility(View.GONE);
                }
                // Without a stored expiry there is no date to show, so the text is hidden.
                if (!expirySelected) {
                    expiryText.setVisibility(View.GONE);
                }
                saveButton.setVisibility(View.GONE);
            }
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
        // The text is disabled in read-only mode, so this branch is reached only while creating or
        // editing.
        if (view.getId() == R.id.expiry_text) {
            monthPicker.show();
        } else if (view.getId() == R.id.card_save) {
            // Only the card name is required; the number may be empty and the expiry may stay
            // unset.
            if (cardName.getText().toString().trim().length() > 0) {
                CardItem item = new CardItem();
                item.cardName = cardName.getText().toString();
                // The spinner position indexes cardTypes directly, because the adapter was built
                // from that same list.
                item.cardType = cardTypes.get(cardType.getSelectedItemPosition());
                item.cardNumber = cardNumber.getText().toString();
                // Month and year come from the fields, not from expiryText, so an edited card
                // keeps its stored expiry unless a new one is picked.
                item.month = month;
                item.year = year;
                if (type == 0) {
                    dbHelper.insertCardItem(item);
                } else if (type == 1) {
                    item.cardId = cardItem.cardId;
                    dbHelper.updateCardItem(item);
                }
                finish();
            } else {
                cardName.setError(getString(R.string.enter_card_name));
            }
        }
    }
}
