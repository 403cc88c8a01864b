/*
 * Drives the lock service through intents. It starts, stops and detects the service, broadcasts
 * flag and package-list changes, and shows the lock either as an overlay window or as an activity.
 * Settings are attached by dumping every stored preference and then overwriting chosen keys with
 * typed, defaulted values. The overlay path shares LockScreen's static lockShown flag and layout
 * params with the rest of the app.
 */
package com.google.android.gms.internal.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.service.LockService;
import com.selvabex.soft.applock.ui.activity.LockActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.lock.LockScreen;

/**
 * Talks to the lock service. The service never reads the preferences itself: every start intent
 * and every settings broadcast carries all of them as extras named by their preference keys.
 * Subclasses are drag callbacks of the swipe-dismiss behavior.
 */
public abstract class s31 {

    /**
     * Action of every settings broadcast; the service's receiver must match this exact string.
     */
    public static final String ACTION_SETTINGS_CHANGE = "com.selvabex.soft.action.SERVICE_SETTINGS_CHANGE";

    /**
     * Puts every stored preference, then the values the service reads with a fixed type or
     * dereferences without a null check.
     */
    private static Intent putSettings(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Only the five preference types an Intent extra can hold directly are copied; string
        // sets, which SharedPreferences can also store, are skipped.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                intent.putExtra(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                intent.putExtra(entry.getKey(), (Float) value);
            } else if (value instanceof String) {
                intent.putExtra(entry.getKey(), (String) value);
            }
        }
        // List preferences store their numbers as strings; the service reads these as ints.
        putInt(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_lock_screen_type, 0);
        putInt(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart_set_time, 0);
        // These defaults apply when the key is missing or not a number: with no stored screen-on
        // time, the service receives 30000.
        putInt(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_screen_on_time, 30000);
        putInt(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_screen_rotation_type, 1);
        putInt(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_notificationbar_icon_type_index, 0);
        // These strings are put again even when the loop already copied them, so a missing key
        // still reaches the service with its default instead of being absent. A stored non-string
        // under one of these keys makes getString throw ClassCastException.
        putString(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart, context.getString(R.string.array_item_auto_lock_restart_not_use_value));
        putString(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_notification_bar_icon_position, context.getString(R.string.array_item_notification_bar_icon_position_hidden_value));
        putString(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_purchase_info, "");
        putString(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_smart_lock_list, "");
        putString(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_lock_time_start, "");
        putString(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_lock_time_end, "");
        putString(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_day_lock_time, "");
        putString(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_unlock_wifi_name, "");
        putString(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_unlock_bluetooth_name, "");
        putString(context, intent, prefs, R.string.pref_key_com_selvabex_soft_applock_lock_delay, "0");
        return intent;
    }

    private static void putInt(Context context, Intent intent, SharedPreferences prefs, int keyRes, int defValue) {
        String key = context.getString(keyRes);
        // Reading through getAll accepts either stored type. An Integer is used as it is, a
        // numeric String such as "15000" is parsed to 15000, and anything else, or an unparsable
        // string such as "abc", yields defValue.
        Object value = prefs.getAll().get(key);
        int result = defValue;
        if (value instanceof Integer) {
            result = (Integer) value;
        } else if (value instanceof String) {
            try {
                result = Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                result = defValue;
            }
        }
        // This int extra replaces any String extra the copying loop put under the same key,
        // because putExtra overwrites by name.
        intent.putExtra(key, result);
    }

    private static void putString(Context context, Intent intent, SharedPreferences prefs, int keyRes, String defValue) {
        String key = context.getString(keyRes);
        intent.putExtra(key, prefs.getString(key, defValue));
    }

    /**
     * Starts the lock service with the current settings; a running service reloads them all. It
     * runs in the foreground only when its notification is enabled.
     */
    public static void b(Context context) {
        Intent intent = putSettings(context, new Intent(context, LockService.class));
        // The switch is read back from the assembled extras, so it mirrors the copied boolean and
        // is false when unset.
        boolean foreground = intent.getBooleanExtra(context.getString(R.string.pref_key_com_selvabex_soft_applock_notification_enable), false);
        // From API 26, startForegroundService is used only when the notification is on; the
        // service must then call startForeground promptly or the system stops it.
        if (Build.VERSION.SDK_INT >= 26 && foreground) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static boolean T(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on both class name and package. From API 26, getRunningServices returns only the
        // caller's own services, which is all this check needs.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(LockService.class.getName())
                    && info.service.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void j(Context context) {
        context.stopService(new Intent(context, LockService.class));
    }

    public static void g(Context context, String flag) {
        d(context, new String[]{flag});
    }

    /**
     * Tells the running service to apply each flag, with the current settings attached.
     */
    public static void d(Context context, String[] flags) {
        Intent intent = new Intent(ACTION_SETTINGS_CHANGE);
        for (String flag : flags) {
            // Each flag becomes a boolean extra set to true, so the service tells which changes to
            // apply by which flags are present.
            intent.putExtra(flag, true);
        }
        send(context, intent);
    }

    /**
     * Adds the packages to the service's fake-lock list, or removes them when enable is false.
     */
    public static void a(Context context, String[] packages, boolean enable) {
        sendPackages(context, "EXTRA_SET_FAKE_PACKAGE", packages, enable);
    }

    /**
     * Adds the packages to the service's notification-lock list, or removes them when enable is
     * false.
     */
    public static void e(Context context, String[] packages, boolean enable) {
        sendPackages(context, "EXTRA_SET_NOTIFICATION_LOCK_PACKAGE", packages, enable);
    }

    private static void sendPackages(Context context, String flag, String[] packages, boolean enable) {
        Bundle bundle = new Bundle();
        // The list and its add-or-remove switch travel together in one bundle, next to a true flag
        // that names the list they belong to.
        bundle.putStringArray("EXTRA_SET_PACKAGE_LIST", packages);
        bundle.putBoolean("EXTRA_SET_PACKAGE_ENABLE", enable);
        Intent intent = new Intent(ACTION_SETTINGS_CHANGE);
        intent.putExtra(flag, true);
        intent.putExtra("EXTRA_SET_PACKAGE_BUNDLE", bundle);
        send(context, intent);
    }

    private static void send(Context context, Intent intent) {
        // setPackage limits delivery of this broadcast, which carries every preference, to
        // receivers in this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(putSettings(context, intent));
    }

    /**
     * Shows the lock: a service lock screen is laid over everything as a window of its own, any
     * other one is a LockActivity.
     */
    public static void c(Context context, Intent lockIntent) {
        if (lockIntent.getBooleanExtra("EXTRA_IS_SERVICE_LOCK_SCREEN", false)) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            LockScreen lockScreen = LockScreen.getInstance();
            // The lock extras are copied into a new Intent, so init and createLayoutParams see the
            // same values while the caller's intent is left unchanged.
            Intent intent = new Intent(lockIntent);
            lockScreen.init(context, intent);
            LockScreen.windowLayoutParams = LockScreen.createLayoutParams(context, intent);
            View root = lockScreen.rootLayout;
            // lockShown together with a parent means the root is already attached to the window
            // manager, so only its params are updated; adding an attached view a second time would
            // throw.
            if (LockScreen.lockShown && root.getParent() != null) {
                windowManager.updateViewLayout(root, LockScreen.windowLayoutParams);
            } else {
                windowManager.addView(root, LockScreen.windowLayoutParams);
            }
            // Set only after the window call, so the flag stays false if addView throws.
            LockScreen.lockShown = true;
        } else {
            Intent intent = new Intent(context, LockActivity.class);
            // EXTRA_START_TIME records when the lock was requested. NEW_TASK is required because
            // context may not be an activity, and the other two flags suppress the transition and
            // the recents entry.
            intent.putExtras(lockIntent);
            intent.putExtra("EXTRA_START_TIME", System.currentTimeMillis());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

    /**
     * Keeps the first codec error for the thread that owns the codec.
     */
    public static void x0(AtomicReference pendingError, RuntimeException error) {
        // compareAndSet succeeds only while the reference is null, so a second error is dropped:
        // errors A then B leave A stored.
        pendingError.compareAndSet(null, error);
    }

    public abstract int H(View view);

    public abstract void X(View view, int pointerId);

    public abstract void Y(int state);

    public abstract void Z(View view, int left, int top);

    public abstract void a0(View view, float velocityX, float velocityY);

    public abstract int l(View view, int left);

    public abstract int m(View view, int top);

    public abstract boolean n0(View view, int pointerId);
}
