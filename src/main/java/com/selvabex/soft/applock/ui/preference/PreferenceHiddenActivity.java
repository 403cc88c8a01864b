/*
 * Settings screen for hidden lock-screen options, loaded from preferences_hidden and styled
 * through HomePreferenceActivity.applyListStyle. While the activity is resumed it listens to the
 * shared preferences and turns specific key changes into follow-up calls. A lock screen type
 * change sends one notification through s31.g. A landscape or full-screen change resets
 * AppPreferences, and a full-screen change also sends its own notification.
 */
package com.selvabex.soft.applock.ui.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.s31;

import app.launcher.AppPreferences;

public class PreferenceHiddenActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	public PreferenceHiddenActivity() {
		new Handler();
	}

	@Override
	public final void attachBaseContext(Context context) {
		// Every resource lookup in this activity goes through the context returned by b81.a
		// instead of the one passed in.
		super.attachBaseContext(b81.a(context));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceManager.getDefaultSharedPreferences(this);
		addPreferencesFromResource(R.xml.preferences_hidden);
		ListView list = getListView();
		if (list != null) {
			HomePreferenceActivity.applyListStyle(this, list);
		}
	}
	@Override
	public final void onPause() {
		super.onPause();
		// Unregistering here, paired with registering in onResume, limits change handling to the
		// time the screen is in the foreground, so a change made while paused gets no follow-up
		// call.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	public final void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		if (key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_type))) {
			s31.g(this, "EXTRA_UPDATE_LOCK_SCREEN_TYPE");
		}else if(key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_landscape_lock_screen)) || key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_full_screen))){
			// Both the landscape and the full-screen key reset AppPreferences; only the
			// full-screen key also sends a notification below.
			AppPreferences.reset(this);
			
			if(key.equals(getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_full_screen))){
				s31.g(this, "EXTRA_UPDATE_LOCK_SCREEN_FULL_SCREEN");
			}
		}
	}
}
