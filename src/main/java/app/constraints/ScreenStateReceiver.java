/*
 * Sends broadcasts to one of several unrelated handlers. kind, fixed at construction, picks the
 * branch in onReceive, and target is cast to the type that branch expects. Kind 0 hands intents to
 * a BroadcastReceiverTracker, and kind 1 makes a NetworkStateTracker re-read its state on
 * connectivity broadcasts. Kinds 2 to 7 update lock-notification, notification-listener,
 * fingerprint, foreground-app, listener-registry and screen-state objects, and kinds 8 and 9 call
 * a method on their target. Any other kind maps the active network to a type code for a ko0
 * listener. Kinds 2 and 4 unregister a receiver after handling a broadcast.
 */
package app.constraints;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.selvabex.soft.applock.service.NotificationService;
import com.google.android.gms.internal.ads.an0;
import com.google.android.gms.internal.ads.b9;
import com.google.android.gms.internal.ads.ka;
import com.google.android.gms.internal.ads.ko0;
import com.google.android.gms.internal.ads.xs0;

import app.lock.LockReceiver;
import app.lock.receiver.LockEventReceiver;
import app.launcher.AccessibilityAppDetector;
import app.launcher.LockNotification;

import broadcast.ListenerRegistry;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import androidx.work.Logger;

import adsutil.ScreenStateHolder;

public final class ScreenStateReceiver extends BroadcastReceiver {

    // Selects which of the handlers in onReceive this receiver serves.
    public final int kind;
    /**
     * Cast in onReceive to the type the kind expects; a target of another type makes that branch
     * throw ClassCastException.
     */
    public final Object target;

