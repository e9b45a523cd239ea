/*
 * Shows a numeric keypad that either checks the typed code against the stored password or takes a
 * new password twice and saves it. Digit taps go through appendDigit into outputText. A tap on the
 * submit layout reads outputText and branches on teType, which comes from the launching intent. In
 * check mode, a match sets preference flags and returns a success result. In setup mode, the first
 * entry is held in firstPassword and a matching second entry is saved; Recovery_Question_Activity
 * is then started with request code 105, and onActivityResult passes its success on and closes
 * this screen.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.NewPasswordTextWatcher;
import app.ui.listeners.NewPasswordClearListener;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Set_new_password_Activity extends AppCompatActivity implements View.OnClickListener{
    public boolean passwordEntered;
    public boolean passwordConfirmed;
    public ImageView clearButton,clearAllButton;
    public RelativeLayout fingerLayout;

    public RelativeLayout passwordLayout;
    public TextView number0Button;
    public TextView number1Button;
    public TextView number2Button;
    public TextView number3Button;
    public TextView number4Button;
    public TextView number5Button;
    public TextView number6Button;
    public TextView number7Button;
    public TextView number8Button;
    public TextView number9Button;
    public RelativeLayout submitLayout;
    // Null until the first entry in setup mode. In check mode, each submit overwrites it with the
    // stored password instead.
    public String firstPassword = null;
    // Read from the "te_type" extra. Zero selects setup mode and any other value selects check
    // mode.
    public int teType;
    public TextView outputText;
    public ImageView mainImage;

    public void onBackPressed() {
        super.onBackPressed();
    }

    // Two switches on the view id: the first handles digit keys and the second handles clear,
    // clear-all and submit. A given id matches a case in at most one of them.
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.number0_btn:
                appendDigit("0");
                break;
            case R.id.number1_btn:
                appendDigit("1");
                break;
            case R.id.number2_btn:
                appendDigit("2");
                break;
            case R.id.number3_btn:
                appendDigit("3");
                break;
            case R.id.number4_btn:
                appendDigit("4");
                break;
            case R.id.number5_btn:
                appendDigit("5");
                break;
            case R.id.number6_btn:
                appendDigit("6");
                break;
            case R.id.number7_btn:
                appendDigit("7");
                break;
            case R.id.number8_btn:
                appendDigit("8");
                break;
            case R.id.number9_btn:
                appendDigit("9");
                break;
        }
        switch (view.getId()) {
           case R.id.clear_all:
               // Clears only when the trimmed text is non-empty, so tapping on an empty field does
               // nothing.
               if (outputText.getText().toString().trim().length() > 0) {
                   outputText.setText("");
               }
               break;
           case R.id.clear_btn:
               // This vibration depends on the vibration preference, while the mismatch branches
               // below vibrate regardless of it.
               if (Prefrance_class.isVibrationOn()) {
                   ((Vibrator)Set_new_password_Activity.this.getSystemService(VIBRATOR_SERVICE)).vibrate(100); }
               if (outputText.getText().toString().trim().length() > 0) {
                   TextView textView = outputText;
                   // Drops the last character of the trimmed text, for example "1234" becomes
                   // "123". The length check above keeps substring from getting a negative end.
                   textView.setText(textView.getText().toString().trim().substring(0, outputText.getText().toString().trim().length() - 1));
               }
               break;
           case R.id.rl_3:
               // A non-zero type verifies the stored password; otherwise a new one is entered twice
               if (teType != 0) {
                   String password = outputText.getText().toString().trim();
                   // The stored password is re-read on every submit, so a value saved elsewhere is
                   // picked up without restarting the screen.
                   firstPassword = Prefrance_class.getPassword();
                   if (password.isEmpty()){
                       Toast.makeText(Set_new_password_Activity.this, "Enter old Password",Toast.LENGTH_SHORT).show();
                   }
                   else if (outputText.getText().toString().trim().equals(firstPassword)) {
                       // These flags are written before the result is set. -1 is
                       // Activity.RESULT_OK, and the caller receives "isSucess" set to true.
                       Prefrance_class.setFingerprintOn(true);
                       Prefrance_class.setPassEnabled(false);
                       Intent intent = new Intent();
                       intent.putExtra("isSucess", true);
                       Set_new_password_Activity.this.setResult(-1, intent);
                       finish();
                   }else {
                       ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                       Animation animShake = AnimationUtils.loadAnimation(Set_new_password_Activity.this, R.anim.bounce);
                       mainImage.startAnimation(animShake);
                       Toast.makeText(Set_new_password_Activity.this, "Password not Matched...",Toast.LENGTH_SHORT).show();
                   }
               }else if (outputText.getText().toString().trim().isEmpty()) {
                   Toast.makeText(Set_new_password_Activity.this, "Enter Password...",Toast.LENGTH_SHORT).show();
               }else if (firstPassword == null) {
                   firstPassword = outputText.getText().toString().trim();
                   outputText.setText("");
                   Toast.makeText(Set_new_password_Activity.this, "Re-enter Password...",Toast.LENGTH_SHORT).show();
               } else if (outputText.getText().toString().trim().equals(firstPassword)) {
                   Intent intent2 = new Intent(Set_new_password_Activity.this, Recovery_Question_Activity.class);
                   intent2.putExtra("type",3);
                   startActivityForResult(intent2, 105);
                   outputText.setText("");
                   String stringExtra = firstPassword;
                   Prefrance_class.editor.putString("password", stringExtra);
                   Prefrance_class.editor.commit();
                   Toast.makeText(Set_new_password_Activity.this, "Successfull set Password...",Toast.LENGTH_SHORT).show();
               }else {
                   ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                   Animation animShake = AnimationUtils.loadAnimation(Set_new_password_Activity.this, R.anim.bounce);
                   mainImage.startAnimation(animShake);
                   Toast.makeText(Set_new_password_Activity.this, "Please Enter Same Password...",Toast.LENGTH_SHORT).show(); }
               break;
       }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen);

        clearButton = (ImageView) findViewById(R.id.clear_btn);
        submitLayout = (RelativeLayout) findViewById(R.id.rl_3);
        number0Button = (TextView) findViewById(R.id.number0_btn);
        number1Button = (TextView) findViewById(R.id.number1_btn);
        number2Button = (TextView) findViewById(R.id.number2_btn);
        number3Button = (TextView) findViewById(R.id.number3_btn);
        number4Button = (TextView) findViewById(R.id.number4_btn);
        number5Button = (TextView) findViewById(R.id.number5_btn);
        number6Button = (TextView) findViewById(R.id.number6_btn);
        number7Button = (TextView) findViewById(R.id.number7_btn);
        number8Button = (TextView) findViewById(R.id.number8_btn);
        number9Button = (TextView) findViewById(R.id.number9_btn);
        submitLayout.setOnClickListener(this);
        final FingerprintManager fingerprintManager = (FingerprintManager) getSystemService("fingerprint");
        outputText = (TextView) findViewById(R.id.output_text);
        fingerLayout = (RelativeLayout) findViewById(R.id.rl_finger);

        mainImage = (ImageView) findViewById(R.id.img_main);
        clearAllButton = (ImageView) findViewById(R.id.clear_all);
        clearAllButton.setOnClickListener(this);


        // 8 is View.GONE, which hides the fingerprint area and removes its space from the layout.
        fingerLayout.setVisibility(8);
        passwordLayout = (RelativeLayout) findViewById(R.id.rl_password);

        // The launching intent must carry extras, because getExtras() is dereferenced directly.
        // When the key is absent, getInt returns 0, which selects setup mode.
        teType = getIntent().getExtras().getInt("te_type");


        outputText.addTextChangedListener(new NewPasswordTextWatcher(this));
        number0Button.setOnClickListener(this);
        number1Button.setOnClickListener(this);
        number2Button.setOnClickListener(this);
        number3Button.setOnClickListener(this);
        number4Button.setOnClickListener(this);
        number5Button.setOnClickListener(this);
        number6Button.setOnClickListener(this);
        number7Button.setOnClickListener(this);
        number8Button.setOnClickListener(this);
        number9Button.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // A long press on the clear key is handled by a separate listener that receives this
        // activity. A short press still goes through onClick.
        clearButton.setOnLongClickListener(new NewPasswordClearListener(this));
        Intent intent = getIntent();
        Uri uri = intent.getData();

    }

    // Appends to the untrimmed current text without a length limit, for example "12" plus "3"
    // gives "123". The vibration before it depends on the preference.
    public final void appendDigit(String i) {
        if (Prefrance_class.isVibrationOn()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
        }
        String currentOutputText = outputText.getText().toString() + i;
        outputText.setText("" + currentOutputText);
    }

    // A success result is passed on only for request 105 with RESULT_OK and non-null data.
    // finish() runs in every case, so a cancelled recovery screen also closes this one, leaving
    // whatever result was set earlier, or RESULT_CANCELED if none was set.
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 105 && i2 == -1 && intent != null) {
            Intent intent2 = new Intent();
            intent2.putExtra("isSucess", true);
            setResult(-1, intent2);
        }
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();

    }

}
