/*
 * Runs a numeric PIN lock screen that can also unlock by fingerprint, and reuses the same keypad
 * to set or change the stored password. Digit buttons append to a masked text view. The submit
 * area either compares the entry with Prefrance_class's password and opens Home_Activity, or walks
 * a two-entry set-and-confirm flow driven by the loginMode, mode, startMode and firstPassword
 * fields. For fingerprint unlock, an AES key that requires user authentication is generated in the
 * Android keystore, a cipher built on it is handed to FingerprintManager.authenticate, and results
 * come back through onFingerprintResult. onCreate must find passwordLayout and fingerLayout before
 * choosing a layout, and it reads the "type" extra last so that extra overrides the loginMode the
 * layout methods set.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Vibrator;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.LockScreenClearListener;
import app.ui.listeners.LockScreenDismissListener;
import app.ui.listeners.LockScreenEnableAltListener;
import app.ui.listeners.LockScreenEnableListener;
import app.ui.listeners.LockScreenRetryListener;
import app.ui.listeners.LockScreenTextWatcher;
import app.ui.listeners.handlers.FingerprintHandler;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Acts as its own click listener for every keypad view and as the FingerprintHandler callback, so
 * one instance routes both touch and fingerprint events into the shared fields below.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class LockScreen_Activity extends AppCompatActivity implements View.OnClickListener, FingerprintHandler.Callback {

    public ImageView clearAllButton;
    public ImageView clearButton;
    public Cipher cipher;

    // Counts consecutive failed fingerprint reads. onFingerprintResult gives feedback while this
    // is 0 to 4, and on the sixth failure it resets this to 0 and closes the task.
    public int failCount = 0;
    // Copied from Prefrance_class when fingerprint auth starts or is toggled; onFingerprintResult
    // ignores every result while this is false.
    public Boolean fingerprintEnabled;
    public ImageView fingerIcon;
    public boolean fingerprintReady;
    public FingerprintManager fingerprintManager;
    public TextView forgotButton;
    // Alias under which the fingerprint-bound AES key is generated and later read back to
    // initialise the cipher.
    public String keyAlias = "AndroidKey";
    public KeyStore keyStore;
    public KeyguardManager keyguardManager;
    public TextView digit0Button, digit1Button, digit2Button, digit3Button, digit4Button;
    public TextView digit5Button, digit6Button, digit7Button, digit8Button, digit9Button;
    public ImageView mainImage;
    public TextView outputText;

    public RelativeLayout submitLayout, fingerLayout, passwordLayout;
    public boolean passwordRequired;
    // Holds the first of the two entries in the set-password flow; null means the next submit is
    // taken as the first entry rather than the confirmation.
    public String firstPassword = null;
    public Dialog howItWorksDialog;
    // startMode keeps the launch "type" extra (0 by default) and decides where to go after a new
    // password is saved. mode starts equal to it and drops to 0 once the old password is verified,
    // or at once when the launch type is 2.
    public int startMode, mode;
    // True means submit checks the entry against the stored password; false means submit feeds the
    // set or change-password flow.
    public Boolean loginMode = true;

    // Starts a fingerprint scan only on API 23+ when the manager exists, hardware is present,
    // fingerprint permission is held, the device lock is secure and at least one print is
    // enrolled; in every other case it does nothing.
    public final void initFingerprintAuth() {
        this.fingerprintEnabled = Prefrance_class.isFingerprintOn();
        if (Build.VERSION.SDK_INT >= 23) {
            this.fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            this.keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            if (this.fingerprintManager != null && this.fingerprintManager.isHardwareDetected() && ContextCompat.checkSelfPermission(this, "android.permission.USE_FINGERPRINT") == 0 && this.keyguardManager.isKeyguardSecure() && this.fingerprintManager.hasEnrolledFingerprints()) {
                boolean cipherReady = true;
                try {
                    this.keyStore = KeyStore.getInstance("AndroidKeyStore");
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    // A KeyStore must be loaded before it can be read; passing null loads the
                    // Android keystore without a stream or password.
                    this.keyStore.load(null);
                    if (Build.VERSION.SDK_INT >= 23) {
                        // setUserAuthenticationRequired(true) binds use of the key to user
                        // authentication, which is why the cipher is wrapped in a CryptoObject for
                        // the fingerprint scan.
                        keyGenerator.init(new KeyGenParameterSpec.Builder(this.keyAlias, 3).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
                    }
                    keyGenerator.generateKey();
                } catch (IOException | InvalidAlgorithmParameterException | KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | CertificateException e) {
                    // Key setup failures are only printed. Execution continues, and the cipher
                    // step below decides whether scanning starts.
                    e.printStackTrace();
                }
                try {
                    // Builds the transformation "AES/CBC/PKCS7Padding" from the same block mode
                    // and padding constants the key was generated with.
                    this.cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                    try {
                        this.keyStore.load(null);
                        // Any failure reading the key or initialising the cipher sets cipherReady
                        // to false, so no scan is started.
                        this.cipher.init(1, (SecretKey) this.keyStore.getKey(this.keyAlias, null));
                    } catch (IOException | InvalidKeyException | KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException e) {
                        e.printStackTrace();
                        cipherReady = false;
                    }
                } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                    // Unlike key errors, a missing transformation is rethrown as a
                    // RuntimeException instead of being skipped.
                    throw new RuntimeException("Failed to get Cipher", e);
                }

                if (cipherReady) {
                    FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(this.cipher);
                    // The handler is given this activity as its callback, so success and failure
                    // both reach onFingerprintResult.
                    FingerprintHandler callback = new FingerprintHandler(this);
                    callback.callback = this;
                    this.fingerprintManager.authenticate(cryptoObject, new CancellationSignal(), 0, callback, null);
                }
            }
        }
    }

    // Settles loginMode and shows either the fingerprint layout or the password layout. When
    // neither a password nor fingerprint is enabled, it opens a first-run dialog instead. Requires
    // fingerprintManager to be assigned, since it reads it directly.
    public void updateFingerprintVisibility() {
        if (Prefrance_class.isPassEnabled() || Prefrance_class.isFingerprintOn()) {
            // Example: fingerprint on but no prints enrolled gives loginMode false here; the
            // branch at the end then turns fingerprint off and reruns this method.
            if (Prefrance_class.isFingerprintOn() && !fingerprintManager.hasEnrolledFingerprints()) {
                loginMode = false;
            } else {
                loginMode = true;
            }
        }

        if (loginMode) {
            // When fingerprint is on it takes priority and the keypad is hidden.
            if (Prefrance_class.isFingerprintOn()) {
                passwordLayout.setVisibility(View.GONE);
                fingerLayout.setVisibility(View.VISIBLE);
            } else {
                passwordLayout.setVisibility(View.VISIBLE);
                fingerLayout.setVisibility(View.GONE);
            }
        }
        // No lock method is set yet. The dialog's two buttons get listeners built with this
        // activity, and setCancelable(false) stops back presses and outside touches from
        // dismissing it, so the user must pick one.
        if (!Prefrance_class.isPassEnabled() && !Prefrance_class.isFingerprintOn()) {
            howItWorksDialog = new Dialog(LockScreen_Activity.this, R.style.WideDialog);
            howItWorksDialog.setContentView(R.layout.dialog_howitwork);
            howItWorksDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button passwordButton = howItWorksDialog.findViewById(R.id.password);
            Button fingerLock = howItWorksDialog.findViewById(R.id.finger_lock);


            fingerLock.setOnClickListener(new LockScreenRetryListener(this));

            passwordButton.setOnClickListener(new LockScreenEnableAltListener(this));

            howItWorksDialog.show();
            howItWorksDialog.setCancelable(false);
        } else {
            // The preference is switched off before the recursive call, so the second pass lays
            // out the password keypad instead of repeating this branch.
            if (Prefrance_class.isFingerprintOn() && !fingerprintManager.hasEnrolledFingerprints()) {
                Prefrance_class.setFingerprintOn(false);
                updateFingerprintVisibility();
            } else {
                loginMode = true;
            }

        }
    }

    // Always shows the keypad and hides the fingerprint layout; onCreate uses it when fingerprint
    // hardware or enrolled prints are missing. Like updateFingerprintVisibility, it falls back to
    // a first-run dialog when no lock is set.
    public void showPasswordLayout() {
        if (Prefrance_class.isPassEnabled() || Prefrance_class.isFingerprintOn()) {
            if (Prefrance_class.isFingerprintOn()) {
                loginMode = false;
            } else {
                loginMode = true;
            }
        }

        passwordLayout.setVisibility(View.VISIBLE);
        fingerLayout.setVisibility(View.GONE);


        if (!Prefrance_class.isPassEnabled() && !Prefrance_class.isFingerprintOn()) {
            howItWorksDialog = new Dialog(LockScreen_Activity.this, R.style.WideDialog);
            howItWorksDialog.setContentView(R.layout.dialog_howitwork);
            howItWorksDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button passwordButton = howItWorksDialog.findViewById(R.id.password);
            Button fingerLock = howItWorksDialog.findViewById(R.id.finger_lock);


            // Fingerprint is unavailable on this path, so the dialog's fingerprint option is
            // hidden and only the password option can be used.
            fingerLock.setVisibility(View.GONE);

            fingerLock.setOnClickListener(new LockScreenDismissListener(this));

            passwordButton.setOnClickListener(new LockScreenEnableListener(this));

            howItWorksDialog.show();
            howItWorksDialog.setCancelable(false);
        } else {
            // Any enabled lock ends with loginMode true, unless fingerprint is on without enrolled
            // prints; in that case fingerprint is switched off and the method runs again.
            if (Prefrance_class.isFingerprintOn() && !fingerprintManager.hasEnrolledFingerprints()) {
                Prefrance_class.setFingerprintOn(false);
                showPasswordLayout();
            } else {
                loginMode = true;
            }

        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // Two switches run on the same view id: the first appends a digit for the ten number views,
    // and the second handles clear, forgot and submit. The ids differ, so at most one branch acts
    // per click.
    @Override
    public void onClick(View v) {
        String digit;
        switch (v.getId()) {
            case R.id.number0_btn:
                digit = "0";
                appendDigit(digit);
                break;
            case R.id.number1_btn:
                digit = "1";
                appendDigit(digit);
                break;
            case R.id.number2_btn:
                digit = "2";
                appendDigit(digit);
                break;
            case R.id.number3_btn:
                digit = "3";
                appendDigit(digit);
                break;
            case R.id.number4_btn:
                digit = "4";
                appendDigit(digit);
                break;
            case R.id.number5_btn:
                digit = "5";
                appendDigit(digit);
                break;
            case R.id.number6_btn:
                digit = "6";
                appendDigit(digit);
                break;
            case R.id.number7_btn:
                digit = "7";
                appendDigit(digit);
                break;
            case R.id.number8_btn:
                digit = "8";
                appendDigit(digit);
                break;
            case R.id.number9_btn:
                digit = "9";
                appendDigit(digit);
                break;
        }
        switch (v.getId()) {

            case R.id.clear_all:
                // Clear-all only acts when the trimmed text has content.
                if (outputText.getText().toString().trim().length() > 0) {
                    outputText.setText("");
                }
                break;

            case R.id.clear_btn:
                if (Prefrance_class.isVibrationOn()) {
                    ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                }
                if (outputText.getText().toString().trim().length() > 0) {
                    // Drops the last character of the trimmed entry, so "1234" becomes "123"; an
                    // empty field is left alone.
                    this.outputText.setText(outputText.getText().toString().trim().substring(0, outputText.getText().toString().trim().length() - 1));
                }
                break;
            // The forgot view opens Recovery_Question_Activity with type 2.
            case R.id.img_forgot:
                Intent intent = new Intent(this, Recovery_Question_Activity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.rl_3:

                // Unlock check: an empty field is ignored; otherwise the trimmed entry must equal
                // the stored password exactly. A match opens Home_Activity without finishing this
                // screen. A miss vibrates, bounces the main image and shows a toast.
                if (loginMode) {
                    if (!outputText.getText().toString().equalsIgnoreCase("")) {
                        if (Prefrance_class.getPassword().equals(outputText.getText().toString().trim())) {
                            startActivity(new Intent(this, Home_Activity.class));
                        } else {
                            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                            mainImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
                            Toast.makeText(this, "Password Not Matched", Toast.LENGTH_LONG).show();

                        }
                    }
                } else {

                    // mode 0: choose a new password and confirm it; otherwise the old password is checked first
                    if (mode == 0) {
                        if (outputText.getText().toString().trim().isEmpty()) {
                            Toast.makeText(this, "Enter Password...", 0).show();
                        } else
                        if (firstPassword == null) {
                            firstPassword = outputText.getText().toString().trim();
                            outputText.setText("");
                            Toast.makeText(this, "Re-enter Password...", 0).show();
                        } else if (outputText.getText().toString().trim().equals(firstPassword)) {

                            // startMode 0 continues to Recovery_Question_Activity with type 0,
                            // startMode 1 returns via onBackPressed, and startMode 2 only saves
                            // and stays here. The lines below still run after either call, because
                            // neither returns.
                            if (startMode == 0) {
                                Intent intent1 = new Intent(this, Recovery_Question_Activity.class);
                                intent1.putExtra("type", 0);
                                startActivity(intent1);

                            } else if (startMode == 1) {
                                onBackPressed();
                            }
                            outputText.setText("");
                            loginMode = true;
                            // The new password is written under the "password" key and committed
                            // before the success toast.
                            Prefrance_class.editor.putString("password", firstPassword);
                            Prefrance_class.editor.commit();
                            Toast.makeText(this, "Successfull set Password...", 0).show();

                        } else {
                            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                            mainImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
                            Toast.makeText(this, "Please Enter Same Password...", 0).show();
                        }
                    } else {
                        // Change-password step one: the entry must equal the stored password. On a
                        // match, mode drops to 0 so the next two submits set the new password. On
                        // a miss, firstPassword is reset so the old password can be tried again.
                        if (firstPassword == null) {
                            firstPassword = outputText.getText().toString().trim();
                            if (firstPassword.equals(Prefrance_class.getPassword())) {
                                mode = 0;
                                firstPassword = null;
                                outputText.setText("");
                                loginMode = false;
                                Toast.makeText(this, "Enter New Password...", 0).show();
                            } else {
                                firstPassword = null;
                                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                                mainImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
                                Toast.makeText(this, "Enter Correct Old Password", 0).show();

                            }
                        }
                    }
                }
                break;
        }
    }


    // The layout methods run before outputText and the keypad views are found, so they may only
    // touch passwordLayout, fingerLayout and their own dialog.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_screen);

        clearButton = (ImageView) findViewById(R.id.clear_btn);
        submitLayout = (RelativeLayout) findViewById(R.id.rl_3);
        digit0Button = (TextView) findViewById(R.id.number0_btn);
        digit1Button = (TextView) findViewById(R.id.number1_btn);
        digit2Button = (TextView) findViewById(R.id.number2_btn);
        digit3Button = (TextView) findViewById(R.id.number3_btn);
        digit4Button = (TextView) findViewById(R.id.number4_btn);
        digit5Button = (TextView) findViewById(R.id.number5_btn);
        digit6Button = (TextView) findViewById(R.id.number6_btn);
        digit7Button = (TextView) findViewById(R.id.number7_btn);
        digit8Button = (TextView) findViewById(R.id.number8_btn);
        digit9Button = (TextView) findViewById(R.id.number9_btn);
        passwordLayout = findViewById(R.id.rl_password);
        fingerLayout = findViewById(R.id.rl_finger);

        submitLayout.setOnClickListener(this);
        // The fingerprint layout is considered only on API 23+ with hardware and enrolled prints;
        // every other case goes straight to the keypad.
        if (Build.VERSION.SDK_INT >= 23) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                updateFingerprintVisibility();
            } else {
                showPasswordLayout();
            }
        } else {
            showPasswordLayout();
        }


        outputText = (TextView) findViewById(R.id.output_text);
        clearAllButton = (ImageView) findViewById(R.id.clear_all);
        clearAllButton.setOnClickListener(this);

        fingerIcon = findViewById(R.id.finger);
        mainImage = (ImageView) findViewById(R.id.img_main);

        forgotButton = findViewById(R.id.img_forgot);
        forgotButton.setVisibility(View.VISIBLE);

        forgotButton.setOnClickListener(this);
        // The forgot link ends up visible only while a password is enabled.
        if (Prefrance_class.isPassEnabled()) {
            forgotButton.setVisibility(View.VISIBLE);
        } else forgotButton.setVisibility(View.GONE);


        // Masks the display with PasswordMaskTransformation so each digit shows as a circle, while
        // getText still returns the real digits for comparison.
        outputText.setTransformationMethod(new PasswordMaskTransformation());

        outputText.addTextChangedListener(new LockScreenTextWatcher(this));

        digit0Button.setOnClickListener(this);
        digit1Button.setOnClickListener(this);
        digit2Button.setOnClickListener(this);
        digit3Button.setOnClickListener(this);
        digit4Button.setOnClickListener(this);
        digit5Button.setOnClickListener(this);
        digit6Button.setOnClickListener(this);
        digit7Button.setOnClickListener(this);
        digit8Button.setOnClickListener(this);
        digit9Button.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // A long press on the clear button goes to LockScreenClearListener, separate from the
        // single-character delete on tap.
        clearButton.setOnLongClickListener(new LockScreenClearListener(this));

        // Fingerprint scanning starts here whichever layout was chosen, as long as
        // initFingerprintAuth's own checks pass.
        initFingerprintAuth();
        Uri u = getIntent().getData();
        // A missing extra gives type 0, which leaves loginMode as the layout methods set it. These
        // assignments come after those methods, so types 1 and 2 override it.
        mode = startMode = getIntent().getIntExtra("type", 0);

        // Type 1 asks for the old password first, because mode stays 1. Type 2 skips that check by
        // forcing mode to 0.
        if (startMode == 1) {
            loginMode = false;
            Toast.makeText(this, "Enter Old Password...!", 0).show();
        } else if (startMode == 2) {
            mode = 0;
            loginMode = false;
            Toast.makeText(this, "Enter New Password...!", 0).show();
        }

        // Any data URI on the launching intent is shown as a toast.
        if (u != null)
            Toast.makeText(this, u + "", Toast.LENGTH_SHORT).show();


    }

    // Non-cancelable notice titled with app_name1, whose only button dismisses it.
    public void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name1));
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // Both buttons only cancel the dialog. The passed activity supplies the context, and
    // cancelable controls whether a back press dismisses it.
    public void showConfirmDialog(Activity activity, String title, final String msg, boolean cancelable, String okLabel, String CancelLabel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });
        builder.setNegativeButton(CancelLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    // OK opens the system settings with request code 0, which onActivityResult uses to recheck
    // enrolled prints; CANCEL rebuilds the layout through updateFingerprintVisibility.
    public void showNoFingerprintDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Fingerprints Registered");
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivityForResult(new Intent("android.settings.SETTINGS"), 0);
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                updateFingerprintVisibility();
            }
        });
        builder.create().show();
    }

    // Vibrates when Prefrance_class has vibration on, then appends the digit to the unmasked text;
    // no length limit is applied here.
    public final void appendDigit(String digit) {

        if (Prefrance_class.isVibrationOn()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
        }
        String text = this.outputText.getText().toString() + digit;

        outputText.setText("" + text);
    }

    // Flips the fingerprint preference only when every check passes. The order of checks decides
    // which message shows: no hardware, then missing permission, then an insecure device lock,
    // then no enrolled prints. Below API 23, or without a manager, a dialog reports the scanner as
    // missing.
    public void toggleFingerprint() {
        fingerprintEnabled = Prefrance_class.isFingerprintOn();
        this.keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            this.fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= 23 && this.fingerprintManager != null) {
            if (!this.fingerprintManager.isHardwareDetected()) {
                showErrorDialog("Fingerprint Scanner not detected in Device");
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.USE_FINGERPRINT") != 0) {
                showErrorDialog("Permission not granted to use Fingerprint Scanner");
            } else if (!this.keyguardManager.isKeyguardSecure()) {
                showNoFingerprintDialog(getString(R.string.no_fingerprint_registered));
            } else if (this.fingerprintManager.hasEnrolledFingerprints()) {
                // Example: a false preference with prints enrolled becomes true and is saved; a
                // second call switches it back to false.
                this.fingerprintEnabled = Boolean.valueOf(!this.fingerprintEnabled.booleanValue());
                Prefrance_class.setFingerprintOn(this.fingerprintEnabled);
            } else {
                showNoFingerprintDialog("You should add atleast 1 Fingerprint to use this Feature");
            }
        } else {
            showConfirmDialog(LockScreen_Activity.this, getString(R.string.app_name1), "Fingerprint Scanner not detected in Device", false, "", "Ok");
        }
    }

    // Results are ignored unless fingerprintEnabled is true; success opens Home_Activity and
    // leaves failCount unchanged.
    @Override
    public void onFingerprintResult(boolean success, String errorMessage) {
        if (this.fingerprintEnabled) {
            if (success) {
                startActivity(new Intent(this, Home_Activity.class));
                return;
            }
            // Failures with failCount 0 to 4 vibrate, bounce and tint the icon, then increment the
            // count, so the sixth failure in a row reaches the else branch.
            if (failCount < 5) {
                Log.e("HGXHAVHX", "OnFail " + failCount);
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                fingerIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
                this.fingerIcon.setColorFilter(ContextCompat.getColor(this, R.color.COLOR_YOUR_COLOR), PorterDuff.Mode.MULTIPLY);
                failCount += 1;
            } else {
                // After too many failures the count is reset, this activity and the task's
                // activities below it are finished, and the first app task is hidden from recents.
                failCount = 0;
                Log.e("HGXHAVHX", "true " + failCount);
                Toast.makeText(this, "To many attemption", 0).show();

                finish();
                finishAffinity();
                ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                if (am != null) {
                    List<ActivityManager.AppTask> tasks = am.getAppTasks();
                    if (tasks != null && tasks.size() > 0) {
                        tasks.get(0).setExcludeFromRecents(true);
                    }
                }
            }
        }
    }

    // Request 0 comes back from the settings screen opened by showNoFingerprintDialog. If there
    // are still no prints the layout is rebuilt; otherwise fingerprint is turned on and a new scan
    // is started.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (!this.fingerprintManager.hasEnrolledFingerprints()) {
                    updateFingerprintVisibility();
                    return;
                } else {
                    Prefrance_class.setFingerprintOn(true);
                    initFingerprintAuth();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Display-only mask: the text view draws the returned sequence while its stored text stays
    // unchanged.
    public class PasswordMaskTransformation extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, final View view) {
            return new MaskedSequence(source);
        }

        // Shows every character of the entered text as a filled circle
        public class MaskedSequence implements CharSequence {
            public CharSequence text;

            public MaskedSequence(CharSequence source) {
                this.text = source;
            }

            @Override
            public char charAt(int index) {
                return '\u2b24';
            }

            @Override
            public int length() {
                // Length follows the real text, so the number of circles matches the number of
                // digits entered.
                return this.text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return this.text.subSequence(start, end);
            }
        }
    }
}
