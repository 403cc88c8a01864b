/*
 * Settings screen for remote lock, loaded from preferences_remote. It keeps each keyword and
 * command summary equal to the stored value and copies changed keywords and the enable flag into
 * AppPreferences. onCreate fills the summaries once. After that, onSharedPreferenceChanged
 * refreshes them, and it is registered only between onResume and onPause. Any change marks the
 * activity result as RESULT_OK so the caller can tell something was edited.
 */
package com.selvabex.soft.applock.ui.preference;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.base.BasePreferenceActivity;

import app.launcher.AppPreferences;

public class RemotePreferenceHomeActivity extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Set in onCreate before the summary helpers run; both helpers read from it, so they must not
	 * be called earlier.
	 */
	public SharedPreferences preferences;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		addPreferencesFromResource(R.xml.preferences_remote);
		updateLockKeywordSummary();

		ListPreference remoteLockCommandPref = (ListPreference) getPreferenceScreen().findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_command));
		// The summary shows ListPreference.getValue, which is the stored entry value rather than
		// its display label.
		remoteLockCommandPref.setSummary(remoteLockCommandPref.getValue());

		updateUnlockKeywordSummary();
		ListView list = getListView();
		if (list != null) {
			HomePreferenceActivity.applyListStyle(this, list);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		// Focus is requested on the dialog's text field before the default click handling opens
		// the dialog.
		if (preference instanceof EditTextPreference)
			((EditTextPreference) preference).getEditText().requestFocus();
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	public final void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Set for every key, including keys that none of the branches below handle.
		setResult(RESULT_OK);
		if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_keyword))) {
			// The helper refreshes the summary and returns the stored string, so one call both
			// updates the screen and supplies the value copied into AppPreferences.
			AppPreferences.getInstance(this).put(R.string.pref_key_com_selvabex_soft_applock_remote_lock_keyword, updateLockKeywordSummary());
		} else if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_remote_unlock_keyword))) {
			AppPreferences.getInstance(this).put(R.string.pref_key_com_selvabex_soft_applock_remote_unlock_keyword, updateUnlockKeywordSummary());
		} else if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_command))) {
			ListPreference remoteLockCommandPref = (ListPreference) getPreferenceScreen().findPreference(
					getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_command));
			remoteLockCommandPref.setSummary(remoteLockCommandPref.getValue());
		} else if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable))) {
			// getBoolean falls back to false if the key was removed rather than set.
			AppPreferences.getInstance(this).put(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable, prefs.getBoolean(key, false));
		}
	}

	/**
	 * Returns the stored unlock keyword, or an empty string when none is set. Requires
	 * preferences_remote to declare an EditTextPreference under this key, since the cast result is
	 * used directly.
	 */
	public final String updateUnlockKeywordSummary() {
		String value = preferences.getString(getString(R.string.pref_key_com_selvabex_soft_applock_remote_unlock_keyword), "");
		EditTextPreference editTextPref = ((EditTextPreference) getPreferenceScreen().findPreference(
				getString(R.string.pref_key_com_selvabex_soft_applock_remote_unlock_keyword)));
		editTextPref.setSummary(value);
		return value;
	}

	/**
	 * Works like the unlock helper, but an unset value falls back to the
	 * remote_lock_default_keyword string, so before any edit the summary shows that default and it
	 * is what gets copied.
	 */
	public final String updateLockKeywordSummary() {
		String value = preferences.getString(getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_keyword), getString(R.string.remote_lock_default_keyword));
		EditTextPreference editTextPref = ((EditTextPreference) getPreferenceScreen().findPreference(
				getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_keyword)));
		editTextPref.setSummary(value);
		return value;
	}
}
