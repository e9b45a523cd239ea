/*
 * Opens Setting_Activity from Home and checks each of its entries. Change PIN and the recovery
 * question both start screens with type 1, the fingerprint row stays hidden, and the vibration
 * switch writes the preference that the lock screen reads. Privacy, contact, rate and share each
 * start the expected intent. LockScreenTest's helpers set the PIN, build the lock screen, type
 * digits and return the next started intent.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Taps the Home button labelled Settings and builds Setting_Activity from the intent it
     * starts, after checking that intent's target.
     */
    static Setting_Activity openFromHome() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        for (int i = 0; i < home.entries.getChildCount(); i++) {
            Button entry = (Button) home.entries.getChildAt(i);
            if (entry.getText().toString().equals("Settings")) {
                entry.performClick();
            }
        }
        Intent intent = LockScreenTest.next(home);
        assertEquals(Setting_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Setting_Activity.class, intent).setup().get();
    }

    @Test
    public void changePinAndRecoveryQuestion() {
        LockScreenTest.setPin("2468");
        Setting_Activity settings = openFromHome();
        assertEquals(View.GONE, settings.fingerLayout.getVisibility());

        settings.changePassLayout.performClick();
        Intent changePin = LockScreenTest.next(settings);
        assertEquals(LockScreen_Activity.class.getName(), changePin.getComponent().getClassName());
        assertEquals(1, changePin.getIntExtra("type", -1));

        settings.questionLayout.performClick();
        Intent question = LockScreenTest.next(settings);
        assertEquals(1, question.getIntExtra("type", -1));
        Recovery_Question_Activity recovery = Robolectric.buildActivity(Recovery_Question_Activity.class, question).setup().get();
        EditText answer = recovery.findViewById(R.id.question_ans);
        // The screen opens with the stored answer already filled in; saving a new one writes the
        // "ans" preference and closes the screen.
        assertEquals("rex", answer.getText().toString());
        answer.setText("max");
        recovery.findViewById(R.id.save).performClick();
        assertEquals("max", Prefrance_class.preferences.getString("ans", ""));
        assertTrue(recovery.isFinishing());
    }

    @Test
    public void withoutAFingerprintServiceSettingsAndTheLockScreenOfferThePin() {
        // With the fingerprint service removed, getSystemService returns null, and both screens
        // must still offer the PIN.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        assertNull(settings.getSystemService(Context.FINGERPRINT_SERVICE));
        assertEquals(View.GONE, settings.fingerLayout.getVisibility());
        assertEquals(View.VISIBLE, LockScreenTest.lockScreen(0).passwordLayout.getVisibility());
    }

    @Test
    public void vibrationSwitchIsWhatTheLockScreenReads() {
        LockScreenTest.setPin("2468");
        Setting_Activity settings = openFromHome();
        assertTrue(settings.vibrateSwitch.isChecked());
        settings.vibrateSwitch.setChecked(false);
        // Idling lets the switch's change be written before the preference is read.
        ShadowLooper.idleMainLooper();
        assertFalse(Prefrance_class.isVibrationOn());

        LockScreen_Activity lock = LockScreenTest.lockScreen(0);
        // With vibration off, typing a digit must not vibrate.
        LockScreenTest.type(lock, "1");
        assertFalse(LockScreenTest.vibrated());
    }

    @Test
    public void privacyContactRateAndShare() {
        Setting_Activity settings = openFromHome();
        settings.privacyLayout.performClick();
        Privacy_Activity privacy = Robolectric.buildActivity(Privacy_Activity.class, LockScreenTest.next(settings)).setup().get();
        assertEquals("Privacy Policy", ((androidx.appcompat.widget.Toolbar) privacy.findViewById(R.id.toolbar)).getTitle());

        settings.contactLayout.performClick();
        // Contact opens a chooser that wraps a mail intent addressed to the email string resource.
        Intent chooser = LockScreenTest.next(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(settings.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        settings.rateLayout.performClick();
        Intent rate = LockScreenTest.next(settings);
        // Rate opens the store's market URI built from this package name.
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());

        settings.shareLayout.performClick();
        Intent share = LockScreenTest.next(settings);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
    }
}
