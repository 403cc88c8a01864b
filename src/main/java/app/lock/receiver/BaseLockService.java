/*
 * Keeps the app lock running as an Android service: each start intent carries the full set of
 * preferences, and onStartCommand rebuilds all state from it. It builds LockSettings, starts a
 * foreground-app monitor, registers receivers and telephony listeners for network, Bluetooth,
 * call, screen and install events, and arms alarms for timed lock, smart lock and auto-restart.
 * setLockEnabled is the central switch. It flips lockSettings.enabled, rebuilds the monitor and
 * the notification, and broadcasts the new state, so the time-based and unlock code paths all
 * change the lock through it. Each set-up method first undoes what its previous call registered,
 * and onDestroy runs every teardown so nothing stays registered after the service ends. Many
 * public fields are shared state, read and written by the receivers and listeners that are built
 * with this service.
 */
package app.lock.receiver;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.receiver.AppNewReceiver;
import com.selvabex.soft.applock.receiver.LockRestartReceiver;
import com.selvabex.soft.applock.receiver.LockTimeReceiver;
import com.selvabex.soft.applock.receiver.ServiceLockReceiver;
import com.selvabex.soft.applock.receiver.TimeReceiver;
import com.selvabex.soft.applock.service.ServiceTemp;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.s31;
import app.compat.Api23Impl;

import app.lock.LockScreen;
import app.lock.ColorActivity;
import app.lock.LockState;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import app.launcher.AbstractWorker;
import app.launcher.AccessibilityAppDetector;
import app.launcher.ForegroundAppDetector;
import app.launcher.LockNotification;

import listener.LockEventListener;

/**
 * Abstract so that more than one concrete service can run this logic; onCreate tells a subclass
 * whose simple name is ServiceRemote apart from the others.
 */
public abstract class BaseLockService extends Service {
    public AppNewReceiver appNewReceiver;
    public KeyguardManager keyguardManager;
    public String settingsPackageName;
    /**
     * The last non-null start intent. setLockEnabled and unregisterUnlockReceivers read
     * preferences from it again later, so both need onStartCommand to have run with an intent
     * first.
     */
    public Intent currentIntent = null;
    /**
     * Set in onCreate; showLockScreen asks for the foreground lock screen when this is true, even
     * if the service is already in the foreground.
     */
    public boolean isRemoteService = false;
    /**
     * Recomputed from scratch by updateDeviceQuirks; when true, screen type 0 falls back to the
     * non-service lock screen for packages other than the system UI.
     */
    public boolean deviceNeedsWorkaround = false;
    /**
     * Set in onStartCommand from the manufacturer string; showLockScreen checks it together with
     * one album package name.
     */
    public boolean sonyAlbumWorkaround = false;
    public boolean fingerprintEnabled = false;
    public boolean samsungFingerprintApi = false;
    public final LockEventListener lockEventListener = new LockEventListener(this);
    /**
     * The ForegroundAppDetector singleton as last fetched; it is handed to each monitor that
     * restartLockMonitor builds.
     */
    public ForegroundAppDetector sharedLockManager = null;
    public AbstractWorker lockMonitor = null;
    /**
     * This class only ever sets this to true, in restartLockMonitor, and it also gates the monitor
     * teardown in onDestroy.
     */
    public boolean monitoringEnabled = false;
    public final Handler mainHandler = new Handler();
    public boolean wifiLockEnabled = false;
    public boolean lock3gEnabled = false;
    public boolean bluetoothLockEnabled = false;
    public boolean incomingCallLockEnabled = false;
    public DataConnectionListener dataConnectionListener = null;
    public NetworkStateReceiver wifiStateReceiver = null;
    public NetworkStateReceiver bluetoothStateReceiver = null;
    public CallStateListener incomingCallListener = null;
    /**
     * The active flags are cleared by unregisterUnlockReceivers; the enabled flags below record
     * whether the matching receivers were registered, and teardown reads them.
     */
    public boolean wifiUnlockActive = false;
    public boolean bluetoothUnlockActive = false;
    public boolean unlockWifiEnabled = false;
    public boolean unlockBluetoothEnabled = false;
    /**
     * Built by scheduleLockTime from "#"-separated preference strings; both lists are replaced on
     * each call.
     */
    public ArrayList unlockWifiNames = null;
    public ArrayList unlockBluetoothNames = null;
    /**
     * Entries parsed by parseSmartLockList. Type 0 entries are time based, and enabled entries of
     * types 1 and 2 cause a connectivity or a Bluetooth receiver to be registered.
     */
    public ArrayList smartLockEntries = null;
    public String reservedTextL0 = "";
    public String reservedTextM0 = "";
    public boolean entireLockShown = false;
    public boolean reservedFlagY = true;
    /**
     * Only ever set to true in this class, when showLockScreen sends a request for the service
     * lock screen.
     */
    public boolean serviceLockShown = false;
    public boolean accessibilityLockShown = false;
    public boolean foregroundAppKeptUnlocked = false;
    /**
     * Becomes true at the first onStartCommand with an intent; screen type 0 never gives source 0
     * the service screen before that.
     */
    public boolean serviceReady = false;
    /**
     * Selects the branch in showLockScreen; 0, 1 and 2 have their own rules, and any other value
     * behaves like 1.
     */
    public int lockScreenType = 0;
    /**
     * Tracks startForeground state, because the service can also run without a notification;
     * showLockScreen reads it on API 28 and above.
     */
    public boolean foregroundActive = false;
    public NotificationChannel notificationChannel = null;
    public boolean notificationEnabled = false;
    public LockNotification notificationHelper = null;
    public boolean incomingCallUnlocked = false;
    public boolean homeLockNotificationBar = false;
    public boolean homeLockApplyLockConv = false;
    /**
     * Guards cancelAutoLockRestart so it only cancels after scheduleAutoLockRestart has armed the
     * alarm.
     */
    public boolean restartAlarmSet = false;
    public boolean screenOffLock;
    /**
     * Created once per onStartCommand and reused by every showLockScreen call. Keys written in a
     * call replace earlier values, while a key not written in that call keeps its earlier value.
     */
    public Intent lockIntent = null;
    /**
     * Held only while the boot-time entire lock has the system keyguard disabled; onDestroy and
     * the next boot path call reenableKeyguard on it.
     */
    public KeyguardManager.KeyguardLock keyguardLock = null;
    /**
     * The tag on this view holds a Boolean that removeOverlayView reads as "currently attached".
     */
    public View unlockVerifyView = null;
    public WindowManager windowManager = null;
    public final ArrayList unlockedTemporaryList = new ArrayList();
    /**
     * Replaced by a new empty set each time Bluetooth unlock is set up in scheduleLockTime.
     */
    public HashSet connectedBluetoothDevices = null;
    public View statusBarBlocker = null;
    public LockEventReceiver unlockWifiReceiver = null;
    public LockEventReceiver unlockBluetoothReceiver = null;
    public LockEventReceiver screenControlReceiver = null;
    /**
     * The integer passed to each LockEventReceiver selects its role: 0 smart Bluetooth, 1 Wi-Fi
     * unlock, 2 Bluetooth unlock, 3 status bar, 4 service actions, 5 screen state, 6 screen
     * control, 7 temporary-service completion.
     */
    public final LockEventReceiver notificationReceiver = new LockEventReceiver(this, 3);
    public final LockEventReceiver serviceActionReceiver = new LockEventReceiver(this, 4);
    public BroadcastReceiver broadcastReceiver;
    public final LockEventReceiver screenStateReceiver = new LockEventReceiver(this, 5);
    public ConnectivityChangeReceiver connectivityReceiver = null;
    public LockEventReceiver smartBluetoothReceiver = null;
    public boolean entireLockEnabled = false;
    /**
     * Null until the first onStartCommand with an intent. Most methods dereference it without a
     * check, so they must run after that.
     */
    public LockSettings lockSettings = null;

