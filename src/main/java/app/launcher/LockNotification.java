/*
 * Builds the app's status notification and the notification channels it is posted to. The
 * constructor reads the icon position and icon type from the service's start intent, creates the
 * channels on Android 8 and later, and picks the pair of on and off icons. build and getChannelId
 * both send the hidden position to channel "1601" and every other position to "1701", so the
 * priority from parseIconPosition also decides the channel.
 */
package app.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.StartActivity;
import app.compat.NotificationChannels;

import checks.ApiCheck;
import notifications.NotificationBuilders;

public final class LockNotification {
    public static final String CHANNEL_ID_DEFAULT = "1701";
    public static final String CHANNEL_ID_HIDDEN = "1601";
    public static final int PENDING_INTENT_PRIORITY_DEFAULT = 0;
    /**
     * Doubles as the notification priority; build() and getChannelId() pick CHANNEL_ID_HIDDEN only
     * for this value.
     */
    public static final int PENDING_INTENT_PRIORITY_HIDDEN = -2;
    public Notification notification;
    public final NotificationManager notificationManager;
    public final int lockIconOff;
    public final int lockIconOn;
    /**
     * Holds the priority value returned by parseIconPosition: -2, 0, 2 or -1.
     */
    public final int iconPosition;

    public LockNotification(Context context, Intent startService) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The intent must carry this string extra, because parseIconPosition calls equals on it
        // and a missing extra throws NullPointerException.
        this.iconPosition = parseIconPosition(context, startService.getStringExtra(context.getString(R.string.pref_key_com_selvabex_soft_applock_notification_bar_icon_position)));

        final int iconType = startService.getIntExtra(context.getString(R.string.pref_key_com_selvabex_soft_applock_notificationbar_icon_type_index), 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels(context);
        }

        // Types 1 to 10 all use the main lock icons. Type 0, which is the default when the extra
        // is absent, and any other value use the app lock icons.
        switch (iconType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                this.lockIconOn = R.drawable.icon_notification_main_lock_on;
                this.lockIconOff = R.drawable.icon_notification_main_lock_off;
                return;
            default:
                this.lockIconOn = R.drawable.ic_notification_app_lock_on;
                this.lockIconOff = R.drawable.ic_notification_app_lock_off;
                return;
        }
    }

    /**
     * Tapping the notification opens StartActivity through an immutable PendingIntent. On Android
     * 8 and later the channel depends on priority. The title is set only below Android 9, and on
     * Android 13 and later the notification is marked ongoing. priority is written to the
     * notification's priority field after build.
     */
    public static Notification build(int icon, int priority, Context context, String title, String text) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, StartActivity.class), PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCheck.verify();
            builder = NotificationBuilders.create(context, priority != PENDING_INTENT_PRIORITY_HIDDEN ? CHANNEL_ID_DEFAULT : CHANNEL_ID_HIDDEN);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentIntent(contentIntent).setSmallIcon(icon).setWhen(System.currentTimeMillis()).setContentText(text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            builder.setOngoing(true);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            builder.setContentTitle(title);
        }
        Notification notification = builder.build();
        notification.priority = priority;
        return notification;
    }

    /**
     * Maps the stored position value to a priority: hidden gives -2, normal 0, left 2, and
     * anything else -1, matching Notification's PRIORITY_MIN, PRIORITY_DEFAULT, PRIORITY_MAX and
     * PRIORITY_LOW. A null value throws NullPointerException.
     */
    public static int parseIconPosition(Context context, String str) {
        if (str.equals(context.getString(R.string.array_item_notification_bar_icon_position_hidden_value))) {
            return PENDING_INTENT_PRIORITY_HIDDEN;
        }
        if (str.equals(context.getString(R.string.array_item_notification_bar_icon_position_normal_value))) {
            return PENDING_INTENT_PRIORITY_DEFAULT;
        }
        return str.equals(context.getString(R.string.array_item_notification_bar_icon_position_left_value)) ? 2 : -1;
    }

    /**
     * Repeats the Android 8 check so callers other than the constructor can call it on any
     * version. deleteOldChannels and deleteOldChannelGroups run first. Then three channels are
     * built, and each goes through hideBadge and silence before it is registered.
     */
    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannels.deleteOldChannels(notificationManager);
            NotificationChannels.deleteOldChannelGroups(notificationManager);
            NotificationChannels.prepareChannel();
            NotificationChannel lockStatusChannel = NotificationChannels.newLockStatusChannel(context.getString(R.string.notification_channel_name_lock_status));
            NotificationChannels.hideBadge(lockStatusChannel);
            NotificationChannels.silence(lockStatusChannel);
            notificationManager.createNotificationChannel(lockStatusChannel);
            NotificationChannels.prepareChannel();
            NotificationChannel lockStatus2Channel = NotificationChannels.newHiddenLockStatusChannel(context.getString(R.string.notification_channel_name_lock_status2));
            NotificationChannels.hideBadge(lockStatus2Channel);
            NotificationChannels.silence(lockStatus2Channel);
            notificationManager.createNotificationChannel(lockStatus2Channel);
            NotificationChannels.prepareChannel();
            NotificationChannel screenControlChannel = NotificationChannels.newScreenControlChannel(context.getString(R.string.notification_channel_name_screen_control));
            NotificationChannels.hideBadge(screenControlChannel);
            NotificationChannels.silence(screenControlChannel);
            notificationManager.createNotificationChannel(screenControlChannel);
        }
    }

    /**
     * With no stored position the default is the hidden value, so the result is "1601" until
     * another position is saved.
     */
    public static String getChannelId(Context context) {
        return parseIconPosition(context, PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_notification_bar_icon_position), context.getString(R.string.array_item_notification_bar_icon_position_hidden_value))) == PENDING_INTENT_PRIORITY_HIDDEN ? CHANNEL_ID_HIDDEN : CHANNEL_ID_DEFAULT;
    }
}
