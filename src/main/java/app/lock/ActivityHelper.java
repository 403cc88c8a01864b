package app.lock;

import android.app.Activity;
import android.content.Intent;

import com.selvabex.soft.applock.ui.activity.LockActivity;

/**
 * Re-locks the app's own screens: once password checking is on, a screen that comes back after
 * being stopped asks for the password (lock source 11, request 10001) before it can be used.
 */
public final class ActivityHelper {
    public final Activity activity;
    public boolean needsUnlock = false;
    public boolean passwordChecking = false;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public final void onResume() {
        if (passwordChecking && needsUnlock) {
            Intent intent = new Intent(activity, LockActivity.class);
            intent.putExtra("EXTRA_WHERE", 11);
            intent.putExtra("EXTRA_PACKAGE", activity.getPackageName());
            activity.startActivityForResult(intent, 10001);
        }
    }
}
