package app.lock;

/**
 * Refreshes the lock screen clock at once, then posts the next refresh after delayMillis.
 */
public final class ClockUpdateRunnable implements Runnable {
    public final long delayMillis;
    public final LockScreen owner;

    public ClockUpdateRunnable(LockScreen lockScreen, long j) {
        this.owner = lockScreen;
        this.delayMillis = j;
    }

    @Override
    public final void run() {
        LockScreen lockScreen = this.owner;
        lockScreen.updateClock();
        // Every run posts another timeout, so posting this runnable twice schedules two timeouts.
        lockScreen.handler.postDelayed(lockScreen.clockUpdateTask, this.delayMillis);
    }
}
