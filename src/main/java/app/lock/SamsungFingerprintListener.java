package app.lock;

import fingerprint.FingerprintHelper;

/**
 * Result of the vendor fingerprint reader on the lock screen: status 0 unlocks, anything else
 * counts as a wrong password.
 */
public final class SamsungFingerprintListener implements FingerprintHelper.Listener {
    public final LockScreen owner;

    public SamsungFingerprintListener(LockScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished(int status) {
        if (status == 0) {
            owner.onPasswordCorrect();
        } else {
            owner.onPasswordWrong();
        }
    }
}
