/*
 * On each connectivity broadcast, reads the SSID of the current Wi-Fi connection, or null when
 * Wi-Fi is not connected, and compares it with the one kept from the previous broadcast. When they
 * differ, the smart lock entry of the network left, if any, gets its timeC delay applied. Then the
 * network joined gets its timeB delay.
 */
package app.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.internal.ads.b81;

import app.lock.LockState;

/**
 * Smart lock by Wi-Fi network (entry type 1): connecting to a listed network applies its
 * on-connect status, leaving it applies its on-disconnect status.
 */
public final class ConnectivityChangeReceiver extends BroadcastReceiver {
    public final BaseLockService service;
    /**
     * Null means no Wi-Fi connection; it starts null, so a first broadcast while connected counts
     * as joining.
     */
    public String connectedSsid = null;

    public ConnectivityChangeReceiver(BaseLockService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        NetworkInfo wifi = ((ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        String ssid = wifi != null && wifi.isConnected() ? b81.l(b81.k(service)) : null;
        // An unchanged state, including staying disconnected, does nothing; e.g. going from
        // network A straight to B applies A's timeC, then B's timeB.
        if (ssid != null ? ssid.equals(connectedSsid) : connectedSsid == null) {
            return;
        }
        if (connectedSsid != null) {
            LockState left = service.findSmartLockEntry(1, connectedSsid);
            if (left != null) {
                service.applyAutoLockDelay(left.timeC);
            }
        }
        connectedSsid = ssid;
        if (ssid != null) {
            LockState joined = service.findSmartLockEntry(1, ssid);
            if (joined != null) {
                service.applyAutoLockDelay(joined.timeB);
            }
        }
    }
}
