package callbacks;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.preference.PasswordPreferenceHome;

/**
 * Runs after a set-up screen returns: 0 turns the fingerprint option on (a finger is now
 * enrolled), 1 makes the pattern and 2 the passcode the lock type.
 */
public final class DelayedActionRunnable implements Runnable {
    public final PasswordPreferenceHome owner;
    public final int mode;

    public DelayedActionRunnable(PasswordPreferenceHome owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            ((CheckBoxPreference) owner.findPreference(owner.getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_enable))).setChecked(true);
            return;
        }
        ListPreference lockType = (ListPreference) owner.findPreference(owner.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type));
        lockType.setValue(owner.getString(mode == 1 ? R.string.array_item_lock_type_pattern_value : R.string.array_item_lock_type_passcode_value));
    }
}
