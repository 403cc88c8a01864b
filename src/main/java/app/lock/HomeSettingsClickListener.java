/*
 * Dialog button handler. It posts an optional completion runnable, then opens the system home-app
 * settings screen for a result, showing a toast when no activity handles that intent.
 */
package app.lock;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.selvabex.soft.applock.R;

public final class HomeSettingsClickListener implements DialogInterface.OnClickListener {
    public final Runnable onDone;
    public final Activity activity;
    public final int requestCode;

    public HomeSettingsClickListener(Activity activity, app.dispatch.ActionRunnable onDone) {
        this.onDone = onDone;
        this.activity = activity;
        // The request code is always 0, so the activity's result handling sees this launch as
        // request 0.
        this.requestCode = 0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.activity;
        Runnable runnable = this.onDone;
        if (runnable != null) {
            // Posting defers the runnable until after this click handler returns, on the looper of
            // the calling thread. A dialog click therefore runs it on the main thread after the
            // settings launch has been requested.
            new Handler().post(runnable);
        }

        try {
            activity.startActivityForResult(new Intent("android.settings.HOME_SETTINGS"), requestCode);
        } catch (ActivityNotFoundException ignored) {
            Toast.makeText(activity, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
        }
    }
}
