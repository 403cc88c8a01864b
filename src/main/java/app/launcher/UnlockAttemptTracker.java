/*
 * A process-wide singleton created on first access that holds unlock attempt counters. On that
 * first access, maxAttempts and remainingAttempts are both set to the unlock-restriction
 * preference minus one, so 5 gives 4. attemptCount starts at 0.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;

public final class UnlockAttemptTracker {
	
	public int attemptCount = 0;
	public static UnlockAttemptTracker sInstance;
	public int maxAttempts;
	public int remainingAttempts;
	
	public static UnlockAttemptTracker getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new UnlockAttemptTracker();
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			try {
				// A value that does not parse leaves both at 0, while the default string "0" gives
				// -1. The context is read only on the first call.
				sInstance.remainingAttempts = sInstance.maxAttempts = Integer.parseInt(
					prefs.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_unlock_restriction), "0")) - 1;
			} catch (Exception e) {}
		}
		return sInstance;
	}
}
