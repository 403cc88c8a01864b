/*
 * Builds the observer settings screen. The trigger ListPreference's value is kept in shared
 * preferences as an int instead of a string. onCreate selects the list entry by that int, and
 * onPreferenceChange writes the parsed int. While the screen is resumed, any preference change
 * resets AppPreferences.
 */
package com.selvabex.soft.applock.ui.preference;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.base.BasePreferenceActivity;

import app.launcher.AppPreferences;

/**
 * Settings of the observer (intruder pictures, video, trigger and alarm). The lock screen reads
 * them through AppPreferences, which is reloaded on each change. The trigger is stored as the
 * chosen index, an int.
 */
public class ObserverPreferenceHome extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceChangeListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_observer);
        ListPreference trigger = (ListPreference) findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_observer_trigger));
        // With nothing stored, index 1 is selected. The stored int is used as an entry index, so
        // it must lie within the list's entries.
        trigger.setValueIndex(getPreferenceScreen().getSharedPreferences().getInt(trigger.getKey(), 1));
        trigger.setOnPreferenceChangeListener(this);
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
    public final void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The new value arrives as the entry's value string, for example "2", which is stored as
        // the int 2 and read back as the entry index in onCreate.
        getPreferenceScreen().getSharedPreferences().edit().putInt(preference.getKey(), Integer.parseInt((String) newValue)).apply();
        return true;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Every change reloads the cached preferences, so the lock screen reads the new values.
        AppPreferences.reset(this);
    }
}
