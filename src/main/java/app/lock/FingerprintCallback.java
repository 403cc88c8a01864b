/*
 * Passes system fingerprint results to the lock screen. A match clears the lock screen's cancel
 * signal and unlocks, and each rejected finger counts as a wrong password. Help text goes into the
 * fingerprint title. An error other than ERROR_CANCELED shows its text and, one second later,
 * posts lock action 2 on the lock screen's handler.
 */
package app.lock;

import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import com.selvabex.soft.applock.R;

/**
 * Fingerprint result on the lock screen: a match unlocks, a wrong finger counts as a wrong
 * password, and an error ends this attempt and falls back to the password view.
 */
public final class FingerprintCallback extends FingerprintManager.AuthenticationCallback {
    public final LockScreen owner;
    public final FingerprintManager fingerprintManager;

    public FingerprintCallback(LockScreen owner, FingerprintManager fingerprintManager) {
        this.owner = owner;
        this.fingerprintManager = fingerprintManager;
    }

    public final void showMessage(CharSequence message) {
        // Does nothing when the lock screen has no content view or that view has no fingerprint
        // title.
        TextView title = owner.contentView == null ? null : (TextView) owner.contentView.findViewById(R.id.fingerprint_info_titel);
        if (title != null) {
            title.setText(message);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The scan is over, so the signal is dropped before unlocking.
        owner.cancelSignal = null;
        owner.onPasswordCorrect();
    }

    @Override
    public void onAuthenticationFailed() {
        owner.onPasswordWrong();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        showMessage(helpString);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        owner.cancelSignal = null;
        // ERROR_CANCELED shows nothing and schedules nothing; the signal is still cleared above.
        if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            showMessage(errString);
            owner.handler.postDelayed(new LockActionRunnable(owner, 2), 1000L);
        }
    }
}
