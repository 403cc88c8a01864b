// Stand-in for WorkManager's NetworkStateTracker: tracks whether the device has a network and tells the listeners.
package app.constraints;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class NetworkStateTracker extends ConstraintTracker {
    public static final String TAG = Logger.tagWithPrefix("NetworkStateTracker");
    public final ConnectivityManager connectivityManager;
    public final NetworkCallbackDispatcher networkCallback = new NetworkCallbackDispatcher(0, this);

    public NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Whether a network is connected now. */
    @Override
    public final Object readCurrentValue() {
        // This stub gives only a Boolean, unlike WorkManager, whose tracker gives a NetworkState
        // of connected, validated, metered and not roaming.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public final void startTracking() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    @Override
    public final void stopTracking() {
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
