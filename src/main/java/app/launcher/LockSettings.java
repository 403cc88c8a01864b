/*
 * Reads the app lock settings from preferences once, through an AdStateListener helper, and keeps
 * them as immutable serializable fields. The lock type string comes from the stored value or, when
 * the key is absent, from the default resource, and is then mapped to a code. The stored password
 * and pattern strings are read before their keys are cleared.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;

import java.io.Serializable;

public final class LockSettings
implements Serializable {
    /**
     * 1 for the password type, 2 for the pattern type, 0 for any other value.
     */
    public final int lockType;
    public final String password;
    public final String pattern;

    public LockSettings(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        app.lock.ui.AdStateListener adStateListener = new app.lock.ui.AdStateListener(context, 18);
        ((SharedPreferences) adStateListener.preferences).getInt("com.example.applock.pro_enabled", 693840983);
        String lockTypeKey = ((Context) adStateListener.appContext).getString(R.string.pref_key_com_selvabex_soft_applock_pref_lock_type);
        String lockTypeValue = ((SharedPreferences) adStateListener.preferences).contains(lockTypeKey) ? ((SharedPreferences) adStateListener.preferences).getString(lockTypeKey, null) : ((Context) adStateListener.appContext).getString(R.string.pref_def_lock_type);
        // For example, a stored value equal to the pattern resource string fails the password test
        // and matches the second, giving 2.
        int type = lockTypeValue.equals(((Context)adStateListener.appContext).getString(R.string.pref_val_lock_type_password)) ? 1 : (lockTypeValue.equals(((Context)adStateListener.appContext).getString(R.string.pref_val_lock_type_pattern)) ? 2 : 0);
        this.lockType = type;
        this.password = adStateListener.readString(R.string.pref_key_com_selvabex_soft_applock_app_lock_pref_password);
        this.pattern = adStateListener.readString(R.string.pref_key_com_selvabex_soft_applock_pref_pattern);
        // Clears the stored password and pattern keys once they are read.
        adStateListener.clearKey(R.string.pref_key_com_selvabex_soft_applock_app_lock_pref_password);
        adStateListener.clearKey(R.string.pref_key_com_selvabex_soft_applock_pref_pattern);
        sharedPreferences.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_key_pattern_size), 3);
    }
}
