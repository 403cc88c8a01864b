package app.lock;

/**
 * Refreshes the lock screen clock at once, then schedules its timeout task after delayMillis.
 */
public final class DelayedPreviewStarter implements Runnable {
    public final long delayMillis;
    public final LockScreen owner;

    public DelayedPreviewStarter(LockScreen lockScreen, long j) {
        this.owner = lockScreen;
        this.delayMillis = j;
    }

    @Override
    public final void run() {
        LockScreen lockScreen = this.owner;
        lockScreen.updateClock();
        // Every run posts another timeout, so posting this runnable twice schedules two timeouts.
        lockScreen.handler.postDelayed(lockScreen.timeoutTask, this.delayMillis);
    }
}
