/*
 * Drives the lock-type settings screen: it inflates the preference XML, shows only the options
 * that belong to the stored lock type (password, pattern or passcode), and keeps the fingerprint
 * and biometric switches in step with what the device reports. Edits first pass through
 * onPreferenceChange, which can veto a change, open a setup dialog, or launch LockPatternActivity
 * or LockPasswordActivity for a result. Those results come back to onActivityResult, which stores
 * the pattern and posts delayed follow-ups on the main-thread handler. Once a value is persisted,
 * onSharedPreferenceChanged swaps the visible option groups and reloads AppLockManager or
 * AppPreferences; it is registered only between onResume and onPause.
 */
package com.selvabex.soft.applock.ui.preference;

import fingerprint.SamsungFingerprintHelper;
import fingerprint.FingerprintHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListView;
import android.widget.Toast;

import app.device.BiometricException;
import app.launcher.AppPreferences;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;
import com.selvabex.soft.applock.ui.activity.LockPatternActivity;
import com.selvabex.soft.applock.ui.base.BasePreferenceActivity;
import com.google.android.gms.internal.ads.s31;

import callbacks.DelayedActionRunnable;
import callbacks.DialogButtonListener;
import callbacks.FingerprintDialogListener;
import callbacks.BiometricCancelListener;

import actions.ActionClickListener;
import app.lock.ui.TaskRunnable;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.applock.util.AppLockManager;

/**
 * Acts as both the per-preference veto hook and the shared-preferences listener. The four lists
 * below are pools that the show methods move into and out of the lock type category.
 */
