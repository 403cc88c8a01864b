/*
 * Runs an action after a one-second press. Touch down schedules it on the lock screen's handler,
 * moves leave it pending and any other event cancels it.
 */
package app.lock;

import android.view.MotionEvent;
import android.view.View;

public final class TouchHoldListener implements View.OnTouchListener {

    public final LockScreen controller;
    public final Runnable holdAction;

    public TouchHoldListener(LockScreen lockScreen, UnlockRunnable unlockRunnable) {
        super();
        this.controller = lockScreen;
        this.holdAction = unlockRunnable;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            controller.handler.postDelayed(holdAction, 1000L);
        } else if (action != MotionEvent.ACTION_MOVE) {
            // Up, cancel and any non-move action remove the pending run, so releasing before 1000
            // ms prevents it.
            controller.handler.removeCallbacks(holdAction);
        }

        // Returning false lets the view's normal touch and click handling still receive the
        // events.
        return false;
    }
}
