package app.lock.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import java.io.File;

/**
 * Wi-Fi (kind 0) and Bluetooth (kind 1) lock: a switch made by anyone else is turned back and
 * the lock screen (source 13 / 14) asks for the password before making it. A switch made after
 * the lock opened, or the one turning back, leaves its key file in the cache, which lets it pass.
 */
public final class NetworkStateReceiver extends BroadcastReceiver {
    public final BaseLockService service;
    public final int kind;

    public NetworkStateReceiver(BaseLockService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(kind == 0 ? WifiManager.EXTRA_WIFI_STATE : BluetoothAdapter.EXTRA_STATE, -1);
        boolean on = kind == 0 ? state == WifiManager.WIFI_STATE_ENABLED : state == BluetoothAdapter.STATE_ON;
        boolean off = kind == 0 ? state == WifiManager.WIFI_STATE_DISABLED : state == BluetoothAdapter.STATE_OFF;
        if (!on && !off) {
            return;
        }
        File key = new File(service.getCacheDir(), kind == 0 ? "wifi_lock_key" : "bluetooth_lock_key");
        if (key.delete()) {
            return;
        }
        try {
            key.createNewFile();
            if (kind == 0) {
                ((WifiManager) service.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(!on);
            } else if (on) {
                BluetoothAdapter.getDefaultAdapter().disable();
            } else {
                BluetoothAdapter.getDefaultAdapter().enable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        service.lockIntent.putExtra(kind == 0 ? "EXTRA_WIFI_LOCK_ENABLE" : "EXTRA_BLUETOOTH_LOCK_ENABLE", on);
        service.showLockScreen(kind == 0 ? 13 : 14, service.getPackageName(), false, -1L, service.lockScreenType);
    }
}