    /**
     * Both constructors set the same two fields; only the order of the parameters differs.
     */
    public ScreenStateReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ScreenStateReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0:
                // A null intent is dropped. Any other intent is forwarded whatever its action, so
                // filtering rests on the IntentFilter the receiver was registered with.
                if (intent != null) {
                    BroadcastReceiverTracker broadcastReceiverTracker = (BroadcastReceiverTracker) target;
                    broadcastReceiverTracker.onBroadcast(intent);
                }
                return;
            case 1:
                // Only the connectivity-change action triggers a refresh. The tracker re-reads the
                // network state itself, and setState notifies listeners only if the value differs
                // from the stored one.
                if (intent != null && intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    Logger.get().info(NetworkStateTracker.TAG, "Network broadcast received", new Throwable[0]);
                    NetworkStateTracker networkStateTracker = (NetworkStateTracker) target;
                    networkStateTracker.setState(networkStateTracker.readCurrentValue());
                    return;
                }
                return;
            case 2:
                LockEventReceiver lockEventReceiver = (LockEventReceiver) target;
                LockNotification lockNotification = lockEventReceiver.lockService.notificationHelper;
                Notification notification = lockNotification.notification;
                // Priority -2 is Notification.PRIORITY_MIN. Only a notification still at that
                // level is raised to iconPosition and reposted, and a null notification is
                // skipped; the receiver is unregistered afterwards in every case.
                if (notification != null && notification.priority == -2) {
                    notification.priority = lockNotification.iconPosition;
                    boolean isBelowO = Build.VERSION.SDK_INT < 26;
                    // Before API 26, the existing Notification object is changed in place and
                    // reposted under id 140071, which replaces the notification shown with that
                    // id.
                    if (isBelowO) {
                        try {
                            lockNotification.notificationManager.notify(140071, notification);
                            lockNotification.notification = notification;

                        } catch (Throwable ignored) {
                        }
                    } else {
                        // From API 26 on, a new notification is built from the current icon, title
                        // and text with iconPosition. It is posted under the same id and stored
                        // only if notify does not throw.
                        int label = notification.icon;
                        String title = lockNotification.notification.extras.getString(Notification.EXTRA_TITLE);
                        String content = lockNotification.notification.extras.getString(Notification.EXTRA_TEXT);
                        Notification rebuilt = LockNotification.build(label, lockNotification.iconPosition, context, title, content);
                        try {
                            lockNotification.notificationManager.notify(140071, rebuilt);
                            lockNotification.notification = rebuilt;

                        } catch (Throwable ignored) {
                        }
                    }
                }
                // The handler runs once per registration: it unregisters itself from lockService
                // and then clears lockService.broadcastReceiver.
                lockEventReceiver.lockService.unregisterReceiver(this);
                lockEventReceiver.lockService.broadcastReceiver = null;
                return;
            case 3:
                Object service = target;
                // Handles the status-bar cancel action. The id and tag extras are read but play no
                // part in the match; only the package name and the key are compared.
                if (intent.getAction().equals("com.selvabex.soft.action.ACTION_STATUS_BAR_NOTIFICATION_CANCEL")) {
                    String packageName = intent.getStringExtra("EXTRA_STATUS_BAR_NOTIFICATION_PACKAGE_NAME");
                    intent.getIntExtra("EXTRA_STATUS_BAR_NOTIFICATION_ID", -1);
                    intent.getStringExtra("EXTRA_STATUS_BAR_NOTIFICATION_TAG");
                    String notificationKey = intent.getStringExtra("EXTRA_STATUS_BAR_NOTIFICATION_KEY");
                    try {
                        StatusBarNotification[] activeNotifications = ((NotificationService) service).getActiveNotifications();
                        if (activeNotifications != null) {
                            for (StatusBarNotification statusBarNotification : activeNotifications) {
                                // A notification is cancelled only when both its package and its
                                // key match. A SecurityException from one cancel is ignored and
                                // the loop goes on, while any other exception ends the scan
                                // silently.
                                if (packageName.equals(statusBarNotification.getPackageName()) &&
                                        notificationKey.equals(statusBarNotification.getKey())) {
                                    try {
                                        ((NotificationService) service).cancelNotification(statusBarNotification.getKey());
                                    } catch (SecurityException ignored) {
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 4:
                LockReceiver lockReceiver = (LockReceiver) target;
                // Fingerprint auth starts, or the fallback view is restored. The receiver is then
                // unregistered, and the field is cleared even when unregistering throws.
                if (!lockReceiver.owner.startFingerprintAuth()) {
                    lockReceiver.owner.restoreFingerprintView();
                }
                try {
                    context.unregisterReceiver(((LockReceiver) target).owner.screenStateReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lockReceiver.owner.screenStateReceiver = null;
                return;
            case 5:
                AccessibilityAppDetector accessibilityAppDetector = (AccessibilityAppDetector) target;
                // The first broadcast switches the detector to fallback mode with a 500 ms poll
                // interval. Later broadcasts leave those two fields alone until the reset below.
                if (!accessibilityAppDetector.useFallback) {
                    accessibilityAppDetector.useFallback = true;
                    accessibilityAppDetector.pollIntervalMs = 500L;
                }
                String foregroundPackage = intent.getStringExtra("EXTRA_PACKAGE_NAME");
                String foregroundClass = intent.getStringExtra("EXTRA_ACTIVITY_NAME");
                accessibilityAppDetector.foregroundPackage = foregroundPackage;
                accessibilityAppDetector.foregroundClass = foregroundClass;
                accessibilityAppDetector.callbacks.onAppDetected(foregroundPackage, foregroundClass);
                // Being in the Settings package, or in any package whose lowercased name contains
                // "accessibility", sets detectionStarted. The next broadcast for another package
                // clears that flag. If the accessibility service is still off at that point, it
                // also sets useFallback false and pollIntervalMs 150. The broadcast after that
                // sets them back to true and 500.
                if (!accessibilityAppDetector.foregroundPackage.equals("com.android.settings") && !accessibilityAppDetector.foregroundPackage.toLowerCase().contains("accessibility")) {
                    if (!accessibilityAppDetector.detectionStarted) {
                        return;
                    }
                    accessibilityAppDetector.detectionStarted = false;
                    if (!AccessibilityAppDetector.isAccessibilityServiceEnabled(accessibilityAppDetector.context)) {
                        accessibilityAppDetector.useFallback = false;
                        accessibilityAppDetector.pollIntervalMs = 150L;
                    }
                } else {
                    accessibilityAppDetector.detectionStarted = true;
                }
                return;
            case 6:
                Object object = target;
                synchronized (object) {
                    // Matching checks only the action; categories and data in the filters are
                    // ignored. Receivers are gathered first and called afterwards, so a receiver
                    // that changes the registry during onReceive does so only after the map's
                    // iteration has ended.
                    ArrayList matching = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((ListenerRegistry) object).receivers).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            matching.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    // Receivers are called in the map's iteration order, on this thread, while the
                    // registry's lock is still held.
                    for (int index = 0; index < matching.size(); index++) {
                        ((BroadcastReceiver) matching.get(index)).onReceive(context, intent);
                    }
                }
                return;
            case 7:
                // USER_PRESENT, sent when the user unlocks the device, marks the screen as on.
                // SCREEN_OFF marks it off, and any other action leaves screenOn unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ScreenStateHolder screenState = (ScreenStateHolder) target;
                    screenState.screenOn = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ScreenStateHolder screenState2 = (ScreenStateHolder) target;
                    screenState2.screenOn = false;
                }
                return;
            case 8:
                // Kinds 8 and 9 ignore the intent and call a method on their target.
                final b9 adDebugActivity = (b9) target;
                Handler handler = b9.u;
                adDebugActivity.d();
                return;
            case 9:
                final ka gmsgVersionResolver = (ka) target;
                int cachedValue = ka.x;
                gmsgVersionResolver.c(3);
                return;
            default:
                // Maps the active network to a network type code and hands it to the listener.
                ConnectivityManager connManager = (ConnectivityManager) context.getSystemService("connectivity");
                // The code starts at 1 and stays 1 when a manager exists but no network is active
                // and connected. A missing ConnectivityManager or a SecurityException gives 0.
                int networkType = 1;
                if (connManager == null) {
                    networkType = 0;
                } else {
                    try {
                        NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            int type = activeNetworkInfo.getType();
                            // getType and getSubtype return ConnectivityManager and
                            // TelephonyManager constants. Types 0, 4 and 5 are split by subtype:
                            // for example, type 0 with subtype 13 gives 5, subtype 1 gives 3, and
                            // an unlisted subtype such as 16 gives 6.
                            if (type == 0 || type == 4 || type == 5) {
                                switch (activeNetworkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        // Subtype 20 gives 9 only when xs0.a is at least 29, and 0
                                        // otherwise.
                                        if (xs0.a >= 29) {
                                            networkType = 9;
                                            break;
                                        }
                                        networkType = 0;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            } else if (type != 1) {
                                if (type == 6) {
                                    networkType = 5;
                                } else if (type != 9) {
                                    networkType = 8;
                                } else {
                                    networkType = 7;
                                }
                            } else {
                                networkType = 2;
                            }
                        }
                    } catch (SecurityException ignored) {
                        networkType = 0;
                    }
                }

                final ko0 networkStateListener = (ko0) target;
                // When xs0.a is at least 31 and the code is 5, the code is not reported directly.
                // Instead, a callback built on the listener is registered with the
                // TelephonyManager and unregistered at once, and a RuntimeException on the way
                // reports 5 instead.
                if (xs0.a >= 31 && networkType == 5) {
                    final TelephonyManager telephonyManager;
                    try {
                        telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    } catch (RuntimeException ignored) {
                        ko0.g(5, networkStateListener);
                        return;
                    }
                    telephonyManager.getClass();
                    try {
                        final an0 telephonyCallback = new an0(networkStateListener);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                        return;
                    } catch (RuntimeException ignored) {
                        ko0.g(5, networkStateListener);
                        return;
                    }
                } else {
                    // Every other code, including 5 when xs0.a is below 31, goes straight to ko0.g
                    // with the listener.
                    ko0.g(networkType, networkStateListener);
                    return;
                }
        }
    }
}
