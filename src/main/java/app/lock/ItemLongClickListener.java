/*
 * Handles long presses in three lists, chosen by mode, with target cast to the matching owner.
 * Mode 0 puts ObserverMainActivity into selection mode if needed and toggles the pressed entry.
 * Mode 1 highlights the AppListController's adapter and asks whether to delete everything, with
 * ClearDataConfirmListener mode 3 doing the work on OK. Any other mode opens
 * PreferenceHiddenActivity when the pressed row is the app-direction preference.
 */
package app.lock;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.selvabex.soft.applock.ui.preference.PreferenceHiddenActivity;

import app.applist.AppListController;
import app.handlers.DialogDismissListener;

public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final int mode;
    public final Object target;

    public ItemLongClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                ObserverMainActivity observerMainActivity = (ObserverMainActivity) this.target;
                if (!observerMainActivity.selectionMode) {
                    observerMainActivity.setSelectionMode(true);
                }
                observerMainActivity.toggleEntry(i);
                // Returning true consumes the press, so no normal item click follows it.
                return true;
            case 1:
                AppListController appListController = (AppListController) this.target;
                // The highlight is set before the dialog opens. DialogDismissListener mode 2 runs
                // whenever the dialog closes, whether by OK, Cancel or back.
                appListController.adapter.highlighted = true;
                appListController.adapter.notifyDataSetChanged();
                DialogDismissListener dialogDismissListener = new DialogDismissListener(2, this);
                AlertDialog.Builder builder = new AlertDialog.Builder(appListController.activity);
                builder.setTitle(R.string.dialog_title_delete_all);
                builder.setMessage(R.string.dialog_msg_delete_all);
                builder.setPositiveButton(R.string.dialog_ok, new ClearDataConfirmListener(3, appListController));
                builder.setNegativeButton(R.string.dialog_cancel, null);
                AlertDialog create = builder.create();
                create.setOnDismissListener(dialogDismissListener);
                create.show();
                return true;
            default:
                Object item = ((ListView) adapterView).getAdapter().getItem(i);
                // A null item, a non-Preference item or any other preference returns false, so the
                // list treats the press as not handled.
                if (item == null || !(item instanceof Preference) || !((HomePreferenceActivity) this.target).getString(R.string.pref_key_com_selvabex_soft_applock_app_direction).equals(((Preference) item).getKey())) {
                    return false;
                }
                ((HomePreferenceActivity) this.target).startActivity(new Intent((HomePreferenceActivity) this.target, PreferenceHiddenActivity.class));
                return true;
        }
    }
}
