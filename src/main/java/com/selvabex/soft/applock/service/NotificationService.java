/*
 * Listens to notifications posted by other apps and rebroadcasts each one inside the app with its
 * package, content intent, key and a resolved small icon id. When remote lock is on, it also
 * checks the title, text and sub-text for the remote lock or unlock keyword. Keyword handling
 * mirrors SMSReceiver, but it reads the settings through AppPreferences, writes with commit(), and
 * the unlock path has nothing to abort. A ScreenStateReceiver is registered for the cancel action
 * in onCreate and unregistered in onDestroy.
 */
package com.selvabex.soft.applock.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.s31;

import app.launcher.AppPreferences;

import app.constraints.ScreenStateReceiver;

/**
 * Forwards posted notifications of other apps and handles the remote lock and unlock keywords
 * found in them.
 */
@TargetApi(18)
public class NotificationService extends NotificationListenerService {
    /**
     * Created together with the service, so onDestroy unregisters the same instance that onCreate
     * registered.
     */
    public final ScreenStateReceiver cancelReceiver = new ScreenStateReceiver(3, this);
    /**
     * Returns true at the first of title, text or sub-text that contains the keyword, and false
     * for a null bundle or no match; the test is a case-sensitive substring, e.g. keyword "lock"
     * matches the text "unlock now".
     */
    public static boolean containsKeyword(Bundle bundle, String keyword) {
        if (bundle != null) {
            String title = bundle.getString(Notification.EXTRA_TITLE);
            CharSequence text = bundle.getCharSequence(Notification.EXTRA_TEXT);
            CharSequence subText = bundle.getCharSequence(Notification.EXTRA_SUB_TEXT);
            if (title != null && title.contains(keyword))
                return true;
            if (text != null && text.toString().contains(keyword))
                return true;
            if (subText != null && subText.toString().contains(keyword))
                return true;
        }
        return false;
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public final void onListenerConnected() {
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selvabex.soft.action.ACTION_STATUS_BAR_NOTIFICATION_CANCEL");
        registerReceiver(cancelReceiver, filter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            // Unregistering throws if the receiver is not registered; the exception is ignored so
            // destruction completes.
            unregisterReceiver(cancelReceiver);
        } catch (Exception ignore) {

        }
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        // Notifications from this app are skipped, so they are neither forwarded nor checked for
        // keywords.
        if (sbn.getPackageName().equals(getPackageName())) return;

        Notification notification = sbn.getNotification();

        Intent statusBarNotification = new Intent("com.selvabex.soft.action.ACTION_STATUS_BAR_NOTIFICATION");
        statusBarNotification.setPackage(getPackageName());
        statusBarNotification.putExtra("EXTRA_STATUS_BAR_NOTIFICATION_PACKAGE_NAME", sbn.getPackageName());
        // contentIntent may be null and is passed on as is.
        statusBarNotification.putExtra("EXTRA_STATUS_BAR_NOTIFICATION_PENDINGINTENT", notification.contentIntent);
        statusBarNotification.putExtra("EXTRA_STATUS_BAR_NOTIFICATION_KEY", sbn.getKey());

        // Fall back to the legacy icon field, then to a resource-based small icon
        int iconId = notification.extras.getInt(Notification.EXTRA_SMALL_ICON);
        if (iconId == 0)
            iconId = notification.icon;
        // Example: on Android P with no EXTRA_SMALL_ICON and an icon field of 0, only a
        // resource-type Icon can supply the id; a bitmap Icon leaves it at 0.
        if (iconId == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Icon icon = notification.getSmallIcon();
                if (icon != null && icon.getType() == Icon.TYPE_RESOURCE) {
                    iconId = icon.getResId();
                }
            } catch (Exception ignored) {

            }
        }
        // 0 means that no icon id could be found.
        statusBarNotification.putExtra("EXTRA_STATUS_BAR_NOTIFICATION_ICON_ID", iconId);

        sendBroadcast(statusBarNotification);

        // values is keyed by resource id, and the cast unboxes the stored Boolean.
        if ((Boolean) AppPreferences.getInstance(this).values.get(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable)) {

            Bundle bundle = notification.extras;

            String keyword;
            String command;
            // Unlike the SMS path, the keyword comes from AppPreferences rather than straight from
            // the default shared preferences.
            keyword = (String) AppPreferences.getInstance(this).values.get(R.string.pref_key_com_selvabex_soft_applock_remote_lock_keyword);
            if (!keyword.equals("") && containsKeyword(bundle, keyword)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // Stop the service, then restart it with locking forced on
                prefs.edit().putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false).commit();

                // commit() wrote synchronously, so the service flag is already false on disk when
                // s31.j runs.
                s31.j(this);

                prefs.edit()
                        .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), true)
                        .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), true)
                        .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_lock_time_enable), false)
                        .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_wifi), false)
                        .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_bluetooth), false)
                        .commit();

                // The command defaults to the regular lock entry; only the all-lock entry sets the
                // extra flag.
                command = prefs.getString(getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_command), getString(R.string.array_item_remote_cmd_reg_lock));
                if (command.equals(getString(R.string.array_item_remote_cmd_all_lock)))
                    prefs.edit().putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_is_all_lock_by_remote_lock), true).commit();

                s31.b(this);
            } else {
                // The unlock keyword is tested only when the lock keyword did not match.
                keyword = (String) AppPreferences.getInstance(this).values.get(R.string.pref_key_com_selvabex_soft_applock_remote_unlock_keyword);
                if (!keyword.equals("") && containsKeyword(bundle, keyword)) {
                    PreferenceManager.getDefaultSharedPreferences(this).edit()
                            .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), false)
                            .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_lock_time_enable), false)
                            .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_wifi), false)
                            .putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_enable_unlock_bluetooth), false)
                            .commit();

                    // Same two update extras as the SMS path; the notification itself stays
                    // posted.
                    s31.d(this, new String[]{"EXTRA_UPDATE_APP_LOCK_ENABLE", "EXTRA_UPDATE_LOCK_CONV"});
                }
            }
        }
    }
}
