/*
 * Runs a mode-selected action when a dialog closes. It can finish MainActivity, reset orientation
 * and finish InitializationActivity, clear an app-list highlight, restore system brightness, or
 * post a Runnable. target is cast to the type its mode expects only at dismissal.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.WindowManager;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.ui.activity.InitializationActivity;

import app.applist.AppListAdapter;
import app.applist.AppListController;
import app.applist.ItemClickListener;
import app.lock.ItemLongClickListener;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    public final Object target;

    public DialogDismissListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch(mode) {
            case 0:
                ((MainActivity) this.target).finish();
                break;
            case 1:
                // setRequestedOrientation may throw IllegalStateException. It is ignored so that
                // finish still runs.
                try {
                    ((InitializationActivity) target).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } catch (IllegalStateException e) {

                }
                ((InitializationActivity) target).finish();
                break;
            case 2:
                // The adapter is reached through the long-click listener's target controller.
                // Clearing highlighted and notifying redraws the rows without the highlight.
                final AppListAdapter adapter = ((AppListController) ((ItemLongClickListener) target).target).adapter;
                adapter.highlighted = false;
                adapter.notifyDataSetChanged();
                break;
            case 3:
                ItemClickListener listener = (ItemClickListener) target;
                WindowManager.LayoutParams lp = listener.adapter.host.activity.getWindow().getAttributes();
                // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system. The window
                // attributes are rewritten only when an override is set.
                if (lp.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                    lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                    listener.adapter.host.activity.getWindow().setAttributes(lp);
                }
                break;
            default:
                // A new Handler uses the calling thread's Looper, so the Runnable runs after the
                // dismiss callback returns.
                new Handler().post((Runnable) target);
                break;
        }
    }
}
