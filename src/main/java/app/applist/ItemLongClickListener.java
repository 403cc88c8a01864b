/*
 * Long-pressing a lock button asks whether to change the notification lock setting for all apps,
 * with the message picked by the pressed item's checked flag. Yes passes the item to
 * ActionClickListener in mode 7; No only closes the dialog.
 */
package app.applist;

import android.app.AlertDialog;
import android.view.View;

import com.selvabex.soft.applock.R;

import app.launcher.AppInfo;
import app.handlers.ActionClickListener;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final AppListAdapter adapter;

    public ItemLongClickListener(AppListAdapter appListAdapter) {
        this.adapter = appListAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        final AppInfo item = this.adapter.getItem(((Integer) v.getTag()).intValue());
        int messageId = item.checked ?
                R.string.dialog_msg_set_all_apps_disable_notification_lock :
                R.string.dialog_msg_set_all_apps_enable_notification_lock;

        AlertDialog.Builder appDialog = new AlertDialog.Builder(this.adapter.host.activity)
                .setTitle(R.string.dialog_notifications).setMessage(messageId).setPositiveButton(R.string.dialog_yes,
                        new ActionClickListener(this, item, 7))
                .setNegativeButton(R.string.dialog_no, null);
        appDialog.show();
        // Returning true consumes the long press, so the button's click listener does not also
        // run.
        return true;
    }
}
