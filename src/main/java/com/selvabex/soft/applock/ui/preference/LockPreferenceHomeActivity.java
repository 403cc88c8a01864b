/*
 * Shows the home lock preference screen and keeps the lock's cached settings in step with it.
 * While the activity is resumed, each preference change resets AppPreferences and then calls s31.g
 * with EXTRA_LOAD_LOCKPREF. The static chooser builds a dialog of the apps returned by
 * HomeActivity.queryHomeApps. It writes the picked package to both the default shared preferences
 * and AppPreferences, and launches it only when asked to.
 */
package com.selvabex.soft.applock.ui.preference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.HomeActivity;
import com.selvabex.soft.applock.ui.base.BasePreferenceActivity;
import com.google.android.gms.internal.ads.s31;

import java.util.ArrayList;
import java.util.List;

import app.applist.AppItemAdapter;
import app.launcher.AppPreferences;

import items.AppLauncherItem;

/**
 * Settings of the home lock (entire lock), and the chooser of the home app that runs behind it.
 */
public class LockPreferenceHomeActivity extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Lists the other home apps. The chosen one is stored as the preferred launcher and, with
     * launch set, opened. The runnable is posted once the dialog closes either way.
     */
    public static void showLauncherChooser(final Activity activity, final Handler handler, final Runnable onClose, final boolean launch) {
        PackageManager packageManager = activity.getPackageManager();
        // The list is raw; each element is cast to ResolveInfo below.
        final List homeApps = HomeActivity.queryHomeApps(activity);
        ArrayList<AppLauncherItem> items = new ArrayList<>();
        for (Object app : homeApps) {
            AppLauncherItem item = new AppLauncherItem();
            item.info = (ResolveInfo) app;
            // Labels and icons are loaded once here, so the adapter only has to display them.
            item.name = item.info.loadLabel(packageManager).toString();
            item.icon = item.info.loadIcon(packageManager);
            items.add(item);
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.dialog_notifications)
                .setAdapter(new AppItemAdapter(activity, R.layout.view_home_launcher_item, items, 2), (d, which) -> {
                    // which is the tapped row's position in items, which keeps the order of
                    // homeApps.
                    ResolveInfo info = items.get(which).info;
                    String packageName = info.activityInfo.packageName;
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(activity.getString(R.string.pref_key_com_selvabex_soft_applock_preferred_home_launcher_packagename), packageName).apply();
                    // The same package is written under the same key to AppPreferences as well as
                    // to the default preferences.
                    AppPreferences.getInstance(activity).put(R.string.pref_key_com_selvabex_soft_applock_preferred_home_launcher_packagename, packageName);
                    if (launch) {
                        // The chooser activity's own intent is passed on to the launch.
                        HomeActivity.launchComponent(activity, packageName, info.activityInfo.name, activity.getIntent());
                    }
                }).create();
        // Dismissal follows both a pick and a cancel. Posting onClose to the handler runs it after
        // the dismiss callback returns, not inside it.
        dialog.setOnDismissListener(d -> handler.post(onClose));
        dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_home_lock);
        ListView list = getListView();
        if (list != null) {
            HomePreferenceActivity.applyListStyle(this, list);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The listener is registered only between onResume and onPause, so changes made while the
        // screen is paused trigger no reload.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The cached preferences are reset before s31.g is called.
        AppPreferences.reset(this);
        s31.g(this, "EXTRA_LOAD_LOCKPREF");
    }
}
