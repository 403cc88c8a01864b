/*
 * Reacts to call-state changes in one of two modes, chosen by whether a TelephonyManager was
 * given. Built from the service alone, with a null manager, a ringing call shows the lock screen.
 * Built with a manager, it waits for the call to go idle, then posts ActionRunnable 13 to the
 * service's main handler five seconds later and stops listening, so it fires once per
 * registration. LockEventReceiver uses the second mode to put off the entire-device lock until a
 * call ends.
 */
package app.lock.receiver;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public final class CallStateListener extends PhoneStateListener {

    public final LockEventReceiver parentReceiver;

    /**
     * Null selects the ring-to-lock mode; non-null selects the one-shot wait-for-idle mode, and
     * the manager is then used to unregister this listener.
     */
    public final TelephonyManager telephonyManager;

    public CallStateListener(LockEventReceiver parentReceiver, TelephonyManager telephonyManager) {
        this.parentReceiver = parentReceiver;
        this.telephonyManager = telephonyManager;
    }

    /** The service's incoming-call lock: a ringing call shows the lock screen (source 8). */
    public CallStateListener(BaseLockService service) {
        // The lock service is reached through its serviceActionReceiver, so that receiver must
        // already be set when this constructor runs.
        this(service.serviceActionReceiver, null);
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        // In ring-to-lock mode, only CALL_STATE_RINGING acts; idle and off-hook are ignored, and
        // the listener stays registered.
        if (this.telephonyManager == null) {
            BaseLockService service = this.parentReceiver.lockService;
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                service.showLockScreen(8, service.getPackageName(), false, -1L, service.lockScreenType);
            }
            return;
        }
        // Ringing and off-hook states are ignored, so the wait lasts through the whole call. Only
        // the return to idle schedules the action and unregisters.
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            this.parentReceiver.lockService.mainHandler.postDelayed(new app.dispatch.ActionRunnable(13,
                    this), 5000L);

            // stop listening on call state
            this.telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
        }
    }

}
