/*
 * Settings screen with a switch for the entire lock, mirrored in a boolean in the default
 * SharedPreferences. Turning it on runs startHomeLauncherSetup, which needs a registered recovery
 * email or answer, usage access and this app's HomeActivity as the default home; each missing step
 * shows a dialog whose listener carries the flow on, and results come back through
 * onActivityResult with request codes 0, 8 and 9. Turning it off disables HomeActivity and clears
 * the option. setEntireLockEnabled keeps switch and preference in step without re-entering
 * onCheckedChanged.
 */
package com.selvabex.soft.applock.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.dispatch.ActionRunnable;
import androidx.activity.result.d_2;

import app.handlers.PermissionRequestClickListener;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.base.BaseActivity;
import com.google.android.gms.internal.ads.s31;

import app.lock.LockHomeClickListener;
import app.lock.HomeSettingsClickListener;

import app.permission.PermissionRequester;

import actions.ActionClickListener;

import google.signature.SignatureHelper;

import app.launcher.AppPreferences;
import app.launcher.ForegroundAppDetector;

public class LockHomeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    public static final int REQUEST_NONE = 0;

    /**
     * Bound to the switch in onCreate.
     */
    public CompoundButton includeSwitch;
    /**
     * Receives a returned account email for request code 8.
     */
    public EditText emailInput;
    /**
     * Assigned in onCreate; every method that reads it relies on that.
     */
    public SharedPreferences preferences;

    /**
     * Walks the enable flow, stopping at the first unmet requirement with a dialog; the option
     * stays off unless this app is found to be the default home.
     */
    public final void startHomeLauncherSetup() {
        // The switch starts off and is turned on only when the flow confirms this app as home.
        setEntireLockEnabled(false);

        final String emailString = preferences.getString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_email), "");
        final String answerString = preferences.getString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_answer), "");

        // With neither a registered email nor answer, a notice dialog offers lock init or close,
        // and the flow ends.
        if (emailString.equals("") && answerString.equals("")) {
            new AlertDialog.Builder(this).setTitle(R.string.dialog_notifications).setMessage(R.string.dialog_notice_screen_lock_init_notice)
                    .setPositiveButton(R.string.dialog_lock_init, new LockHomeClickListener(this, 2))
                    .setNegativeButton(R.string.dialog_close, new LockHomeClickListener(this, 1)).show();

            return;

        } else {
            // A null value in SharedPreferences.Editor.putString removes the key, so the stored
            // preferred launcher is cleared.
            preferences.edit().putString(getString(R.string.pref_key_com_selvabex_soft_applock_preferred_home_launcher_packagename), null).apply();
            // So that the change takes effect.
            AppPreferences.getInstance(this).put( R.string.pref_key_com_selvabex_soft_applock_preferred_home_launcher_packagename, null);

            final PackageManager packageManager = this.getPackageManager();

            // HomeActivity has to be enabled before resolving the home intent so it can be a
            // candidate.
            packageManager
                    .setComponentEnabledSetting(new ComponentName(getPackageName(), HomeActivity.class.getName()), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_HOME);

            // resolveActivity with flags 0 gives the default home activity, or the system chooser
            // when no default is set; null ends the flow quietly.
            final ResolveInfo info = packageManager.resolveActivity(intent, 0);

            if (info == null)
                return;

            final Intent settingsIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // The usage access check runs only if the device has the settings screen for it.
            // Without access, the dialog can't be dismissed by an outside touch, so OK is the way
            // out.
            if (settingsIntent.resolveActivity(getPackageManager()) != null) {
                if (!ForegroundAppDetector.getInstance(this).hasUsageAccess()) {
                    setEntireLockEnabled(false);

                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    d_2 viewHolder = new d_2(this);
                    View view = inflater.inflate(R.layout.view_usage_access_request, null, false);
                    viewHolder.m(view);

                    AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_notifications).setView((LinearLayout) viewHolder.j)
                            .setPositiveButton(R.string.dialog_ok, new PermissionRequestClickListener(this, 9, 1)).create();

                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    return;
                }
            }

            // On API 23 and later, another default home shows a select-home dialog whose listener
            // gets a runnable to run afterwards; if this app is already home, the option is turned
            // on directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // it is not LockHome app
                if (!info.activityInfo.packageName.equals(getPackageName())) {
                    ActionRunnable enableEntireLock = new ActionRunnable(0x0f, this);

                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    d_2 viewHolder = new d_2(this);
                    View view = inflater.inflate(R.layout.select_home_app, null, false);
                    viewHolder.m(view);

                    Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.dialog_notifications).setView((LinearLayout) viewHolder.j)
                            .setPositiveButton(R.string.dialog_ok, new HomeSettingsClickListener(this, enableEntireLock)).create();
                    dialog.show();
                } else {
                    updateEntireLockOption(true);
                }

            } else {
                // Below API 23, package "android" means the chooser resolved, i.e. no default home
                // is set; the dialog explains setting one, with a different image for Korean
                // locale.
                if (info.activityInfo.packageName.equals("android")) {
                    // The dialog is also shown when the system app (that is, the default) is chosen

                    d_2 builder = new d_2(this);
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View lockSettingsDescView = layoutInflater.inflate(R.layout.lock_settings_desc, null, false);

                    if (super.getResources().getConfiguration().locale.getLanguage().equals("ko")) {
                        ImageView codeImageView = (ImageView) lockSettingsDescView.findViewById(R.id.entire_lock_settings_imageview);
                        codeImageView.setImageResource(R.drawable.ic_app_default);
                    }

                    builder.m(lockSettingsDescView);

                    new AlertDialog.Builder(this).setTitle(R.string.dialog_title_screen_lock).setView((LinearLayout) builder.j)
                            .setPositiveButton(R.string.dialog_next, new LockHomeClickListener(this, 0))
                            .show();

                } else if (info.activityInfo.packageName.equals(getPackageName())) {
                    updateEntireLockOption(true);
                } else {
                    d_2 builder = new d_2(this);
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View lockDescClearDefaultAppView = layoutInflater.inflate(R.layout.lock_desc_clear_home_app, null, false);

                    if (super.getResources().getConfiguration().locale.getLanguage().equals("ko")) {
                        ImageView codeImageView = (ImageView) lockDescClearDefaultAppView.findViewById(R.id.entire_lock_clear_default_app_imageview);
                        codeImageView.setImageResource(R.drawable.entire_clear_default_app_ko);
                    }

                    builder.m(lockDescClearDefaultAppView);

                    new AlertDialog.Builder(this).setTitle(R.string.dialog_title_screen_lock).setView((LinearLayout) builder.j)
                            .setPositiveButton(R.string.dialog_next, new app.handlers.ActionClickListener(this, info, 3))
                            .show();

                }
            }
        }

    }

    /**
     * Saves the flag and resets AppPreferences, then calls one of two helpers depending on the new
     * state.
     */
    public final void updateEntireLockOption(boolean isEntireLock) {
        setEntireLockEnabled(isEntireLock);
        AppPreferences.reset(this);
        if (!isEntireLock) {
            s31.g(getApplicationContext(), "EXTRA_UPDATE_ENTIRE_LOCK_OPTION");
        } else {
            s31.b(getApplicationContext());
        }
    }

    /**
     * The listener is detached while the switch is set, so this programmatic change does not call
     * onCheckedChanged and restart setup or teardown.
     */
    public final void setEntireLockEnabled(boolean isEntireLock) {
        final CompoundButton entireLockSwitch = (CompoundButton) findViewById(R.id.switch_include);
        entireLockSwitch.setOnCheckedChangeListener(null);
        entireLockSwitch.setChecked(isEntireLock);
        entireLockSwitch.setOnCheckedChangeListener(this);

        preferences.edit().putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock), isEntireLock).apply();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // "authAccount" is the account name key from AccountManager; it is used only if it matches
        // the email pattern.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                String email = intent.getStringExtra("authAccount");
                if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    emailInput.setText(email);
                }
            }
        } else if (requestCode == REQUEST_NONE) {
            // After request 0, if this app still isn't the resolved home, the option is turned off
            // and HomeActivity disabled again.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN, null);
            homeIntent.addCategory(Intent.CATEGORY_HOME);

            final ResolveInfo info = getPackageManager().resolveActivity(homeIntent, 0);

            if (info == null || !info.activityInfo.packageName.equals(getPackageName())) {
                updateEntireLockOption(false);
                getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), HomeActivity.class.getName()), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

        } else if (requestCode == 9) {
            // After request 9, missing usage access rolls back the same way unless this app is
            // already home; the toast reports success or failure either way.
            boolean hasUsageAccess = ForegroundAppDetector.getInstance(this).hasUsageAccess();
            if (!hasUsageAccess) {
                Intent homeIntent = new Intent(Intent.ACTION_MAIN, null);
                homeIntent.addCategory(Intent.CATEGORY_HOME);

                final ResolveInfo info = getPackageManager().resolveActivity(homeIntent, 0);

                if (info == null || !info.activityInfo.packageName.equals(getPackageName())) {
                    updateEntireLockOption(false);
                    getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), HomeActivity.class.getName()), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                }
            }
            Toast.makeText(this, hasUsageAccess ? R.string.the_setting_is_completed : R.string.the_setting_has_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Every change reports RESULT_OK to the caller.
        setResult(RESULT_OK);

        String[] permissions = new String[] { Manifest.permission.READ_PHONE_STATE };

        // Turning on without READ_PHONE_STATE requests it (API 23+) and returns without starting
        // setup.
        if (includeSwitch.isChecked() && !PermissionRequester.hasAllPermissions(this, permissions)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissionsReadPhoneState = new String[] { Manifest.permission.READ_PHONE_STATE };
                PermissionRequester.getInstance(this).requestPermissions(permissionsReadPhoneState, new SignatureHelper(0x0d, this));

            }
            return;
        }

        if (isChecked) {
            startHomeLauncherSetup();
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            boolean lockRecentapps = sharedPreferences.getBoolean(this.getString(R.string.pref_key_com_selvabex_soft_applock_system_lock_recent_apps), false);

            final PackageManager packageManager = this.getPackageManager();

            // On API 28 and later HomeActivity stays enabled when the recent-apps lock preference
            // is on; on older versions it is always disabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                if (!lockRecentapps) {
                    packageManager.setComponentEnabledSetting(new ComponentName(getPackageName(), HomeActivity.class.getName()), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                }

            } else {
                packageManager.setComponentEnabledSetting(new ComponentName(getPackageName(), HomeActivity.class.getName()), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            updateEntireLockOption(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.lock_home);

        // preferences must be assigned before the switch is bound, since its callbacks read it.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isEntireLock = preferences.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock), false);

        // With the option already on, READ_PHONE_STATE is requested again at startup on API 23+.
        if (isEntireLock && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[] { Manifest.permission.READ_PHONE_STATE };
            PermissionRequester.getInstance(this).requestPermissions(permissions, new SignatureHelper(0x0d, this));
        }

        includeSwitch = (CompoundButton) findViewById(R.id.switch_include);
        // The switch is set before its listener is attached, so restoring the saved state does not
        // trigger setup.
        includeSwitch.setChecked(isEntireLock);
        includeSwitch.setOnCheckedChangeListener(this);

        findViewById(R.id.entire_lock_pref_layout).setOnClickListener(new ActionClickListener(0x04, this));
    }
}
