/*
 * Runnable that opens the lock view in the current lock mode. When asked, it first turns off the
 * fake-lock hint preference. When the lock came from an activity, it then dismisses the lock
 * dialog.
 */
package app.lock;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.selvabex.soft.applock.R;

public final class UnlockRunnable implements Runnable {
    public final boolean showHint;
    public final LockScreen lockScreen;
    public final SharedPreferences preferences;

    public UnlockRunnable(LockScreen lockScreen, boolean showHint, SharedPreferences preferences) {
        this.lockScreen = lockScreen;
        this.showHint = showHint;
        this.preferences = preferences;
    }

    @Override
    public final void run() {
        if (showHint) {
            SharedPreferences.Editor editor = preferences.edit();
            // Writing false to the show-fake-lock-hint preference means the hint is not shown
            // again once this has run with showHint set.
            app.util.PrefUtils.putBoolean(lockScreen.context, R.string.pref_key_com_selvabex_soft_applock_show_fake_lock_hint, editor, false);
        }

        // The second argument is true here, whereas the password-button path in
        // ClickActionListener passes false.
        lockScreen.showLockView(lockScreen.getLockMode(), true);

        if (lockScreen.fromActivity) {
            // Dismiss errors are logged and ignored, so a dialog that is already gone does not
            // stop the unlock.
            try {
                Dialog dialog = lockScreen.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
