/*
 * Runs the app's main settings screen, built from the preferences XML, and turns taps and value
 * changes into dialogs, system permission screens and calls into the lock service. Several change
 * handlers return false, so the stored value stays as it is until a dialog or a system screen
 * finishes; onActivityResult then resets the checkbox from the real system state, chosen by
 * request code. The shared-preference listener is registered in onResume and removed in onPause,
 * so only edits made while the screen is in front are passed on. The static helpers take the
 * Activity as a parameter and do not use this instance's fields.
 */
package com.selvabex.soft.applock.ui.preference;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.d_2;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.receiver.LockDeviceAdminReceiver;
import com.selvabex.soft.applock.ui.activity.StartActivity;
import com.selvabex.soft.applock.ui.base.BasePreferenceActivity;
import com.selvabex.soft.applock.ui.theme.ActivityTheme;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.s31;

import app.lock.ClearDataConfirmListener;
import app.lock.ItemLongClickListener;
import app.lock.LockActionRunnable;

import app.applist.AppItemAdapter;
import app.applist.DialogConfirmListener;

import app.launcher.AccessibilityAppDetector;
import app.launcher.AppPreferences;
import app.launcher.LockNotification;
import app.launcher.UnlockAttemptTracker;

import app.dialog.AutoRestartCheckListener;
import app.dialog.CheckItem;
import app.dialog.LockInitConfirmListener;
import app.dialog.LockInitPlaceholderListener;
import app.dialog.RestartItemClickListener;

import actions.ActionClickListener;
import app.util.SpinnerSelectListener;
import app.lock.ui.TaskRunnable;

import java.util.ArrayList;
import java.util.Arrays;

public class HomePreferenceActivity extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceChangeListener {
    /**
     * Both paths are built once, when the class loads, from the external storage root.
     */
    public static final String appFolderPath = Environment.getExternalStorageDirectory() + "/Soft/AppLock";
    public static final String tempFolderPath = Environment.getExternalStorageDirectory() + "/temp app Lock";
    /**
     * Built when the activity is constructed, so posted tasks run on that thread's looper; it is
     * used only for the delayed tasks in onPreferenceChange.
     */
    public final Handler handler = new Handler();
    public SharedPreferences preferences;

