package app.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.rk;

import java.lang.ref.WeakReference;

/**
 * State of the rating prompt, kept in the "RateThisApp" preferences: the open dialog and the
 * "ask later" steps.
 */
public final class RatingDialogs {
    public static final rk config = new rk();
    public static WeakReference<AlertDialog> dialogRef;

    /**
     * Forgets the install date and launch count, so counting starts again.
     */
    public static void deferRating(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
        edit.remove("rta_install_date");
        edit.remove("rta_launch_times");
        edit.apply();
    }

    public static void markRatingPrompted(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
        edit.putLong("rta_ask_later_date", System.currentTimeMillis());
        edit.apply();
    }
}
