/*
 * Asks for a fingerprint before opening the password-setting screen, then passes that screen's
 * success back to its caller. On API 23 and up, onCreate checks for hardware, permission, a secure
 * lock screen and enrolled prints. When all are present it creates a user-authenticated AES key in
 * the Android keystore, binds a cipher to it and starts authentication through a
 * FingerprintHandler, which reports back via onFingerprintResult. A match launches
 * Set_new_password_Activity for request 1111, and repeated misses shake the icon until a limit
 * closes the app. onActivityResult turns an OK result into this activity's own result and
 * finishes.
 */
package com.midaza.hidevideo.gallerylock.galleryvault.Utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Vibrator;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.listeners.handlers.FingerprintHandler;

import com.midaza.hidevideo.gallerylock.galleryvault.R;
import com.midaza.hidevideo.gallerylock.galleryvault.Set_new_password_Activity;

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

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Check_for_fingerprint extends AppCompatActivity implements FingerprintHandler.Callback {
    public ImageView fingerprintIcon;
    public KeyStore keyStore;
    public Cipher cipher;
    public FingerprintManager fingerprintManager;
    public KeyguardManager keyguardManager;
    // Read and logged in onCreate; it does not gate the authentication below.
    public Boolean isFingerprintEnabled;
    // Misses since the last reset; counts 0 to 4 still allow another try.
    public int failCount = 0;
    // Keystore alias; each onCreate generates a key under it and then reads the key back by this
    // name.
    public String keyAlias = "AndroidKey";


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_for_finger_print);
        fingerprintIcon = findViewById(R.id.finger);
        isFingerprintEnabled = Prefrance_class.isFingerprintOn();
        Log.e("isEnableFingerPrint", "" + isFingerprintEnabled);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

            // If any check fails, no authentication starts and the screen stays idle until the
            // user leaves it.
            if (fingerprintManager != null
                    && fingerprintManager.isHardwareDetected()
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                    && keyguardManager.isKeyguardSecure() && fingerprintManager.hasEnrolledFingerprints()) {
                try {
                    keyStore = KeyStore.getInstance("AndroidKeyStore");
                    KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                    // The Android keystore must be loaded, with null parameters, before keys are
                    // generated or read.
                    keyStore.load(null);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Requiring user authentication makes the key usable only after a
                        // fingerprint match, which is why the cipher is wrapped in a CryptoObject
                        // below.
                        keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                .setUserAuthenticationRequired(true)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                .build());
                    }

                    keyGenerator.generateKey();
                } catch (IOException | InvalidAlgorithmParameterException
                        | KeyStoreException | NoSuchAlgorithmException | NoSuchProviderException | CertificateException exc) {
                    // Errors are only printed; the getKey step below still runs, and its own
                    // failure leaves result false.
                    exc.printStackTrace();
                }

                try {
                    cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                    // Without the AES/CBC/PKCS7 transformation nothing below can work, so the
                    // activity fails with an unchecked exception.
                    throw new RuntimeException("Failed to get Cipher", e);
                }

                boolean result = false;
                try {
                    keyStore.load(null);
                    SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);
                    // Fails if the key is missing or unusable, which leaves result false so no
                    // authentication is started.
                    cipher.init(Cipher.ENCRYPT_MODE, key);
                    result = true;
                } catch (IOException | InvalidKeyException | KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException exc) {
                    exc.printStackTrace();
                }
                if (result) {
                    FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                    FingerprintHandler authenticationHandler = new FingerprintHandler(Check_for_fingerprint.this);

                    authenticationHandler.callback = Check_for_fingerprint.this;
                    // The new CancellationSignal is not kept anywhere, so this request is not
                    // cancelled from this class.
                    fingerprintManager.authenticate(cryptoObject, new CancellationSignal(), 0, authenticationHandler, null);
                }
            }

        }
    }

    @Override
    public void onFingerprintResult(boolean success, String errorMessage) {
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("from", true);
            bundle.putInt("te_type", 0);
            Intent intent = new Intent(Check_for_fingerprint.this, Set_new_password_Activity.class);
            intent.putExtras(bundle);
            // Request code 1111 ties the password screen's answer back to onActivityResult.
            startActivityForResult(intent, 1111);
        } else {

            // Example: misses one to five raise failCount from 0 to 5 with a vibration and bounce
            // each; the sixth miss sees 5 and takes the lockout branch.
            if (failCount < 5) {
                Log.e("HGXHAVHX", "OnFail");
                ((Vibrator) getSystemService("vibrator")).vibrate(100);
                fingerprintIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
                failCount++;

            } else {
                failCount = 0;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(Check_for_fingerprint.this, "To many attemption try again later ", 1).show();
                ActivityManager mngr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (mngr != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> appTasks = mngr.getAppTasks();
                    // Hides the app's first task from the recent-apps list before its activities
                    // are closed.
                    appTasks.get(0).setExcludeFromRecents(true);
                }
                // Closes this activity and every activity below it with the same task affinity.
                finishAffinity();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from the password screen yields RESULT_OK with "isSucess"
        // true; any other outcome leaves the default canceled result.
        if (requestCode == 1111) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("isSucess", true);
                    setResult(RESULT_OK, returnIntent);
                }
            }
        }
        // Finishes on every result, including unknown request codes, so this screen does not
        // reappear after the child screen closes.
        finish();
    }


}
