/*
 * Acts as a home-screen entry that forwards to a real launcher. It lists the home activities,
 * leaving out this app, settings and two lock-screen packages. If the entire-lock mode is on and
 * active, it opens the lock screen instead. Otherwise it starts the only launcher, or the saved
 * preferred one, or a chooser. The saved preference is dropped when the set of launchers changed
 * since the last run. The list is kept in a static field between launches for that comparison, and
 * the activity always finishes.
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.launcher.AppPreferences;
import app.lock.LockScreen;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;

import java.util.List;

public class HomeActivity extends Activity {

    /**
     * The home-activity list from the previous onCreate; it stays null until the first run, so no
     * change is detected on that run.
     */
    public static List previousHomeApps = null;

    /**
     * A null intent is replaced by a fresh HOME intent with new-task, reorder and
     * exclude-from-recents flags. A caller's intent is used with its own flags and extras, and
     * only its component is overwritten before starting.
     */
    public static void launchComponent(final Context context, final String packageName, final String className, Intent intent) {
        if(intent == null) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setComponent(new ComponentName(packageName, className));

        context.startActivity(intent);
    }

    /**
     * Returns false on the first call, true when the counts differ, and otherwise true if any
     * previous package is missing from the new list. For example, previous [A, B] and new [A, C]
     * gives true, and [A, B] against [B, A] gives false. Only package names are compared.
     */
    public static boolean homeAppsChanged(final List newApps) {
        boolean changed = false;
        if(HomeActivity.previousHomeApps != null) {
            if(HomeActivity.previousHomeApps.size() == newApps.size()) {
                for(ResolveInfo previousInfo : (List<ResolveInfo>)HomeActivity.previousHomeApps) {
                    boolean found = false;
                    for(ResolveInfo newInfo : (List<ResolveInfo>)newApps) {
                        if(previousInfo.activityInfo.packageName.equals(newInfo.activityInfo.packageName)) {
                            found = true;
                            break;
                        }
                    }
                    if(!found) {
                        changed = true;
                        break;
                    }
                }
            } else {
                changed = true;
            }
        }
        return changed;
    }

    public static List queryHomeApps(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent homeIntent = new Intent(Intent.ACTION_MAIN, null);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        // Only activities matching the default category are returned.
        final List apps = packageManager.queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for(int i = 0; i < apps.size(); ++i) {
            final ResolveInfo resolveInfo = (ResolveInfo)apps.get(i);
            if(resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
                // After a removal the next item shifts into index i, so i is decremented for the
                // loop to re-check that slot. For example, [own, X] removes index 0, and X is then
                // checked at index 0.
                apps.remove(i);
                --i;
            } else if(resolveInfo.activityInfo.packageName.equals("com.android.settings")) {
                apps.remove(i);
                --i;
            } else if(resolveInfo.activityInfo.packageName.equals("com.jiubang.goscreenlock")) {
                apps.remove(i);
                --i;
            } else if(resolveInfo.activityInfo.packageName.equals("mobi.lockscreen.magiclocker")) {
                apps.remove(i);
                --i;
            }
        }

        return apps;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(b81.a(base));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final List newHomeApps = HomeActivity.queryHomeApps(this);

        final AppPreferences appPrefs = AppPreferences.getInstance(this);
        // The entire-lock redirect needs both the saved setting and the lock screen's static
        // active flag.
        final boolean isEntireLockEnabled = (boolean)appPrefs.values.get(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock);
        if(isEntireLockEnabled && LockScreen.entireLockActive) {
            final Intent lockIntent = new Intent(this, LockActivity.class);
            lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // EXTRA_WHERE 6 and this package name tell the lock screen where it was opened from;
            // the fake-lock flag is false.
            lockIntent.putExtra("EXTRA_WHERE", 6);
            lockIntent.putExtra("EXTRA_PACKAGE", this.getPackageName());
            lockIntent.putExtra("EXTRA_IS_FAKE_LOCK", false);
            startActivity(lockIntent);
        } else {
            try {
                if(newHomeApps.size() == 1) {
                    final ActivityInfo activityInfo = ((ResolveInfo)newHomeApps.get(0)).activityInfo;
                    // With exactly one launcher left it is started directly, reusing this
                    // activity's incoming intent.
                    HomeActivity.launchComponent(this, activityInfo.packageName, activityInfo.name, this.getIntent());
                } else {
                    final AppPreferences appPreferences = AppPreferences.getInstance(this);
                    String packageName = (String)appPreferences.values.get(R.string.pref_key_com_selvabex_soft_applock_preferred_home_launcher_packagename);
                    if(HomeActivity.homeAppsChanged(newHomeApps) && packageName != null) {
                        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                        // The stale preference is cleared both in default SharedPreferences and in
                        // the AppPreferences in-memory values, so later reads from either source
                        // agree.
                        prefs.edit().putString(this.getString(R.string.pref_key_com_selvabex_soft_applock_preferred_home_launcher_packagename), null).apply();
                        AppPreferences.getInstance(this).put(R.string.pref_key_com_selvabex_soft_applock_preferred_home_launcher_packagename, (String)null);
                        packageName = null;
                    }
                    String className = null;
                    if(packageName != null) {
                        for(ResolveInfo resolveInfo : (List<ResolveInfo>)newHomeApps) {
                            // There is no break, so if several activities share the preferred
                            // package, the last one listed is used.
                            if(resolveInfo.activityInfo.packageName.equals(packageName)) {
                                className = resolveInfo.activityInfo.name;
                            }
                        }
                    }

                    if(className != null) {
                        HomeActivity.launchComponent(this, packageName, className, this.getIntent());
                    } else {
                        // If there is no usable preferred launcher, the user is sent to the
                        // launcher chooser in a new task.
                        final Intent intent = new Intent(this, SelectHomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.startActivity(intent);
                    }
                }
            } catch(final Throwable e) {
                // A failure to launch is logged, and the list bookkeeping and finish below still
                // run.
                e.printStackTrace();
            }
        }

        if(HomeActivity.previousHomeApps != null) {
            // The old list is emptied before the field is pointed at the new one.
            HomeActivity.previousHomeApps.clear();
        }
        HomeActivity.previousHomeApps = newHomeApps;
        this.finish();
    }
}