    /**
     * Maps a delay code onto the lock switch: -1 turns the lock off if it is on, any value of 0 or
     * more turns it on if it is off, and other negative values do nothing. For example, j = 0
     * while the lock is off calls setLockEnabled(true, false), which also broadcasts the change.
     */
    public final void applyAutoLockDelay(long j) {
        if (j == -1) {
            if (this.lockSettings.enabled) {
                setLockEnabled(false, false);
            }
        } else {
            if (j < 0 || this.lockSettings.enabled) {
                return;
            }
            setLockEnabled(true, false);
        }
    }

    /**
     * The PendingIntent is rebuilt with the same receiver class, request code 0 and FLAG_IMMUTABLE
     * as in scheduleAutoLockRestart, because AlarmManager cancels by matching an equivalent
     * PendingIntent.
     */
    public final void cancelAutoLockRestart() {
        if (this.restartAlarmSet) {
            ((AlarmManager) getSystemService("alarm")).cancel(PendingIntent.getBroadcast(this, 0, new Intent(this, LockRestartReceiver.class), 67108864));
            this.restartAlarmSet = false;
        }
    }

    /**
     * Undoes everything parseSmartLockList sets up: the TimeReceiver alarm, the connectivity and
     * smart Bluetooth receivers, and the parsed entries. parseSmartLockList calls it first, and
     * onDestroy calls it as well.
     */
    public final void cancelSmartLock() {
        ((AlarmManager) getSystemService("alarm")).cancel(PendingIntent.getBroadcast(this, 0, new Intent(this, TimeReceiver.class), 33554432));
        // Each unregister has its own try, so a receiver that unregisterReceiver rejects does not
        // stop the other one from being removed; a field is nulled only after its unregister
        // succeeds.
        try {
            ConnectivityChangeReceiver receiver = this.connectivityReceiver;
            if (receiver != null) {
                unregisterReceiver(receiver);
                this.connectivityReceiver = null;
            }
        } catch (Exception ignored) {
        }
        try {
            LockEventReceiver lockEventReceiver = this.smartBluetoothReceiver;
            if (lockEventReceiver != null) {
                unregisterReceiver(lockEventReceiver);
                this.smartBluetoothReceiver = null;
            }
        } catch (Exception ignored) {
        }
        // Clearing instead of nulling leaves findSmartLockEntry and hasSmartLockType working on an
        // empty list until parseSmartLockList assigns a new one.
        ArrayList arrayList = this.smartLockEntries;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    // Toggles mobile data through the hidden setMobileDataEnabled of the connectivity service.
    public static void setMobileData(Context context, boolean z) {
        // Reads the private mService field of ConnectivityManager and calls
        // setMobileDataEnabled(boolean) on that object. Any failure, such as a missing field or
        // method or a SecurityException, is only printed, so callers get no sign that the data
        // state did not change.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            Field declaredField = Class.forName(connectivityManager.getClass().getName()).getDeclaredField("mService");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(connectivityManager);
            Method declaredMethod = Class.forName(obj.getClass().getName()).getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(obj, Boolean.valueOf(z));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reads three entire-lock flags. When entire lock and "apply lock conv" are both on and at
     * least one of lock time, Wi-Fi unlock or Bluetooth unlock is enabled, entire lock follows
     * lockSettings.enabled instead of the preference. For example, with only Wi-Fi unlock on and
     * the lock off, entireLockEnabled ends up false.
     */
    public final void readEntireLockSettings(Intent intent) {
        this.entireLockEnabled = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock), false);
        this.homeLockNotificationBar = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_home_lock_notification_bar_lock), true);
        this.homeLockApplyLockConv = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_home_lock_apply_lock_conv), false);
        if (this.entireLockEnabled && this.homeLockApplyLockConv) {
            boolean booleanExtra = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_lock_time_enable), false);
            boolean booleanExtra2 = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_wifi), false);
            boolean booleanExtra3 = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_bluetooth), false);
            if (booleanExtra || booleanExtra2 || booleanExtra3) {
                this.entireLockEnabled = this.lockSettings.enabled;
            }
        }
    }

    /**
     * Fingerprint counts as enabled if either the fingerprint or the biometric preference is set.
     * updateDeviceQuirks runs last because several of its checks read the two fingerprint fields
     * set here.
     */
    public final void readFingerprintSettings(Intent intent) {
        this.fingerprintEnabled = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_enable), false)
                || intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_biometric_enable), false);
        this.samsungFingerprintApi = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_samsung_api), false);
        updateDeviceQuirks(intent);
    }

    public final void readScreenSettings(Intent intent) {
        intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_screen_timeout_depending_on_system), true);
        intent.getIntExtra(getString(R.string.pref_key_com_selvabex_soft_applock_screen_on_time), 30000);
        Build.MODEL.startsWith("LG");
        intent.getIntExtra(getString(R.string.pref_key_com_selvabex_soft_applock_screen_rotation_type), 1);
    }

    /**
     * Rebuilds the lock-side listeners from the intent. It starts with unregisterLockReceivers,
     * which reads the enabled flags from the previous call, so each flag is overwritten only after
     * that teardown has used it, and calling this again does not leave the old listeners attached.
     */
    public final void registerLockReceivers(Intent intent) {
        unregisterLockReceivers();
        boolean booleanExtra = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_enable_lock_3g), false);
        this.lock3gEnabled = booleanExtra;
        // With 3G lock on, mobile data is switched off at once and a listener is attached. The
        // listen(..., 0) call clears any earlier subscription of that listener, and 64 then
        // subscribes it to data connection state.
        if (booleanExtra) {
            setMobileData(this, false);
            this.dataConnectionListener = new DataConnectionListener(this);
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
            telephonyManager.listen(this.dataConnectionListener, 0);
            telephonyManager.listen(this.dataConnectionListener, 64);
        } else if (intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_is_enable_3g), false)) {
            setMobileData(this, true);
            Context applicationContext = getApplicationContext();
            Intent intent2 = new Intent(applicationContext, ServiceLockReceiver.class);
            intent2.setAction("com.selvabex.soft.action.ACTION_CHANGE_BEFORE_3G_LOCK_STATE");
            intent2.putExtra("EXTRA_CHANGE_BEFORE_3G_LOCK_STATE", false);
            applicationContext.sendBroadcast(intent2);
        }
        boolean booleanExtra2 = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_enable_incoming_calls_lock), false);
        this.incomingCallLockEnabled = booleanExtra2;
        // Same clear-then-subscribe pattern as the data listener, here with 32 for call state.
        if (booleanExtra2) {
            this.incomingCallListener = new CallStateListener(this);
            TelephonyManager telephonyManager2 = (TelephonyManager) getSystemService("phone");
            telephonyManager2.listen(this.incomingCallListener, 0);
            telephonyManager2.listen(this.incomingCallListener, 32);
        }
        boolean booleanExtra3 = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_wifi_lock), false);
        this.wifiLockEnabled = booleanExtra3;
        if (booleanExtra3) {
            this.wifiStateReceiver = new NetworkStateReceiver(this, 0);
            registerReceiver(this.wifiStateReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
        }
        boolean booleanExtra4 = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_bluetooth_lock), false);
        this.bluetoothLockEnabled = booleanExtra4;
        if (booleanExtra4) {
            this.bluetoothStateReceiver = new NetworkStateReceiver(this, 1);
            registerReceiver(this.bluetoothStateReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
        }
        // Package broadcasts carry a package: data URI, so the filter needs the "package" scheme
        // to match them at all; the receiver is only set up on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26 && intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_new_app_auto_lock), false)) {
            this.appNewReceiver = new AppNewReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
            intentFilter.addDataScheme("package");
            registerReceiver(this.appNewReceiver, intentFilter);
        }
        boolean booleanExtra5 = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_system_lock_recent_apps), false);
        this.lockSettings.lockRecentApps = booleanExtra5;
        // Clearing the singleton before the null check means a new ForegroundAppDetector is always
        // built here with the current recent-apps flag, replacing the one onStartCommand may
        // already have created.
        ForegroundAppDetector.instance = null;
        if (ForegroundAppDetector.instance == null) {
            ForegroundAppDetector.instance = new ForegroundAppDetector(this, booleanExtra5);
        }
        this.sharedLockManager = ForegroundAppDetector.instance;
        // The monitor that restartLockMonitor built earlier in onStartCommand still holds the
        // replaced detector, so it is pointed at the new one.
        AbstractWorker abstractWorker = this.lockMonitor;
        if (abstractWorker != null) {
            abstractWorker.foregroundDetector = this.sharedLockManager;
        }
    }

    /**
     * The tag must hold a Boolean. It is set to FALSE after removal, so a second call does not try
     * to remove a view that is already detached.
     */
    public final void removeOverlayView() {
        if (this.windowManager != null) {
            View view = this.unlockVerifyView;
            if (view != null && ((Boolean) view.getTag()).booleanValue()) {
                this.windowManager.removeView(this.unlockVerifyView);
                this.unlockVerifyView.setTag(Boolean.FALSE);
            }
        }
    }

    /**
     * Stops and cancels any running monitor and drops its screen-control receiver before a new
     * monitor is built, so at most one monitor runs at a time.
     */
    public final void restartLockMonitor(Intent intent) {
        if (this.monitoringEnabled && this.lockMonitor != null) {
            this.lockMonitor.stop();
            this.lockMonitor.cancel();
            if (this.screenControlReceiver != null) {
                unregisterReceiver(this.screenControlReceiver);
                this.screenControlReceiver = null;
            }
        }
        // Monitoring turns on when the lock is enabled or at least one screen-control app is
        // listed. For example, with the lock off and two screen-control apps, a monitor starts and
        // receiver 6 is registered.
        LockSettings lockSettings = this.lockSettings;
        ArrayList arrayList = lockSettings.screenControlApps;
        if (lockSettings.enabled || ((arrayList == null ? 0 : arrayList.size()) > 0)) {
            this.monitoringEnabled = true;
        }
        if (!this.monitoringEnabled) {
            return;
        }
        // The logcat preference selects LogcatAppDetector, and otherwise AccessibilityAppDetector
        // is used; both receive the main handler, the shared event listener and the current
        // detector.
        if (intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_logcat_method), false)) {
            this.lockMonitor = new LogcatAppDetector(this, this.mainHandler, this.lockEventListener, this.sharedLockManager);
        } else {
            this.lockMonitor = new AccessibilityAppDetector(this, this.mainHandler, this.lockEventListener, this.sharedLockManager);
        }
        this.lockMonitor.start();
        ArrayList arrayList2 = this.lockSettings.screenControlApps;
        if ((arrayList2 != null ? arrayList2.size() : 0) > 0) {
            this.screenControlReceiver = new LockEventReceiver(this, 6);
            registerAppReceiver(this.screenControlReceiver, new IntentFilter("com.selvabex.soft.action.ACTION_SCREEN_CONTROL_NOTIFICATION"));
        }
    }

    /**
     * Arms a one-shot alarm to LockRestartReceiver that later re-enables the lock. Any earlier
     * alarm is cancelled first, and no alarm is armed when the lock is already on or the option is
     * set to "not use"; screenOffLock is recorded either way.
     */
    public final void scheduleAutoLockRestart(Intent intent) {
        cancelAutoLockRestart();
        this.screenOffLock = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_screen_off_lock), true);
        String stringExtra = intent.getStringExtra(getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart));
        intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_lock_time_enable), false);
        if (this.lockSettings.enabled || stringExtra.equals(getString(R.string.array_item_auto_lock_restart_not_use_value))) {
            return;
        }
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, new Intent(this, LockRestartReceiver.class), 67108864);
        AlarmManager alarmManager = (AlarmManager) getSystemService("alarm");
        // The preset values map to 5, 15, 30, 60 or 180 minutes, and the set-time value reads a
        // minute count from the intent. Any other string, or a failed read, gives 0 minutes, so
        // the alarm fires almost at once.
        int i = 5;
        if (stringExtra.equals(getString(R.string.array_item_auto_lock_restart_5_min_value))) {
            i = 5;
        } else if (stringExtra.equals(getString(R.string.array_item_auto_lock_restart_15_min_value))) {
            i = 15;
        } else if (stringExtra.equals(getString(R.string.array_item_auto_lock_restart_30_min_value))) {
            i = 30;
        } else if (stringExtra.equals(getString(R.string.array_item_auto_lock_restart_1_hour_value))) {
            i = 60;
        } else if (stringExtra.equals(getString(R.string.array_item_auto_lock_restart_3_hour_value))) {
            i = 180;
        } else {
            if (!stringExtra.equals(getString(R.string.array_item_auto_lock_restart_set_time_value))) {
                i = 0;
            } else {
                try {
                    i = intent.getIntExtra(getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart_set_time), 0);
                } catch (Exception ignored) {
                    i = 0;
                }
            }
        }
        // For example, 15 minutes gives now + 900000 ms. On API 23 and above the alarm goes
        // through Api23Impl.setAlarm; older versions use AlarmManager.set with type 0, wall-clock
        // time with wakeup.
        long currentTimeMillis = System.currentTimeMillis() + (i * 60000);
        if (Build.VERSION.SDK_INT >= 23) {
            Api23Impl.setAlarm(alarmManager, currentTimeMillis, broadcast);
        } else {
            alarmManager.set(0, currentTimeMillis, broadcast);
        }
        this.restartAlarmSet = true;
    }

    /**
     * Removes what registerLockReceivers set up, keyed on the flags it stored; listen(..., 0)
     * detaches each telephony listener, and any unregister failures are swallowed.
     */
    public final void unregisterLockReceivers() {
        if (this.lock3gEnabled) {
            ((TelephonyManager) getSystemService("phone")).listen(this.dataConnectionListener, 0);
        }
        if (this.incomingCallLockEnabled) {
            ((TelephonyManager) getSystemService("phone")).listen(this.incomingCallListener, 0);
        }
        if (this.wifiLockEnabled) {
            try {
                unregisterReceiver(this.wifiStateReceiver);
            } catch (Exception ignored) {
            }
        }
        if (this.bluetoothLockEnabled) {
            try {
                unregisterReceiver(this.bluetoothStateReceiver);
            } catch (Exception ignored) {
            }
        }
        if (this.appNewReceiver != null) {
            try {
                unregisterReceiver(this.appNewReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Tears down the Wi-Fi and Bluetooth unlock receivers and marks both unlock states inactive;
     * errors are only printed, so teardown never throws.
     */
    public final void unregisterUnlockReceivers() {
        if (this.unlockWifiEnabled) {
            this.wifiUnlockActive = false;
            try {
                if (this.unlockWifiReceiver != null) {
                    unregisterReceiver(this.unlockWifiReceiver);
                    this.unlockWifiReceiver = null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (this.unlockBluetoothEnabled) {
            this.bluetoothUnlockActive = false;
            try {
                if (this.unlockBluetoothReceiver != null) {
                    unregisterReceiver(this.unlockBluetoothReceiver);
                    this.unlockBluetoothReceiver = null;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // Once the unlock receivers are gone, entire lock is switched back on whenever the current
        // intent has its preference set. readEntireLockSettings or setLockEnabled may change it
        // again afterwards.
        Intent intent = this.currentIntent;
        if (intent != null && intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock), false)) {
            this.entireLockEnabled = true;
        }
    }

    /**
     * Returns the first enabled entry whose type equals i and whose token equals str. It returns
     * null when no entries have been parsed or when none matches.
     */
    public final LockState findSmartLockEntry(int i, String str) {
        ArrayList arrayList = this.smartLockEntries;
        if (arrayList == null) {
            return null;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LockState lockRecord = (LockState) it.next();
            if (lockRecord.type == i && lockRecord.enabled && lockRecord.token.equals(str)) {
                return lockRecord;
            }
        }
        return null;
    }

    /**
     * True when any enabled entry has type i. parseSmartLockList uses it to decide which receivers
     * to register, so disabled entries never cause a registration.
     */
    public final boolean hasSmartLockType(int i) {
        ArrayList arrayList = this.smartLockEntries;
        if (arrayList == null) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            LockState lockRecord = (LockState) it.next();
            if (lockRecord.type == i && lockRecord.enabled) {
                return true;
            }
        }
        return false;
    }

    @Override // android.app.Service, android.content.ContextWrapper
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(b81.a(context));
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Only a subclass whose simple name is exactly ServiceRemote counts as remote.
        this.isRemoteService = getClass().getSimpleName().equals("ServiceRemote");
        Intent intent = new Intent("com.selvabex.soft.action.WAKEUP_HELPER");
        // Flag 32 (FLAG_INCLUDE_STOPPED_PACKAGES) lets the wake-up broadcast reach receivers in
        // apps that are in the stopped state.
        intent.setFlags(32);
        sendBroadcast(intent);
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        ((JobScheduler) getSystemService("jobscheduler")).cancelAll();
        removeOverlayView();
        if (this.lockSettings != null) {
            this.lockSettings.release();
        }
        // These receivers are only registered once onStartCommand has run with an intent, so each
        // unregister is wrapped in a try for the case where they never were.
        try {
            unregisterReceiver(this.serviceActionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(this.screenStateReceiver);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            unregisterReceiver(this.notificationReceiver);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        if (this.monitoringEnabled && this.lockMonitor != null) {
            this.lockMonitor.stop();
            this.lockMonitor.cancel();
            if (this.screenControlReceiver != null) {
                unregisterReceiver(this.screenControlReceiver);
                this.screenControlReceiver = null;
            }
        }
        // Both the current and the legacy foreground state are cleared, matching how
        // updateForegroundNotification set them.
        stopForeground(true);
        setForegroundCompat(false);
        this.foregroundActive = false;
        unregisterLockReceivers();
        unregisterUnlockReceivers();
        cancelSmartLock();
        cancelAutoLockRestart();
        // Undoes the boot-time keyguard disable, so the system lock screen is active again after
        // the service ends.
        if (this.keyguardLock != null) {
            this.keyguardLock.reenableKeyguard();
            this.keyguardLock = null;
        }
        // ServiceLockReceiver is told that the lock service has ended, after all local teardown is
        // done.
        Context applicationContext = getApplicationContext();
        Intent intent = new Intent(applicationContext, ServiceLockReceiver.class);
        intent.setAction("com.selvabex.soft.action.ACTION_LOCK_SERVICE_END");
        applicationContext.sendBroadcast(intent);
    }

    @Override // android.app.Service
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only acts while a lock screen is showing. It redraws the fake-lock dialog, or the normal
        // lock view in its current mode, for the new configuration.
        if (LockScreen.lockShown) {
            LockScreen appConfig = LockScreen.getInstance();
            if (LockScreen.lockShown) {
                if (appConfig.isFakeLock) {
                    appConfig.showFakeLockDialog();
                } else {
                    appConfig.showLockView(appConfig.getLockMode(), true);
                }
            }
            // On API 27 and above the overlay is also resized. In portrait it gets the real
            // display size; otherwise width and height are set to -1 (MATCH_PARENT).
            if (Build.VERSION.SDK_INT >= 27) {
                WindowManager windowManager = (WindowManager) getSystemService("window");
                Point point = new Point();
                windowManager.getDefaultDisplay().getRealSize(point);
                int i = point.x;
                int i2 = point.y;
                if (i < i2) {
                    WindowManager.LayoutParams layoutParams = LockScreen.windowLayoutParams;
                    layoutParams.width = i;
                    layoutParams.height = i2;
                    // Type 2032 (TYPE_ACCESSIBILITY_OVERLAY) subtracts the navigation bar height
                    // when system resources say the bar is shown. For example, a 1080x2340 display
                    // with a 126 px bar gives height 2214.
                    if (layoutParams.type == 2032) {
                        Resources resources = getResources();
                        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
                        int navigationBarHeightId;
                        int dimensionPixelSize = (identifier <= 0 || !resources.getBoolean(identifier)
                                || (navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android")) <= 0)
                                ? 0 : resources.getDimensionPixelSize(navigationBarHeightId);
                        LockScreen.windowLayoutParams.height = i2 - dimensionPixelSize;
                    }
                } else {
                    WindowManager.LayoutParams layoutParams2 = LockScreen.windowLayoutParams;
                    layoutParams2.width = -1;
                    layoutParams2.height = -1;
                }
                // updateViewLayout throws when the root layout is not attached to the window
                // manager; the failure is only printed.
                try {
                    windowManager.updateViewLayout(LockScreen.getInstance().rootLayout, LockScreen.windowLayoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int i, int i2) {
        // A null intent, which the system passes when it restarts a sticky service, stops the
        // service. Otherwise every start rebuilds the whole configuration from the intent's
        // extras.
        if (intent != null) {
            this.currentIntent = intent;
            // Finds the package that handles the system settings action, falling back to
            // com.android.settings; showLockScreen uses it on API levels above 28.
            List<ResolveInfo> queryIntentActivities = getPackageManager().queryIntentActivities(new Intent("android.settings.SETTINGS"), 65536);
            this.settingsPackageName = (queryIntentActivities == null || queryIntentActivities.size() == 0) ? "com.android.settings" : queryIntentActivities.get(0).activityInfo.packageName;
            ActivityManager activityManager = (ActivityManager) getSystemService("activity");
            // The old LockSettings is released before a new one replaces it.
            if (this.lockSettings != null) {
                this.lockSettings.release();
            }
            this.lockSettings = new LockSettings(this, intent);
            boolean booleanExtra = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_system_lock_recent_apps), false);
            // Only creates the detector if none exists yet; registerLockReceivers later replaces
            // it with a fresh one.
            if (ForegroundAppDetector.instance == null) {
                ForegroundAppDetector.instance = new ForegroundAppDetector(this, booleanExtra);
            }
            this.sharedLockManager = ForegroundAppDetector.instance;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.selvabex.soft.action.UNLOCK_PACKAGE");
            intentFilter.addAction("com.selvabex.soft.action.SERVICE_SETTINGS_CHANGE");
            intentFilter.addAction("com.selvabex.soft.action.UNLOCK_ENTIRE_LOCK");
            intentFilter.addAction("com.selvabex.soft.action.UNLOCK_INCOMING_CALL");
            intentFilter.addAction("com.selvabex.soft.action.ACTION_FLAW_DETECTOR_UPDATE");
            intentFilter.addAction("com.selvabex.soft.action.ACTION_SMART_LOCK_TIME_UP");
            registerAppReceiver(this.serviceActionReceiver, intentFilter);
            this.lockScreenType = intent.getIntExtra(getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_type), 0);
            this.serviceReady = true;
            if (Build.MANUFACTURER.toLowerCase().equals("sony")) {
                this.sonyAlbumWorkaround = true;
            }
            this.lockIntent = new Intent();
            readScreenSettings(intent);
            // In remote "lock all" mode, remoteLockPackages becomes every installed package except
            // home launchers and this app. For example, 120 installed packages with 2 launchers
            // gives 117 entries.
            if (intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_is_all_lock_by_remote_lock), false)) {
                LockSettings lockSettings = this.lockSettings;
                lockSettings.remoteLockPackages.clear();
                ArrayList arrayList2 = new ArrayList();
                PackageManager packageManager = getPackageManager();
                Intent intent2 = new Intent("android.intent.action.MAIN", null);
                intent2.addCategory("android.intent.category.HOME");
                intent2.addCategory("android.intent.category.DEFAULT");
                List<ResolveInfo> queryIntentActivities2 = packageManager.queryIntentActivities(intent2, 0);
                List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);
                for (int i3 = 0; i3 < installedApplications.size(); i3++) {
                    ApplicationInfo applicationInfo = installedApplications.get(i3);
                    int i4 = 0;
                    boolean z = true;
                    while (true) {
                        if (i4 >= queryIntentActivities2.size()) {
                            break;
                        }
                        if (applicationInfo.packageName.equals(queryIntentActivities2.get(i4).activityInfo.packageName)) {
                            z = false;
                            break;
                        }
                        i4++;
                    }
                    if (z && !applicationInfo.packageName.equals(getPackageName())) {
                        arrayList2.add(applicationInfo.packageName);
                    }
                }
                lockSettings.remoteLockPackages = arrayList2;
            }
            // Order matters here. The monitor and notification read lockSettings.enabled,
            // registerLockReceivers hands its new detector to the monitor just built, and
            // readFingerprintSettings sets the fields updateDeviceQuirks checks. scheduleLockTime
            // may call setLockEnabled, which rebuilds the monitor and notification again.
            restartLockMonitor(intent);
            updateForegroundNotification(intent);
            registerLockReceivers(intent);
            readEntireLockSettings(intent);
            scheduleLockTime(intent);
            parseSmartLockList(intent);
            scheduleAutoLockRestart(intent);
            readFingerprintSettings(intent);
            updateDeviceQuirks(intent);
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("com.selvabex.soft.action.ACTION_STATUS_BAR_NOTIFICATION");
            registerAppReceiver(this.notificationReceiver, intentFilter2);
            String stringExtra = intent.getStringExtra(getString(R.string.pref_key_com_selvabex_soft_applock_purchase_info));
            if (!stringExtra.equals("")) {
                stringExtra.equals("paid");
            }
            IntentFilter intentFilter3 = new IntentFilter();
            intentFilter3.addAction("android.intent.action.SCREEN_ON");
            intentFilter3.addAction("android.intent.action.SCREEN_OFF");
            // Screen on and off are received at priority 999 through screenStateReceiver.
            intentFilter3.setPriority(999);
            registerReceiver(this.screenStateReceiver, intentFilter3);
            this.keyguardManager = (KeyguardManager) getSystemService("keyguard");
            // Boot-time entire lock. Any keyguard lock already held is re-enabled first, so only
            // one is held. The system keyguard is then disabled under a random tag, and the lock
            // screen is shown with source 6, no fake lock and password id -1.
            if (intent.getBooleanExtra("EXTRA_ENTIRE_LOCK_BOOT", false)) {
                if (this.keyguardLock != null) {
                    this.keyguardLock.reenableKeyguard();
                    this.keyguardLock = null;
                }
                this.keyguardLock = this.keyguardManager.newKeyguardLock(String.valueOf(new Random().nextInt(1000)));
                this.keyguardLock.disableKeyguard();
                showLockScreen(6, getPackageName(), false, -1L, this.lockScreenType);
            }
            // Every start with an intent asks ServiceLockReceiver to update the widget and starts
            // BackgroundTask(0, this).
            Intent intent3 = new Intent(this, ServiceLockReceiver.class);
            intent3.setAction("com.selvabex.soft.action.ACTION_UPDATE_WIDGET");
            sendBroadcast(intent3);
            new BackgroundTask(0, this).start();
        } else {
            stopSelf();
        }
        return 1;
    }

    /**
     * Applies timed locking and arms a LockTimeReceiver alarm for the next boundary, then sets up
     * the Wi-Fi and Bluetooth unlock receivers. Unlock receivers are torn down first so repeated
     * calls do not duplicate them. A parse failure in the time settings is printed, and the unlock
     * set-up still runs.
     */
    public final void scheduleLockTime(Intent intent) {
        unregisterUnlockReceivers();
        boolean booleanExtra = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_lock_time_enable), false);
        if (booleanExtra) {
            try {
                // In everyday mode, start and end are "HH:mm" strings. When they are equal, no
                // alarm is set and the lock state is left as it is.
                if (intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_is_everyday_lock_time), true)) {
                    String stringExtra = intent.getStringExtra(getString(R.string.pref_key_com_selvabex_soft_applock_lock_time_start));
                    String stringExtra2 = intent.getStringExtra(getString(R.string.pref_key_com_selvabex_soft_applock_lock_time_end));
                    if (!stringExtra.equals(stringExtra2)) {
                        // Calendar field 11 is hour of day, 12 is minute and 13 is second;
                        // milliseconds keep the value they had at getInstance.
                        Calendar calendar4 = Calendar.getInstance();
                        Calendar calendar5 = Calendar.getInstance();
                        Calendar calendar6 = Calendar.getInstance();
                        boolean z = false;
                        calendar4.set(11, Integer.parseInt(stringExtra.substring(0, 2)));
                        calendar4.set(12, Integer.parseInt(stringExtra.substring(3, 5)));
                        calendar4.set(13, 0);
                        calendar5.set(11, Integer.parseInt(stringExtra2.substring(0, 2)));
                        calendar5.set(12, Integer.parseInt(stringExtra2.substring(3, 5)));
                        calendar5.set(13, 0);
                        long timeInMillis = calendar4.getTimeInMillis();
                        long timeInMillis2 = calendar5.getTimeInMillis();
                        long timeInMillis3 = calendar6.getTimeInMillis();
                        long j;
                        // Same-day window, start before end: inside it the lock turns on with an
                        // alarm at the end; otherwise the lock turns off with an alarm at the next
                        // start, moved to tomorrow once today's start has passed. For example,
                        // 09:00–17:00 at 18:00 gives lock off and an alarm at tomorrow 09:00:01.
                        if (timeInMillis - timeInMillis2 < 0) {
                            if (timeInMillis3 >= timeInMillis && timeInMillis3 < timeInMillis2) {
                                j = timeInMillis2;
                                z = true;
                            } else {
                                if (timeInMillis3 >= timeInMillis) {
                                    calendar4.add(5, 1);
                                    timeInMillis = calendar4.getTimeInMillis();
                                }
                                j = timeInMillis;
                            }
                        } else if (timeInMillis3 >= timeInMillis || timeInMillis3 < timeInMillis2) {
                            // The locked period runs past midnight
                            if (timeInMillis3 > timeInMillis2) {
                                // For example, 22:00–06:00 at 23:00 is already past today's 06:00,
                                // so the end moves to tomorrow and the lock turns on. At 03:00 the
                                // end stays at today's 06:00.
                                calendar5.add(5, 1);
                                timeInMillis2 = calendar5.getTimeInMillis();
                            }
                            j = timeInMillis2;
                            z = true;
                        } else {
                            // Between the end and the start of an overnight window, the lock turns
                            // off and the alarm is set for today's start.
                            j = timeInMillis;
                        }
                        // The alarm is set 1000 ms after the boundary, so a comparison made when
                        // it fires falls on the new side of it.
                        setLockEnabled(z, false);
                        ((AlarmManager) getSystemService("alarm")).set(0, j + 1000, PendingIntent.getBroadcast(this, 0, new Intent(this, LockTimeReceiver.class), 67108864));
                    }
                } else {
                    // Per-day mode uses comma-separated days, each "t;startMinute;endMinute" with
                    // minutes since midnight; the first day is Monday. Any first field other than
                    // "t" means disabled, and missing fields keep DayLockTime defaults.
                    String stringExtra3 = intent.getStringExtra(getString(R.string.pref_key_com_selvabex_soft_applock_day_lock_time));
                    ArrayList arrayList = new ArrayList();
                    StringTokenizer stringTokenizer = new StringTokenizer(stringExtra3, ",");
                    while (stringTokenizer.hasMoreElements()) {
                        StringTokenizer stringTokenizer2 = new StringTokenizer(stringTokenizer.nextToken(), ";");
                        DayLockTime dayTime = new DayLockTime();
                        int i = 0;
                        while (stringTokenizer2.hasMoreElements()) {
                            String nextToken = stringTokenizer2.nextToken();
                            if (i == 0) {
                                dayTime.enabled = nextToken.equals("t");
                            } else if (i == 1) {
                                dayTime.startMinute = Integer.parseInt(nextToken);
                            } else if (i == 2) {
                                dayTime.endMinute = Integer.parseInt(nextToken);
                            }
                            i++;
                        }
                        arrayList.add(dayTime);
                    }
                    Calendar calendar7 = Calendar.getInstance();
                    Calendar calendar8 = Calendar.getInstance();
                    Calendar calendar9 = Calendar.getInstance();
                    // Calendar weeks start on Sunday (1); the stored list starts on Monday
                    int dayIndex;
                    switch (calendar9.get(7)) {
                        case 1:
                            dayIndex = 6;
                            break;
                        case 2:
                            dayIndex = 0;
                            break;
                        case 3:
                            dayIndex = 1;
                            break;
                        case 4:
                            dayIndex = 2;
                            break;
                        case 5:
                            dayIndex = 3;
                            break;
                        case 6:
                            dayIndex = 4;
                            break;
                        case 7:
                            dayIndex = 5;
                            break;
                        default:
                            dayIndex = -1;
                            break;
                    }
                    DayLockTime today = (DayLockTime) arrayList.get(dayIndex);
                    // Minutes become hour and minute; for example, 540 gives 9:00.
                    calendar7.set(11, today.startMinute / 60);
                    calendar7.set(12, today.startMinute % 60);
                    calendar7.set(13, 0);
                    calendar8.set(11, today.endMinute / 60);
                    calendar8.set(12, today.endMinute % 60);
                    calendar8.set(13, 0);
                    boolean z2 = false;
                    long j3 = 0;
                    // A day with start and end both 0 is a whole-day lock. Otherwise, before the
                    // start the lock is off with an alarm at the start, and before the end it is
                    // on with an alarm at the end. For example, Wednesday 540–1020 at 10:00 gives
                    // lock on and an alarm at 17:00:01.
                    if (calendar7.after(calendar9) && today.enabled && (today.startMinute != 0 || today.endMinute != 0)) {
                        j3 = calendar7.getTimeInMillis();
                    } else if (calendar8.after(calendar9) && today.enabled && (today.startMinute != 0 || today.endMinute != 0)) {
                        j3 = calendar8.getTimeInMillis();
                        z2 = true;
                    } else {
                        // Past today's window, or on a disabled day, the lock is on only for an
                        // enabled 0/0 day. The next alarm goes to the start of the next enabled
                        // day, searching 1 to 7 days ahead, so the same weekday next week is the
                        // last candidate. With no enabled day, j3 stays 0 and no alarm is set.
                        if (today.enabled && today.startMinute == 0 && today.endMinute == 0) {
                            z2 = true;
                        }
                        Calendar calendar10 = Calendar.getInstance();
                        int i2 = -1;
                        int i3 = 1;
                        while (true) {
                            if (i3 >= 8) {
                                break;
                            }
                            if (((DayLockTime) arrayList.get((dayIndex + i3) % 7)).enabled) {
                                i2 = i3;
                                break;
                            } else {
                                i3++;
                            }
                        }
                        if (i2 != -1) {
                            DayLockTime nextDay = (DayLockTime) arrayList.get((dayIndex + i2) % 7);
                            calendar10.add(5, i2);
                            calendar10.set(11, nextDay.startMinute / 60);
                            calendar10.set(12, nextDay.startMinute % 60);
                            calendar10.set(13, 0);
                            j3 = calendar10.getTimeInMillis();
                        }
                    }
                    setLockEnabled(z2, false);
                    if (j3 != 0) {
                        ((AlarmManager) getSystemService("alarm")).set(0, j3 + 1000, PendingIntent.getBroadcast(this, 0, new Intent(this, LockTimeReceiver.class), 33554432));
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Wi-Fi unlock names are "#"-separated; each one is passed through b81.l, and null results
        // are left out of the list.
        this.unlockWifiEnabled = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_wifi), false);
        if (this.unlockWifiEnabled) {
            String stringExtra4 = intent.getStringExtra(getString(R.string.pref_key_com_selvabex_soft_applock_unlock_wifi_name));
            ArrayList arrayList2 = new ArrayList();
            if (stringExtra4 != null) {
                StringTokenizer stringTokenizer3 = new StringTokenizer(stringExtra4, "#");
                while (stringTokenizer3.hasMoreElements()) {
                    String l = b81.l(stringTokenizer3.nextToken());
                    if (l != null) {
                        arrayList2.add(l);
                    }
                }
            }
            this.unlockWifiNames = arrayList2;
            this.unlockWifiReceiver = new LockEventReceiver(this, 1);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.setPriority(999);
            // The copy keeps the filter's action and its priority of 999.
            registerReceiver(this.unlockWifiReceiver, new IntentFilter(intentFilter));
        }
        this.unlockBluetoothEnabled = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_bluetooth), false);
        if (this.unlockBluetoothEnabled) {
            // Bluetooth unlock starts from an empty set of connected devices. Its names are
            // "#"-separated and are stored as they are.
            this.connectedBluetoothDevices = new HashSet();
            String stringExtra5 = intent.getStringExtra(getString(R.string.pref_key_com_selvabex_soft_applock_unlock_bluetooth_name));
            ArrayList arrayList3 = new ArrayList();
            if (stringExtra5 != null) {
                StringTokenizer stringTokenizer4 = new StringTokenizer(stringExtra5, "#");
                while (stringTokenizer4.hasMoreElements()) {
                    arrayList3.add(stringTokenizer4.nextToken());
                }
            }
            this.unlockBluetoothNames = arrayList3;
            this.unlockBluetoothReceiver = new LockEventReceiver(this, 2);
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            intentFilter2.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            intentFilter2.setPriority(999);
            registerReceiver(this.unlockBluetoothReceiver, intentFilter2);
        }
    }

    /**
     * Finds the earliest upcoming trigger among enabled type 0 entries and arms one TimeReceiver
     * alarm for it. question is a day mask in which a '1' at index i means Calendar weekday i+1
     * (index 0 is Sunday), and password holds "HHmm".
     */
    public final void scheduleSmartLockAlarm() {
        if (this.smartLockEntries == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService("alarm");
        alarmManager.cancel(PendingIntent.getBroadcast(this, 0, new Intent(this, TimeReceiver.class), 33554432));
        Calendar calendar = Calendar.getInstance();
        // The current time is cut to the whole minute, so a trigger in the current minute compares
        // as passed and moves a week ahead.
        calendar.set(13, 0);
        calendar.set(14, 0);
        new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long j = 0;
        LockState lockRecord = null;
        for (int i = 0; i < this.smartLockEntries.size(); i++) {
            LockState lockRecord2 = (LockState) this.smartLockEntries.get(i);
            if (lockRecord2.enabled && lockRecord2.type == 0) {
                for (int i2 = 0; i2 < lockRecord2.question.length(); i2++) {
                    if (lockRecord2.question.charAt(i2) == '1') {
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.set(11, Integer.parseInt(lockRecord2.password.substring(0, 2)));
                        calendar2.set(12, Integer.parseInt(lockRecord2.password.substring(2)));
                        calendar2.set(13, 0);
                        calendar2.set(14, 0);
                        // For example, on a Tuesday (3), mask index 1 (Monday, 2) gives -1, so the
                        // trigger is 6 days ahead; a later time on the same weekday gives 0.
                        int i3 = (i2 + 1) - calendar.get(7);
                        if (i3 < 0 || (i3 == 0 && calendar2.compareTo(calendar) <= 0)) {
                            i3 += 7;
                        }
                        calendar2.add(5, i3);
                        // Only a strictly earlier time replaces the current choice, so on a tie
                        // the earlier entry in the list wins; continue skips the record update.
                        if (j == 0) {
                            j = calendar2.getTimeInMillis();
                        } else if (calendar2.getTimeInMillis() < j) {
                            j = calendar2.getTimeInMillis();
                        } else {
                            continue;
                        }
                        lockRecord = lockRecord2;
                    }
                }
            }
        }
        if (lockRecord == null) {
            return;
        }
        Intent intent = new Intent(this, TimeReceiver.class);
        // The chosen entry's timeA travels with the alarm as an extra. FLAG_UPDATE_CURRENT
        // together with FLAG_IMMUTABLE replaces the extras of any existing matching PendingIntent.
        intent.putExtra("EXTRA_SMART_LOCK_TIME_LOCK_STATUS", lockRecord.timeA);
        PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, intent, 134217728 | 67108864);
        if (Build.VERSION.SDK_INT >= 23) {
            Api23Impl.setAlarm(alarmManager, j, broadcast);
        } else {
            alarmManager.set(0, j, broadcast);
        }
    }

    /**
     * Records are "#"-separated and fields are "@"-separated: type, enabled, and then, for type 0,
     * the "HHmm" time, the day mask and timeA; other types carry token, timeB and timeC. For
     * example, "0@true@0730@0111110@1" is a Monday-to-Friday 07:30 entry. A record with a missing
     * or non-numeric field is dropped without notice.
     */
    public final void parseSmartLockList(Intent intent) {
        cancelSmartLock();
        String stringExtra = intent.getStringExtra(getString(R.string.pref_key_com_selvabex_soft_applock_smart_lock_list));
        if (stringExtra == "") {
            return;
        }
        int i = ColorActivity.defaultColor;
        ArrayList arrayList = new ArrayList();
        StringTokenizer stringTokenizer = new StringTokenizer(stringExtra, "#");
        while (stringTokenizer.hasMoreElements()) {
            String nextToken = stringTokenizer.nextToken();
            LockState lockRecord = new LockState();
            try {
                StringTokenizer stringTokenizer2 = new StringTokenizer(nextToken, "@");
                lockRecord.type = Integer.parseInt(stringTokenizer2.nextToken());
                lockRecord.enabled = Boolean.parseBoolean(stringTokenizer2.nextToken());
                if (lockRecord.type == 0) {
                    lockRecord.password = stringTokenizer2.nextToken();
                    lockRecord.question = stringTokenizer2.nextToken();
                    lockRecord.timeA = Long.parseLong(stringTokenizer2.nextToken());
                } else {
                    lockRecord.token = stringTokenizer2.nextToken();
                    lockRecord.timeB = Long.parseLong(stringTokenizer2.nextToken());
                    lockRecord.timeC = Long.parseLong(stringTokenizer2.nextToken());
                }
                arrayList.add(lockRecord);
            } catch (Exception ignored) {
            }
        }
        // Scheduling reads the new list, and receivers are registered only for types that have an
        // enabled entry: 1 listens for connectivity changes and 2 for Bluetooth ACL connect and
        // disconnect, both at priority 999.
        this.smartLockEntries = arrayList;
        scheduleSmartLockAlarm();
        if (hasSmartLockType(1)) {
            this.connectivityReceiver = new ConnectivityChangeReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.setPriority(999);
            registerReceiver(this.connectivityReceiver, new IntentFilter(intentFilter));
        }
        if (hasSmartLockType(2)) {
            this.smartBluetoothReceiver = new LockEventReceiver(this, 0);
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            intentFilter2.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            intentFilter2.setPriority(999);
            registerReceiver(this.smartBluetoothReceiver, intentFilter2);
        }
    }

    // Registers a receiver for the app's own actions, not reachable by other apps where the platform allows it.
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the not-exported flag is passed; earlier versions use the two-argument
        // registration.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    // Calls the legacy setForeground method when the platform still has it.
    public final void setForegroundCompat(boolean z) {
        Method method;
        try {
            // getMethod only finds public methods; when none is found, the call does nothing.
            method = getClass().getMethod("setForeground", Boolean.TYPE);
        } catch (NoSuchMethodException ignored) {
            method = null;
        }
        if (method != null) {
            try {
                method.invoke(this, Boolean.valueOf(z));
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * z is the new lock state. z2 true means the change is not broadcast, and in that case the
     * restart alarm is armed when the lock ends up off. Needs lockSettings and currentIntent to be
     * set. Every call rebuilds the monitor and the notification and asks for a widget update.
     */
    public final void setLockEnabled(boolean z, boolean z2) {
        this.lockSettings.enabled = z;
        restartLockMonitor(this.currentIntent);
        updateForegroundNotification(this.currentIntent);
        if (!z2) {
            Context applicationContext = getApplicationContext();
            Intent intent = new Intent(applicationContext, ServiceLockReceiver.class);
            intent.setAction("com.selvabex.soft.action.ACTION_CHANGE_APP_LOCK_ENABLE");
            intent.putExtra("EXTRA_CHANGE_APP_LOCK_ENABLE", z);
            applicationContext.sendBroadcast(intent);
            // With the entire-lock preference and "apply lock conv" both on, entire lock follows
            // the new state. Turning the lock off also cancels any pending auto-restart alarm.
            if (this.currentIntent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock), false) && this.homeLockApplyLockConv) {
                this.entireLockEnabled = z;
            }
            if (!z) {
                cancelAutoLockRestart();
            }
        } else if (!this.lockSettings.enabled) {
            scheduleAutoLockRestart(this.currentIntent);
        }
        Intent intent2 = new Intent(this, ServiceLockReceiver.class);
        intent2.setAction("com.selvabex.soft.action.ACTION_UPDATE_WIDGET");
        sendBroadcast(intent2);
    }

    public final void showLockScreen(int lockSource, String packageName, boolean isFakeLock, long passwordId, int screenType) {
        boolean serviceScreen;
        boolean isServiceLockScreen = false;
        // Screen type 0: source 12 always gets the service screen. Source 0 gets it only when the
        // service is ready and the package is the system UI, or neither the device workaround nor
        // the album case applies. Other sources never get it.
        if (screenType == 0) {
            serviceScreen = (lockSource != 0 ? lockSource != 12 : !this.serviceReady || (!packageName.equals("com.android.systemui") && (this.deviceNeedsWorkaround || (this.sonyAlbumWorkaround && packageName.equals("com.sonyericsson.album"))))) ? false : true;
        } else if (screenType == 2) {
            // Type 2 uses the service screen only for source 0; any other type uses it only when
            // the type is 1 and the package is the system UI.
            serviceScreen = lockSource == 0;
        } else {
            serviceScreen = screenType == 1 && packageName.equals("com.android.systemui");
        }
        // Source 0 requests return without showing anything when b81.h(keyguardManager) is true.
        if (lockSource == 0 && b81.h(this.keyguardManager)) {
            return;
        }
        if (serviceScreen && Build.VERSION.SDK_INT >= 28 && this.fingerprintEnabled && (!this.foregroundActive || this.isRemoteService)) {
            this.lockIntent.putExtra("EXTRA_SERVICE_LOCK_SCREEN_FOREGROUND", true);
        }
        // Above API 28, the settings package and the package installer always get the non-service
        // screen. For example, on API 30 with the settings package, EXTRA_IS_SERVICE_LOCK_SCREEN
        // is false.
        if (Build.VERSION.SDK_INT <= 28 || !(packageName.startsWith(this.settingsPackageName) || packageName.equals("com.google.android.packageinstaller"))) {
            isServiceLockScreen = serviceScreen;
        }
        this.lockIntent.putExtra("EXTRA_IS_SERVICE_LOCK_SCREEN", isServiceLockScreen);
        this.lockIntent.putExtra("EXTRA_WHERE", lockSource);
        this.lockIntent.putExtra("EXTRA_PACKAGE", packageName);
        this.lockIntent.putExtra("EXTRA_IS_FAKE_LOCK", isFakeLock);
        this.lockIntent.putExtra("EXTRA_PASSWORD_ID", passwordId);
        // The fully built intent is passed to s31.c with the application context.
        s31.c(getApplicationContext(), this.lockIntent);
        if (isServiceLockScreen) {
            this.serviceLockShown = true;
        }
        // A lock from source 6 with the notification-bar option on also posts ActionRunnable(14,
        // this) to the main handler.
        if (lockSource == 6 && this.homeLockNotificationBar) {
            this.mainHandler.post(new app.dispatch.ActionRunnable(14, this));
        }
    }

    public final void updateDeviceQuirks(Intent intent) {
        // Starts from false and becomes true if any check matches: the listed manufacturers or
        // models (one of them except a named model line); fingerprint without the vendor API on
        // two models up to API 28, or on any device below 28; the full-screen preference on 28 and
        // above; or one manufacturer on API 22.
        this.deviceNeedsWorkaround = false;
        String str = Build.MANUFACTURER;
        String str2 = Build.MODEL;
        if (str.equalsIgnoreCase("Xiaomi") && !str2.contains("Mi A")) {
            this.deviceNeedsWorkaround = true;
        }
        if (str.equalsIgnoreCase("HUAWEI")) {
            this.deviceNeedsWorkaround = true;
        }
        if (str2.contains("Nokia")) {
            this.deviceNeedsWorkaround = true;
        }
        if (this.fingerprintEnabled && !this.samsungFingerprintApi && str2.contains("SM-N960") && Build.VERSION.SDK_INT <= 28) {
            this.deviceNeedsWorkaround = true;
        }
        if (this.fingerprintEnabled && !this.samsungFingerprintApi && str2.contains("SM-N950") && Build.VERSION.SDK_INT <= 28) {
            this.deviceNeedsWorkaround = true;
        }
        if (this.fingerprintEnabled && !this.samsungFingerprintApi && Build.VERSION.SDK_INT < 28) {
            this.deviceNeedsWorkaround = true;
        }
        if (Build.VERSION.SDK_INT >= 28 && intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_full_screen), false)) {
            this.deviceNeedsWorkaround = true;
        }
        if (str.toLowerCase().equals("samsung") && Build.VERSION.SDK_INT == 22) {
            this.deviceNeedsWorkaround = true;
        }
    }

    public final void updateForegroundNotification(Intent intent) {
        // ServiceTemp is stopped first, so a temporary service started by an earlier call does not
        // keep running.
        stopService(new Intent(getApplicationContext(), ServiceTemp.class));
        this.notificationHelper = new LockNotification(this, intent);
        boolean z = this.notificationEnabled;
        this.notificationEnabled = intent.getBooleanExtra(getString(R.string.pref_key_com_selvabex_soft_applock_notification_enable), false);
        // With the notification on, foreground is dropped and then started again with id 140071,
        // so the icon reflects the current lock state; the built notification is kept on
        // notificationHelper.
        if (this.notificationEnabled) {
            stopForeground(true);
            setForegroundCompat(false);
            this.foregroundActive = false;
            int i = this.lockSettings.enabled ? this.notificationHelper.lockIconOn : this.notificationHelper.lockIconOff;
            String string2 = getString(R.string.app_name);
            String string = getString(R.string.notification_content_text);
            LockNotification lockNotification = this.notificationHelper;
            Notification buildNotification = LockNotification.build(i, lockNotification.iconPosition, this, string2, string);
            startForeground(140071, buildNotification);
            setForegroundCompat(true);
            this.foregroundActive = true;
            this.notificationHelper.notification = buildNotification;
        } else {
            // Foreground is only dropped when the notification was on before this call, so a
            // service already in the background is left as it is.
            if (z) {
                stopForeground(true);
                setForegroundCompat(false);
                this.foregroundActive = false;
            }
            // Below API 25, a new receiver with code 7 waits for the completion action, and
            // ServiceTemp is started.
            if (Build.VERSION.SDK_INT < 25) {
                registerReceiver(new LockEventReceiver(this, 7), new IntentFilter("com.ex.so..ACTION_TEMP_SERVICE_COMPLETE"));
                startService(new Intent(this, ServiceTemp.class));
            }
        }
    }
}
