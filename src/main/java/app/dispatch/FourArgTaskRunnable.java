/*
 * Dispatches a set of unrelated small tasks through one Runnable. The constructor stores four
 * untyped arguments and an integer kind, and run() switches on kind, casting each argument to the
 * type that case needs. The cases close a cascading menu and open a submenu, apply a rect to a
 * view, toggle WorkManager constraint proxy receivers from a broadcast, and record worker progress
 * in a database transaction. Other cases post an app-lock notification while tracking ids in the
 * lock service's temporary list, and start several ad loads or event reports. State shared across
 * runs includes the lock service's list, its cached notification channel and the WorkManager
 * database.
 */
package app.dispatch;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.b1_2;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.hc0;
import com.google.android.gms.internal.ads.sa0;
import app.compat.NotificationChannels;
import com.google.android.gms.internal.ads.un;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.xn;
import com.google.android.gms.internal.ads.xp;
import com.google.android.gms.internal.ads.ya0;
import app.compat.Api23Impl;
import com.google.android.gms.internal.ads.za0;

import rewarded.AdLoadCallback;
import adsapi.AdLoadRequest;
import adsapi.AdOptions;
import adtracking.AdEventForwarder;
import adtracking.EventReporter;
import notifications.NotificationBuilders;
import checks.ApiCheck;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import app.lock.receiver.BaseLockService;
import app.lock.receiver.LockEventReceiver;
import app.lock.receiver.LockedAppNotification;
import google.signature.SignatureHelper;
import menu.CascadingPopup;
import androidx.work.impl.WorkDatabase;
import app.lock.ui.AdStateListener;
import androidx.work.WorkInfo;
import androidx.work.Logger;
import androidx.work.Data;
import workutil.ProgressUpdater;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

