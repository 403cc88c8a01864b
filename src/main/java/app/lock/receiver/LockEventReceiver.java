/*
 * One BroadcastReceiver type serves several registrations made by the lock service; kind, fixed at
 * construction, chooses the onReceive branch that handles the intent. Kind 0 applies smart-lock
 * delays on Bluetooth links, 1 handles trusted Wi-Fi, 2 trusted Bluetooth devices, 3 locking on
 * notifications, 4 command broadcasts, 5 screen on and off, 6 overlay removal, and any other value
 * promotes the service to the foreground and unregisters itself. The branches keep no state of
 * their own: they read and write the service's shared flags and lists, then call service methods
 * to enable the lock, show a lock screen or reload settings. The Wi-Fi and Bluetooth branches each
 * check the other's flag and restartAlarmSet before turning the lock back on.
 */
package app.lock.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.service.ServiceTemp;
import com.google.android.gms.internal.ads.b81;

import app.launcher.AbstractWorker;
import app.launcher.LockNotification;
import app.lock.LockScreen;
import app.lock.LockState;
import app.dispatch.FourArgTaskRunnable;
import app.constraints.ScreenStateReceiver;

import java.util.ArrayList;
import java.util.Set;

public final class LockEventReceiver extends BroadcastReceiver {

    // selects which group of broadcasts this receiver handles
    public final int kind;

    /**
     * Shared service whose fields every branch reads and changes; the same instance is reached
     * from CallStateListener through this field.
     */
    public final BaseLockService lockService;

