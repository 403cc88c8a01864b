package app.compat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Calls of newer platform APIs, kept apart from the callers that check the API level.
 */
public final class Api23Impl {

    public static Icon createIcon(int iconRes, String packageName) {
        return Icon.createWithResource(packageName, iconRes);
    }

    /**
     * Sets a wake-up alarm that also goes off in idle mode, exact where the app may ask for it.
     */
    public static void setAlarm(AlarmManager alarmManager, long triggerAtMillis, PendingIntent operation) {
        if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        }
    }

    public static void setSmallIcon(Notification.Builder builder, Icon icon) {
        builder.setSmallIcon(icon);
    }

    public static void authenticate(FingerprintManager fingerprintManager, CancellationSignal cancellationSignal, FingerprintManager.AuthenticationCallback callback) {
        fingerprintManager.authenticate(null, cancellationSignal, 0, callback, null);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }
}
