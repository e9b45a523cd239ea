/*
 * Watches the lock screen's password field and sets the output text's letter spacing from whether
 * the field holds any text. Only the after-change callback does any work; the other two are empty.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.midaza.hidevideo.gallerylock.galleryvault.LockScreen_Activity;

public class LockScreenTextWatcher implements TextWatcher {
    public final LockScreen_Activity activity;

    public LockScreenTextWatcher(LockScreen_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence c, int i, int i1, int i2) {
    }

    @Override
    public void beforeTextChanged(CharSequence c, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable c) {
        // TextUtils.isEmpty is true for null or zero-length text, so clearing the field brings
        // back normal spacing.
        if (!TextUtils.isEmpty(c)) {
            // A spacing of 1.0 em spreads the typed characters apart; 0.0 is the font's default
            // spacing.
            activity.outputText.setLetterSpacing(1.0f);
        } else {
            activity.outputText.setLetterSpacing(0.0f);
        }
    }
}
