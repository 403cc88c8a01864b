/*
 * Runnable that performs one of six lock-screen actions on a LockScreen, picked by action. Action
 * 0 turns the app lock service off, 1 runs the lockout countdown, 2 restores the fingerprint view
 * and warning icon while the lock is shown, 3 starts password recovery or a password reset, and 4
 * asks the camera to autofocus. Any other value stops the alarm. Branch 1 reposts this same
 * instance on the host's handler, so it keeps ticking until lockoutDelay reaches zero.
 */
package app.lock;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;

import app.launcher.AccessibilityAppDetector;
import app.launcher.ForegroundAppDetector;
import app.launcher.UnlockAttemptTracker;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.receiver.LockDeviceAdminReceiver;
import com.selvabex.soft.applock.ui.activity.InitializationActivity;
import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;
import com.google.android.gms.internal.ads.s31;

/**
 * Runs one deferred lock screen action, chosen by {@code action}.
 */
public final class LockActionRunnable implements Runnable {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final int action;
    /**
     * Lock screen whose fields and methods every branch reads and changes directly.
     */
    public final LockScreen host;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public LockActionRunnable(LockScreen host, int action) {
        this.action = action;
        this.host = host;
    }

    // -------------------------------------------------------------------------
    // Runnable
    // -------------------------------------------------------------------------

    @Override
    public void run() {
        int actionType = this.action;
        LockScreen lockScreen = this.host;
        if (actionType == 0) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(lockScreen.context).edit();
            app.util.PrefUtils.putBoolean(lockScreen.context, R.string.pref_key_com_selvabex_soft_applock_app_lock_enable, editor, false);
            s31.d(lockScreen.context, new String[]{"EXTRA_UPDATE_APP_LOCK_ENABLE"});
            // Toast duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(lockScreen.context, R.string.toast_title_end_app_protection_service, 1).show();
            // When the lock came from an activity, its context is that activity, which is finished
            // with no transition animation.
            if (lockScreen.fromActivity) {
                ((Activity) lockScreen.context).finish();
                ((Activity) lockScreen.context).overridePendingTransition(0, 0);
                return;
            }
            return;
        } else if (actionType == 1) {
            // Lockout countdown: ticks once a second, then re-enables input
            TextView infoView = (TextView) lockScreen.contentView.findViewById(R.id.info_msg_text);
            // Example: lockoutDelay 3 shows 3, 2 and 1 on three runs one second apart, and the
            // fourth run, at 0, clears the text and re-enables input.
            if (lockScreen.lockoutDelay > 0) {
                if (infoView != null) {
                    String text = lockScreen.context.getString(R.string.title_possible_retry_time_text)
                            + " " + lockScreen.lockoutDelay + " "
                            + lockScreen.context.getString(R.string.title_possible_retry_time_text2);
                    infoView.setText(text);
                }
                lockScreen.lockoutDelay--;
                lockScreen.handler.postDelayed(this, 1000L);
                return;
            } else {
                if (infoView != null) {
                    infoView.setText("");
                }
                lockScreen.enableInput();
                int passwordType = lockScreen.passwordRecord.lockType;
                // Password (0) and text (2) lock types restore their hint text; other types only
                // call getLockWidth, and its result is discarded.
                if (passwordType == 0 || passwordType == 2) {
                    lockScreen.updateHintText();
                } else {
                    LockScreen.getLockWidth(lockScreen.context);
                }
                UnlockAttemptTracker tracker = UnlockAttemptTracker.getInstance(lockScreen.context);
                // Attempts are refilled to the maximum, and attemptCount grows by one each time a
                // lockout ends.
                tracker.remainingAttempts = tracker.maxAttempts;
                tracker.attemptCount++;
                return;
            }
        } else if (actionType == 2) {
            // Does nothing once the lock is no longer shown, so a post that runs after dismissal
            // has no effect.
            if (LockScreen.lockShown) {
                lockScreen.restoreFingerprintView();
                lockScreen.setupWarningIcon();
                return;
            }
            return;
        } else if (actionType == 3) {
            // Both keys default to empty strings, so a missing preference counts as not
            // registered.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(lockScreen.context);
            String savedEmail = prefs.getString(lockScreen.context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_email), "");
            String savedAnswer = prefs.getString(lockScreen.context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_answer), "");
            if (savedEmail.equals("") && savedAnswer.equals("")) {
                if (Build.VERSION.SDK_INT >= 23) {
                    DevicePolicyManager dpm = (DevicePolicyManager) lockScreen.context.getSystemService(Context.DEVICE_POLICY_SERVICE);
                    // firstInstallTime stays 0 if the package lookup fails, which makes the
                    // 30-minute window check false for any current clock value.
                    long firstInstallTime = 0L;
                    try {
                        PackageInfo packageInfo = lockScreen.context.getPackageManager().getPackageInfo(lockScreen.context.getPackageName(), 0);
                        firstInstallTime = packageInfo.firstInstallTime;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    // Within 30 minutes of install and with no protection granted yet, let the password be set again
                    ForegroundAppDetector detector = ForegroundAppDetector.getInstance(lockScreen.context);
                    if (!detector.hasUsageAccess()
                            && !AccessibilityAppDetector.isAccessibilityServiceEnabled(lockScreen.context)
                            && !dpm.isAdminActive(new ComponentName(lockScreen.context, LockDeviceAdminReceiver.class))
                            && System.currentTimeMillis() - firstInstallTime < 1800000L) {
                        Intent intent = new Intent(lockScreen.context, LockPasswordActivity.class);
                        // 0x10008000 combines FLAG_ACTIVITY_NEW_TASK (0x10000000) and
                        // FLAG_ACTIVITY_CLEAR_TASK (0x00008000); NEW_TASK lets the start work from
                        // a non-activity context.
                        intent.setFlags(0x10008000);
                        // The extras carry type 0 and where 3, values that LockPasswordActivity
                        // reads.
                        intent.putExtra("EXTRA_SET_PASSWORD_TYPE", 0);
                        intent.putExtra("EXTRA_SET_PASSWORD_WHERE", 3);
                        lockScreen.context.startActivity(intent);
                        return;
                    }
                }
                Toast.makeText(lockScreen.context, R.string.toast_title_there_no_registered_method, 1).show();
                return;
            } else {
                Intent recovery = new Intent(lockScreen.context, InitializationActivity.class);
                recovery.setFlags(0x10008000);
                lockScreen.context.startActivity(recovery);
                // Only an activity-hosted lock with lockSource 6 is finished after the recovery
                // screen starts; other sources leave the lock screen as it is.
                if (lockScreen.fromActivity && lockScreen.lockSource == 6) {
                    ((Activity) lockScreen.context).finish();
                    return;
                }
                return;
            }
        } else if (actionType == 4) {
            if (lockScreen.camera != null) {
                try {
                    // autoFocus can throw RuntimeException. The camera is then released.
                    lockScreen.camera.autoFocus(new AutoFocusCallback(this));
                    return;
                } catch (RuntimeException e3) {
                    lockScreen.releaseCamera();
                }
            }
            return;
        } else {
            // Any action above 4 stops the alarm.
            lockScreen.stopAlarm();
            return;
        }
    }
}
