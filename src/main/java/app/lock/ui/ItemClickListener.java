/*
 * Routes item taps from several unrelated lists through one listener class: the mode chosen at
 * construction selects the branch, and obj is cast to the owner that branch expects, so a mode
 * paired with the wrong owner fails with a ClassCastException on the first tap. Mode 0 completes a
 * search suggestion, 1 toggles which apps are chosen for locking, 2 opens or selects observer log
 * entries, 3 confirms removing an app, 4 opens settings screens or requests permissions, and every
 * other mode handles lock-screen background choices. Each branch returns right after its work, so
 * no case falls through.
 */
package app.lock.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;
import com.selvabex.soft.applock.ui.activity.LockHomeActivity;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.selvabex.soft.applock.ui.activity.ObserverViewer;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.selvabex.soft.applock.ui.preference.PasswordPreferenceHome;
import com.selvabex.soft.applock.ui.preference.RemotePreferenceHomeActivity;
import com.selvabex.soft.applock.ui.theme.ActivityTheme;

import app.applist.AppListController;
import app.applist.ListItem;
import app.applist.SettingsLoadTask;
import app.applist.SettingsView;
import app.handlers.ActionClickListener;
import app.launcher.AccessibilityAppDetector;
import app.launcher.AppInfo;
import app.launcher.AppPreferences;
import app.lock.LockScreen;
import app.lock.ObserverLogEntry;
import app.permission.PermissionRequester;
import backgrounds.BackgroundItem;
import google.signature.SignatureHelper;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Branch selector fixed at construction; any value outside 0 to 4 takes the background branch.
     */
    public final int mode;
    /**
     * Owner object for the chosen branch, cast on every tap, so its type must match mode.
     */
    public final Object obj;

    public ItemClickListener(int mode, Object obj) {
        this.mode = mode;
        this.obj = obj;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SearchView searchView;
        switch (this.mode) {
            case 0:
                searchView = (SearchView) this.obj;
                // The suggestion list is the query field's drop-down: completing with the clicked row.
                SearchView.SearchAutoComplete query = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                // performCompletion uses the list's current selection, so the selection must be
                // set to the tapped row first.
                query.setListSelection(position);
                query.performCompletion();
                return;
            case 1:
                ActivitySelectApp activitySelectApp = (ActivitySelectApp) this.obj;
                // Items that are not AppInfo lead straight to the return with no change.
                Object item = activitySelectApp.appListAdapter.getItem(position);
                if (item instanceof AppInfo) {
                    AppInfo appInfo = (AppInfo) item;
                    int lockedCount = 0;
                    // One pass flips every entry sharing the tapped package name and counts
                    // checked entries after the flip, so lockedCount is the new total; for
                    // example, with 2 checked before, tapping an unchecked app gives 3.
                    for (int index = 0; index < activitySelectApp.appListAdapter.getCount(); index++) {
                        Object entry = activitySelectApp.appListAdapter.getItem(index);
                        if (entry instanceof AppInfo) {
                            AppInfo other = (AppInfo) entry;
                            if (other.packageName.equals(appInfo.packageName)) {
                                other.checked = !other.checked;
                            }
                            if (other.checked) {
                                lockedCount++;
                            }
                        }
                    }
                    // Locking Photos also locks Google+, unlocking Google+ also unlocks Photos
                    if (appInfo.packageName.equals("com.google.android.apps.photos") && appInfo.checked) {
                        // Only unchecked entries of the linked package are set and counted, so one
                        // that is already checked is not counted twice.
                        for (int index = 0; index < activitySelectApp.appListAdapter.getCount(); index++) {
                            Object entry = activitySelectApp.appListAdapter.getItem(index);
                            if (entry instanceof AppInfo) {
                                AppInfo other = (AppInfo) entry;
                                if (other.packageName.equals("com.google.android.apps.plus") && !other.checked) {
                                    other.checked = true;
                                    lockedCount++;
                                }
                            }
                        }
                    } else if (appInfo.packageName.equals("com.google.android.apps.plus") && !appInfo.checked) {
                        for (int index = 0; index < activitySelectApp.appListAdapter.getCount(); index++) {
                            Object entry = activitySelectApp.appListAdapter.getItem(index);
                            if (entry instanceof AppInfo) {
                                AppInfo other = (AppInfo) entry;
                                // Only checked entries are cleared and subtracted, keeping
                                // lockedCount equal to the number of checked entries.
                                if (other.packageName.equals("com.google.android.apps.photos") && other.checked) {
                                    other.checked = false;
                                    lockedCount--;
                                }
                            }
                        }
                    }
                    // The total passed is installed plus recommended counts; with 10 and 3 and
                    // four checked apps the call is setSwitchIncluded(13, 4).
                    int count = activitySelectApp.recommendedAdapter.getCount();
                    activitySelectApp.setSwitchIncluded(activitySelectApp.installedAdapter.getCount() + count, lockedCount);
                    // Redraw once after all flags change, so the tapped toggle and any linked
                    // change show together.
                    activitySelectApp.appListAdapter.notifyDataSetChanged();
                    activitySelectApp.animateAddButton(lockedCount);
                    return;
                }
                return;
            case 2:
                ObserverMainActivity observerMainActivity = (ObserverMainActivity) this.obj;
                // In selection mode a tap only toggles that row's selection and never opens the
                // viewer.
                if (observerMainActivity.selectionMode) {
                    observerMainActivity.toggleEntry(position);
                    return;
                }
                Intent intent = new Intent(observerMainActivity, ObserverViewer.class);
                // The position indexes logList directly, so the list must be in the same order as
                // the rows shown; the entry's id travels as the start-time extra.
                intent.putExtra("EXTRA_OBSERVER_START_TIME", ((ObserverLogEntry) observerMainActivity.logList.get(position)).id);
                observerMainActivity.startActivity(intent);
                return;
            case 3:
                AppListController appListController = (AppListController) this.obj;
                // Taps at positions at or past the adapter's count are ignored, so the cast below
                // only sees adapter items.
                if (position < appListController.adapter.getCount()) {
                    final AppInfo selectedApp = (AppInfo) appListController.adapter.getItem(position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(appListController.activity);
                    String title = selectedApp.label;
                    // Apps without a label are titled by their package name.
                    if (title == null) {
                        title = selectedApp.packageName;
                    }
                    builder.setTitle(title);
                    builder.setMessage(R.string.dialog_message_app_delete);
                    // Only the positive button acts, handing the app to ActionClickListener with
                    // action 5; cancel just closes the dialog.
                    DialogInterface.OnClickListener listener = new ActionClickListener(appListController, selectedApp, 5);
                    builder.setPositiveButton(R.string.dialog_ok, listener);
                    builder.setNegativeButton(R.string.dialog_cancel, null);
                    builder.create().show();
                    return;
                }
                return;
            case 4:
                SettingsLoadTask settingsLoadTask = (SettingsLoadTask) this.obj;
                Object clickedItem = settingsLoadTask.owner.adapter.getItem(position);
                // Only ListItem rows act; any other item is ignored.
                if (clickedItem instanceof ListItem) {
                    // Item ids 1 to 7 are handled. Any other id does nothing.
                    int itemId = ((ListItem) clickedItem).itemId;
                    SettingsView settingsView = settingsLoadTask.owner;
                    if (itemId == 1) {
                        settingsView.activity.startActivity(new Intent(settingsView.activity, PasswordPreferenceHome.class));
                    } else if (itemId == 2) {
                        settingsView.activity.startActivity(new Intent(settingsView.activity, HomePreferenceActivity.class));
                    } else if (itemId == 3) {
                        // From API 33 on, the media-images permission is requested in place of the
                        // storage write permission.
                        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                        if (Build.VERSION.SDK_INT >= 33) {
                            permissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
                        }
                        // The grant result goes to a SignatureHelper built with code 14 and this
                        // listener.
                        PermissionRequester.getInstance(settingsView.activity).requestPermissions(permissions, new SignatureHelper(14, this));
                    } else if (itemId == 4) {
                        // Request codes 1, 10 and 3 tell the activity which of these screens a
                        // returned result came from.
                        settingsView.activity.startActivityForResult(new Intent(settingsView.activity, ObserverMainActivity.class), 1);
                    } else if (itemId == 5) {
                        boolean serviceEnabled = AccessibilityAppDetector.isAccessibilityServiceEnabled(settingsView.activity);
                        String prefKey = settingsView.activity.getString(R.string.pref_key_com_selvabex_soft_applock_improved_lock_engine);
                        settingsLoadTask.prefs.getBoolean(prefKey, false);
                        Handler handler = settingsLoadTask.handler;
                        // Without the accessibility service enabled, the request carries an
                        // explanation string; when it is enabled, null is passed instead, and both
                        // calls use code 9.
                        if (!serviceEnabled) {
                            Activity activity = settingsView.activity;
                            MainActivity.requestAccessibility(activity, handler, activity.getString(R.string.accessibility_desc_for_improved_lock_engine_enable), 9);
                        } else {
                            MainActivity.requestAccessibility(settingsView.activity, handler, null, 9);
                        }
                    } else if (itemId == 6) {
                        settingsView.activity.startActivityForResult(new Intent(settingsView.activity, RemotePreferenceHomeActivity.class), 10);
                    } else if (itemId == 7) {
                        settingsView.activity.startActivityForResult(new Intent(settingsView.activity, LockHomeActivity.class), 3);
                    }
                    return;
                }
                return;
            default:
                // Branch for the background list, whose last item opens the image picker and whose
                // other items all go through the same type-switching logic.
                ActivityTheme activityTheme = (ActivityTheme) this.obj;
                // Each tap decides on the type stored now, which a pick may have changed.
                activityTheme.backgroundType = activityTheme.preferences.getString(activityTheme.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), activityTheme.getString(R.string.array_item_lock_back_wallpaper_value));
                Intent pickIntent;
                // The last position is checked first, so with a single background the only item
                // opens the picker rather than the position-0 branch.
                if (activityTheme.backgrounds.size() - 1 == position) {
                    try {
                        // The intent asks for an image from the external media store, and the
                        // result returns with request code 1.
                        pickIntent = new Intent("android.intent.action.PICK");
                        pickIntent.setType("vnd.android.cursor.dir/image");
                        pickIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        ((ActivityTheme) this.obj).startActivityForResult(pickIntent, 1);
                    } catch (Exception e) {
                        // If no app can handle the pick intent, starting it throws and a long
                        // toast is shown instead.
                        Toast.makeText(activityTheme, R.string.toast_app_no_found, 1).show();
                    }
                } else if (position == 0) {
                    // A tap flips the stored type: wallpaper becomes gallery and anything else
                    // becomes wallpaper, so with nothing stored the default wallpaper value makes
                    // the first tap switch to gallery.
                    if (activityTheme.backgroundType.equals(activityTheme.getString(R.string.array_item_lock_back_wallpaper_value))) {
                        // LockScreen is reset before the new type is written and AppPreferences
                        // after it, in both directions of the flip.
                        LockScreen.reset();
                        activityTheme.preferences.edit().putString(activityTheme.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), activityTheme.getString(R.string.array_item_lock_back_gallary_value)).apply();
                        AppPreferences.reset(activityTheme);
                        androidx.activity.result.d_2.l().q(activityTheme);
                    } else {
                        LockScreen.reset();
                        activityTheme.preferences.edit().putString(activityTheme.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), activityTheme.getString(R.string.array_item_lock_back_wallpaper_value)).apply();
                        AppPreferences.reset(activityTheme);
                    }
                    // Redraw so the list reflects the newly stored type.
                    activityTheme.adapter.notifyDataSetChanged();
                } else {
                    BackgroundItem backgroundItem = (BackgroundItem) activityTheme.backgrounds.get(position);
                    // Ordinary backgrounds flip the stored type by the same rule as position 0.
                    if (activityTheme.backgroundType.equals(activityTheme.getString(R.string.array_item_lock_back_wallpaper_value))) {
                        LockScreen.reset();
                        activityTheme.preferences.edit().putString(activityTheme.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), activityTheme.getString(R.string.array_item_lock_back_gallary_value)).apply();
                        AppPreferences.reset(activityTheme);
                        androidx.activity.result.d_2.l().q(activityTheme);
                    } else {
                        LockScreen.reset();
                        SharedPreferences.Editor editor = activityTheme.preferences.edit();
                        editor.putString(activityTheme.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), activityTheme.getString(R.string.array_item_lock_back_wallpaper_value));
                        editor.apply();
                        AppPreferences.reset(activityTheme);
                    }
                    // Redraw after the flip, as in the position-0 branch.
                    activityTheme.adapter.notifyDataSetChanged();
                }
                return;
        }
    }
}
