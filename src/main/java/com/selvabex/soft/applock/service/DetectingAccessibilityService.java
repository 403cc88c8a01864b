/*
 * Turns window-state-change accessibility events into an in-app ACTION_ACCESSIBILITY_APP_DETECTING
 * broadcast that carries the package and class of the activity now in front. onCreate must run
 * first: it fills homePackages with system Home launchers, narrowed to the default one, and on
 * Android P and later onAccessibilityEvent uses that list to drop a launcher reported within 500
 * ms of the last broadcast. On N MR1 and later each broadcast is followed by an s31.T check. The
 * first event that finds service info sets the notification timeout to zero, once per instance.
 */
package com.selvabex.soft.applock.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.accessibility.AccessibilityEvent;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.receiver.BootReceiver;
import com.google.android.gms.internal.ads.s31;

import java.util.ArrayList;
import java.util.List;

public class DetectingAccessibilityService extends AccessibilityService {

    /**
     * Time of the last broadcast, 0 before the first one, so the 500 ms filter cannot drop the
     * first event.
     */
    public long lastDetectionTime;
    /**
     * Filled in onCreate and read only on Android P and later.
     */
    public String[] homePackages;
    /**
     * Set to true after the first successful setServiceInfo, so the timeout is changed only once
     * per service instance.
     */
    public boolean timeoutConfigured = false;

    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        // Other event types and events with no package name are dropped here.
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || event.getPackageName() == null)
            return;

        String packageName = event.getPackageName().toString();
        String className = "";
        if (event.getClassName() != null) className = event.getClassName().toString();

        boolean isActivity;
        try {
            // getActivityInfo throws when the package and class do not name a declared activity,
            // for example a dialog's class name, and any throwable counts as not an activity.
            getPackageManager().getActivityInfo(new ComponentName(packageName, className), 0);
            isActivity = true;
        } catch (Throwable throwable) {
            isActivity = false;
        }

        // Only react to windows that belong to a real activity.
        if (!isActivity) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Ignore Home launchers reported shortly after the previous detection
            if (System.currentTimeMillis() - lastDetectionTime < 500L) {
                boolean isHomeLauncher = false;
                for (String home : homePackages)
                    if (home.equals(packageName)) {
                        isHomeLauncher = true;
                        break;
                    }
                if (isHomeLauncher) return;
            }
        }
        Intent detectAction = new Intent("ACTION_ACCESSIBILITY_APP_DETECTING");
        detectAction.putExtra("EXTRA_PACKAGE_NAME", packageName);
        detectAction.putExtra("EXTRA_ACTIVITY_NAME", className);
        // setPackage limits delivery to this app's own receivers.
        detectAction.setPackage(getPackageName());
        sendBroadcast(detectAction);

        // Updated only after a broadcast is sent, so ignored launcher events do not extend the 500
        // ms window.
        lastDetectionTime = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Restart the lock service if it is enabled but not running
            if (!s31.T(this)) {
                // MODE_MULTI_PROCESS reloads the file, so writes made by other processes of the
                // app are seen.
                SharedPreferences prefs = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_MULTI_PROCESS);
                if (prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false)) {
                    s31.b(this);
                }
            }
        }

        if (timeoutConfigured) return;

        AccessibilityServiceInfo info = getServiceInfo();
        if (info != null) {
            // Deliver events without delay.
            info.notificationTimeout = 0;
            setServiceInfo(info);

            timeoutConfigured = true;
        }
    }

    @Override
    public final void onInterrupt() {
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        BootReceiver.initialize(this);

        // Collect the Home launchers that are system apps.
        PackageManager packageManager = getPackageManager();

        Intent mainAction = new Intent(Intent.ACTION_MAIN);
        mainAction.addCategory(Intent.CATEGORY_HOME);

        List<String> packageList = new ArrayList<>();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(mainAction, 0);
        for (int i = 0; i < resolveInfoList.size(); i++) {
            // Get all Home launchers.
            try {
                String launcherPackage = resolveInfoList.get(i).activityInfo.packageName;
                // Excludes Android Settings app from the list.
                if (!launcherPackage.equals("com.android.settings") && (packageManager.getApplicationInfo(launcherPackage, 0).flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                    packageList.add(launcherPackage);
            } catch (PackageManager.NameNotFoundException ignore) {

            }
        }
        String[] homeLaunchers = new String[packageList.size()];
        for (int i = 0; i < packageList.size(); i++) homeLaunchers[i] = packageList.get(i);

        // Get default Home launcher.
        packageManager = getPackageManager();
        mainAction = new Intent(Intent.ACTION_MAIN);
        mainAction.addCategory(Intent.CATEGORY_HOME);
        // With no default chosen, the Home intent resolves to the system chooser in the "android"
        // package, which is excluded below, so no default is taken.
        ResolveInfo defaultResolveInfo = packageManager.resolveActivity(mainAction, PackageManager.GET_META_DATA);
        String defaultPackageName = null;
        if (defaultResolveInfo != null) {
            String resolvedPackage = defaultResolveInfo.activityInfo.packageName;
            if (resolvedPackage != null && !resolvedPackage.equals("android")) {
                defaultPackageName = resolvedPackage;
            }
        }
        // Narrow the list to the default launcher when it is one of them.
        if (defaultPackageName != null) {
            // If the default launcher is not among the system launchers, the whole list is kept;
            // e.g. [launcherA, launcherB] with default launcherB becomes [launcherB].
            for (int i = 0; i < homeLaunchers.length; i++) {
                if (defaultPackageName.equals(homeLaunchers[i])) {
                    homeLaunchers = new String[]{homeLaunchers[i]};
                    break;
                }
            }
        }
        homePackages = homeLaunchers;
    }
}
