/*
 * One View.OnClickListener serves many buttons. The mode picks the action and also fixes the type
 * the host must have. A host of the wrong type makes the cast throw ClassCastException on the
 * click. Each case casts host, does one thing and returns. Modes with no case, such as 0, 7 and
 * 10, do nothing. The cases that start other apps' screens catch the failure and show
 * toast_app_no_found. The intruder-video case reads the observer database through the adapter's
 * activity before it opens a player.
 */
package actions;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;
import com.selvabex.soft.applock.ui.activity.LockHomeActivity;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;

import java.io.File;
import java.util.ArrayList;

import app.applist.AppListController;
import app.launcher.AppInfo;
import app.lock.BiometricAuthCallback;
import app.lock.ObserverListAdapter;
import app.lock.ObserverLogEntry;

/**
 * Click handler of buttons across the app. The mode picks the action and the type of host: 1 share
 * the app, 2/3 close the screen, 4 toggle the entire lock, 5 play an intruder video, 6 confirm the
 * biometric unlock, 8 open the app picker, 9 pick an account, 11 open security settings, 12 close
 * the dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * This is set once and read by the switch on every click.
     */
    public final int mode;
    /**
     * Its type depends on the mode: Activity for 1–3 and 9, LockHomeActivity for 4,
     * ObserverListAdapter for 5, BiometricAuthCallback for 6, AppListController for 8, Context for
     * 11 and Dialog for 12.
     */
    public final Object host;

    public ActionClickListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 1: {
                Activity activity = (Activity) this.host;
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_share_text));
                    // The chooser makes the user pick a target app each time instead of going to a
                    // remembered default.
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.pref_title_app_share)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 2:
            case 3:
                ((Activity) this.host).finish();
                return;
            case 4:
                ((LockHomeActivity) this.host).includeSwitch.toggle();
                return;
            case 5: {
                ObserverListAdapter adapter = (ObserverListAdapter) this.host;
                ObserverMainActivity activity = adapter.activity;
                // The row position comes from the clicked view's tag, which must hold an Integer.
                ObserverLogEntry item = (ObserverLogEntry) adapter.getItem((Integer) view.getTag());
                // The video row is the one whose start_time equals the log entry's id and whose
                // data_type is 1.
                Cursor cursor = activity.dbHelper.query("observer_data", null, "start_time=" + item.id + " and data_type=1", null);
                // Only the first matching row is used. With no match, path stays null and the
                // click does nothing. The cursor is closed before that return.
                String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("file_path")) : null;
                cursor.close();
                if (path == null) {
                    return;
                }
                try {
                    // FileProvider turns the file into a content URI that the player can open with
                    // the read grant added below. A path the provider cannot map makes
                    // getUriForFile throw IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(activity, "com.selvabex.soft.applock.fileprovider", new File(path));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                } catch (RuntimeException e) {
                    // Catching RuntimeException covers both a missing video player
                    // (ActivityNotFoundException) and a path the provider rejects.
                    Toast.makeText(activity, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 6:
                ((BiometricAuthCallback) this.host).owner.onPasswordCorrect();
                return;
            case 8: {
                AppListController controller = (AppListController) this.host;
                // This collects the package names already in the list, so the picker can leave
                // those apps out.
                ArrayList<String> except = new ArrayList<>();
                for (Object item : controller.items) {
                    except.add(((AppInfo) item).packageName);
                }
                Intent intent = new Intent(controller.activity, ActivitySelectApp.class);
                intent.putExtra("EXTRA_TYPE", controller.listType);
                intent.putExtra("EXTRA_EXCEPT_LIST", except.toArray(new String[except.size()]));
                // The picker's result returns to the controller's activity under request code 0.
                controller.activity.startActivityForResult(intent, 0);
                return;
            }
            case 9: {
                Activity activity = (Activity) this.host;
                // The chooser lists only Google accounts, and every other argument is null. The
                // result comes back under request code 8.
                Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
                try {
                    activity.startActivityForResult(intent, 8);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 11:
                try {
                    ((Context) this.host).startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText((Context) this.host, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
                }
                return;
            case 12:
                ((Dialog) this.host).dismiss();
                return;
            default:
                return;
        }
    }
}
