package com.selvabex.soft.applock.ui.preference;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.base.BasePreferenceActivity;

import app.launcher.AppPreferences;

/**
 * Settings of the observer (intruder pictures, video, trigger and alarm). The lock screen reads
 * them through AppPreferences, which is reloaded on each change.
 */
public class ObserverPreferenceHome extends BasePreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_observer);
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
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        AppPreferences.reset(this);
    }
}
