/*
 * Shows the observer records stored in the "observer" table, newest first, along with a switch for
 * the observer and selection tools to delete or export entries. onCreate clears the new-mark and
 * trespassing flags, reporting RESULT_OK if either was set. It then loads the rows into logList
 * and picks the permissions to ask for from the observer settings and the SDK level. Afterwards it
 * either requests those permissions through PermissionResultListener, which is given the
 * afterPermissions runnable, or posts that runnable directly. Selection mode shows an extra
 * layout, and toggleEntry keeps the select-all checkbox in step with the per-entry flags.
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.dispatch.ActionRunnable;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.base.BaseActivity;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;

import app.lock.ObserverLogEntry;
import app.lock.ObserverSwitchListener;
import app.lock.PermissionResultListener;
import app.lock.ObserverClickListener;
import app.lock.ObserverListAdapter;

import app.permission.PermissionRequester;

import actions.SelectAllClickListener;

import java.util.ArrayList;

import app.launcher.AppPreferences;

import database.DatabaseHelper;

/**
 * Shows the observer's log of unlock attempts.
 */
public class ObserverMainActivity extends BaseActivity {
	/**
	 * Bound to the looper of the thread that creates the activity; afterPermissions is posted here
	 * when no permission request is made.
	 */
	public final Handler handler = new Handler();
	public SharedPreferences prefs;
	public DatabaseHelper dbHelper;

	/**
	 * Filled in query order, newest start_time first; toggleEntry treats its argument as an index
	 * into this list.
	 */
	public ArrayList<ObserverLogEntry> logList;
	public ListView list;
	public ObserverListAdapter adapter;
	public CompoundButton switchInclude;
	public boolean selectionMode;

