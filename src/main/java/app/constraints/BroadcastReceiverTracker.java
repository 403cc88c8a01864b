/*
 * Tracks a condition through a broadcast receiver. startTracking registers a kind-0
 * ScreenStateReceiver with the filter the subclass builds, and that receiver passes each non-null
 * intent back to onBroadcast. stopTracking unregisters the same instance.
 */
package app.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.Logger;

public abstract class BroadcastReceiverTracker extends ConstraintTracker {

    public static final String TAG2 = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr");
    public final ScreenStateReceiver receiver;

    public BroadcastReceiverTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        // Kind 0 makes the receiver forward intents to this tracker. A single instance is kept so
        // that stopTracking unregisters exactly what startTracking registered.
        this.receiver = new ScreenStateReceiver(0, this);
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void onBroadcast(Intent intent);

    @Override
    public final void startTracking() {
        Logger.get().info(TAG2, String.format("%s: registering receiver", getClass().getSimpleName()), new Throwable[0]);
        IntentFilter filter = createIntentFilter();
        this.appContext.registerReceiver(this.receiver, filter);
    }

    @Override
    public final void stopTracking() {
        Logger.get().info(TAG2, String.format("%s: unregistering receiver", getClass().getSimpleName()), new Throwable[0]);
        this.appContext.unregisterReceiver(this.receiver);
    }
}