public class PasswordPreferenceHome extends BasePreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener,

        Preference.OnPreferenceChangeListener {

    /**
     * Built during construction on the main thread, so every runnable posted through it, such as
     * the 500 ms follow-ups, runs on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * Default shared preferences. It is assigned at the start of onCreate and is null before that,
     * so no method that reads it may run earlier.
     */
    public SharedPreferences prefs;
    /**
     * Options shown for the password lock type. It shares the vibration entry with
     * patternPreferences and the auto-checking entry with passcodePreferences. That overlap is why
     * each show method removes every group before it adds one.
     */
    public final ArrayList<Preference> commonPreferences = new ArrayList<>();
    public final ArrayList<Preference> patternPreferences = new ArrayList<>();
    public final ArrayList<Preference> passcodePreferences = new ArrayList<>();
    /**
     * Each show method removes these from the category along with the groups that are not
     * selected.
     */
    public final ArrayList<Preference> otherPreferences = new ArrayList<>();

    // Checks through BiometricManager whether biometrics can be used
    public static boolean isBiometricAvailable(Context context) {
        // Below P the method returns false without probing. The class and canAuthenticate() are
        // reached by reflection, so a device where either is absent throws, lands in the catch and
        // also gets false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Object manager = context.getSystemService(
                        Class.forName("android.hardware.biometrics.BiometricManager"));
                if (manager != null) {
                    Method canAuthenticate = Class.forName("android.hardware.biometrics.BiometricManager")
                            .getMethod("canAuthenticate");
                    // Any status other than no-hardware counts as available, so a device with a
                    // sensor but nothing enrolled still returns true.
                    int result = (int) canAuthenticate.invoke(manager);
                    // BIOMETRIC_ERROR_NO_HARDWARE = 12
                    return result != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                }
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    /**
     * Recomputes the stored fingerprint-support flag, passes EXTRA_UPDATE_FINGERPRINT to s31.g,
     * then reloads AppLockManager and resets AppPreferences. onSharedPreferenceChanged calls it
     * whenever the fingerprint or biometric switch is written.
     */
    public static void updateFingerprintState(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        String fingerprintKey = context.getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_samsung_api);
        boolean hasFingerprint = false;

        // The vendor helper is tried only below P; any of the listed failures leaves
        // hasFingerprint false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // --- Samsung API ---
            SamsungFingerprintHelper samsungHelper = new SamsungFingerprintHelper();
            try {
                samsungHelper.initialize(context);
                hasFingerprint = samsungHelper.isFingerprintSupported();
                if (hasFingerprint) {
                    FingerprintHelper helper = new FingerprintHelper(context);
                    helper.hasRegisteredFingerprints();
                }
            } catch (BiometricException | NoSuchMethodError | SecurityException
                     | UnsupportedOperationException ignored) {
            }
        }

        // This fallback queries FingerprintManager but does not set hasFingerprint. The flag
        // written below is therefore true only when the vendor helper reported support below P; on
        // P and later it is always written false.
        if (!hasFingerprint && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fp = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fp != null && fp.isHardwareDetected()) {
                fp.hasEnrolledFingerprints();
            }
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the calls after it already see the new flag.
        editor.putBoolean(fingerprintKey, hasFingerprint).apply();
        s31.g(context, "EXTRA_UPDATE_FINGERPRINT");
        AppLockManager.getInstance(context).getClass();
        // Comes after the write above, so the reload and the reset below run against the updated
        // preferences.
        AppLockManager.loadDefaultEntry(context);
        AppPreferences.reset(context);
    }

    /**
     * Every group is removed before the target group is added, so an entry shared by two groups
     * ends up visible. For password, the vibration switch is removed with patternPreferences and
     * then re-added with commonPreferences. removePreference on an entry that is not in the
     * category just returns false, so removing groups that are already hidden is harmless.
     */
    public final void showPasswordOptions() {
        PreferenceGroup lockTypeCategory = (PreferenceCategory) findPreference(
                getString(R.string.pref_key_com_selvabex_soft_applock_lock_type_cate));
        for (int i = 0; i < patternPreferences.size(); i++) {
            lockTypeCategory.removePreference(patternPreferences.get(i));
        }

        for (int j = 0; j < passcodePreferences.size(); j++) {
            lockTypeCategory.removePreference(passcodePreferences.get(j));
        }

        for (int x = 0; x < otherPreferences.size(); x++) {
            lockTypeCategory.removePreference(otherPreferences.get(x));
        }

        for (int i = 0; i < commonPreferences.size(); i++) {
            lockTypeCategory.addPreference(commonPreferences.get(i));
        }
    }

    /**
     * Uses the same remove-then-add order as showPasswordOptions. Here the shared vibration switch
     * is first removed with commonPreferences and then restored with patternPreferences.
     */
    public final void showPatternOptions() {
        PreferenceGroup lockTypeCategory = (PreferenceCategory) findPreference(
                getString(R.string.pref_key_com_selvabex_soft_applock_lock_type_cate));
        for (int i = 0; i < commonPreferences.size(); i++) {
            lockTypeCategory.removePreference(commonPreferences.get(i));
        }

        for (int j = 0; j < passcodePreferences.size(); j++) {
            lockTypeCategory.removePreference(passcodePreferences.get(j));
        }

        for (int x = 0; x < otherPreferences.size(); x++) {
            lockTypeCategory.removePreference(otherPreferences.get(x));
        }

        for (int i = 0; i < patternPreferences.size(); i++) {
            lockTypeCategory.addPreference(patternPreferences.get(i));
        }
    }

    /**
     * Example: switching to passcode removes auto password checking along with commonPreferences,
     * then the last loop adds it back as part of passcodePreferences. From these groups, only that
     * entry and the passcode entry stay visible.
     */
    public final void showPasscodeOptions() {
        PreferenceGroup lockTypeCategory = (PreferenceCategory) findPreference(
                getString(R.string.pref_key_com_selvabex_soft_applock_lock_type_cate));
        for (int i = 0; i < commonPreferences.size(); i++) {
            lockTypeCategory.removePreference(commonPreferences.get(i));
        }

        for (int j = 0; j < patternPreferences.size(); j++) {
            lockTypeCategory.removePreference(patternPreferences.get(j));
        }

        for (int x = 0; x < otherPreferences.size(); x++) {
            lockTypeCategory.removePreference(otherPreferences.get(x));
        }

        for (int i = 0; i < passcodePreferences.size(); i++) {
            lockTypeCategory.addPreference(passcodePreferences.get(i));
        }
    }

    /**
     * Handles request codes 1 (pattern), 3 and 4 (passcode); any other code passes through the
     * switch untouched. Follow-ups go through the handler with a 500 ms delay, and the
     * DelayedActionRunnable code picks the action.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Handler mHandler = handler;
        switch (requestCode) {
            case 1: // Pattern
                if (resultCode == RESULT_OK) {
                    // The drawn pattern arrives in EXTRA_PATTERN and is stored before the lock
                    // type is examined. A later change of lock type to pattern then finds a stored
                    // pattern and skips the setup dialog.
                    String pattern = data.getStringExtra("EXTRA_PATTERN");
                    prefs.edit().putString(getString(R.string.pref_key_com_selvabex_soft_applock_pattern), pattern).apply();

                    final String lockType = this.prefs.getString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), getString(R.string.array_item_lock_type_password_value));
                    // If the pattern was saved while another type is active, code 1 is posted. If
                    // pattern is already the type, the default entry is reloaded at once.
                    if (!lockType.equals(getString(R.string.array_item_lock_type_pattern_value))) {
                        mHandler.postDelayed(new DelayedActionRunnable(this, 1), 500L);
                    } else {
                        AppLockManager.getInstance(this).getClass();
                        AppLockManager.loadDefaultEntry(this);
                    }
                    Toast.makeText(this, R.string.toast_pattern_draw_success, Toast.LENGTH_LONG).show();
                } else {
                    // A cancelled or failed drawing keeps whatever pattern was stored before and
                    // only resets AppPreferences. A pattern size saved before the launch also
                    // stays.
                    AppPreferences.reset(this);
                    Toast.makeText(this, R.string.toast_pattern_draw_fail, Toast.LENGTH_LONG).show();
                }
                break;
            case 3: // Fingerprint
                // resultCode is not checked here. Code 0 is posted whenever the device reports
                // hardware and at least one enrolled fingerprint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FingerprintManager fpManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
                    if (fpManager != null && fpManager.isHardwareDetected() && fpManager.hasEnrolledFingerprints()) {
                        mHandler.postDelayed(new DelayedActionRunnable(this, 0), 500);
                    }
                }
                break;
            case 4: // Passcode
                // A passcode result posts code 2 only when passcode is not yet the active type;
                // nothing is stored here.
                if (resultCode == RESULT_OK) {
                    final String lockType = this.prefs.getString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), getString(R.string.array_item_lock_type_password_value));
                    if (!lockType.equals(getString(R.string.array_item_lock_type_passcode_value))) {
                        mHandler.postDelayed(new DelayedActionRunnable(this, 2), 500L);
                    }
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters: prefs must be set and the XML inflated before any findPreference call.
        // The groups must also be filled before a show method runs, or the first show would move
        // nothing.
        super.onCreate(savedInstanceState);

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        addPreferencesFromResource(R.xml.preferences_password);

        // Change listeners
        try {
            // If one of these keys is missing from the XML, findPreference returns null and the
            // call throws. The catch swallows that, and listeners for the keys after it stay
            // unattached.
            findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_lock_type)).setOnPreferenceChangeListener(this);
            findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_enable)).setOnPreferenceChangeListener(this);
            findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_biometric_enable)).setOnPreferenceChangeListener(this);
            findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_size)).setOnPreferenceChangeListener(this);
            findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_theme_pattern)).setOnPreferenceChangeListener(this);
        } catch (Exception e) {
        }

        // Options shared by the password types
        commonPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password)));
        commonPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_auto_password_checking)));
        commonPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_random_password_key)));
        commonPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_removing_click_effect)));
        commonPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_vibration_enable)));

        // Pattern options
        patternPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_setting)));
        patternPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_size)));
        patternPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_theme_pattern)));
        patternPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_stealth_enable)));
        patternPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_vibration_enable)));
        patternPreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_one_handed_size)));

        // Passcode options
        passcodePreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_passcode)));
        passcodePreferences.add(findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_auto_password_checking)));

        // Shows the options of the stored lock type
        final String lockType = this.prefs.getString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), getString(R.string.array_item_lock_type_password_value));
        // The password value is the default, so a missing or unknown lock type shows the password
        // options.
        if (lockType.equals(getString(R.string.array_item_lock_type_pattern_value))) {
            showPatternOptions();
        } else if (lockType.equals(getString(R.string.array_item_lock_type_passcode_value))) {
            showPasscodeOptions();
        } else {
            showPasswordOptions();
        }

        // Fingerprint check
        boolean hasFingerprint = false;
        // hasFingerprint means either path found sensor support; hasRegistered means at least one
        // fingerprint is enrolled.
        boolean hasRegistered = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // --- Samsung API, for older devices ---
            SamsungFingerprintHelper samsungHelper = new SamsungFingerprintHelper();
            try {
                samsungHelper.initialize(this);
                hasFingerprint = samsungHelper.isFingerprintSupported();
                if (hasFingerprint) {
                    FingerprintHelper helper = new FingerprintHelper(this);
                    hasRegistered = helper.hasRegisteredFingerprints();
                }
            } catch (BiometricException | NoSuchMethodError | SecurityException
                     | UnsupportedOperationException ignored) {
            }
        }

        // --- Android FingerprintManager (fallback, or newer devices) ---
        if (!hasFingerprint && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reached when the vendor path found nothing or was skipped on P and later. Here any
            // detected hardware counts as support, even with nothing enrolled.
            FingerprintManager fpManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            if (fpManager != null && fpManager.isHardwareDetected()) {
                hasRegistered = fpManager.hasEnrolledFingerprints();
                hasFingerprint = true;
            }
        }

        // --- The device supports no kind of fingerprint ---
        if (!hasFingerprint) {
            // Example: an API 22 device skips both probes, so hasFingerprint stays false and the
            // fingerprint switch is removed from the list category.
            PreferenceCategory category = (PreferenceCategory) findPreference(
                    getString(R.string.pref_key_com_selvabex_soft_applock_lock_type_list_cate));
            category.removePreference(category.findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_enable)));
        } else {
            if (!hasRegistered) {
                CheckBoxPreference fingerprintEnable = (CheckBoxPreference)
                        findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_enable));
                // If the switch is still checked although nothing is enrolled, TaskRunnable code
                // 13 is posted with the switch 500 ms later, so it runs after onCreate has
                // returned.
                if (fingerprintEnable.isChecked()) {
                    this.handler.postDelayed(new TaskRunnable(this, 13, fingerprintEnable), 500L);
                }
            }
        }

        // Biometric check
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.P &&
                        Build.MANUFACTURER.equalsIgnoreCase("samsung")))) {
            // The biometric switch stays on Q and later, or on P when Build.MANUFACTURER matches
            // the checked name ignoring case. For example, an API 28 device from any other maker
            // loses it, while an API 29 device keeps it.
            PreferenceCategory category = (PreferenceCategory) findPreference(
                    getString(R.string.pref_key_com_selvabex_soft_applock_lock_type_list_cate));
            category.removePreference(category.findPreference(
                    getString(R.string.pref_key_com_selvabex_soft_applock_biometric_enable)));
        }

        ListView listView = getListView();
        if (listView != null) {
            // Passes the list view to HomePreferenceActivity.applyListStyle; this step is skipped
            // when no list view exists.
            HomePreferenceActivity.applyListStyle(this, listView);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so onSharedPreferenceChanged runs only while
        // the screen is in the foreground. The per-preference listeners set in onCreate stay
        // attached.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning false stops the framework from persisting newValue. The pattern-size and theme
        // branches return false after writing the value themselves, so it is stored only once.
        boolean updateSettings = true;
        if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_lock_type))) {
            final String lockType = (String) newValue;
            // Only pattern and passcode need a stored credential. Choosing password always passes,
            // and an already stored pattern or passcode lets the switch go through.
            boolean needsSetup = false;
            if (lockType.equals(getString(R.string.array_item_lock_type_pattern_value))) {
                if (this.prefs.getString(getString(R.string.pref_key_com_selvabex_soft_applock_pattern), null) == null) {
                    needsSetup = true;
                }
            } else if (lockType.equals(getString(R.string.array_item_lock_type_passcode_value))) {
                if (this.prefs.getString(getString(R.string.pref_key_com_selvabex_soft_applock_passcode), null) == null) {
                    needsSetup = true;
                }
            }
            if (needsSetup) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                if (lockType.equals(getString(R.string.array_item_lock_type_pattern_value))) {
                    builder.setMessage(R.string.dialog_message_pattern_draw);
                } else {
                    builder.setMessage(R.string.dialog_message_no_passcode);
                }
                // The yes button's DialogButtonListener gets 1 for passcode and 0 for pattern.
                // setCancelable(false) blocks back press and outside taps, so the user must choose
                // yes or no.
                builder.setTitle(R.string.dialog_notifications).setPositiveButton(R.string.dialog_yes, new DialogButtonListener(this, lockType.equals(getString(R.string.array_item_lock_type_passcode_value)) ? 1 : 0)).setNegativeButton(R.string.dialog_no, null).setCancelable(false);
                builder.create();
                builder.show();
                // Vetoed, so the list keeps the old type while the credential is missing.
                return false;
            }
            return true;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_size))) {
            // Falls back to 3 when the value is not an integer: "4" writes 4 to both the width and
            // height keys, while "x" writes 3.
            int size = 3;
            try {
                size = Integer.parseInt((String) newValue);
            } catch (Exception e) {
            }
            AppPreferences.getInstance(this).put(R.string.pref_key_com_selvabex_soft_applock_pattern_size_width, size);
            AppPreferences.getInstance(this).put(R.string.pref_key_com_selvabex_soft_applock_pattern_size_height, size);
            ((EditTextPreference) findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_size))).setText((String) newValue);
            // setText above stores the raw text even when it failed to parse. LockPatternActivity
            // then opens with request code 1, and its result arrives in onActivityResult case 1.
            startActivityForResult(new Intent(this, LockPatternActivity.class), 1);
            return false;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_theme_pattern))) {
            // Defaults to 2 when the value does not parse.
            int theme = 2;
            try {
                theme = Integer.parseInt((String) newValue);
            } catch (Exception ignored) {
            }
            ((ListPreference) findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_theme_pattern))).setValue((String) newValue);
            // setValue above persists the string under the list's own key. That write also reaches
            // onSharedPreferenceChanged, which resets AppPreferences there. The parsed int goes to
            // a separate theme key.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt(getString(R.string.pref_key_com_selvabex_soft_applock_theme_pattern), theme).apply();
            AppPreferences.reset(this);
            return false;
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_enable))) {
            // Only turning the switch on is checked; turning it off keeps updateSettings true and
            // is persisted.
            if ((Boolean) newValue) {
                boolean hasFingerprint = false;
                boolean hasRegistered = false;

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    SamsungFingerprintHelper samsungHelper = new SamsungFingerprintHelper();
                    try {
                        samsungHelper.initialize(this);
                        hasFingerprint = samsungHelper.isFingerprintSupported();
                        if (hasFingerprint) {
                            FingerprintHelper helper = new FingerprintHelper(this);
                            hasRegistered = helper.hasRegisteredFingerprints();
                        }
                    } catch (BiometricException | NoSuchMethodError | SecurityException
                             | UnsupportedOperationException ignored) {
                    }
                }

                if (!hasFingerprint && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    FingerprintManager fpManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                    if (fpManager != null && fpManager.isHardwareDetected()) {
                        hasFingerprint = true;
                        hasRegistered = fpManager.hasEnrolledFingerprints();
                    }
                }

                // Hardware with nothing enrolled shows a dialog whose OK button goes to
                // FingerprintDialogListener, and the change is vetoed. No hardware at all vetoes
                // it silently. In both cases the switch stays off.
                if (hasFingerprint && !hasRegistered) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.dialog_title_no_registered_fingerprint)
                            .setMessage(R.string.dialog_msg_no_registered_fingerprint)
                            .setPositiveButton(R.string.dialog_ok, new FingerprintDialogListener(this))
                            .setNegativeButton(R.string.dialog_cancel, null)
                            .show();
                    updateSettings = false;
                } else if (!hasFingerprint) {
                    updateSettings = false;
                }
            }
        } else if (preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_biometric_enable))
                && (Boolean) newValue) {

            // Only hardware support decides hasBiometric; the enrollment queries below do not
            // affect it.
            boolean hasBiometric = false;

            // --- Samsung API ---
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                SamsungFingerprintHelper samsungHelper = new SamsungFingerprintHelper();
                try {
                    samsungHelper.initialize(this);
                    hasBiometric = samsungHelper.isFingerprintSupported();
                    if (hasBiometric) {
                        FingerprintHelper helper = new FingerprintHelper(this);
                        helper.hasRegisteredFingerprints();
                    }
                } catch (BiometricException | NoSuchMethodError | SecurityException
                         | UnsupportedOperationException ignored) {
                }
            }

            // --- Android FingerprintManager ---
            if (!hasBiometric && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fpManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                if (fpManager != null && fpManager.isHardwareDetected()) {
                    fpManager.hasEnrolledFingerprints();
                    hasBiometric = true;
                }
            }

            // The notice appears when a sensor was found or when isBiometricAvailable reports
            // nothing usable. It does not appear when no fingerprint sensor was found but
            // BiometricManager reports hardware. This branch never vetoes the change.
            if (hasBiometric || !isBiometricAvailable(this)) {
                final AlertDialog alert = new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_notifications)
                        .setMessage(R.string.biometric_enable_notification)
                        .setPositiveButton(R.string.dialog_ok, null)
                        .setNegativeButton(R.string.test_text, new BiometricCancelListener(this))
                        .setNeutralButton(R.string.tab_name_settings, new DialogButtonListener(this, 2))
                        .create();
                alert.show();
                // getButton returns the button only after show(). Replacing its click listener
                // sends taps to ActionClickListener code 11 instead of the builder's
                // DialogButtonListener, and those taps no longer dismiss the dialog by themselves.
                alert.getButton(DialogInterface.BUTTON_NEUTRAL)
                        .setOnClickListener(new ActionClickListener(11, this));
            }
        }
        return updateSettings;
    }

    @Override
    public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Returning true consumes the click; returning false keeps default handling, such as
        // opening an EditTextPreference dialog. Any edit-text entry gets focus, whatever its key.
        if (preference instanceof EditTextPreference) {
            ((EditTextPreference) preference).getEditText().requestFocus();
        }

        getString(R.string.pref_key_com_selvabex_soft_applock_pattern_size);
        if (preference.getKey().equals(getResources().getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password))) {
            Intent intent = new Intent(this, LockPasswordActivity.class);
            // The password entry sends type 0 and the passcode entry sends type 2, both with where
            // 1. Only the passcode launch asks for a result, with request code 4.
            intent.putExtra("EXTRA_SET_PASSWORD_TYPE", 0);
            intent.putExtra("EXTRA_SET_PASSWORD_WHERE", 1);
            startActivity(intent);
            return true;
        } else if (preference.getKey().equals(getResources().getString(R.string.pref_key_com_selvabex_soft_applock_pattern_setting))) {
            Intent intent = new Intent(this, LockPatternActivity.class);
            // Request code 1 is handled in onActivityResult the same way as the pattern-size
            // launch.
            startActivityForResult(intent, 1);
            return true;
        } else if (preference.getKey().equals(getResources().getString(R.string.pref_key_com_selvabex_soft_applock_passcode))) {
            Intent intent = new Intent(this, LockPasswordActivity.class);
            intent.putExtra("EXTRA_SET_PASSWORD_TYPE", 2);
            intent.putExtra("EXTRA_SET_PASSWORD_WHERE", 1);
            startActivityForResult(intent, 4);
            return true;
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listens on the screen's SharedPreferences, which for this activity is the default file
        // also held in prefs. A change made while paused is not seen.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears whatever super just saved, so a recreated activity rebuilds only from onCreate
        // and the stored preferences.
        outState.clear();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs after a value is persisted, for example when onPreferenceChange returned true for a
        // lock type. As in onCreate, the lock type falls back to password.
        if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_lock_type))) {
            final String lockType = sharedPreferences.getString(getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), getString(R.string.array_item_lock_type_password_value));
            if (lockType.equals(getString(R.string.array_item_lock_type_pattern_value))) {
                showPatternOptions();
            } else if (lockType.equals(getString(R.string.array_item_lock_type_passcode_value))) {
                showPasscodeOptions();
            } else {
                showPasswordOptions();
            }
            // After the groups are swapped, the default entry is reloaded through AppLockManager.
            AppLockManager.getInstance(this).getClass();
            AppLockManager.loadDefaultEntry(this);
        } else if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_auto_password_checking))
                || key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_random_password_key))
                || key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_removing_click_effect))
                || key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_vibration_enable))
                || key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_theme_pattern))
                || key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_stealth_enable))
                || key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_pattern_one_handed_size))) {
            // A change to any of these keys only resets AppPreferences.
            AppPreferences.reset(this);
        } else if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_enable))
                || key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_biometric_enable))) {
            // Either switch recomputes and stores the fingerprint flag through
            // updateFingerprintState, including when it is turned off.
            updateFingerprintState(this);
        }
    }
}
