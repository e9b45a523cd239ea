/*
 * Turns the platform's fingerprint callbacks into a single callback that carries a success flag
 * and a message.
 */
package app.ui.listeners.handlers;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Hands the result of a fingerprint scan to its callback: true on a match, false with a message
 * when the finger is not recognised or the sensor reports an error.
 */
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {
    public final Context context;
    /**
     * Must be set before scanning starts, because every result calls it without a null check.
     */
    public Callback callback;

    public FingerprintHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onFingerprintResult(true, null);
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger that is read but not matched is not an error: the sensor keeps listening, so
        // this can fire several times.
        callback.onFingerprintResult(false, "Fingerprint not recognised");
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // An error ends the scan, and errString is the platform's own text.
        callback.onFingerprintResult(false, String.valueOf(errString));
    }

    public interface Callback {
        void onFingerprintResult(boolean success, String message);
    }
}
