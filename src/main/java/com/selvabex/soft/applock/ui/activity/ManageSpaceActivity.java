/*
 * Provides a space-management screen that is guarded by the lock. If the activity is opened
 * without the password-passed extra, it starts LockActivity for this package and finishes.
 * Otherwise it shows a preference list with two actions. Clearing the cache calls
 * clearAppData(false) once and then disables that item. Clearing all data first asks for
 * confirmation through a dialog whose OK button is handled by ClearDataConfirmListener.
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.base.BasePreferenceActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.google.android.gms.internal.ads.b81;

import app.lock.ClearDataConfirmListener;

import java.io.File;

public class ManageSpaceActivity extends BasePreferenceActivity {
	public static final int DEFAULT_MODE;

	static {
		DEFAULT_MODE = 0;
	}

	/**
	 * Depth first: children are removed before their directory, since File.delete does not remove
	 * a non-empty directory. Stops at the first failure and returns false, leaving the remaining
	 * entries in place.
	 */
	public static boolean deleteRecursively(File file) {
		if(file.isDirectory()) {
			for (String children : file.list()) {
				boolean deleted = deleteRecursively(new File(file, children));
				if (!deleted) {
					return false;
				}
			}
		}
		return file.delete();
	}

	/**
	 * Works on the parent of the cache directory. With permanently true only "lib" is kept; with
	 * false, "databases", "shared_prefs" and "files" are kept too, so for example "cache" is
	 * removed either way. The result of each deletion is ignored, so one failure does not stop the
	 * others.
	 */
	public final void clearAppData(boolean permanently) {
		File cacheDir = getCacheDir();
		if (cacheDir == null) {
			return;
		}
		// Remove current cache data manually
		
		File appData = new File(cacheDir.getParent());
		if (!appData.exists()) {
			return;
		}
		
		String[] list = appData.list();
		for (String s: list) {
			if(permanently) {
				// Keep libs
				if(s.equals("lib")) {
					continue;
				}
				deleteRecursively(new File(appData, s)); 
			} else {
				// Keep data
				if(s.equals("lib") || s.equals("databases") || s.equals("shared_prefs") || s.equals("files")) {
					continue;
				}
				deleteRecursively(new File(appData, s)); 
			}
		}
	}

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(b81.a(newBase));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra defaults to false, so any launch without it goes through the lock screen
		// first.
		boolean isPassingPassword = getIntent().getBooleanExtra("EXTRA_PASS_PASSWORD", false);
		if(!isPassingPassword) {
			Intent intent = new Intent(this, LockActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("EXTRA_WHERE", 7);
			intent.putExtra("EXTRA_PACKAGE", getPackageName());
			startActivity(intent);
			// Finishing here keeps the unlocked screen from staying behind the lock screen.
			finish();
			return;
		}
		
		addPreferencesFromResource(R.xml.preferences_mng_space);
		
		ListView lv = getListView();
		if(lv != null) {
			HomePreferenceActivity.applyListStyle(this, lv);
		}
	}

	@Override
	public final boolean onPreferenceTreeClick(
			PreferenceScreen preferenceScreen, final Preference preference) {
		if(preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_clear_cache))) {
			clearAppData(false);
			// The item is disabled once the cache has been cleared, so it cannot be run twice.
			findPreference(getString(R.string.pref_key_com_selvabex_soft_applock_clear_cache)).setEnabled(false);
		} else if(preference.getKey().equals(getString(R.string.pref_key_com_selvabex_soft_applock_clear_all_data))) {
			// Clearing all data only happens through the dialog's positive button; a null negative
			// listener just dismisses the dialog.
			new AlertDialog.Builder(this)
			.setTitle(R.string.pref_title_clear_all_data)
			.setMessage(R.string.dialog_notice_clear_all_data)
			.setPositiveButton(R.string.dialog_ok, new ClearDataConfirmListener(0, this))
			.setNegativeButton(R.string.dialog_cancel, null)
			.show();
		}
		
		// The superclass still handles every click, including the two handled above.
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}
}
