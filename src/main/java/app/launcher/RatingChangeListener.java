/*
 * Acts on a change to a rating bar. A rating of four or more opens the app's store page and stores
 * an opt-out from further prompts. Anything lower has RatingDialogs defer the prompt and mark it
 * shown.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final Context context;

    public RatingChangeListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The bar's current rating is read instead of the rating argument.
        float currentRating = ratingBar.getRating();
        Context context = this.context;
        // Example: 4.0 opens the store page, while 3.5 defers.
        if (currentRating >= 4.0f) {
            StringBuilder sb = new StringBuilder();
            sb.append("market://details?id=");
            sb.append(context.getPackageName());
            String marketUrl = sb.toString();
            if (!TextUtils.isEmpty(null)) {
                marketUrl = null;
            }
            // The market scheme is tried first. If no activity can handle it, the same details
            // page is opened over http.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
            } catch (ActivityNotFoundException unused) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
            // Sets rta_opt_out to true in the private RateThisApp preferences after the store page
            // has been started.
            SharedPreferences.Editor edit = context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
            edit.putBoolean("rta_opt_out", true);
            edit.apply();
        } else {
            RatingDialogs.deferRating(context);
            RatingDialogs.markRatingPrompted(context);
        }
    }
}
