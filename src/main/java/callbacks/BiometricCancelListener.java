/*
 * Lets the user try biometrics from a dialog button. It builds a system BiometricPrompt titled
 * with the test text, shows the unlock toast on a match, and passes a toast-showing runnable with
 * code 10 to ActionClickListener for the prompt's cancel button.
 */
package callbacks;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.Toast;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.preference.PasswordPreferenceHome;

import app.handlers.ActionClickListener;

/**
 * "Test" button of the biometric notice: shows the system biometric prompt once, so the user can
 * try it; a match is confirmed with a toast.
 */
public final class BiometricCancelListener implements DialogInterface.OnClickListener {
    public final PasswordPreferenceHome owner;

    public BiometricCancelListener(PasswordPreferenceHome owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // BiometricPrompt exists only from API 28, so on older systems the button does nothing.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        // Handed to the negative-button listener rather than run here.
        Runnable cancelled = () -> Toast.makeText(owner, R.string.dialog_cancel, Toast.LENGTH_SHORT).show();
        new BiometricPrompt.Builder(owner)
                .setTitle(owner.getString(R.string.test_text))
                .setNegativeButton(owner.getString(R.string.dialog_cancel), owner.getMainExecutor(), new ActionClickListener(this, 10, cancelled))
                .build()
                .authenticate(new CancellationSignal(), owner.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                    // Only success is overridden; failed matches and errors fall to the base
                    // callback's empty methods. The main executor lets the toast be shown straight
                    // from the callback.
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        Toast.makeText(owner, R.string.unlock_text, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
