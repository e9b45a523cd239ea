/*
 * Robolectric tests of the PIN lock screen, plus static helpers that FingerprintTest also uses.
 * The helpers open LockScreen_Activity with a "type" extra, press digit buttons looked up by
 * resource name, submit with rl_3, write a PIN straight into preferences, take the next started
 * intent, and check the vibrator. The tests cover first start (PIN twice, then recovery question,
 * then home), unlocking, the clear keys, recovering a forgotten PIN, and changing the PIN.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /**
     * The type extra picks the mode. In these tests, 0 is first start or unlock, 1 asks for the
     * old PIN before a new one, and 2 sets a new PIN after recovery.
     */
    static LockScreen_Activity lockScreen(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockScreen_Activity.class).putExtra("type", type);
        return Robolectric.buildActivity(LockScreen_Activity.class, intent).setup().get();
    }

    /**
     * Each character must have a button named "number<c>_btn", so only digits work. An empty
     * string presses nothing, which lets enter submit an empty PIN.
     */
    static void type(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            activity.findViewById(activity.getResources().getIdentifier("number" + digit + "_btn", "id", activity.getPackageName())).performClick();
        }
    }

    /**
     * rl_3 acts as the submit key for whatever has been typed.
     */
    static void enter(Activity activity, String digits) {
        type(activity, digits);
        activity.findViewById(R.id.rl_3).performClick();
    }

    static void setPin(String pin) {
        // Writes the PIN, the enabled flag "pass", question index 1 and answer "rex" directly.
        // commit writes synchronously, so an activity built right after sees them.
        Prefrance_class.editor.putString("password", pin).putBoolean("pass", true)
                .putInt("question", 1).putString("ans", "rex").commit();
    }

    static Intent next(Activity activity) {
        // Each call takes the intent out of the shadow's queue and returns null when none is left,
        // so every started activity is read exactly once.
        return shadowOf(activity).getNextStartedActivity();
    }

    static boolean vibrated() {
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) RuntimeEnvironment.getApplication().getSystemService("vibrator"));
        // Either a vibration is still running or one with a positive duration was recorded; both
        // count.
        return vibrator.isVibrating() || vibrator.getMilliseconds() > 0;
    }

    @Test
    public void firstStartSetsPinThenRecoveryQuestionThenHome() {
        LockScreen_Activity lock = lockScreen(0);
        Dialog howItWorks = ShadowDialog.getLatestDialog();
        assertTrue(howItWorks.isShowing());
        assertEquals(View.GONE, howItWorks.findViewById(R.id.finger_lock).getVisibility());
        howItWorks.findViewById(R.id.password).performClick();
        assertFalse(howItWorks.isShowing());
        assertEquals(View.VISIBLE, lock.passwordLayout.getVisibility());

        enter(lock, "1234");
        assertEquals("Re-enter Password...", ShadowToast.getTextOfLatestToast());
        // 1234 then 1235 is a mismatch: a toast shows and mainImage gets an animation. After
        // clear_all, entering 1234 alone completes setup, so the first PIN is kept and only the
        // confirmation is retried.
        enter(lock, "1235");
        assertEquals("Please Enter Same Password...", ShadowToast.getTextOfLatestToast());
        assertNotNull(lock.mainImage.getAnimation());
        lock.findViewById(R.id.clear_all).performClick();
        enter(lock, "1234");
        Intent recovery = next(lock);
        assertEquals(Recovery_Question_Activity.class.getName(), recovery.getComponent().getClassName());
        // Type 0 tells the question screen this is the first setup; saving there goes to home.
        assertEquals(0, recovery.getIntExtra("type", -1));
        assertEquals("1234", Prefrance_class.getPassword());

        Recovery_Question_Activity question = Robolectric.buildActivity(Recovery_Question_Activity.class, recovery).setup().get();
        ((Spinner) question.findViewById(R.id.spinner_question)).setSelection(2);
        question.findViewById(R.id.save).performClick();
        assertEquals("Select Question and Write Answer...", ShadowToast.getTextOfLatestToast());
        ((EditText) question.findViewById(R.id.question_ans)).setText("Paris");
        question.findViewById(R.id.save).performClick();
        assertEquals(Home_Activity.class.getName(), next(question).getComponent().getClassName());
        assertTrue(Prefrance_class.isPassEnabled());
        assertEquals(2, Prefrance_class.preferences.getInt("question", 0));
        assertEquals("Paris", Prefrance_class.preferences.getString("ans", ""));
    }

    @Test
    public void unlockWithTheRightPinOnly() {
        setPin("2468");
        LockScreen_Activity lock = lockScreen(0);
        // With a PIN stored, no first-start dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong PIN shows a toast, vibrates and starts nothing.
        enter(lock, "1111");
        assertEquals("Password Not Matched", ShadowToast.getTextOfLatestToast());
        assertTrue(vibrated());
        assertNull(next(lock));

        lock.findViewById(R.id.clear_all).performClick();
        enter(lock, "2468");
        assertEquals(Home_Activity.class.getName(), next(lock).getComponent().getClassName());
    }

    @Test
    public void clearKeys() {
        setPin("2468");
        LockScreen_Activity lock = lockScreen(0);
        // clear_btn drops only the last digit (123 becomes 12), and clear_all empties the field.
        type(lock, "123");
        lock.findViewById(R.id.clear_btn).performClick();
        assertEquals("12", lock.outputText.getText().toString());
        lock.findViewById(R.id.clear_all).performClick();
        assertEquals("", lock.outputText.getText().toString());
        type(lock, "77");
        // firstPassword is set directly so the check below can show that a long press on clear_btn
        // resets it as well as the display.
        lock.firstPassword = "77";
        lock.findViewById(R.id.clear_btn).performLongClick();
        assertEquals("", lock.outputText.getText().toString());
        assertNull(lock.firstPassword);
    }

    @Test
    public void forgotPinAnswersTheQuestionThenSetsANewPin() {
        setPin("2468");
        LockScreen_Activity lock = lockScreen(0);
        // Forgot opens the question screen with type 2. The answer must match the "rex" stored by
        // setPin; "tom" is refused with a toast.
        lock.findViewById(R.id.img_forgot).performClick();
        Intent recover = next(lock);
        assertEquals(2, recover.getIntExtra("type", -1));

        Recovery_Question_Activity question = Robolectric.buildActivity(Recovery_Question_Activity.class, recover).setup().get();
        EditText answer = question.findViewById(R.id.recover_ans);
        answer.setText("tom");
        question.findViewById(R.id.save).performClick();
        assertEquals("Enter Correct Answer...", ShadowToast.getTextOfLatestToast());
        answer.setText("rex");
        question.findViewById(R.id.save).performClick();
        Intent reset = next(question);
        // A correct answer starts the lock screen with type 2, where the new PIN is entered twice
        // and replaces 2468.
        assertEquals(2, reset.getIntExtra("type", -1));

        LockScreen_Activity newPin = Robolectric.buildActivity(LockScreen_Activity.class, reset).setup().get();
        enter(newPin, "9999");
        enter(newPin, "9999");
        assertEquals("9999", Prefrance_class.getPassword());
        assertEquals("Successfull set Password...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePinAsksForTheOldOneFirst() {
        setPin("2468");
        // Type 1 checks the old PIN first; a wrong one shows a toast. The right one prompts for a
        // new PIN, which is entered twice, saved, and the screen finishes.
        LockScreen_Activity lock = lockScreen(1);
        enter(lock, "1111");
        assertEquals("Enter Correct Old Password", ShadowToast.getTextOfLatestToast());
        lock.findViewById(R.id.clear_all).performClick();
        enter(lock, "2468");
        assertEquals("Enter New Password...", ShadowToast.getTextOfLatestToast());
        enter(lock, "1357");
        enter(lock, "1357");
        assertEquals("1357", Prefrance_class.getPassword());
        assertTrue(lock.isFinishing());
    }
}
