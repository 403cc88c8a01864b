/*
 * Rechecks availability when it receives message 1, and posts an error notification for statuses
 * 1, 2, 3 and 9, with a resolution intent when one exists. Other message codes are logged and
 * dropped, and other statuses produce nothing.
 */
package google.signature;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import base.LooperHandler;
import pending.PendingIntentFlags;

public final class ApiAvailabilityHandler extends LooperHandler {
    public final Context appContext;
    public final ApiAvailability availability;

    public ApiAvailabilityHandler(ApiAvailability availability, Context context) {
        // Falls back to the main looper when the constructing thread has no looper of its own.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 1);
        this.availability = availability;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
            return;
        }
        ApiAvailability availability = this.availability;
        Context context = this.appContext;
        int status = availability.checkAvailability(context);
        AtomicBoolean flag = AvailabilityState.flag;
        if (status != 1 && status != 2 && status != 3 && status != 9) {
            return;
        }
        Intent intent = availability.getErrorResolutionIntent(status, context, "n");
        // A null resolution intent gives a null PendingIntent, so the notification is still shown
        // but without one.
        availability.showErrorNotification(context, status, intent == null ? null : PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.extraFlags | 134217728));
    }
}
