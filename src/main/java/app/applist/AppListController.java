/*
 * Builds an app list screen backed by one database table chosen by listType: 0 reads screen, 1
 * reads running and 2 reads profiles. init inflates the layout, loads stored packages matched
 * against the cached package/activity pairs, shows them through AppListAdapter and starts a
 * background AppListLoader. saveApps later writes chosen packages into the table and appends
 * matching rows to items. items and loadedApps are one ArrayList, which is also handed to the
 * adapter and the loader. dbHelper serves both loading and saving and is closed at the end of
 * each.
 */
package app.applist;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.s31;

import app.lock.ItemLongClickListener;
import app.lock.LayoutReadyListener;
import app.lock.ListScrollListener;

import app.launcher.AppInfo;
import app.launcher.AppListCache;
import app.launcher.AppListLoader;
import app.launcher.StringPair;

import actions.ActionClickListener;
import app.lock.ui.ItemClickListener;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public final class AppListController {
	public final ArrayList pendingItems = new ArrayList();
	public final ArrayList loadedApps = new ArrayList();
	public Activity activity;
	public View root;
	public ListView listView;
	public int firstVisible;
	public int topOffset;
	public List<AppInfo> items;
	public AppListAdapter adapter;
	public int listType;
	public String table;
	public DatabaseHelper dbHelper;
	/**
	 * Used only when listType is 1: as the password_id filter in loadApps, as the value saved by
	 * saveApps, and, when it is -1, to decide result and switch handling in saveApps.
	 */
	public long passwordId;
	public AppListLoader loaderThread;
	
	public AppListController(Activity activity) {
		this.init(activity, 0);
	}

	// The int argument is ignored; this list always shows running apps.
	public AppListController(Activity activity, int listType) {
		// Must be set before init, because init already calls loadApps, which builds the filter
		// password_id=-1 from it.
		passwordId = -1;
		this.init(activity, 1);
	}

	/**
	 * True when the secure setting listing enabled notification listeners contains this package
	 * name as a substring. A null setting gives false.
	 */
	public static boolean isNotificationAccessEnabled(Context context) {
		var listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
		var pkg = context.getPackageName();

		if (listeners != null) {
			return listeners.contains(pkg);
		}
		return false;
	}

	/**
	 * Order matters here. table must be chosen and dbHelper created before loadApps, root inflated
	 * before any findViewById, and items loaded before setupList and updateDescription, which read
	 * them. A listType outside 0 to 2 leaves table null.
	 */
	public final void init(Activity activity, int listType) {
		this.activity = activity;
		this.listType = listType;
		switch (listType) {
			case 0 -> table = "screen";
			case 1 -> table = "running";
			case 2 -> table = "profiles";
			default -> {}
		}
		dbHelper = new DatabaseHelper(this.activity);
		var inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.app_list_main, null);
		// items is loadedApps itself, the list that setupList and startLoader hand on.
		items = loadApps(table);
		setupList();
		updateDescription();
		var addBtn = (AppCompatImageButton) root.findViewById(R.id.app_add_but);
		addBtn.setOnClickListener(new ActionClickListener(8, this));
		startLoader();
		var descLayout = (ScrollView) root.findViewById(R.id.t_desc_layout);
		var vto = descLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new LayoutReadyListener(1, descLayout, this));
	}

	public final void setupList() {
		adapter = new AppListAdapter(this, this.activity, items);
		listView = (ListView) root.findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(3, this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(1, this));
		listView.setOnScrollListener(new ListScrollListener(2, this));
		// The footer is a blank, non-selectable view of height b81.b(activity, 75), leaving empty
		// space after the last row.
		var footer = new View(activity);
		var lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				b81.b(activity, 75));
		footer.setLayoutParams(lp);
		listView.addFooterView(footer, null, false);
	}

	public final void startLoader() {
		// new Handler() binds to the calling thread's Looper, and the loader receives it together
		// with an ActionRunnable of code 27. Each call starts a fresh thread and replaces
		// loaderThread.
		loaderThread = new AppListLoader(items, activity, new Handler(), new app.dispatch.ActionRunnable(27, this));
		loaderThread.setDaemon(true);
		loaderThread.start();
	}

	/**
	 * Remembers the first visible row and the top of its child, or 0 when that child is absent.
	 */
	public final void saveScrollPosition() {
		if (listView != null) {
			firstVisible = listView.getFirstVisiblePosition();
			var v = listView.getChildAt(0);
			topOffset = v != null ? v.getTop() : 0;
		}
	}

	public final void updateDescription() {
		var imageView = (ImageView) root.findViewById(R.id.tab_desc_imageview);
		var tabDesc = (TextView) root.findViewById(R.id.tab_desc_title_te);
		var mainTitle = (TextView) root.findViewById(R.id.main_title_te);
		// Types 1 and 2 share the running description. Any other type leaves the image and titles
		// as inflated.
		if (listType == 1 || listType == 2) {
			imageView.setImageResource(R.drawable.ic_desc_running);
			tabDesc.setText(activity.getString(R.string.tab_name_running));
			mainTitle.setText(R.string.dialog_title_running_notice);
		} else if (listType == 0) {
			imageView.setImageResource(R.drawable.ic_desc_screen);
			tabDesc.setText(activity.getString(R.string.screen_control_text));
			mainTitle.setText(activity.getString(R.string.dialog_title_screen_notice));
		}
		// The description panel is visible only for an empty list and invisible otherwise.
		if (items.size() == 0) {
			setDescVisibility(View.VISIBLE);
		} else {
			setDescVisibility(View.INVISIBLE);
		}
	}

	public final void setDescVisibility(int visibility) {
		var layout = root.findViewById(R.id.t_desc_layout);
		layout.setVisibility(visibility);
	}

	/**
	 * Returns the shared loadedApps list, so rows appended here accumulate across calls. A stored
	 * package with no cache entry is deleted from table tableName, but only when the package
	 * manager no longer knows it; installed packages missing from the cache are kept.
	 */
	public final List loadApps(String tableName) {
		var cache = AppListCache.getInstance(activity);
		List cachedPairs;
		// Only the reference to cache.entries is read under the lock. The loops below iterate it
		// after the lock is released.
		synchronized (cache.lock) {
			cachedPairs = (List) cache.entries;
		}
		int type = listType;
		List result = loadedApps;
		if (type != 2) {
			// Type 0 passes a null where and reads every row. Type 1 reads only rows of the
			// current password, e.g. password_id=-1 from the two-argument constructor.
			String where = type == 1 ? "password_id=" + passwordId : null;
			Cursor cursor = dbHelper.query(table, null, where, null);
			while (cursor.moveToNext()) {
				String pkg = cursor.getString(cursor.getColumnIndex("package"));
				// Rows for com.android.systemui are neither listed nor deleted.
				if (!pkg.equals("com.android.systemui")) {
					boolean matched = false;
					int size = cachedPairs.size();
					// The loop does not break on a match, so a package appearing twice in the
					// cache produces two AppInfo rows.
					for (int i = 0; i < size; i++) {
						StringPair pair = (StringPair) cachedPairs.get(i);
						if (pkg.equals(pair.key)) {
							AppInfo app = new AppInfo();
							app.packageName = pair.key;
							app.activityName = pair.value;
							if (type == 1) {
								app.locked = cursor.getInt(cursor.getColumnIndex("app_lock")) != 0;
								app.fakeLocked = cursor.getInt(cursor.getColumnIndex("fake_lock")) != 0;
								app.checked = cursor.getInt(cursor.getColumnIndex("notification_lock")) != 0;
							} else if (type == 0) {
								app.keepScreenOn = cursor.getInt(cursor.getColumnIndex("screen_keepon")) != 0;
								app.brightness = cursor.getInt(cursor.getColumnIndex("screen_brightness"));
								app.rotation = cursor.getInt(cursor.getColumnIndex("screen_rotation"));
							}
							result.add(app);
							matched = true;
						}
					}
					// Remove from DB if app is no longer installed
					if (!matched) {
						boolean installed;
						try {
							// getPackageInfo throws NameNotFoundException for an unknown package,
							// and that alone marks the row as uninstalled.
							activity.getPackageManager().getPackageInfo(pkg, 0);
							installed = true;
						} catch (PackageManager.NameNotFoundException e) {
							installed = false;
						}
						if (!installed) {
							// Deletes by the tableName argument while the query used the table
							// field. init passes the field, so both name the same table.
							dbHelper.delete(tableName, "package='" + pkg + "'");
						}
					}
				}
			}
			cursor.close();
		} else {
			// Profile rows are read only with id=0, the id that saveApps writes for type 2.
			Cursor cursor = dbHelper.query(table, null, "id=0", null);
			while (cursor.moveToNext()) {
				String pkg = cursor.getString(cursor.getColumnIndex("package"));
				boolean matched = false;
				int size = cachedPairs.size();
				for (int i = 0; i < size; i++) {
					StringPair pair = (StringPair) cachedPairs.get(i);
					if (pkg.equals(pair.key)) {
						AppInfo app = new AppInfo();
						app.packageName = pair.key;
						app.activityName = pair.value;
						app.locked = cursor.getInt(cursor.getColumnIndex("app_lock")) != 0;
						app.fakeLocked = cursor.getInt(cursor.getColumnIndex("fake_lock")) != 0;
						app.checked = cursor.getInt(cursor.getColumnIndex("notification_lock")) != 0;
						result.add(app);
						matched = true;
					}
				}
				if (!matched) {
					boolean installed;
					try {
						activity.getPackageManager().getPackageInfo(pkg, 0);
						installed = true;
					} catch (PackageManager.NameNotFoundException e) {
						installed = false;
					}
					if (!installed) {
						dbHelper.delete(tableName, "package='" + pkg + "'");
					}
				}
			}
			cursor.close();
		}
		dbHelper.close();
		return result;
	}

	public final void saveApps(String[] packages) {
		// Null or empty input returns before touching the database, broadcasts or preferences.
		if (packages == null || packages.length == 0) {
			return;
		}
		List runningRows = null;
		if (listType == 1) {
			// runningRows is only tested for null and cleared at the end; its contents are not
			// read here.
			runningRows = b81.d(activity);
		}
		var cache = AppListCache.getInstance(activity);
		List cachedPairs;
		synchronized (cache.lock) {
			cachedPairs = (List) cache.entries;
		}
		int cachedSize = cachedPairs.size();
		for (String packageName : packages) {
			if (listType != 2) {
				var values = new ContentValues();
				values.put("package", packageName);
				if (listType == 1) {
					values.put("password_id", passwordId);
				}
				// Both branches run the same update. Only listType 1 with a non-null runningRows
				// and a passwordId other than -1 also sets MainActivity.needRefresh.
				if(listType == 1 && runningRows != null) {
					dbHelper.update(table, values, "package=\'" + packageName + "\'");
					if(passwordId != -1) {
						MainActivity.needRefresh = true;
					}
				} else {
					dbHelper.update(table, values, "package=\'" + packageName + "\'");
				}
				// The update rewrites any existing row for the package first. The insert is then
				// always attempted, and only a positive id appends to items. Example: saving pkg.a
				// with cache pair (pkg.a, act.Main) and insert returning 5 appends one AppInfo
				// pkg.a/act.Main; a package missing from the cache is stored but not listed.
				long rowId = dbHelper.insert(table, values);
				if (rowId > 0) {
					for (int j = 0; j < cachedSize; j++) {
						StringPair cachePair = (StringPair) cachedPairs.get(j);
						if (packageName.equals(cachePair.key)) {
							AppInfo appInfo = new AppInfo();
							appInfo.packageName = cachePair.key;
							appInfo.activityName = cachePair.value;
							items.add(appInfo);
						}
					}
				}
			} else {
				var values = new ContentValues();
				// Profile rows get id 0 and a null name, matching the id=0 filter in loadApps.
				values.put("id", 0L);
				values.put("name", (String) null);
				values.put("package", packageName);
				long rowId = dbHelper.insert(table, values);
				if (rowId > 0) {
					for (int j = 0; j < cachedSize; j++) {
						StringPair cachePair = (StringPair) cachedPairs.get(j);
						if (packageName.equals(cachePair.key)) {
							AppInfo appInfo = new AppInfo();
							appInfo.packageName = cachePair.key;
							appInfo.activityName = cachePair.value;
							items.add(appInfo);
						}
					}
				}
			}
		}
		dbHelper.close();
		if (runningRows != null) {
			runningRows.clear();
		}
		// Hidden even when no item was appended.
		setDescVisibility(View.INVISIBLE);
		startLoader();
		adapter.notifyDataSetChanged();

		var prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// Type 1 sends s31.g with the lockable-list extra and sets RESULT_OK only when passwordId
		// is not -1. Type 0 sends the screen-list extra. Type 2 always returns RESULT_OK with the
		// launching intent, and sends the lockable-list extra only when the stored current profile
		// is 0, which is also the default for a missing key.
		if(listType == 1) {
			s31.g(activity, "EXTRA_LOAD_LOCKABLE_OBJLIST");
			if(passwordId != -1){
				activity.setResult(Activity.RESULT_OK);
			}
		} else if (listType == 0) {
			s31.g(activity, "EXTRA_LOAD_SCREEN_lOCK_LIST");
		} else if (listType == 2){
			activity.setResult(Activity.RESULT_OK,activity.getIntent());
			long profileId = prefs.getLong(activity.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0);
			if(profileId == 0){
				s31.g(activity, "EXTRA_LOAD_LOCKABLE_OBJLIST");
			}
		}

		// The service-enable preference is set true after every non-empty save.
		prefs.edit().putBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_service_enable), true).apply();

		// True for type 0 always and for type 1 only with passwordId -1; never for type 2. The
		// switch is updated only when the host activity is a MainActivity.
		if((listType != 1 || passwordId == -1) && listType != 2){
			if ((activity instanceof MainActivity)) {
				((MainActivity) activity).updateServiceSwitch(true);
			}
		}

		if(!s31.T(activity)){
			s31.b(activity);
		}
	}

}
