/*
 * Holds the latest value of a tracked condition and the listeners that want it, both guarded by
 * lock. Subclasses read the value and start or stop watching. setState stores a changed value and
 * posts a snapshot of the listeners to the task executor. removeListener stops tracking when the
 * last listener leaves.
 */
package app.constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.activity.result.d_2;

import app.lock.ui.TaskRunnable;

import androidx.work.Logger;

import androidx.work.impl.constraints.ConstraintListener;

public abstract class ConstraintTracker {

    public static final String TAG = Logger.tagWithPrefix("ConstraintTracker");
    public final Context appContext;
    public Object currentValue;
    public final Object lock = new Object();
    public final LinkedHashSet listeners = new LinkedHashSet();
    public final TaskExecutor taskExecutor;

    public ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        this.appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract Object readCurrentValue();

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void removeListener(ConstraintListener listener) {
        synchronized (this.lock) {
            // Tracking stops only if the listener was present and the set is now empty, so
            // removing an unknown listener changes nothing.
            if (this.listeners.remove(listener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(Object newValue) {
        synchronized (this.lock) {
            Object oldValue = this.currentValue;
            // A value counts as changed unless it is the same object as the old one or equal to
            // it. For example, null to null or TRUE to an equal TRUE posts nothing, while a
            // non-null value to null posts.
            if (oldValue != newValue && (oldValue == null || !oldValue.equals(newValue))) {
                this.currentValue = newValue;
                // Listeners are copied under the lock, so the posted TaskRunnable works on a fixed
                // list even if listeners are added or removed later.
                ArrayList listenersList = new ArrayList(this.listeners);
                ((Executor) ((d_2) this.taskExecutor).l).execute(new TaskRunnable(this, 5, listenersList));
            }
        }
    }
}
