/*
 * Keeps a StateTracker's resumed flag in step with a lifecycle: true after ON_START and false
 * after ON_STOP, while every other event leaves the flag unchanged.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class VisibilityObserver implements LifecycleEventObserver {
    public final StateTracker owner;

    public VisibilityObserver(StateTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        StateTracker tracker = this.owner;
        if (event == Lifecycle.Event.ON_START) {
            tracker.resumed = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            tracker.resumed = false;
        }
    }
}
