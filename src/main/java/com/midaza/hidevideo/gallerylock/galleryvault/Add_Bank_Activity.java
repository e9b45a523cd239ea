/*
 * Shows one bank record in a form, loads a native ad into the same screen, and on save writes the
 * entered values through BrowserDatabase before closing. The mode read in onCreate decides how the
 * fields are filled, whether they can be edited, and which database call onClick makes.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.BankItem;
import app.ui.listeners.AddBankAdListener;
import app.ui.listeners.NativeAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Form for a bank account: bank name and account number. The "type" extra picks the mode as in
 * Add_Other_Activity: 0 creates a new BankItem, 1 edits the one passed as "data", and 2 shows it
 * read-only.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Add_Bank_Activity extends AppCompatActivity implements View.OnClickListener {

    public EditText bankName, accountNumber;
    public Button saveButton;
    public BrowserDatabase dbHelper;
    // Set only in modes 1 and 2, and onClick reads its bankId when updating.
    public BankItem bankItem;
    // Read once from the intent; any value other than 1 or 2 leaves the form blank, as in create
    // mode.
    public int type;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.bank_add_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black_de), PorterDuff.Mode.SRC_ATOP);

        type = getIntent().getIntExtra("type", 0);

        bankName = (EditText) findViewById(R.id.bank_name);
        accountNumber = (EditText) findViewById(R.id.account_number);
        saveButton = (Button) findViewById(R.id.bank_save);
        dbHelper = new BrowserDatabase(this);
        saveButton.setOnClickListener(this);

        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.AM_NATIVEID)).forNativeAd(new NativeAdListener(this))
                .withAdListener(new AddBankAdListener(this)).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        if (type == 1 || type == 2) {
            // Modes 1 and 2 require a BankItem in the "data" extra.
            bankItem = (BankItem) getIntent().getSerializableExtra("data");
            bankName.setText(bankItem.bankName);
            accountNumber.setText(bankItem.accountNumber);
            if (type == 1) {
                saveButton.setText(R.string.update);
            } else {
                // TYPE_NULL keeps the text on screen but stops the keyboard from editing it.
                bankName.setInputType(InputType.TYPE_NULL);
                accountNumber.setInputType(InputType.TYPE_NULL);
                // An account number that is blank after trimming is hidden rather than shown as an
                // empty field.
                if (bankItem.accountNumber.trim().length() == 0) {
                    accountNumber.setVisibility(View.GONE);
                }
                // With the button gone, the save path in onClick is never reached in read-only
                // mode.
                saveButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false even after handling Up, so the item is never reported as consumed.
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bank_save) {
            // Only the bank name is required, and it is checked after trimming, but the stored
            // values keep their spaces.
            if (bankName.getText().toString().trim().length() > 0) {
                BankItem item = new BankItem();
                item.bankName = bankName.getText().toString();
                item.accountNumber = accountNumber.getText().toString();
                if (type == 0) {
                    dbHelper.insertBankItem(item);
                } else if (type == 1) {
                    // The fresh item takes the original's bankId so the update targets that
                    // record.
                    item.bankId = bankItem.bankId;
                    dbHelper.updateBankItem(item);
                }
                finish();
            } else {
                bankName.setError(getString(R.string.enter_bank_name));
            }
        }
    }
}
