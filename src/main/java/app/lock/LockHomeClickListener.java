/*
 * Dialog button handler for LockHomeActivity. Action 0 opens the home screen and enables the
 * entire-lock option. Action 1 disables that option. Any other code shows the lock init dialog and
 * keeps what it returns in activity.emailInput.
 */
package app.lock;

import android.content.DialogInterface;
import android.content.Intent;

import com.selvabex.soft.applock.ui.activity.LockHomeActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;

public final class LockHomeClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final LockHomeActivity activity;

    public LockHomeClickListener(LockHomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // The home intent needs NEW_TASK to start as its own task and also includes
                // stopped packages.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                activity.startActivity(intent);
                // The option is updated only after the home launch has been requested, so the
                // launcher is already on its way when the setting flips.
                activity.updateEntireLockOption(true);
                break;
            case 1:
                activity.updateEntireLockOption(false);
                break;
            default:
                // The returned value is kept so the activity can read the email entered later.
                activity.emailInput = HomePreferenceActivity.showLockInitDialog(activity);
                break;

        }

    }
}
