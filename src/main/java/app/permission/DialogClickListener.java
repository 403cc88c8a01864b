/*
 * Acts on a dialog button press according to the mode fixed at construction. Mode 0 opens the
 * system details screen for this app's package. Mode 1 opens this app's store listing and then
 * stores a rating opt-out flag. Any other mode calls the RatingDialogs defer and mark methods and
 * finishes the activity.
 */
package app.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.rk;

import app.launcher.RatingDialogs;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int mode;

    public DialogClickListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String url;
        Context context = this.context;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
            case 1:
                rk config = RatingDialogs.config;
                StringBuilder builder = new StringBuilder("market://details?id=");
                builder.append(context.getPackageName());
                String marketUrl = builder.toString();
                config.getClass();
                if (TextUtils.isEmpty(null)) {
                    url = marketUrl;
                } else {
                    url = null;
                }
                // A market: URI is tried first. When no activity handles it, the store web page
                // for the same package id is opened instead, and a failure there is not caught.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    StringBuilder webUrl = new StringBuilder("http://play.google.com/store/apps/details?id=");
                    webUrl.append(context.getPackageName());
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl.toString())));
                }
                // The opt-out flag is written after the launch attempt, so it is not written if
                // the web fallback also throws; apply saves it asynchronously.
                SharedPreferences.Editor edit = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                edit.putBoolean("rta_opt_out", true);
                edit.apply();
                return;
            default:
                // This branch casts the stored context to Activity, so this mode needs an Activity
                // context or the cast throws.
                RatingDialogs.deferRating(context);
                RatingDialogs.markRatingPrompted(context);
                ((Activity) context).finish();
                return;
        }
    }
}
