/*
 * Robolectric tests for fingerprint unlock on the lock screen and for turning the fingerprint lock
 * off and on in settings. The nested provider answers under the name "AndroidKeyStore". Its key
 * generator and key store share the static KEYS map, so a key generated under an alias can later
 * be loaded by that alias. Before each test, the fingerprint shadow reports a sensor with one
 * enrolled finger, the keyguard is secure, the permission is granted, a PIN and recovery answer
 * are stored, and the fingerprint flag is on. Each test then makes the sensor shadow succeed or
 * fail and follows the activities that get started, using the helpers in LockScreenTest.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Check_for_fingerprint;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** A device with a sensor and an enrolled finger; the Android key store is the test's own provider. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {
    /**
     * Shared by Generator and Store, which the security framework creates by class name, so a
     * static map is the only place both can reach. Only engineDeleteEntry removes entries, so keys
     * stay in the map for as long as this class is loaded.
     */
    static final Map<String, SecretKey> KEYS = new HashMap<>();

    /**
     * Registers services under the provider name "AndroidKeyStore", so lookups that ask for that
     * provider by name get these classes.
     */
    public static class KeyStoreProvider extends Provider {
        public KeyStoreProvider() {
            super("AndroidKeyStore", 1.0, "the test's key store");
            // The values are class names that the framework instantiates by reflection, so Store
            // and Generator must stay public static classes with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }
    }

    public static class Generator extends KeyGeneratorSpi {
        String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // Only a KeyGenParameterSpec is accepted; any other spec throws ClassCastException.
            // The alias is kept so engineGenerateKey can file the key under it.
            alias = ((android.security.keystore.KeyGenParameterSpec) spec).getKeystoreAlias();
        }

        /**
         * This overload and the next leave alias as it was, so a key generated after them goes
         * under the previous alias, or under null if no spec was ever given.
         */
        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(int size, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Every call makes a new 16-byte AES key spec, and put replaces any key already stored
            // under the same alias.
            SecretKey key = new SecretKeySpec(new byte[16], "AES");
            KEYS.put(alias, key);
            return key;
        }
    }

    /**
     * A key-only store. Certificate queries answer null or false, the set-entry calls are ignored
     * so keys enter only through Generator, and load and store do nothing, so loading with null
     * streams succeeds.
     */
    public static class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias yields null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(java.io.OutputStream stream, char[] password) { }
        @Override public void engineLoad(java.io.InputStream stream, char[] password) { }
    }

    /**
     * Shadow of the application's fingerprint service; the tests call it to simulate a successful
     * or failed touch.
     */
    ShadowFingerprintManager sensor;

    @Before
    public void enrolledFinger() {
        // The provider list lives in the JVM's Security class, so checking by name first keeps
        // repeated @Before runs from adding a second provider of either kind.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new KeyStoreProvider());
        }
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
        }
        Context app = RuntimeEnvironment.getApplication();
        // The shadow has to come from the same service instance the app gets from
        // getSystemService, or the settings below would not reach the activities.
        sensor = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        // One enrolled finger, so the code sees both hardware and an enrolled fingerprint.
        sensor.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_FINGERPRINT");
        // Stores PIN 2468 with recovery question 1 and answer "rex", so lock screens open in
        // unlock mode rather than first start.
        LockScreenTest.setPin("2468");
        Prefrance_class.setFingerprintOn(true);
    }

    @Test
    public void firstStartOffersPinOrFingerLock() {
        // Clearing the preferences removes the PIN and the fingerprint flag, so lockScreen(0)
        // behaves as a first start and shows the choice dialog. With the sensor set up here, its
        // finger_lock button can be clicked; choosing it shows fingerLayout and turns the flag on.
        Prefrance_class.editor.clear().commit();
        LockScreen_Activity lock = LockScreenTest.lockScreen(0);
        android.app.Dialog howItWorks = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        howItWorks.findViewById(R.id.finger_lock).performClick();
        assertEquals(View.VISIBLE, lock.fingerLayout.getVisibility());
        assertTrue(Prefrance_class.isFingerprintOn());

        // A second first start takes the PIN path instead: passwordLayout shows and loginMode
        // stays false, since no PIN exists yet to log in with.
        Prefrance_class.editor.clear().commit();
        lock = LockScreenTest.lockScreen(0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.password).performClick();
        assertEquals(View.VISIBLE, lock.passwordLayout.getVisibility());
        assertFalse(lock.loginMode);
    }

    @Test
    public void aMatchingFingerOpensHome() {
        // With a PIN stored and the flag on, the lock opens on the finger layout and hides the PIN
        // pad.
        LockScreen_Activity lock = LockScreenTest.lockScreen(0);
        assertEquals(View.VISIBLE, lock.fingerLayout.getVisibility());
        assertEquals(View.GONE, lock.passwordLayout.getVisibility());
        // The shadow calls the registered authentication callback, and success starts
        // Home_Activity.
        sensor.authenticationSucceeds();
        assertEquals(Home_Activity.class.getName(), LockScreenTest.next(lock).getComponent().getClassName());
    }

    @Test
    public void theSixthFailureEndsTheTask() {
        LockScreen_Activity lock = LockScreenTest.lockScreen(0);
        // Five failures only vibrate and keep the lock open; the sixth finishes the activity, so
        // the count is checked on both sides of the limit.
        for (int i = 0; i < 5; i++) {
            sensor.authenticationFails();
        }
        assertFalse(lock.isFinishing());
        assertTrue(LockScreenTest.vibrated());
        sensor.authenticationFails();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void settingsTurnTheFingerprintLockOffWithTheFingerAndOnWithThePin() {
        // The flag set in @Before makes settings show the fingerprint row with its switch already
        // checked.
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        assertEquals(View.VISIBLE, settings.fingerLayout.getVisibility());
        assertTrue(settings.fingerSwitch.isChecked());

        // off: the finger first, then a new PIN and the recovery question turn it off
        settings.fingerSwitch.setChecked(false);
        // Runs work queued by the switch listener, so the started intent exists before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent check = LockScreenTest.next(settings);
        assertEquals(Check_for_fingerprint.class.getName(), check.getComponent().getClassName());
        Check_for_fingerprint finger = Robolectric.buildActivity(Check_for_fingerprint.class, check).setup().get();
        sensor.authenticationSucceeds();
        Intent newPin = LockScreenTest.next(finger);
        // After the finger is confirmed, settings asks for a new PIN with te_type 0.
        assertEquals(0, newPin.getIntExtra("te_type", -1));
        Set_new_password_Activity pin = Robolectric.buildActivity(Set_new_password_Activity.class, newPin).setup().get();
        // Two empty submissions store nothing and only show the "Enter Password..." toast.
        LockScreenTest.enter(pin, "");
        LockScreenTest.enter(pin, "");
        assertEquals("Enter Password...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The same PIN entered twice is accepted and leads to the recovery question screen with
        // type 3; saving an answer there turns the flag off and keeps 1111 as the PIN.
        LockScreenTest.enter(pin, "1111");
        LockScreenTest.enter(pin, "1111");
        Intent question = LockScreenTest.next(pin);
        assertEquals(3, question.getIntExtra("type", -1));
        Recovery_Question_Activity recovery = Robolectric.buildActivity(Recovery_Question_Activity.class, question).setup().get();
        ((android.widget.EditText) recovery.findViewById(R.id.question_ans)).setText("rex");
        recovery.findViewById(R.id.save).performClick();
        assertFalse(Prefrance_class.isFingerprintOn());
        assertEquals("1111", Prefrance_class.getPassword());

        // on: the PIN first
        settings.fingerSwitch.setChecked(true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent verify = LockScreenTest.next(settings);
        // Turning the lock back on asks for the current PIN with te_type 1, and the forgot button
        // stays hidden on this screen.
        assertEquals(1, verify.getIntExtra("te_type", -1));
        Set_new_password_Activity old = Robolectric.buildActivity(Set_new_password_Activity.class, verify).setup().get();
        assertEquals(View.GONE, old.findViewById(R.id.img_forgot).getVisibility());
        LockScreenTest.enter(old, "2222");
        // A wrong PIN only shows a toast. clear_all empties the typed digits before the retry,
        // since new digits would otherwise be appended to 2222.
        assertEquals("Password not Matched...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        old.findViewById(R.id.clear_all).performClick();
        LockScreenTest.enter(old, "1111");
        assertTrue(Prefrance_class.isFingerprintOn());
        assertTrue(old.isFinishing());
    }
}