    /**
     * Null until the lock-init dialog is opened from this screen; request code 8 in
     * onActivityResult writes a checked account name into it, so that result needs the dialog to
     * have been opened first.
     */
    public EditText lockInitEmailEditText;
    /**
     * Fills the email, question and answer fields from the default preferences, using an empty
     * string when nothing is registered, then shows the dialog. The positive button's listener is
     * replaced only after show(), because getButton returns null before that; a listener set
     * directly on the button view also skips AlertDialog's automatic dismiss, so
     * LockInitConfirmListener gets the dialog and closes it itself. The email field is returned so
     * the caller can fill it in later.
     */
    public static EditText showLockInitDialog(final Activity context) {
        d_2 helper = new d_2(context, 0);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        final String registeredEmail = settings.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_email), "");
        String registeredQuestion = settings.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_question), "");
        String registeredAnswer = settings.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_answer), "");
        EditText emailEditText = (EditText) helper.k(R.id.lock_init_email_edittext);
        emailEditText.setText(registeredEmail);
        EditText questionEditText = (EditText) helper.k(R.id.lock_init_question_edittext);
        questionEditText.setText(registeredQuestion);
        final EditText answerEditText = (EditText) helper.k(R.id.lock_init_answer_edittext);
        answerEditText.setText(registeredAnswer);
        Spinner method = (Spinner) helper.k(R.id.lock_init_method_spinner);
        method.setOnItemSelectedListener(new SpinnerSelectListener(2, helper));
        View emailListButton = helper.k(R.id.lock_init_email_list_btn);
        emailListButton.setOnClickListener(new ActionClickListener(9, context));
        // The listener passed to the builder only reserves the positive button; its real click
        // handling is attached after show().
        final AlertDialog lockCombinationInitDialog = new AlertDialog.Builder(context).setTitle(R.string.dialog_title_lock_init).setView((LinearLayout) helper.j).setPositiveButton(R.string.dialog_ok, new LockInitPlaceholderListener()).setNegativeButton(R.string.dialog_cancel, null).create();
        lockCombinationInitDialog.show();
        // The positive button is handled directly once the dialog is shown
        lockCombinationInitDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new LockInitConfirmListener(emailEditText, answerEditText, questionEditText, settings, context, lockCombinationInitDialog));
        return emailEditText;

    }


    /**
     * Clears every background under the activity's own android.R.id.list view, then styles the
     * given list.
     */
    public static void applyListStyle(Activity context, ListView lv) {
        // If the activity has no view with that id, the recursive clear fails on null; catching
        // Throwable only logs it, so the list styling below still runs.
        try {
            clearBackgroundRecursive(context.findViewById(android.R.id.list));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Setting the cache colour hint to the screen background, and turning the scrolling cache
        // off, stops the list from drawing the default dark fill while it scrolls.
        lv.setCacheColorHint(context.getResources().getColor(R.color.main_background_color));
        lv.setScrollingCacheEnabled(false);
        lv.setDivider(context.getResources().getDrawable(R.drawable.ml_listview_divider));
        lv.setDividerHeight(1);
        lv.setSelector(R.drawable.fl_transback_with_no);
    }

    /**
     * Builds a checkable list of the auto-restart modes, marks the stored one, and shows it in a
     * dialog with one close button; choices are handled by RestartItemClickListener.
     */
    public static void showAutoRestartDialog(final Activity context, final LockActionRunnable dismissListener, boolean showSetting) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String[] entryValues = context.getResources().getStringArray(R.array.auto_lock_restart_array_values);
        // The stored mode is a numeric string used as an index into the entries; if nothing is
        // stored, the "not use" value resource is the default.
        String autoRestartMode = settings.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart), context.getString(R.string.array_item_auto_lock_restart_not_use_value));
        int autoRestartTimeSetVal = settings.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart_set_time), 0);
        String[] entries = context.getResources().getStringArray(R.array.auto_lock_restart_array);
        ArrayList<CheckItem> data = new ArrayList<CheckItem>();
        for (String e : entries) {
            data.add(new CheckItem(e));
        }
        CheckItem item = null;
        // parseInt throws NumberFormatException on a non-numeric stored value; an index past the
        // end of the list falls back to entry 0.
        int defaultOne = Integer.parseInt(autoRestartMode);
        if (defaultOne >= entries.length) defaultOne = 0;
        item = data.get(defaultOne);
        if (item != null) item.checked = true;
        // The stored time is in minutes. For example, 135 adds "(2 hours 15 mins)" to the entry
        // whose label matches the set-time string; zero leaves every label unchanged.
        if (autoRestartTimeSetVal != 0) {
            for (CheckItem e : data) {
                if (e.label.equals(context.getString(R.string.array_item_auto_lock_restart_set_time))) {
                    e.label += "(" + String.format("%d " + context.getString(R.string.hours_text)
                                    + " %d " + context.getString(R.string.mins_text), autoRestartTimeSetVal / 60,
                            autoRestartTimeSetVal % 60) + ")";
                    break;
                }
            }
        }
        AppItemAdapter adapter = new AppItemAdapter(context, R.layout.view_restart_auto_time_list_item, data, 1);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_restart_auto_time_list_main, null);
        AlertDialog dlg = new AlertDialog.Builder(context).setTitle(R.string.pref_title_lock_restart).setView(view).setPositiveButton(R.string.dialog_close, null).create();
        dlg.setCanceledOnTouchOutside(true);
        ListView autoRestartListView = view.findViewById(R.id.locl_auto_restart_listview);
        autoRestartListView.setAdapter(adapter);
        autoRestartListView.setScrollingCacheEnabled(false);
        autoRestartListView.setDividerHeight(1);
        // The click listener receives the value strings, the current minutes and the dialog, so it
        // can store a choice and close the dialog.
        autoRestartListView.setOnItemClickListener(new RestartItemClickListener(context, settings, entryValues, autoRestartTimeSetVal, dlg));

        CheckBox checkbox = view.findViewById(R.id.lock_auto_restart_checkbox);
        // With showSetting, the checkbox mirrors the show_time_set preference, which defaults to
        // checked. Otherwise it starts unchecked as a "do not show" option. The last argument
        // tells AutoRestartCheckListener which of the two modes it is in.
        if (showSetting) {
            checkbox.setChecked(settings.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart_show_time_set), true));
            checkbox.setText(R.string.auto_lock_restart_show_when_disabled);
            checkbox.setOnCheckedChangeListener(new AutoRestartCheckListener(settings,context,1));
        } else {
            checkbox.setChecked(false);
            checkbox.setText(R.string.dialog_do_not_show);
            checkbox.setOnCheckedChangeListener(new AutoRestartCheckListener(settings,context,0));
        }
        // The dismiss callback is optional; the preference screen passes null at its own call.
        if (dismissListener != null) {
            dlg.setOnDismissListener(new app.handlers.DialogDismissListener(4,dismissListener));
        }
        // Showing a dialog on an activity that is finishing can fail because its window is going
        // away, so the dialog is then never shown.
        if (!context.isFinishing())
            dlg.show();
    }

    /**
     * Walks the tree depth first, and resource 0 removes each view's background; the recursion is
     * as deep as the view hierarchy.
     */
    public static void clearBackgroundRecursive(View v) {
        v.setBackgroundResource(0);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                clearBackgroundRecursive(child);
            }
        }
    }

    /**
     * The checkbox is set from DevicePolicyManager rather than from the stored preference, so it
     * shows whether the admin is really active.
     */
    public final void updateDeviceAdminPreference() {
        DevicePolicyManager manager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        boolean setDeviceAdmin = manager.isAdminActive(new ComponentName(this, LockDeviceAdminReceiver.class));
        CheckBoxPreference deviceAdminPreference = (CheckBoxPreference) findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_protector_device_admin));
        deviceAdminPreference.setChecked(setDeviceAdmin);
        deviceAdminPreference.shouldCommit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the device-admin screen returns, the enable broadcast is sent only if the admin is
        // now active, but the checkbox is reset from the system in every case.
        if (requestCode == 3) {
            DevicePolicyManager manager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
            boolean setDeviceAdmin = manager.isAdminActive(new ComponentName(this, LockDeviceAdminReceiver.class));
            if (setDeviceAdmin) {
                // Type 1 with enable true; onPreferenceChange sends the same broadcast with false
                // when the admin is removed.
                Intent broadcastMessage = new Intent("com.selvabex.soft.action.ACTION_FLAW_DETECTOR_UPDATE");
                broadcastMessage.putExtra("EXTRA_FLAW_DETECTOR_TYPE", 1);
                broadcastMessage.putExtra("EXTRA_FLAW_DETECTOR_TYPE_ENABLE", true);
                sendBroadcast(broadcastMessage);
            }
            updateDeviceAdminPreference();
        } else if (requestCode == 4) {

        } else if (requestCode == 5 || requestCode == 7) {
            // Codes 5 and 7 come back from the accessibility settings. Success means the service
            // state differs from the checkbox state before the sync: for example, unchecked before
            // and enabled now shows "completed", while no change shows "failed".
            CheckBoxPreference accessibilityPreference = (CheckBoxPreference) findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_improved_lock_engine));
            boolean old = accessibilityPreference.isChecked();
            boolean newSetting = AccessibilityAppDetector.isAccessibilityServiceEnabled(this);
            accessibilityPreference.setChecked(newSetting);
            Toast.makeText(this, old != newSetting ? R.string.the_setting_is_completed : R.string.the_setting_has_failed, Toast.LENGTH_LONG).show();
        } else if (requestCode == 6)  {

        } else if (requestCode == 8)  {
            // Only a RESULT_OK with an account name that matches the email pattern reaches the
            // field; a cancel or a non-email name leaves it unchanged.
            if (resultCode == RESULT_OK) {
                String email = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    lockInitEmailEditText.setText(email);
                }
            }
        } else if (requestCode == 9)  {
            // Notification channels exist only from Android O, so on older versions this result is
            // ignored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }
            if (b81.B(this, LockNotification.getChannelId(this))) {
                s31.j(this);
            }
            return;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        addPreferencesFromResource(R.xml.preferences);
        try {
            findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_protector_device_admin)).setOnPreferenceChangeListener(this);
            findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_language)).setOnPreferenceChangeListener(this);
            findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_improved_lock_engine)).setOnPreferenceChangeListener(this);

            Preference preference = findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_install_hidden_running_icon_version));
            // The hidden-icon option keeps its listener up to Android P; on later versions it is
            // taken off the screen.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                preference.setOnPreferenceChangeListener(this);
            } else {
                // Hidden icon mode is not offered here on newer Android; re-enable the launcher entry once
                PreferenceCategory category = (PreferenceCategory) findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_cate_etc_setting));
                category.removePreference(preference);
                // The stored flag makes this a one-time step: the StartActivity launcher component
                // is re-enabled only on the first run on these versions. DONT_KILL_APP keeps the
                // process running, and commit writes the flag synchronously.
                if (!preferences.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_disable_hidden_mode_android_10), false)) {
                    getPackageManager().setComponentEnabledSetting(new ComponentName(this.getPackageName(), StartActivity.class.getName()), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    preferences.edit().putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_disable_hidden_mode_android_10), true).commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets the admin checkbox from the system each time the screen is created.
        updateDeviceAdminPreference();

        // The summary shows the label for the stored language. The two arrays are parallel, so a
        // value at index 2 of language_array_values takes its label from index 2 of
        // language_array. If no label is found, the summary stays as set in the XML.
        String value = preferences.getString(getString(R.string.pref_key_com_selvabex_soft_applock_language), getString(R.string.array_item_language_system_value));
        String entry = getString(R.string.array_item_language_system);
        if (!value.equals(getString(R.string.array_item_language_system_value))) {
            entry = null;
            ArrayList<String> entries = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.language_array)));
            ArrayList<String> values = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.language_array_values)));
            try {
                entry = entries.get(values.indexOf(value));
            } catch (ArrayIndexOutOfBoundsException e) {
                entry = null;
            }
        }
        if (entry != null)
            findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_language)).setSummary(entry);

        CheckBoxPreference lockEngine = (CheckBoxPreference) findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_improved_lock_engine));
        // When the logcat-method flag is set, the lock-engine checkbox is removed; otherwise it
        // follows whether the accessibility service is really enabled.
        if (!preferences.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_logcat_method), false)) {
            lockEngine.setChecked(AccessibilityAppDetector.isAccessibilityServiceEnabled(this));
        } else {
            PreferenceCategory category = (PreferenceCategory) findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_cate_etc_setting));
            category.removePreference(lockEngine);
        }
        // Both the long-click handler and the list style need the list view, so both are skipped
        // when it is null.
        ListView listView = this.getListView();
        if (listView != null) {
            listView.setOnItemLongClickListener(new ItemLongClickListener(2,this));
        }
        if (listView != null)
            applyListStyle(this,listView);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so change callbacks arrive only while the
        // screen is in front.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_protector_device_admin))) {
            DevicePolicyManager manager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
            ComponentName deviceAdmin = new ComponentName(this, LockDeviceAdminReceiver.class);
            // If the admin is inactive, enabling it is offered only after the lock-init data is
            // checked. If it is already active, the tap removes it at once.
            if (!manager.isAdminActive(deviceAdmin)) {
                String email = preferences.getString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_email), "");
                String answer = preferences.getString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_registered_answer), "");
                // The lock-init prompt appears only when both the email and the answer are empty;
                // either one being set is enough to go on to the permission notice.
                if (email.equals("") && answer.equals("")) {
                    new AlertDialog.Builder(this).setTitle(R.string.dialog_notifications).setMessage(R.string.dialog_title_device_admin_lock_init_notice).setPositiveButton(R.string.dialog_lock_init, new ClearDataConfirmListener(5,this)).setNegativeButton(R.string.dialog_close, null).show();
                } else {
                    new AlertDialog.Builder(this).setTitle(R.string.dialog_notifications).setMessage(R.string.device_admin_permission_info).setPositiveButton(R.string.dialog_ok, new app.handlers.ActionClickListener(this,deviceAdmin,8)).show();
                }
            } else {
                manager.removeActiveAdmin(new ComponentName(this, LockDeviceAdminReceiver.class));
                Intent broadcastMessage = new Intent("com.selvabex.soft.action.ACTION_FLAW_DETECTOR_UPDATE");
                broadcastMessage.putExtra("EXTRA_FLAW_DETECTOR_TYPE", 1);
                broadcastMessage.putExtra("EXTRA_FLAW_DETECTOR_TYPE_ENABLE", false);
                sendBroadcast(broadcastMessage);
                // The follow-up task runs half a second after the admin is removed and the disable
                // broadcast is sent.
                handler.postDelayed(new app.dispatch.ActionRunnable(29, this), 500);
            }
            return false;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_install_hidden_running_icon_version))) {
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference) getPreferenceScreen().findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_install_hidden_running_icon_version));
            int res;
            // The notice text depends on the direction of the toggle: a different message for
            // turning the hidden version on or off.
            if ((Boolean) newValue) {
                res = R.string.dialog_install_hidden_version_notice;
            } else {
                res = R.string.dialog_install_hidden_version_notice_off;
            }
            d_2 helper = new d_2(this);
            TextView noticeText = new TextView(this);
            noticeText.setText(res);
            noticeText.setTextColor(0xffffffff);
            noticeText.setPadding(8, 0, 8, 0);
            helper.m(noticeText);
            this.handler.postDelayed(new TaskRunnable(this,12, noticeText), 1000);
            // The stored value is left unchanged here; the confirm listener is given the new value
            // and the checkbox, and Cancel leaves both as they are.
            new AlertDialog.Builder(this).setTitle(R.string.dialog_notifications).setMessage(res).setPositiveButton(R.string.dialog_ok, new DialogConfirmListener(this,newValue,checkBoxPreference, 1)).setNegativeButton(R.string.dialog_cancel, null).show();
            return false;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_language))) {
            // Yes passes the chosen language value to the click handler; No leaves the stored
            // language unchanged.
            new AlertDialog.Builder(this).setTitle(R.string.dialog_notifications).setMessage(R.string.dialog_msg_language_restart).setPositiveButton(R.string.dialog_yes, new app.handlers.ActionClickListener(this, newValue,9)).setNegativeButton(R.string.dialog_no, null).show();
            return false;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_improved_lock_engine))) {
            // Turning the engine on while the service is off, or off while it is on, opens the
            // accessibility request with code 5 and keeps the old value. onActivityResult then
            // sets the checkbox from the real service state.
            boolean isAccessibilityServiceAdded = (Boolean) newValue;
            if (isAccessibilityServiceAdded) {
                if (!AccessibilityAppDetector.isAccessibilityServiceEnabled(this)) {
                    MainActivity.requestAccessibility(this, this.handler, getString(R.string.accessibility_desc_for_improved_lock_engine_enable), 5);
                    return false;
                }
            } else if (AccessibilityAppDetector.isAccessibilityServiceEnabled(this)) {
                MainActivity.requestAccessibility(this, this.handler, null, 5);
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
        if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable))) {
            // apply() with no changes writes nothing; the call to s31.d follows with the app-lock
            // enable extra name.
            preferences.edit().apply();
            s31.d(this, new String[]{"EXTRA_UPDATE_APP_LOCK_ENABLE"});
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating))) {
            startActivity(new Intent(this, ActivityTheme.class));
            return true;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_additional_locks))) {
            return true;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_email_to_password))) {
            return true;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_settings))) {
            lockInitEmailEditText = showLockInitDialog(this);
            return true;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_app_direction))) {
            return true;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_feedback))) {
            // If the package lookup throws, body stays null and the email opens with no text.
            String body = null;
            try {
                body = "* Device Info : " + Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.VERSION.SDK_INT + " , " +
                        getPackageManager().getPackageInfo(getPackageName(), 0).versionName + ", " + Build.VERSION.SECURITY_PATCH + "\n\n";
            } catch (Exception e) {
            }
            try {
                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; when none
                // is installed a toast is shown.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@example.com"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_protector_share))) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_share_text));
                // A chooser is used, so the user picks the target app every time.
                startActivity(Intent.createChooser(shareIntent, getString(R.string.pref_title_app_share)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.toast_app_no_found, Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart))) {
            // No dismiss callback is needed here, and showSetting true gives the checkbox its
            // "show when disabled" meaning.
            showAutoRestartDialog(this, null,true);
        }
        return super.onPreferenceTreeClick(screen, preference);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause, so the listener is never registered
        // twice.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The service toggle calls s31.b when it becomes true and s31.j when it becomes false,
        // with a matching toast.
        if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_service_enable))) {
            if (sharedPreferences.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), false)) {
                s31.b(this);
                Toast.makeText(getApplicationContext(), R.string.toast_service_start_message, Toast.LENGTH_LONG).show();
            } else {
                s31.j(this);
                Toast.makeText(getApplicationContext(), R.string.toast_service_end_message, Toast.LENGTH_LONG).show();
            }
        } else if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_unlock_restriction))) {
            // Clearing the static instance means the next code that reads
            // UnlockAttemptTracker.sInstance finds null.
            if (UnlockAttemptTracker.sInstance != null) {
                UnlockAttemptTracker.sInstance = null;
            }
            AppPreferences.reset(this);
        } else if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_lock_delay))) {
            s31.g(this,"EXTRA_LOAD_LOCKPREF");
        } else if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_screen_off_lock))) {
            s31.g(this,"EXTRA_UPDATE_SCREEN_OFF_AND_AUTO_LOCK_RESTART_OPTION");
        } else if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_landscape_lock_screen)) || key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_full_screen))) {
            AppPreferences.reset(this);
            if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_full_screen))) {
                s31.g(this,"EXTRA_UPDATE_LOCK_SCREEN_FULL_SCREEN");
            }
        } else if (((PreferenceGroup) findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_cate_lock_conv))).findPreference(key) != null) {
            s31.g(this, "EXTRA_UPDATE_LOCK_CONV");
        } else if (((PreferenceGroup) findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_additional_locks))).findPreference(key) != null) {
            s31.g(this, "EXTRA_UPDATE_SYSTEM_LOCK");
        }
    }
}
