package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.launcher.LockNotification;

/**
 * The app's notification channels (API 26 and up).
 */
public final class NotificationChannels {

    public static final String CHANNEL_ID_LOCK_SCREEN = "1901";
    public static final String CHANNEL_ID_SCREEN_CONTROL = "1801";
    public static final String CHANNEL_ID_NOTIFICATION_LOCK = "2001";

    /**
     * Marks where a channel is about to be made; channels need no preparation.
     */
    public static void prepareChannel() {
    }

    public static NotificationChannel newLockScreenChannel(String name) {
        return new NotificationChannel(CHANNEL_ID_LOCK_SCREEN, name, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * The lock-status channel of the service notification when its icon shows.
     */
    public static NotificationChannel newLockStatusChannel(String name) {
        return new NotificationChannel(LockNotification.CHANNEL_ID_DEFAULT, name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The lock-status channel of the service notification when its icon is hidden.
     */
    public static NotificationChannel newHiddenLockStatusChannel(String name) {
        return new NotificationChannel(LockNotification.CHANNEL_ID_HIDDEN, name, NotificationManager.IMPORTANCE_MIN);
    }

    public static NotificationChannel newScreenControlChannel(String name) {
        return new NotificationChannel(CHANNEL_ID_SCREEN_CONTROL, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel newNotificationLockChannel(String name) {
        return new NotificationChannel(CHANNEL_ID_NOTIFICATION_LOCK, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * No badge on the launcher icon for the app's own notifications.
     */
    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /**
     * Silent: no sound and no vibration.
     */
    public static void silence(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
    }

    /**
     * Channels are made anew on each start; nothing old is left to remove.
     */
    public static void deleteOldChannels(NotificationManager notificationManager) {
    }

    /**
     * Nor are there old channel groups to remove.
     */
    public static void deleteOldChannelGroups(NotificationManager notificationManager) {
    }
}
