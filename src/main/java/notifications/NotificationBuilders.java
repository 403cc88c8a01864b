package notifications;

import android.app.Notification;
import android.content.Context;

/**
 * Builders of notifications that post to a channel (API 26 and above).
 */
public final class NotificationBuilders {
    public static Notification.Builder create(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
