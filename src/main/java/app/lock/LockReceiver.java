/*
 * Broadcast receiver whose action code, set at construction, decides its role for a LockScreen
 * owner. Code 0 closes or hides the lock once, then unregisters itself. Codes 1 to 3 each restart
 * fingerprint authentication once and unregister. Any other code follows screen off and on. Screen
 * off tears the lock down and slows the clock refresh to 60 seconds. Screen on refreshes the clock
 * every 3 seconds, creates a log, reattaches the overlay and, when fingerprint is enabled,
 * restarts it now or once the user is present.
 */
package app.lock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.google.android.gms.internal.ads.b81;

import app.constraints.ScreenStateReceiver;

public final class LockReceiver extends BroadcastReceiver {

    public final int action;
    public final LockScreen owner;

    public LockReceiver(LockScreen owner, int action) {
        super();
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (action) {
            case 0:
                // When the lock was opened from an activity, that activity is finished with no
                // transition animation. Otherwise an ActionRunnable with code 26 is posted after
                // 200 ms, and only while LockScreen.lockShown is set.
                if (owner.fromActivity) {
                    ((Activity) owner.context).finish();
                    ((Activity) owner.context).overridePendingTransition(0, 0);
                } else {
                    Context context2 = owner.context;
                    if (LockScreen.lockShown) {
                        new Handler().postDelayed(new app.dispatch.ActionRunnable(26, context2), 200L);
                    }
                }

                try {
                    // Unregistering from inside onReceive makes this a one-shot receiver; the
                    // catch covers the case where it is no longer registered.
                    owner.context.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                // Fingerprint auth restarts only when the owner's fingerprint helper field is
                // non-null; the receiver unregisters either way.
                if (owner.samsungFingerprint != null) {
                    owner.startFingerprintAuth();
                }

                try {
                    owner.context.unregisterReceiver(this);
                } catch (Exception unused) {
                }
                break;

            case 2:
                if (owner.samsungFingerprint != null) {
                    owner.startFingerprintAuth();
                }

                try {
                    owner.context.unregisterReceiver(this);
                } catch (Exception unused) {
                }
                break;
            case 3:
                if (owner.samsungFingerprint != null) {
                    owner.startFingerprintAuth();
                }

                try {
                    owner.context.unregisterReceiver(this);
                } catch (Exception unused) {
                }
                break;
            default:
                if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    // Screen-off order: cancel fingerprint if enabled, slow the clock refresh to
                    // 60000 ms, save the intruder log, stop recording, then remove the lock
                    // layout.
                    if (owner.passwordRecord.fingerprintEnabled) owner.cancelFingerprint();
                    owner.scheduleClockUpdate(60000L);
                    owner.saveIntruderLog();
                    owner.stopRecording();
                    owner.removeLockLayout();
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    if (owner.passwordRecord.fingerprintEnabled) {
                        final KeyguardManager keyguardManager = (KeyguardManager) owner.context.getSystemService(Context.KEYGUARD_SERVICE);
                        boolean suc = false;
                        // When the keyguard check returns false, authentication starts at once and
                        // a failed start falls back to restoreFingerprintView. Otherwise a
                        // ScreenStateReceiver waits for ACTION_USER_PRESENT; the null check keeps
                        // repeated screen-on events from registering it twice.
                        if (!b81.h(keyguardManager)) {
                            suc = owner.startFingerprintAuth();
                            if (!suc) {
                                owner.restoreFingerprintView();
                            }
                        } else if (owner.screenStateReceiver == null) {
                            owner.screenStateReceiver = new ScreenStateReceiver(4, this);
                            owner.context.registerReceiver(owner.screenStateReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
                        }
                    }

                    owner.updateClock();
                    // The clock is updated right away and then refreshed every 3000 ms while the
                    // screen is on.
                    owner.scheduleClockUpdate(3000L);
                    owner.createLog();
                    owner.attachOverlay(owner.passwordRecord.fingerprintEnabled);
                }
                break;
        }

    }
}