	public static final String PHOTO_DIR = String.valueOf(HomePreferenceActivity.appFolderPath) + "/photo_AppLock";
	public static final String PUBLIC_PHOTO_DIR = 
			String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()) + "/AppLock";

	public String[] requiredPermissions;
	/**
	 * The set actually passed to the permission request; while it stays null, no request is made.
	 */
	public String[] pendingPermissions;

	@SuppressWarnings("squid:S3776")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_observer_main);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The default is true, so the first opening clears the mark and reports RESULT_OK to the
		// caller.
		if(prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_new_mark), true)) {
			prefs.edit().putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_new_mark), false).commit();
			setResult(Activity.RESULT_OK);
		}
		// The trespassing flag is cleared both in the default preferences and through
		// AppPreferences.
		if(prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag), false)) {
			prefs.edit().putBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag), false).commit();
			AppPreferences.getInstance(this).put(R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag, Boolean.FALSE);
			setResult(Activity.RESULT_OK);
		}
		
		boolean enabled =
				prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_enable), false);
		switchInclude = (CompoundButton)findViewById(R.id.switch_include);
		switchInclude.setChecked(enabled);
		switchInclude.setOnCheckedChangeListener(new ObserverSwitchListener(this, 1));

		dbHelper = new DatabaseHelper(this);
		logList = new ArrayList<ObserverLogEntry>();
		Cursor cursor = dbHelper.query(
				"observer", null, 
				null, 
				"start_time DESC");
		while(cursor.moveToNext()) {
			ObserverLogEntry item = new ObserverLogEntry();
			// The start_time value serves as the entry id.
			item.id = cursor.getLong(cursor.getColumnIndex("start_time"));
			cursor.getLong(cursor.getColumnIndex("end_time"));
			item.label = cursor.getString(cursor.getColumnIndex("app_name"));
			item.success = (cursor.getInt(cursor.getColumnIndex("success"))) != 0;
			cursor.getInt(cursor.getColumnIndex("fail_count"));
			
			logList.add(item);
		}
		cursor.close();

		// Runs once the permission request has been handled
		ActionRunnable afterPermissions = new ActionRunnable(18, this);

		// A non-empty log needs media access; from Android 13 (TIRAMISU) on that is
		// READ_MEDIA_IMAGES, and below it is WRITE_EXTERNAL_STORAGE.
		if(!logList.isEmpty()) {

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				requiredPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
			} else {
				requiredPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
			}

		}

		boolean observerEnabled = prefs.getBoolean(
				getString(R.string.pref_key_com_selvabex_soft_applock_observer_enable), false);
		boolean takePictures = prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures), true);
		boolean takeVideo = prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video), false);
		// Only an enabled observer leads to a request. For example, pictures on and video off on
		// SDK 33 give {READ_MEDIA_IMAGES, CAMERA}; video on replaces that with video, camera and
		// audio; and with both off the request uses requiredPermissions, which is still null if
		// the log is empty.
		if(observerEnabled) {
			if(takePictures) {
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					requiredPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"};
				} else {
					requiredPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
				}
			}
			if(takeVideo) {
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					pendingPermissions = new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA",
							"android.permission.RECORD_AUDIO"};
				} else {
					pendingPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
							"android.permission.RECORD_AUDIO"};
				}
			} else {
				pendingPermissions = requiredPermissions;
			}
		}

		if(pendingPermissions != null) {
			PermissionRequester.getInstance(this).requestPermissions(pendingPermissions,
					new PermissionResultListener(this, afterPermissions, observerEnabled, takePictures, takeVideo));
		} else {
			// Posting rather than running inline lets onCreate finish wiring the views before the
			// runnable runs.
			handler.post(afterPermissions);
		}

		// Each ObserverClickListener carries a code, 0 to 3, that tells apart the restriction row
		// and the delete, close and export buttons.
		findViewById(R.id.layout_observer_unlock_restriction).setOnClickListener(new ObserverClickListener(this, 0));

		final CheckBox checkbox = (CheckBox)findViewById(R.id.checkbox_observer_main_select_all);
		checkbox.setOnClickListener(new SelectAllClickListener(this, checkbox, 3));
		
		((ImageButton)findViewById(R.id.image_button_observer_main_delete))
			.setOnClickListener(new ObserverClickListener(this, 1));

		((ImageButton)findViewById(R.id.image_button_observer_main_close))
			.setOnClickListener(new ObserverClickListener(this, 2));

		((ImageButton)findViewById(R.id.image_button_observer_main_export))
			.setOnClickListener(new ObserverClickListener(this, 3));
		
		// Sets the first layout from whether any rows were loaded.
		updateLogVisibility(logList.size() != 0);
	}
	
	@Override
	public final void onDestroy() {
		// Closes the database helper, drops each entry's icon reference, and then requests a
		// garbage collection.
		super.onDestroy();
		if(dbHelper != null) {
			dbHelper.close();
		}

		if(logList != null) {
			for (ObserverLogEntry item: logList) {
				item.icon = null;
			}
		}
		System.gc();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// In selection mode, Back leaves selection mode instead of closing the screen.
		if(keyCode == KeyEvent.KEYCODE_BACK && selectionMode) {
			setSelectionMode(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Flips the entry's selected flag. For example, with 3 entries and 2 already selected,
	 * selecting the third brings the count to 3 and checks select-all, while deselecting any entry
	 * unchecks it.
	 */
	public final void toggleEntry(int idx) {
		ObserverLogEntry item = logList.get(idx);
		item.selected = item.selected ^ true;
		adapter.notifyDataSetChanged();
		CheckBox selectAll = (CheckBox)findViewById(R.id.checkbox_observer_main_select_all);
		if(item.selected && !selectAll.isChecked()) {
			int count = 0;
			for (ObserverLogEntry item2: logList) {
				if(item2.selected) {
					++count;
				}
			}
			if(count == logList.size()) {
				selectAll.setChecked(true);
			}
		} else if(!item.selected && selectAll.isChecked()) {
			selectAll.setChecked(false);
		}
	}
	
	/**
	 * When the observer is enabled, the log area is shown and the no-log text only appears for an
	 * empty log. When it is disabled, the log area is shown if there are entries, and the
	 * description is shown if there are none.
	 */
	public final void updateLogVisibility(boolean hasLogs) {
		boolean enabled = prefs.getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_observer_enable), false);
		View desc = findViewById(R.id.layout_observer_des);
		View log = findViewById(R.id.layout_observer_log);
		View noLog = findViewById(R.id.text_observer_no_log);
		if(enabled) {
			desc.setVisibility(View.GONE);
			log.setVisibility(View.VISIBLE);
			if(!hasLogs) {
				noLog.setVisibility(View.VISIBLE);
			} else {
				noLog.setVisibility(View.GONE);
			}
		} else {
			noLog.setVisibility(View.GONE);
			if(hasLogs) {
				desc.setVisibility(View.GONE);
				log.setVisibility(View.VISIBLE);
			} else {
				desc.setVisibility(View.VISIBLE);
				log.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Leaving selection mode clears every entry's flag and the select-all box before hiding the
	 * selection layout.
	 */
	public final void setSelectionMode(boolean enable) {
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_observer_main);
		if(enable) {
			selectionMode = true;
			layout.setVisibility(View.VISIBLE);
		} else {
			for (ObserverLogEntry item: logList) {
				item.selected = false;
			}
			adapter.notifyDataSetChanged();
			
			((CheckBox)findViewById(R.id.checkbox_observer_main_select_all))
				.setChecked(false);
			selectionMode = false;
			layout.setVisibility(View.GONE);
		}
	}
}
