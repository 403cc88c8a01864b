/*
 * Dialog click handler that turns on one biometric unlock preference and then refreshes the
 * password settings screen. Mode 0 stores true under the fingerprint-enable key, and every other
 * mode stores true under the biometric-enable key. Both branches then call
 * PasswordPreferenceHome.updateFingerprintState with the activity so it reflects the new value.
 */
package app.lock;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;
import com.selvabex.soft.applock.ui.preference.PasswordPreferenceHome;

/**
 * Enables fingerprint (mode 0) or biometric unlock when the dialog is confirmed.
 */
public final class BiometricEnableClickListener implements android.content.DialogInterface.OnClickListener {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final int mode;
    public final LockPasswordActivity activity;
    /**
     * Store the flag is written to with apply(), which updates it in memory at once and writes to
     * disk asynchronously.
     */
    public final SharedPreferences preferences;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public BiometricEnableClickListener(LockPasswordActivity activity, SharedPreferences preferences, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.preferences = preferences;
    }

    // -------------------------------------------------------------------------
    // OnClickListener
    // -------------------------------------------------------------------------

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read, so whichever dialog button this listener is set on
        // enables the feature.
        switch (this.mode) {
            case 0:
                LockPasswordActivity activity = this.activity;
                SharedPreferences prefs = this.preferences;
                prefs.edit().putBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_enable), true).apply();
                PasswordPreferenceHome.updateFingerprintState(activity);
                break;
            default:
                LockPasswordActivity activity2 = this.activity;
                SharedPreferences prefs2 = this.preferences;
                prefs2.edit().putBoolean(activity2.getString(R.string.pref_key_com_selvabex_soft_applock_biometric_enable), true).apply();
                PasswordPreferenceHome.updateFingerprintState(activity2);
                break;
        }
    }
}