    public LockEventReceiver(BaseLockService lockService, int kind) {
        this.kind = kind;
        this.lockService = lockService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Every case ends in return, so no branch falls through into the next.
        switch (this.kind) {
            case 0:
                // Stays empty when the intent carries no device extra; that empty name is still
                // looked up below.
                String name = "";
                BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (device != null) {
                    name = device.getName();
                }
                String action = intent.getAction();
                if (action
                        .equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    // Connect and disconnect use the same lookup with the same first argument. A
                    // connect passes the entry's timeB to applyAutoLockDelay, a disconnect its
                    // timeC; with no matching entry, nothing happens.
                    final LockState rec = this.lockService.findSmartLockEntry(2, name);
                    if (rec != null) {
                        this.lockService.applyAutoLockDelay(rec.timeB);
                    }
                } else if (action
                        .equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                    final LockState rec = this.lockService.findSmartLockEntry(2, name);
                    if (rec != null) {
                        this.lockService.applyAutoLockDelay(rec.timeC);
                    }
                }
                return;
            case 1:
                if (intent.getAction().equals(
                        ConnectivityManager.CONNECTIVITY_ACTION)) {
                    boolean matched = false;
                    ConnectivityManager connManager = (ConnectivityManager) this.lockService
                            .getSystemService(
                                    Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = connManager
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Only a connected Wi-Fi network can match. A disconnected one skips straight
                    // to the re-lock path below, which clears wifiUnlockActive.
                    if (netInfo.isConnected()) {
                        final ArrayList<String> allowedSsids = this.lockService.unlockWifiNames;
                        // The SSID comes from the b81 helpers and is compared to unlockWifiNames
                        // by exact, case-sensitive equality; a null list or a null SSID never
                        // matches.
                        final String ssid = b81.l(b81
                                .k(this.lockService));
                        if (allowedSsids != null && ssid != null) {
                            for (int i = 0; i < allowedSsids.size(); i++) {
                                if (allowedSsids.get(i).equals(ssid)) {
                                    matched = true;
                                    break;
                                }
                            }
                        }
                        // On a trusted network, the flag is set first so the Bluetooth branch sees
                        // it. The lock is turned off only if it is on, with false as the second
                        // argument, unlike the settings path below, which passes true.
                        if (matched) {
                            this.lockService.wifiUnlockActive = true;
                            if (this.lockService.lockSettings.enabled) {
                                this.lockService.setLockEnabled(false, false);
                            }
                            return;
                        }
                    }
                    // No trusted Wi-Fi is connected here. The flag is cleared, and the lock comes
                    // back only if no trusted Bluetooth device is linked, no restart alarm is set
                    // and the lock is not already on. For example, leaving home Wi-Fi while a
                    // trusted headset is still connected keeps the lock off.
                    this.lockService.wifiUnlockActive = false;
                    if (this.lockService.bluetoothUnlockActive
                            || this.lockService.restartAlarmSet
                            || this.lockService.lockSettings.enabled) {
                        return;
                    }
                    this.lockService.setLockEnabled(true, false);
                }
                return;
            case 2:
                // With no device extra, the name stays empty and matches only if the trusted list
                // itself holds an empty string.
                String deviceName = "";
                BluetoothDevice dev = (BluetoothDevice) intent
                        .getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                if (dev != null) {
                    deviceName = dev.getName();
                }
                boolean found = false;
                // A null list means no device is trusted, so found stays false and the event is
                // ignored.
                final ArrayList<String> allowedBtNames = this.lockService.unlockBluetoothNames;
                if (allowedBtNames != null) {
                    for (int i = 0; i < allowedBtNames.size(); i++) {
                        if (allowedBtNames.get(i).equals(deviceName)) {
                            found = true;
                            break;
                        }
                    }
                }
                // Events from devices not on the list never change lock state, whether they
                // connect or disconnect.
                if (found) {
                    if (intent
                            .getAction()
                            .equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                        this.lockService.bluetoothUnlockActive = true;
                        // Each trusted device that links is recorded by name; the disconnect path
                        // below relies on this record.
                        this.lockService.connectedBluetoothDevices.add(deviceName);
                        this.lockService.setLockEnabled(false, false);
                    } else if (intent
                            .getAction()
                            .equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                        // Removes this device by name before checking whether any other trusted
                        // device is still linked.
                        this.lockService.connectedBluetoothDevices.remove(deviceName);
                        final BluetoothAdapter btAdapter = BluetoothAdapter
                                .getDefaultAdapter();
                        // Without a Bluetooth adapter, the flag stays set and the lock is not
                        // turned back on.
                        if (btAdapter != null) {
                            // Stays unlocked while any bonded device's name is still recorded as
                            // connected. For example, with trusted "Car" and "Watch" both linked,
                            // "Watch" dropping leaves "Car" recorded, so the method returns and
                            // the lock stays off.
                            Set<BluetoothDevice> paired = btAdapter.getBondedDevices();
                            for (final BluetoothDevice btDev : paired) {
                                if (btDev != null
                                        && this.lockService.connectedBluetoothDevices
                                        .contains(btDev.getName())) {
                                    return;
                                }
                            }
                            // Cleared only once no recorded trusted device remains among the
                            // bonded ones; it is cleared before the Wi-Fi check so the Wi-Fi
                            // branch sees it.
                            this.lockService.bluetoothUnlockActive = false;
                            // A trusted Wi-Fi or a pending restart alarm keeps the lock off even
                            // after the last trusted device leaves.
                            if (this.lockService.wifiUnlockActive
                                    || this.lockService.restartAlarmSet) {
                                return;
                            }
                            this.lockService.setLockEnabled(true, false);
                        }
                    }
                }
                return;
            case 3:
                // Only the notification-relay action is handled; any other action reaching this
                // registration is ignored.
                if (!intent.getAction().equals(
                        "com.selvabex.soft.action.ACTION_STATUS_BAR_NOTIFICATION")) {
                    return;
                }
                String pkg = intent.getStringExtra("EXTRA_STATUS_BAR_NOTIFICATION_PACKAGE_NAME");
                LockSettings prefs = this.lockService.lockSettings;
                // Three guards come before the notification list is checked: the lock must be on,
                // the package lockable, and the package not already unlocked.
                if (!prefs.enabled) {
                    return;
                }
                if (!prefs.isLockable(pkg)) {
                    return;
                }
                if (this.lockService.lockSettings.isUnlocked(pkg)) {
                    return;
                }
                prefs = this.lockService.lockSettings;
                boolean shouldLock = false;
                // Linear, exact match against notificationLockPackages, the list that the
                // EXTRA_SET_NOTIFICATION_LOCK_PACKAGE command edits.
                for (int i = 0; i < prefs.notificationLockPackages.size(); i++) {
                    if (prefs.notificationLockPackages.get(i).equals(pkg)) {
                        shouldLock = true;
                        break;
                    }
                }
                if (!shouldLock) {
                    return;
                }
                // The work is put off by 1000 ms on the service's main handler;
                // FourArgTaskRunnable gets this receiver, the intent, the context, the package and
                // code 4.
                this.lockService.mainHandler.postDelayed(
                        new FourArgTaskRunnable(this, intent,
                                context, pkg, 4), 1000L);
                return;
            case 4:
                String action2 = intent.getAction();
                // Stays -1 for any action not listed, which matches no case of the switch below
                // and reaches the final return.
                int cmd = -1;
                switch (action2) {
                    case "com.selvabex.soft.action.ACTION_SMART_LOCK_TIME_UP":
                        cmd = 2;
                        break;
                    case "com.selvabex.soft.action.SERVICE_SETTINGS_CHANGE":
                        cmd = 1;
                        break;
                    case "com.selvabex.soft.action.UNLOCK_INCOMING_CALL":
                        cmd = 0;
                        break;
                    case "com.selvabex.soft.action.UNLOCK_PACKAGE":
                        cmd = 3;
                        break;
                    case "com.selvabex.soft.action.UNLOCK_ENTIRE_LOCK":
                        cmd = 5;
                        break;
                    case "com.selvabex.soft.action.ACTION_FLAW_DETECTOR_UPDATE":
                        cmd = 4;
                        break;
                }
                switch (cmd) {
                    case 0:
                        // Only sets the flag; no lock state changes here.
                        this.lockService.incomingCallUnlocked = true;
                        return;
                    case 1:
                        // Stored first, so every loader below reads the same intent through
                        // currentIntent. The flags are independent: one intent can ask for several
                        // reloads, and they run in this fixed order.
                        this.lockService.currentIntent = intent;
                        if (intent.getBooleanExtra("EXTRA_LOAD_LOCKPREF",
                                false)) {
                            this.lockService.lockSettings.loadLockPrefs(this.lockService, this.lockService.currentIntent);
                        }
                        if (intent.getBooleanExtra(
                                "EXTRA_LOAD_LOCKABLE_OBJLIST", false)) {
                            this.lockService.lockSettings.loadLockableList(this.lockService, this.lockService.currentIntent);
                        }
                        if (intent.getBooleanExtra(
                                "EXTRA_RESET_UNLOCKED_LOCKABLE_OBJLIST", false)) {
                            // Clearing the unlocked set means every app must be unlocked again the
                            // next time it is opened.
                            this.lockService.lockSettings.unlockedPackages.clear();
                        }
                        boolean screenLock = intent.getBooleanExtra(
                                "EXTRA_LOAD_SCREEN_lOCK_LIST", false);
                        boolean rotLock = intent.getBooleanExtra(
                                "EXTRA_LOAD_ROTATION_lOCK_LIST", false);
                        // Either flag reloads both lists and then restarts the lock monitor, in
                        // that order, so the monitor starts with the new lists.
                        if (screenLock || rotLock) {
                            this.lockService.lockSettings.loadScreenLockLists(this.lockService);
                            this.lockService.restartLockMonitor(this.lockService.currentIntent);
                        }
                        // For each non-null name, the first matching entry is removed, and the
                        // name is appended again only when enable is true. With [a, b], enabling a
                        // gives [b, a], not a second copy; disabling b gives [a].
                        if (intent.getBooleanExtra("EXTRA_SET_FAKE_PACKAGE",
                                false)) {
                            Bundle b = intent
                                    .getBundleExtra("EXTRA_SET_PACKAGE_BUNDLE");
                            if (b != null) {
                                boolean enable = b
                                        .getBoolean("EXTRA_SET_PACKAGE_ENABLE");
                                String[] pkgs = b
                                        .getStringArray("EXTRA_SET_PACKAGE_LIST");
                                if (pkgs != null) {
                                    for (final String pkg2 : pkgs) {
                                        if (pkg2 == null) {
                                            continue;
                                        }
                                        // Re-read for each name; the same list is edited in place.
                                        LockSettings pref2 = this.lockService.lockSettings;
                                        for (int k = 0; k < pref2.fakePackages.size(); k++) {
                                            if (pref2.fakePackages.get(k)
                                                    .equals(pkg2)) {
                                                pref2.fakePackages
                                                        .remove(k);
                                                break;
                                            }
                                        }
                                        if (enable) {
                                            pref2.fakePackages.add(pkg2);
                                        }
                                    }
                                }
                            }
                        }
                        // Same remove-then-append scheme, applied to notificationLockPackages, the
                        // list that kind 3 checks before locking on a notification.
                        if (intent.getBooleanExtra(
                                "EXTRA_SET_NOTIFICATION_LOCK_PACKAGE", false)) {
                            Bundle b = intent
                                    .getBundleExtra("EXTRA_SET_PACKAGE_BUNDLE");
                            if (b != null) {
                                boolean enable = b
                                        .getBoolean("EXTRA_SET_PACKAGE_ENABLE");
                                String[] pkgs = b
                                        .getStringArray("EXTRA_SET_PACKAGE_LIST");
                                if (pkgs != null) {
                                    for (final String pkg2 : pkgs) {
                                        if (pkg2 == null) {
                                            continue;
                                        }
                                        LockSettings pref2 = this.lockService.lockSettings;
                                        for (int k = 0; k < pref2.notificationLockPackages.size(); k++) {
                                            if (pref2.notificationLockPackages.get(k)
                                                    .equals(pkg2)) {
                                                pref2.notificationLockPackages
                                                        .remove(k);
                                                break;
                                            }
                                        }
                                        if (enable) {
                                            pref2.notificationLockPackages.add(pkg2);
                                        }
                                    }
                                }
                            }
                        }
                        if (intent
                                .getBooleanExtra("EXTRA_UPDATE_SYSTEM_LOCK",
                                        false)) {
                            // Re-registers the lock receivers from the stored intent.
                            this.lockService.registerLockReceivers(this.lockService.currentIntent);
                        }
                        if (intent
                                .getBooleanExtra(
                                        "EXTRA_UPDATE_SCREEN_ROTATION_LOCK_OPTION",
                                        false)) {
                            this.lockService.readScreenSettings(this.lockService.currentIntent);
                        }
                        if (intent.getBooleanExtra("EXTRA_UPDATE_LOCK_CONV",
                                false)) {
                            // The lock-time schedule is rebuilt before the smart-lock list is
                            // parsed from the same intent.
                            this.lockService.scheduleLockTime(this.lockService.currentIntent);
                            this.lockService.parseSmartLockList(this.lockService.currentIntent);
                        }
                        if (intent.getBooleanExtra(
                                "EXTRA_UPDATE_APP_LOCK_ENABLE", false)) {
                            // Read from currentIntent with a default of true, so a missing key
                            // turns the lock on; this path passes true as the second argument to
                            // setLockEnabled.
                            final boolean appEnable = this.lockService.currentIntent
                                    .getBooleanExtra(
                                            context.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable),
                                            true);
                            this.lockService.setLockEnabled(appEnable, true);
                        }
                        if (intent
                                .getBooleanExtra(
                                        "EXTRA_UPDATE_NOTIFICATION_ICON_OPTION",
                                        false)) {
                            this.lockService.updateForegroundNotification(this.lockService.currentIntent);
                        }
                        if (intent
                                .getBooleanExtra(
                                        "EXTRA_UPDATE_SCREEN_OFF_AND_AUTO_LOCK_RESTART_OPTION",
                                        false)) {
                            this.lockService.scheduleAutoLockRestart(this.lockService.currentIntent);
                        }
                        if (intent
                                .getBooleanExtra(
                                        "EXTRA_UPDATE_ENTIRE_LOCK_OPTION",
                                        false)) {
                            this.lockService.readEntireLockSettings(this.lockService.currentIntent);
                        }
                        if (intent.getBooleanExtra(
                                "EXTRA_UPDATE_PREMIUM_USER", false)) {
                            final String iapState = this.lockService.currentIntent
                                    .getStringExtra(this.lockService
                                            .getString(R.string.pref_key_com_selvabex_soft_applock_purchase_info));
                            if (!iapState.equals("")) {
                                final boolean paid = iapState.equals("paid");
                            }
                        }
                        if (intent.getBooleanExtra(
                                "EXTRA_UPDATE_APP_DETECT_METHOD", false)) {
                            this.lockService.restartLockMonitor(this.lockService.currentIntent);
                        }
                        if (intent.getBooleanExtra("EXTRA_UPDATE_LOCK_SCREEN_TYPE", false)) {
                            // Defaults to 0 when the key is missing; this value is the last
                            // argument to showLockScreen on the screen-off and incoming-call
                            // paths.
                            this.lockService.lockScreenType = this.lockService.currentIntent
                                    .getIntExtra(
                                            this.lockService
                                                    .getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_type),
                                            0);
                        }
                        if (intent.getBooleanExtra(
                                "EXTRA_UPDATE_FINGERPRINT", false)) {
                            this.lockService.readFingerprintSettings(this.lockService.currentIntent);
                        }
                        if (intent
                                .getBooleanExtra(
                                        "EXTRA_UPDATE_LOCK_SCREEN_FULL_SCREEN",
                                        false)) {
                            this.lockService.updateDeviceQuirks(this.lockService.currentIntent);
                        }
                        return;
                    case 2:
                        // Defaults to -2 when the extra is missing. The delay is applied before
                        // the smart-lock alarm is scheduled, so the alarm sees the new delay.
                        long interval = intent.getLongExtra(
                                "EXTRA_SMART_LOCK_TIME_LOCK_STATUS",
                                -2);
                        this.lockService.applyAutoLockDelay(interval);
                        this.lockService.scheduleSmartLockAlarm();
                        return;
                    case 3:
                        final String target = intent
                                .getStringExtra("EXTRA_UNLOCK_PACKAGE");

                        // The package is marked unlocked, both lock-shown flags are cleared, and
                        // the response is broadcast with no package set, so any registered
                        // receiver gets it.
                        this.lockService.lockSettings.markUnlocked(target);
                        this.lockService.serviceLockShown = false;
                        this.lockService.accessibilityLockShown = false;
                        this.lockService.getApplicationContext()
                                .sendBroadcast(
                                        new Intent(
                                                "com.selvabex.soft.action.ACTION_UNLOCK_RESPONSE"));

                        // reserved list cleanup
                        final ArrayList<LockedAppNotification> list = this.lockService.unlockedTemporaryList;
                        // Manual index loop: after a removal, k-- then k++ leaves k on the element
                        // that moved into the freed slot, so matches in a row are not skipped.
                        // With [x, x, y] and target x, both x entries go and y stays.
                        int k = 0;
                        while (k < list.size()) {
                            final LockedAppNotification note = list.get(k);
                            if (note.packageName.equals(target)) {
                                ((NotificationManager) context.getSystemService(
                                        Context.NOTIFICATION_SERVICE))
                                        .cancel(note.customNotificationId != null
                                                ? note.customNotificationId
                                                : note.notificationId);
                                list.remove(note);
                                k--;
                            }
                            k++;
                        }
                        return;
                    case 4:
                        final int type = intent.getIntExtra(
                                "EXTRA_FLAW_DETECTOR_TYPE", -1);
                        final boolean enabled = intent.getBooleanExtra(
                                "EXTRA_FLAW_DETECTOR_TYPE_ENABLE",
                                false);
                        return;
                    case 5:
                        // The flag is cleared, and the status-bar blocker view is removed; any
                        // exception from removeView, such as when the view is not attached, is
                        // ignored, and the reference is still cleared.
                        this.lockService.entireLockShown = false;
                        if (this.lockService.statusBarBlocker != null) {
                            try {
                                ((WindowManager) this.lockService
                                        .getSystemService(
                                                Context.WINDOW_SERVICE))
                                        .removeView(this.lockService.statusBarBlocker);
                            } catch (final Exception ignoreR) {
                            }
                            this.lockService.statusBarBlocker = null;
                        }
                        return;
                }
                return;
            case 5:
                if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                    final AbstractWorker worker;
                    // The monitor restarts only when monitoring is enabled and a monitor exists.
                    if (this.lockService.monitoringEnabled && this.lockService.lockMonitor != null) {
                        this.lockService.lockMonitor.start();
                    }
                    final LockSettings settings = this.lockService.lockSettings;
                    if (settings.enabled) {
                        // Turning the screen on clears every temporary unlock, so previously
                        // unlocked apps must be unlocked again.
                        settings.unlockedPackages.clear();
                        // When screenOffLock is false, the app in front is marked unlocked again
                        // so returning to it shows no lock. rec[0] goes to isLockable and
                        // markUnlocked, rec[1] to isLockableActivity.
                        if (!this.lockService.screenOffLock && this.lockService.lockMonitor != null) {
                            worker = this.lockService.lockMonitor;
                            final String[] rec = worker.getForegroundApp();
                            if (this.lockService.lockSettings.isLockable(rec[0])
                                    || this.lockService.lockSettings
                                    .isLockableActivity(rec[1])) {
                                this.lockService.lockSettings.markUnlocked(rec[0]);
                                this.lockService.foregroundAppKeptUnlocked = true;
                            }
                        }
                    }
                } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                    // Monitoring is paused while the screen is off and restarted by the screen-on
                    // branch.
                    if (this.lockService.monitoringEnabled && this.lockService.lockMonitor != null) {
                        this.lockService.lockMonitor.stop();
                    }
                    if (this.lockService.serviceLockShown) {
                        // The service's lock screen is dealt with by ActionRunnable 26, 250 ms
                        // later, on a Handler bound to the looper of the thread running onReceive;
                        // the flag is cleared either way.
                        if (LockScreen.lockShown) {
                            new Handler().postDelayed(
                                    new app.dispatch.ActionRunnable(26,
                                            this.lockService), 250L);
                        }
                        this.lockService.serviceLockShown = false;
                    }
                    if (this.lockService.accessibilityLockShown) {
                        // setPackage limits delivery of the stop request to this app's own
                        // receivers.
                        final Intent accb = new Intent(
                                "com.selvabex.soft.action.ACTION_ACCESSIBILITY_STOP_LOCKSCREEN");
                        accb.setPackage(this.lockService
                                .getPackageName());
                        this.lockService.sendBroadcast(accb);
                        this.lockService.accessibilityLockShown = false;
                    }
                    // During a ringing or off-hook call, the entire-device lock is put off: a
                    // CallStateListener in wait-for-idle mode is registered and posts action 13
                    // five seconds after the call ends. Otherwise, the lock screen is shown at
                    // once with source 6.
                    if (this.lockService.entireLockEnabled) {
                        this.lockService.entireLockShown = true;
                        final TelephonyManager mgr = (TelephonyManager) this.lockService
                                .getSystemService(
                                        Context.TELEPHONY_SERVICE);
                        final int callState = mgr.getCallState();
                        if (callState != TelephonyManager.CALL_STATE_IDLE) {
                            mgr.listen(
                                    new CallStateListener(this, mgr),
                                    PhoneStateListener.LISTEN_CALL_STATE);
                        } else {
                            this.lockService.showLockScreen(
                                    6,
                                    this.lockService.getPackageName(), false,
                                    -1L, this.lockService.lockScreenType);
                        }
                    }

