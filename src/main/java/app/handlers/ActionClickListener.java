/*
 * Runs one of several dialog-button actions, chosen by the integer mode fixed at construction.
 * target and payload are untyped, and each branch casts them to the types it expects, so a wrong
 * pairing only fails with a ClassCastException when the button is pressed. The actions post
 * runnables, request permissions, clear a preference, open app-details settings, delete or
 * bulk-toggle app-list rows, start device-admin enrollment, restart after a language change, or
 * share text. The app-list branches keep the database table, the in-memory items and the adapter
 * in step, then make s31 calls and set the activity result according to listType.
 */
package app.handlers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockHomeActivity;
import com.selvabex.soft.applock.ui.activity.StartActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.google.android.gms.internal.ads.s31;

import app.applist.AppListController;
import app.applist.ItemLongClickListener;
import app.lock.LockScreen;
import app.permission.PermissionRequester;
import app.launcher.AppInfo;

import callbacks.BiometricCancelListener;
import app.dispatch.ActionRunnable;

import database.DatabaseHelper;

import google.signature.SignatureHelper;

import java.util.ArrayList;

import adscore.AdsServices;

import app.util.ShareHelper;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 10 have their own case, and any other value falls
     * through to the share action.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    /**
     * Both constructors fill the same three fields. Overload resolution picks one by where the int
     * sits, so the callers' argument order decides which object becomes target and which becomes
     * payload.
     */
    public ActionClickListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same as the other constructor with the parameters reordered. The mode int is last here and
     * in the middle there.
     */
    public ActionClickListener(Object payload, Object target, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // Posts the payload Runnable to the target Handler, so it runs on that handler's
            // thread after this click returns rather than inside it.
            case 0:
                ((Handler) target).post((Runnable) payload);
                break;
            case 1:
                // target is the permission array and payload the activity. A SignatureHelper built
                // with 12 and this listener is passed as the second argument.
                PermissionRequester.getInstance((MainActivity) payload).requestPermissions((String[]) target, new SignatureHelper(12, this));
                break;
            // apply() writes the cleared flag asynchronously, and s31.g is called with the
            // lockable-list key without waiting for that write.
            case 2:
                SharedPreferences.Editor editor = ((SharedPreferences) target).edit();
                Context context = (MainActivity) payload;
                editor.putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_is_all_lock_by_remote_lock), false).apply();
                s31.g(context.getApplicationContext(), "EXTRA_LOAD_LOCKABLE_OBJLIST");
                break;
            case 3: {
                // The "package:" URI names the app whose system details screen opens, taken from
                // the ResolveInfo's activityInfo.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + ((ResolveInfo) target).activityInfo.packageName));
                try {
                    ((LockHomeActivity) payload).startActivity(intent);
                    return;
                } catch (Exception e) {
                    // Any failure to start the settings screen is swallowed, so the click simply
                    // does nothing.
                    return;
                }
            }
            // Posts payload to the LockScreen's own handler instead of running it inline.
            case 4:
                ((LockScreen) target).handler.post((Runnable) payload);
                break;
            case 5:
                // Removes the pressed app: deletes its rows, drops every matching item from
                // memory, refreshes the list, then signals a reload that depends on listType.
                final AppListController appListController = (AppListController) payload;
                // For list type 2 only the package's row with id=0 is deleted. Rows of the same
                // package with other ids remain.
                if (appListController.listType != 2) {
                    appListController.dbHelper.delete(appListController.table, "package='" + ((AppInfo) target).packageName + "'");
                } else {
                    appListController.dbHelper.delete(appListController.table, "package='" + ((AppInfo) target).packageName + "' and id=0");
                }

                // After a removal i is stepped back, so the element shifted into slot i is checked
                // too. For example, matches at 3 and 4: removing 3 moves the second match to 3, i
                // becomes 2, and the loop's increment returns it to 3.
                for (int i = 0; i < appListController.items.size(); i++) {
                    if (appListController.items.get(i).packageName.equals(((AppInfo) target).packageName)) {
                        appListController.items.remove(i);
                        i--;
                    }

                }

                appListController.adapter.notifyDataSetChanged();
                appListController.dbHelper.close();
                // An emptied list shows the description view.
                if (appListController.items.size() == 0)
                    appListController.setDescVisibility(View.VISIBLE);

                // For type 1, RESULT_OK is set only when passwordId is not -1.
                if (appListController.listType == 1) {
                    s31.g(appListController.activity, "EXTRA_LOAD_LOCKABLE_OBJLIST");

                    if (appListController.passwordId != -1) {
                        appListController.activity.setResult(Activity.RESULT_OK);
                    }
                } else if (appListController.listType == 0) {
                    // Type 0 sends the screen-lock list key instead of the lockable one.
                    s31.g(appListController.activity, "EXTRA_LOAD_SCREEN_lOCK_LIST");
                } else if (appListController.listType == 2) {
                    // Type 2 always returns RESULT_OK with the activity's own intent. It reloads
                    // the lockable list only when the current-profile preference is 0, which is
                    // also its value when unset.
                    appListController.activity.setResult(Activity.RESULT_OK, appListController.activity.getIntent());
                    long profileId = PreferenceManager.getDefaultSharedPreferences(appListController.activity).getLong(appListController.activity.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0L);
                    if (profileId == 0) {
                        s31.g(appListController.activity, "EXTRA_LOAD_LOCKABLE_OBJLIST");
                    }
                }
                break;
            case 6:
                // Every item is set to the inverse of the pressed item's fakeLocked flag, and items
                // already at that value are skipped. For example, if the pressed item has
                // fakeLocked=false, then fakeLock=true and only items not yet fake-locked are written.
                final boolean fakeLock = !((AppInfo) target).fakeLocked;
                final ItemLongClickListener itemLongClickListener = (ItemLongClickListener) payload;
                // A fresh DatabaseHelper is used for the whole loop and closed once after it.
                final DatabaseHelper database = new DatabaseHelper(itemLongClickListener.adapter.host.activity);
                // One ContentValues is reused. Each put overwrites the same key with the same
                // value, so it is equivalent to setting it once.
                ContentValues values = new ContentValues();
                // Collects only the packages whose row was actually updated. These are what s31.a
                // receives.
                final ArrayList<String> packages = new ArrayList<>();
                for (int i = 0; i < itemLongClickListener.adapter.host.items.size(); i++) {
                    AppInfo appInfo = itemLongClickListener.adapter.host.items.get(i);
                    if (appInfo.fakeLocked != fakeLock) {
                        int updated = 0;
                        if (itemLongClickListener.adapter.host.listType == 1) {
                            values.put("fake_lock", Boolean.valueOf(fakeLock));
                            // Type 1 updates every row of the package; type 2 updates only its
                            // id=0 row.
                            updated = database.update(itemLongClickListener.adapter.host.table, values, "package='" + appInfo.packageName + "'");
                        } else if (itemLongClickListener.adapter.host.listType == 2) {
                            values.put("fake_lock", Boolean.valueOf(fakeLock));
                            updated = database.update(itemLongClickListener.adapter.host.table, values, "package='" + appInfo.packageName + "' and id=" + 0L);
                        }
                        // The item and the broadcast list change only when the update touched a
                        // row. List type 0 issues no update, so updated stays 0.
                        if (updated > 0) {
                            appInfo.fakeLocked = fakeLock;
                            packages.add(appInfo.packageName);
                        }
                    }
                }
                database.close();
                itemLongClickListener.adapter.notifyDataSetChanged();

                // s31.a gets the changed packages and the new flag, for type 2 only under profile
                // 0. An empty array is still passed when no row changed.
                if (itemLongClickListener.adapter.host.listType == 1) {
                    s31.a(itemLongClickListener.adapter.host.activity, packages.toArray(new String[packages.size()]), fakeLock);
                } else if (itemLongClickListener.adapter.host.listType == 2) {
                    long profileId = PreferenceManager.getDefaultSharedPreferences(itemLongClickListener.adapter.host.activity).getLong(itemLongClickListener.adapter.host.activity.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0L);
                    if (profileId == 0) {
                        s31.a(itemLongClickListener.adapter.host.activity, packages.toArray(new String[packages.size()]), fakeLock);
                    }
                }

                break;
            case 7:
                // This mirrors case 6 for the checked flag and the notification_lock column, then
                // runs the same reload and result steps as case 5.
                final boolean notificationLock = !((AppInfo) target).checked;
                final ItemLongClickListener listener = ((ItemLongClickListener) payload);
                final DatabaseHelper db = new DatabaseHelper(listener.adapter.host.activity);
                ContentValues cv = new ContentValues();
                // Holds only packages whose notification_lock row was updated, passed to s31.e
                // below.
                final ArrayList<String> releasedPackages = new ArrayList<>();
                for (int i = 0; i < listener.adapter.host.items.size(); i++) {
                    AppInfo item = listener.adapter.host.items.get(i);

                    // Items already equal to the target value are skipped, so a second press with
                    // the same state writes nothing.
                    if (item.checked != notificationLock) {
                        int updated = 0;
                        if (listener.adapter.host.listType == 1) {
                            cv.put("notification_lock", Boolean.valueOf(notificationLock));
                            updated = db.update(listener.adapter.host.table, cv, "package='" + item.packageName + "'");
                        } else if (listener.adapter.host.listType == 2) {
                            cv.put("notification_lock", Boolean.valueOf(notificationLock));
                            updated = db.update(listener.adapter.host.table, cv, "package='" + item.packageName + "' and id=" + 0L);
                        }

                        if (updated > 0) {
                            item.checked = notificationLock;
                            releasedPackages.add(item.packageName);
                        }
                    }
                }
                db.close();
                listener.adapter.notifyDataSetChanged();

                // s31.e follows the same listType and profile-0 rule as s31.a in the previous
                // case.
                if (listener.adapter.host.listType == 1) {
                    s31.e(listener.adapter.host.activity, releasedPackages.toArray(new String[releasedPackages.size()]), notificationLock);
                } else if (listener.adapter.host.listType == 2) {

                    long profileId = PreferenceManager.getDefaultSharedPreferences(listener.adapter.host.activity).getLong(listener.adapter.host.activity.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0L);
                    if (profileId == 0) {
                        s31.e(listener.adapter.host.activity, releasedPackages.toArray(new String[releasedPackages.size()]), notificationLock);
                    }
                }

                // The reload and result logic below repeats case 5, including the passwordId check
                // for type 1.
                if (listener.adapter.host.listType == 1) {
                    s31.g(listener.adapter.host.activity, "EXTRA_LOAD_LOCKABLE_OBJLIST");

                    if (listener.adapter.host.passwordId != -1) {
                        listener.adapter.host.activity.setResult(Activity.RESULT_OK);
                    }
                } else if (listener.adapter.host.listType == 0) {
                    s31.g(listener.adapter.host.activity, "EXTRA_LOAD_SCREEN_lOCK_LIST");
                } else if (listener.adapter.host.listType == 2) {
                    listener.adapter.host.activity.setResult(Activity.RESULT_OK, listener.adapter.host.activity.getIntent());
                    long profileId = PreferenceManager.getDefaultSharedPreferences(listener.adapter.host.activity).getLong(listener.adapter.host.activity.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0L);
                    if (profileId == 0) {
                        s31.g(listener.adapter.host.activity, "EXTRA_LOAD_LOCKABLE_OBJLIST");
                    }
                }

                break;
            case 8: {
                HomePreferenceActivity homePreferenceActivity = (HomePreferenceActivity) payload;

                // Before the device-admin screen starts, an UNLOCK_PACKAGE broadcast names that
                // screen's class with EXTRA_IS_SERVICE_LOCK_SCREEN false. The broadcast is sent
                // first so it precedes the activity launch.
                Intent triggerUnlock = new Intent("com.selvabex.soft.action.UNLOCK_PACKAGE");
                triggerUnlock.putExtra("EXTRA_UNLOCK_PACKAGE", "com.android.settings.DeviceAdminAdd");
                triggerUnlock.putExtra("EXTRA_IS_SERVICE_LOCK_SCREEN", false);
                homePreferenceActivity.sendBroadcast(triggerUnlock);

                // target must be the admin ComponentName. The explanation string is shown by the
                // system's add-admin screen.
                Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
                intent.putExtra("android.app.extra.DEVICE_ADMIN", (ComponentName) target);
                intent.putExtra("android.app.extra.ADD_EXPLANATION", homePreferenceActivity.getString(R.string.device_admin_add_explanation));
                // The outcome returns to the activity's onActivityResult with request code 3.
                homePreferenceActivity.startActivityForResult(intent, 3);
                break;
            }

            // Saves the chosen language tag, schedules StartActivity by alarm, finishes the task,
            // then posts ActionRunnable mode 0 with this listener.
            case 9: {
                HomePreferenceActivity homePreferenceActivity = (HomePreferenceActivity) payload;
                String languageTag = ((String) target);

                // apply() stores the tag asynchronously. Whatever reads it on restart sees the
                // in-memory value within the same process.
                homePreferenceActivity.preferences.edit().putString(homePreferenceActivity.getString(R.string.pref_key_com_selvabex_soft_applock_language), languageTag).apply();

                AlarmManager mgr = (AlarmManager) homePreferenceActivity.getSystemService(Context.ALARM_SERVICE);
                int pendingIntentId = 123456;
                // StartActivity is scheduled 100 ms ahead, then every activity in the task
                // finishes so the app restarts with the new language. The ActionRunnable follows
                // 1000 ms later.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, PendingIntent.getActivity(homePreferenceActivity, pendingIntentId, new Intent(homePreferenceActivity, StartActivity.class), PendingIntent.FLAG_MUTABLE));

                // Finishing every activity in the task leaves the alarm to bring the app back 100
                // ms after scheduling.
                homePreferenceActivity.finishAffinity();
                // Posted on the activity's handler after finishAffinity, with a 1000 ms delay.
                homePreferenceActivity.handler.postDelayed(new ActionRunnable(0, this), 1000);
                break; }

            // Posts payload on the handler of the BiometricCancelListener's owner.
            case 10:
                ((BiometricCancelListener) target).owner.handler.post((Runnable) payload);
                break;
            // Any other mode shares text. target is the ShareHelper whose context is used, and
            // payload is the text. The chooser titled "Share via" is started through
            // AdsServices.instance.screenStateHolder rather than directly.
            default:
                ShareHelper share = (ShareHelper) target;
                String text = (String) payload;
                AdsServices.instance.screenStateHolder.startActivity(share.context, Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", text), "Share via"));
                break;
        }
    }
}
