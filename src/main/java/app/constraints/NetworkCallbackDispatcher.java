/*
 * A single ConnectivityManager.NetworkCallback whose kind chooses what network events do to its
 * target. For kind 0 the target is a NetworkStateTracker: capability changes and lost networks
 * make it re-read and publish its state. Kind 1 stores the latest capabilities on an o8 target and
 * clears them on loss. Kind 2 sets the target's n to true on availability, and in onLost every
 * kind other than 0 and 1 sets it to false.
 */
package app.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.android.gms.internal.ads.o8;
import com.google.android.gms.internal.ads.pr;

import androidx.work.Logger;

public final class NetworkCallbackDispatcher extends ConnectivityManager.NetworkCallback {

    public final int kind;
    public final Object target;

    public NetworkCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAvailable(Network network) {
        // Only kind 2 handles availability; other kinds fall through to the platform default.
        switch (kind) {
            case 2:
                ((pr) target).n.set(true);
                return;
            default:
                super.onAvailable(network);
                return;
        }
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        switch (kind) {

            case 1:
                // The lock is the o8 class object, so writes from every kind-1 callback are
                // serialized on it.
                synchronized (o8.class) {
                    ((o8) target).j = networkCapabilities;
                }
                return;
            case 0:
                Logger.get().info(NetworkStateTracker.TAG, String.format("Network capabilities changed: %s", networkCapabilities), new Throwable[0]);
                NetworkStateTracker networkStateTracker = (NetworkStateTracker) target;
                // The tracker reads the state again rather than using the callback's arguments.
                // setState then notifies listeners only if the value changed.
                networkStateTracker.setState(networkStateTracker.readCurrentValue());
                return;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                return;
        }

    }

    @Override
    public final void onLost(Network network) {
        switch (kind) {

            case 0:
                Logger.get().info(NetworkStateTracker.TAG, "Network connection lost", new Throwable[0]);
                NetworkStateTracker networkStateTracker = (NetworkStateTracker) target;
                networkStateTracker.setState(networkStateTracker.readCurrentValue());
                return;
            case 1:
                synchronized (o8.class) {
                    ((o8) target).j = null;
                }
                return;
            default:
                ((pr) target).n.set(false);
                return;
        }
    }
}