                    if (this.lockService.notificationEnabled) {
                        final LockNotification notificationHelper = this.lockService.notificationHelper;
                        // Skipped when the icon position is already PRIORITY_MIN; otherwise the
                        // ongoing notification is lowered to minimum priority while the screen is
                        // off.
                        if (notificationHelper.iconPosition != Notification.PRIORITY_MIN) {
                            final int apiLevel = Build.VERSION.SDK_INT;
                            Notification old = notificationHelper.notification;
                            // The priority field is changed on the existing object. From Android O
                            // on, channels govern importance, so a new notification is built with
                            // the same icon, title and text. Either way, it is posted under id
                            // 140071, the id used by startForeground, and a failed notify is
                            // ignored.
                            if (old != null
                                    && old.priority != Notification.PRIORITY_MIN) {
                                old.priority = Notification.PRIORITY_MIN;
                                if (apiLevel >= Build.VERSION_CODES.O) {
                                    Notification note = LockNotification.build(
                                            old.icon,
                                            Notification.PRIORITY_MIN, context,
                                            old.extras.getString(Notification.EXTRA_TITLE),
                                            notificationHelper.notification.extras.getString(Notification.EXTRA_TEXT)
                                    );
                                    try {
                                        notificationHelper.notificationManager.notify(
                                                140071,
                                                note);
                                        notificationHelper.notification = note;
                                    } catch (final Throwable ignoreR) {
                                    }
                                } else {
                                    try {
                                        notificationHelper.notificationManager.notify(
                                                140071,
                                                old);
                                        notificationHelper.notification = old;
                                    } catch (final Throwable ignoreR) {
                                    }
                                }
                            }
                            // The USER_PRESENT receiver is created once and reused. When it
                            // already exists, it is unregistered before registering again, so it
                            // is never registered twice.
                            if (this.lockService.broadcastReceiver == null) {
                                this.lockService.broadcastReceiver = new ScreenStateReceiver(2,
                                        this);
                                this.lockService.registerReceiver(
                                        this.lockService.broadcastReceiver,
                                        new IntentFilter(Intent.ACTION_USER_PRESENT));
                            } else {
                                this.lockService
                                        .unregisterReceiver(this.lockService.broadcastReceiver);
                                this.lockService.registerReceiver(this.lockService.broadcastReceiver,
                                        new IntentFilter(Intent.ACTION_USER_PRESENT));
                            }
                        }
                    }
                }
                return;
            case 6:
                // Removes the overlay and cancels notification 150081, which is separate from the
                // foreground notification 140071.
                this.lockService.removeOverlayView();
                this.lockService.notificationHelper.notificationManager.cancel(150081);
                return;
            default:
                // Any other kind runs once: it starts the foreground state with notification
                // 140071, stops ServiceTemp, then unregisters this receiver; a failed unregister
                // is only printed.
                final Context appContext = this.lockService.getApplicationContext();
                final Notification fore = LockNotification.build(
                        this.lockService.notificationHelper.lockIconOn,
                        this.lockService.notificationHelper.iconPosition, appContext,
                        this.lockService.getString(R.string.app_name),
                        this.lockService.getString(R.string.notification_content_text)
                );
                // Priority is set on the built object before startForeground, so the foreground
                // notification begins at minimum priority.
                fore.priority = Notification.PRIORITY_MIN;
                this.lockService.startForeground(
                        140071, fore);
                this.lockService.setForegroundCompat(true);
                this.lockService.stopService(new Intent(this.lockService.getApplicationContext(), ServiceTemp.class));
                try {
                    this.lockService.unregisterReceiver(this);
                } catch (final Exception ignore) {
                    ignore.printStackTrace();
                }
        }
    }
}