// Runs one of several small tasks chosen by kind; the four objects are that task's arguments.
public final class FourArgTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 10 each have their own case, and 11 or any other
     * value falls to the last ad-load case.
     */
    public final int kind;
    /**
     * What each of these four slots holds depends on kind, and so does its cast in run(); a wrong
     * type for a kind fails with ClassCastException only when run() executes.
     */
    public final Object payload;
    public final Object target;
    public final Object source;
    public final Object params;

    /**
     * Stores the arguments as given; nothing is checked here, so type errors surface only in
     * run().
     */
    public FourArgTaskRunnable(Object payload, Object target, Object source, Object params, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.source = source;
        this.params = params;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        Object source = this.source;
        Object params = this.params;
        switch (kind) {
            case 0: {
                // Kind 0: target may be null, in which case no menu is closed and only the submenu
                // step runs.
                CascadingMenuInfo menuInfo = (CascadingMenuInfo) target;
                if (menuInfo != null) {
                    SignatureHelper hoverHelper = (SignatureHelper) payload;
                    ((CascadingPopup) hoverHelper.target).closeImmediately = true;
                    menuInfo.menu.close(false);
                    ((CascadingPopup) hoverHelper.target).closeImmediately = false;
                }
                MenuItem item = (MenuItem) source;
                // Only an enabled item with a submenu is acted on; performItemAction gets flag
                // value 4 and no sub-presenter.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuBuilder) params).performItemAction(item, null, 4);
                    return;
                }
                return;
            }
            case 1: {
                b1_2 transitionImpl = (b1_2) target;
                View view = (View) source;
                Rect rect = (Rect) params;
                // Calling getClass() on a null target throws NullPointerException, so a missing
                // instance fails here before the static call with view and rect.
                transitionImpl.getClass();
                b1_2.g(view, rect);
                return;
            }
            case 2: {
                // Kind 2: finish() sits in a finally block, so the broadcast's pending result is
                // released even if logging or a component change throws; without it the receiver's
                // async work would never be marked done.
                try {
                    Intent intent = (Intent) target;
                    // Each flag defaults to false when its extra is absent, so an intent with no
                    // extras disables all four proxies.
                    boolean batteryNotLowProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean batteryChargingProxyEnabled = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean storageNotLowProxyEnabled = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean networkStateProxyEnabled = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);

                    Logger.get()
                            .debug(Logger.tagWithPrefix("ConstrntProxyUpdtRecvr"), String.format("Updating proxies: BatteryNotLowProxy enabled (%s), BatteryChargingProxy enabled (%s), StorageNotLowProxy (%s), NetworkStateProxy enabled (%s)", Boolean.valueOf(batteryNotLowProxyEnabled), Boolean.valueOf(batteryChargingProxyEnabled), Boolean.valueOf(storageNotLowProxyEnabled), Boolean.valueOf(networkStateProxyEnabled)));
                    Context context = (Context) source;
                    // Each proxy receiver component is enabled or disabled on its own; the four
                    // calls do not depend on one another.
                    setProxyEnabled(context, "BatteryNotLowProxy", batteryNotLowProxyEnabled);
                    setProxyEnabled(context, "BatteryChargingProxy", batteryChargingProxyEnabled);
                    setProxyEnabled(context, "StorageNotLowProxy", storageNotLowProxyEnabled);
                    setProxyEnabled(context, "NetworkStateProxy", networkStateProxyEnabled);
                    return;
                } finally {
                    ((BroadcastReceiver.PendingResult) params).finish();
                }

            }
            case 3: {
                UUID uuid = (UUID) target;
                // Kind 3: the UUID's string form is the key for both the WorkSpec lookup and the
                // stored progress row.
                final String workSpecId = uuid.toString();
                Logger logger = Logger.get();

                String tag = ProgressUpdater.TAG;
                logger.debug(tag, String.format("Updating progress for %s (%s)", uuid, (Data) source));
                SettableFuture future = (SettableFuture) params;
                final ProgressUpdater progressUpdater = ((ProgressUpdater) payload);
                WorkDatabase db = progressUpdater.database;
                // Lookup, insert and success marking share one transaction; endTransaction in the
                // finally block commits only if setTransactionSuccessful was reached, so a thrown
                // error rolls back any insert.
                db.beginTransaction();
                try {
                    WorkSpec workSpec = progressUpdater.database.workSpecDao().getWorkSpec(workSpecId);
                    // A missing WorkSpec throws here, but the catch below turns it into the
                    // future's failure rather than letting it escape run().
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    } else {
                        // Progress is stored only while the work is RUNNING; in any other state
                        // the call is logged and still completes the future normally with null.
                        if (workSpec.state == WorkInfo.State.RUNNING) {
                            final WorkProgress progress = new WorkProgress(workSpecId, (Data) source);
                            progressUpdater.database.workProgressDao().insert(progress);
                        } else {
                            Logger.get()
                                    .warning(tag, String.format("Ignoring setProgressAsync(...). WorkSpec (%s) is not in a RUNNING state.", workSpecId));
                        }
                        future.set(null);
                        progressUpdater.database.setTransactionSuccessful();
                    }

                } catch (Throwable e) {
                    // Any Throwable, including the missing-WorkSpec case, is logged and passed to
                    // the future, so callers see the failure through it.
                    Logger.get()
                            .error(tag, "Error updating Worker progress", e);
                    // Mark failure as a result.
                    future.setException(e);
                } finally {
                    db.endTransaction();
                }
                return;

            }
            case 4: {
                Intent statusBarIntent = (Intent) target;

                // Kind 4: reads the intercepted status bar notification's id (default -1), tag,
                // key, click intent and icon resource id (default 0, meaning none).
                int statusBarNotificationId = statusBarIntent.getIntExtra("EXTRA_STATUS_BAR_NOTIFICATION_ID", -1);
                String statusBarNotificationTag = statusBarIntent.getStringExtra("EXTRA_STATUS_BAR_NOTIFICATION_TAG");
                String statusBarNotificationKey = statusBarIntent.getStringExtra("EXTRA_STATUS_BAR_NOTIFICATION_KEY");
                PendingIntent onClickPendingIntent = statusBarIntent.getParcelableExtra("EXTRA_STATUS_BAR_NOTIFICATION_PENDINGINTENT");
                int iconRes = statusBarIntent.getIntExtra("EXTRA_STATUS_BAR_NOTIFICATION_ICON_ID", 0);

                // params carries the package the notification belongs to; it keys the cancel
                // broadcast, the tracked record and, below M, the icon lookup.
                Context context = (Context) source;
                // Show a lock app notification.
                String packageName = (String) params;


                int notificationId;
                // A cancel broadcast carrying package, id, tag and key is limited to this app by
                // setPackage and goes out before the replacement notification is posted.
                Intent cancelNotificationIntent = new Intent("com.selvabex.soft.action.ACTION_STATUS_BAR_NOTIFICATION_CANCEL");
                cancelNotificationIntent.setPackage(context.getPackageName());
                cancelNotificationIntent.putExtra(
                        "EXTRA_STATUS_BAR_NOTIFICATION_PACKAGE_NAME", packageName);

                cancelNotificationIntent.putExtra(
                        "EXTRA_STATUS_BAR_NOTIFICATION_ID",
                        statusBarNotificationId);
                cancelNotificationIntent.putExtra(
                        "EXTRA_STATUS_BAR_NOTIFICATION_TAG",
                        statusBarNotificationTag);
                cancelNotificationIntent.putExtra(
                        "EXTRA_STATUS_BAR_NOTIFICATION_KEY",
                        statusBarNotificationKey);

                context.sendBroadcast(cancelNotificationIntent);

                LockedAppNotification notificationToShow;

                // The record starts with the status bar id; customNotificationId is filled in only
                // when that id has to be replaced.
                notificationToShow = new LockedAppNotification();
                notificationToShow.packageName = packageName;
                notificationToShow.notificationId = statusBarNotificationId;

                LockEventReceiver receiver = (LockEventReceiver) payload;
                boolean contains = false;
                // First pass: checks whether any tracked entry, from any package, already uses
                // this status bar id.
                Iterator<LockedAppNotification> entries = receiver.lockService.unlockedTemporaryList.iterator();
                while (true) {
                    if (!entries.hasNext()) {
                        break;
                    }
                    LockedAppNotification entry = entries.next();
                    if (entry.notificationId == statusBarNotificationId) {
                        contains = true;
                        break;
                    }
                }

                BaseLockService baseLockService = receiver.lockService;
                if (contains) {
                    // Second pass looks for an entry with both the same package and the same id,
                    // that is, an earlier notification for this same package.
                    Iterator<LockedAppNotification> candidates = baseLockService.unlockedTemporaryList.iterator();
                    LockedAppNotification exist = null;
                    while (true) {
                        if (!candidates.hasNext()) {
                            break;
                        }
                        LockedAppNotification next = candidates.next();
                        if (next.packageName.equals(packageName)
                                && next.notificationId == statusBarNotificationId) {
                            exist = next;
                            break;
                        }
                    }
                    // If need an unregistered id
                    if (exist == null) {
                        // Another package holds this id, so the lowest id in 100000 to 999999 that
                        // no entry uses, as status bar id or as custom id, is taken. If all are
                        // used, the id stays -1.
                        notificationId = -1;
                        // Example: package B arrives with id 5 while package A already holds 5,
                        // and one tracked entry has custom id 100000; 100000 is taken, so 100001
                        // is chosen. Each candidate rescans the whole list, so cost grows with
                        // list size times ids tried.
                        for (int id = 100000; id < 1000000; id++) {
                            boolean taken = false;
                            Iterator<LockedAppNotification> it = baseLockService.unlockedTemporaryList.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                LockedAppNotification used = it.next();
                                if (id == used.notificationId || Integer.valueOf(id).equals(used.customNotificationId)) {
                                    taken = true;
                                }

                            }

                            if (taken) {
                                continue;
                            }

                            notificationId = id;
                            break;
                        }
                        notificationToShow.customNotificationId = notificationId;
                    } else {
                        Integer customNotificationId;
                        // A repeat of the same package and id reuses that entry's custom id when
                        // it had one, so the new notification replaces the old one; otherwise the
                        // status bar id is used.
                        if ((customNotificationId = exist.customNotificationId) != null) {
                            notificationToShow.customNotificationId = customNotificationId;
                            notificationId = customNotificationId;
                        } else {
                            notificationId = statusBarNotificationId;
                        }
                    }
                } else {
                    // No tracked entry uses this id, so the status bar id is posted unchanged.
                    notificationId = statusBarNotificationId;
                }

                CharSequence tickerText = context.getString(R.string.notification_lock_title);
                CharSequence contentText = context.getString(R.string.notification_lock_msg);
                baseLockService.getClass();
                NotificationManager androidNotificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder notificationBuilder;
                int sdkInt = android.os.Build.VERSION.SDK_INT;
                if (sdkInt >= android.os.Build.VERSION_CODES.O) {
                    // On O and later the channel is built once and cached on the lock service;
                    // later calls reuse it and skip channel creation.
                    if (baseLockService.notificationChannel == null) {
                        NotificationChannels.prepareChannel();
                        String notificationChannelName =
                                context.getString(R.string.notification_channel_name_notification_lock);
                        baseLockService.notificationChannel =
                                NotificationChannels.newNotificationLockChannel(notificationChannelName);
                        NotificationChannels.hideBadge(baseLockService.notificationChannel);
                        NotificationChannels.silence(baseLockService.notificationChannel);
                        androidNotificationManager.createNotificationChannel
                                (baseLockService.notificationChannel);
                    }
                    ApiCheck.verify();
                    notificationBuilder = NotificationBuilders
                            .create(context, baseLockService.notificationChannel.getId());
                } else {
                    notificationBuilder = new Notification.Builder(context);
                }
                // Auto-cancel removes the notification when tapped, and a tap sends the
                // intercepted notification's own PendingIntent.
                notificationBuilder
                        .setContentIntent(onClickPendingIntent)
                        .setTicker(tickerText)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(tickerText)
                        .setContentText(contentText);
                if (sdkInt >= android.os.Build.VERSION_CODES.M) {
                    Icon smallIcon = null;
                    // For one manufacturer string and one model string, the lock drawable is also
                    // set as the large icon.
                    if (android.os.Build.MANUFACTURER.equalsIgnoreCase("motorola") ||
                            android.os.Build.MODEL.equalsIgnoreCase("Mi A1")) {
                        Bitmap icon = BitmapFactory
                                .decodeResource(context.getResources(), R.drawable.icon_notification_main_lock_on);
                        notificationBuilder.setLargeIcon(icon);
                    }
                    // On N and later a nonzero icon id becomes an Icon built with the target
                    // package; if that throws, smallIcon stays null, and the lock drawable is set
                    // both here and again below.
                    if (iconRes != 0 && sdkInt >= android.os.Build.VERSION_CODES.N) {
                        try {
                            smallIcon = Api23Impl.createIcon(iconRes, packageName);
                        } catch (Throwable th) {
                            notificationBuilder.setSmallIcon(R.drawable.icon_notification_main_lock_on);
                        }
                    }
                    if (smallIcon != null) {
                        Api23Impl.setSmallIcon(notificationBuilder, smallIcon);
                    } else {
                        notificationBuilder.setSmallIcon(R.drawable.icon_notification_main_lock_on);
                    }
                } else {
                    // Below M the small icon is always the lock drawable, and the large icon is
                    // decoded from the target package's own resources. A null bitmap leaves no
                    // large icon, and lookup failures are only printed.
                    notificationBuilder.setSmallIcon(R.drawable.icon_notification_main_lock_on);
                    try {
                        PackageManager pkgManager = baseLockService.getPackageManager();
                        Resources res = pkgManager.getResourcesForApplication(pkgManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                        Bitmap iconBitmap = BitmapFactory.decodeResource(res, iconRes);
                        if (iconBitmap != null) {
                            notificationBuilder.setLargeIcon(iconBitmap);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Posted under the chosen id, which is -1 when every id in the custom range was
                // taken.
                androidNotificationManager.notify(
                        notificationId, notificationBuilder.build());


                // The record is appended after posting, so the checks above never see the current
                // notification; it takes part only in later checks.
                baseLockService.unlockedTemporaryList.add(notificationToShow);
                return;
            }
            case 5: {
                Context context = (Context) target;
                String adUnitId = (String) source;
                AdLoadRequest adRequest = ((AdLoadRequest) params);
                AdLoadCallback adLoadCallback = (AdLoadCallback) payload;
                // Kind 5: an IllegalStateException from starting the load is caught and passed to
                // xn.a(context).d with the label "InterstitialAd.load"; other exceptions propagate
                // out of run().
                try {

                    new vj(context, adUnitId).b(adRequest.internalRequest, adLoadCallback);
                } catch (IllegalStateException e) {
                    xn.a(context).d("InterstitialAd.load", e);
                }
                return;
            }
            case 6: {
                EventReporter reporter = (EventReporter) target;
                sa0 params2 = (sa0) source;
                ArrayDeque arrayDeque = (ArrayDeque) params;
                ArrayDeque headMetricNameList = (ArrayDeque) payload;
                // Kind 6: the params deque is reported first with label "to", then the payload
                // deque with label "of"; both calls use the same source object.
                reporter.report(params2, arrayDeque, "to");
                reporter.report(params2, headMetricNameList, "of");
                return;
            }
            case 7: {
                za0 method = (ya0) target;
                sa0 bundle = (sa0) source;
                String action = (String) params;
                Pair<String, String>[] pairs = (Pair<String, String>[]) payload;
                Map<String, String> map;
                // Kind 7: without a source object, a new ConcurrentHashMap copy of method.a is
                // filled and method.a itself is left unchanged; with one, the source's own map is
                // written to directly.
                if (bundle == null) {
                    method.getClass();
                    map = new ConcurrentHashMap<String, String>(method.a);
                } else {
                    map = bundle.a;
                }
                if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                    map.put("action", action);
                }
                // Pairs with a null or empty key or value are skipped, and later pairs overwrite
                // earlier keys, including "action".
                for (Pair<String, String> pair : pairs) {
                    String key = pair.first;
                    String value = pair.second;
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        map.put(key, value);
                    }
                }
                // The assembled map is passed on with false as the second argument.
                method.a(map, false);
                return;
            }
            case 8: {
                AdEventForwarder forwarder = (AdEventForwarder) target;
                String p = (String) source;
                String string = (String) params;
                sa0 p2 = (sa0) payload;
                // Kind 8: the three arguments pass unchanged to the forwarder's sink.
                forwarder.sink.a(p, string, p2);
                return;
            }
            case 9: {
                Context context = (Context) target;
                AdOptions options = (AdOptions) source;
                AdLoadRequest request = (AdLoadRequest) params;
                AdStateListener listener = (AdStateListener) payload;
                // Kind 9: a null request is allowed here and passes null on, unlike the other
                // ad-load cases, which read request.internalRequest directly.
                new un(context, options, request == null ? null : request.internalRequest, 0)
                        .j(listener);
                return;
            }
            case 10: {
                Context context = (Context) target;
                String adUnitId = (String) source;
                AdLoadRequest adRequest = ((AdLoadRequest) params);
                AdLoadCallback adLoadCallback = (AdLoadCallback) payload;
                try {

                    // Kind 10 follows kind 5 with a different loader and the label
                    // "RewardedAd.load".
                    new xp(context, adUnitId).c(adRequest.internalRequest, adLoadCallback);
                } catch (IllegalStateException e) {
                    xn.a(context).d("RewardedAd.load", e);
                }
                return;
            }
            case 11:
            default: {
                Context context = (Context) target;
                String adUnitId = (String) source;
                AdLoadRequest adRequest = ((AdLoadRequest) params);
                // Kind 11 and any unknown kind follow the same pattern with the label
                // "RewardedInterstitialAd.load"; the callback is typed hc0 here.
                hc0 adLoadCallback = (hc0) payload;
                try {

                    new dq(context, adUnitId).b(adRequest.internalRequest, adLoadCallback);
                } catch (IllegalStateException e) {
                    xn.a(context).d("RewardedInterstitialAd.load", e);
                }
            }
        }
    }

    // Takes the arguments in another order; the last parameter only tells the two constructors apart.
    public FourArgTaskRunnable(Object target, Object source, Object params, Object payload, int kind, int marker) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.params = params;
        this.payload = payload;
    }

    // WorkManager's constraint proxies are not public, so they are named by class name.
    private static void setProxyEnabled(Context context, String proxy, boolean enabled) {
        // Builds the component from this app's package and the nested class name; for example,
        // proxy "BatteryNotLowProxy" gives ConstraintProxy$BatteryNotLowProxy.
        ComponentName component = new ComponentName(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$" + proxy);
        // false sets the DISABLED state explicitly rather than restoring the manifest default, and
        // DONT_KILL_APP keeps the app's process running across the change.
        context.getPackageManager().setComponentEnabledSetting(component, enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
