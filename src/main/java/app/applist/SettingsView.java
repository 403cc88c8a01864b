/*
 * Inflates the settings screen and starts a SettingsLoadTask that builds its sectioned adapter.
 * Until the task assigns adapter, it is null and refreshItem does nothing. The update methods
 * derive a ListItem's icon, status and warning badge from SharedPreferences or the accessibility
 * service state. refreshItem maps a change code to a row id, reapplies the matching update and
 * invalidates the adapter so rows redraw.
 */
package app.applist;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.selvabex.soft.applock.R;

import app.launcher.AccessibilityAppDetector;
import app.lock.SectionedAdapter;

/**
 * Dynamic settings view using a sectioned list adapter.
 * Displays the default settings and advanced features sections.
 */
public final class SettingsView {
	public int lastPosition;
	public int lastOffset;
	public final View root;
	public final SharedPreferences prefs;
	public SectionedAdapter adapter;
	public final ListView listView;
	public final Activity activity;

	public SettingsView(Activity activityContext) {
		activity = activityContext;
		var inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.main_sett_layout, null);
		listView = (ListView) root.findViewById(R.id.main_list_view);
		listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.setDividerHeight(1);
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		// Started last, because the task reads listView, prefs and activity through this object,
		// so they must already be set.
		new SettingsLoadTask(this, activity).execute();
	}

	/**
	 * statusRes follows observer_enable, and notifRes gets the warning only when the trespassing
	 * flag is set. AppItemAdapter draws any nonzero notifRes as its circle badge.
	 */
	public final void updateObserverItem(ListItem item) {
		item.statusRes = prefs.getBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_observer_enable), false) ?
				R.drawable.ic_stat_on : 0;
		item.iconRes = prefs.getBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_observer_enable), false) ?
				R.drawable.ic_observer_on : R.drawable.ic_observer_off;
		Color.parseColor(prefs.getBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_observer_enable), false) ?
				"#FF6200EE" : "#FFBB86FC");
		item.notifRes = prefs.getBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag), false) ?
				R.drawable.ic_notf_warning : 0;
	}

	/**
	 * Codes map to rows as 1 to 4, 3 to 7, 9 to 5 and 10 to 6. Each expects its row to exist,
	 * because findItem returns null otherwise and the update then fails. Any code, known or not,
	 * still invalidates the adapter.
	 */
	public final void refreshItem(int prefChangeId) {
		if (adapter != null) {
			if (prefChangeId == 1) {
				updateObserverItem(findItem(4));
			} else if (prefChangeId == 3) {
				updateEntireLockItem(findItem(7));
			} else if (prefChangeId == 9) {
				updateImprovedEngineItem(findItem(5));
			} else if (prefChangeId == 7) {
				findItem(9);
			} else if (prefChangeId == 10) {
				ListItem remoteLockItem = findItem(6);
				remoteLockItem.iconRes = prefs.getBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable), false) ?
						R.drawable.ic_remote_lock_on : R.drawable.ic_remote_lock_off;
				remoteLockItem.statusRes = prefs.getBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable), false) ?
						R.drawable.ic_stat_on : 0;
			}
			adapter.notifyDataSetInvalidated();
		}
	}

	public final ListItem findItem(int itemId) {
		// A linear scan over all entries: non-ListItem entries are skipped and the first row with
		// the id wins. Must be called only after adapter is set.
		for (int i = 0; i < adapter.getCount(); i++) {
			Object obj = adapter.getItem(i);
			if (obj instanceof ListItem) {
				ListItem item = (ListItem) obj;
				if (item.itemId == itemId) {
					return item;
				}
			}
		}
		return null;
	}

	public final void updateImprovedEngineItem(ListItem item) {
		boolean accessibilityOn = AccessibilityAppDetector.isAccessibilityServiceEnabled(activity);
		item.statusRes = accessibilityOn ? R.drawable.ic_stat_on : 0;
		item.iconRes = accessibilityOn ? R.drawable.ic_improved_engine_on : R.drawable.ic_improved_engine_off;
		Color.parseColor(accessibilityOn ? "#FF6200EE" : "#ffcccccc");
		// Warns only when the improved-engine preference is on but the accessibility service is
		// off. For example, preference true and service off give statusRes 0, the off icon and the
		// warning.
		item.notifRes = (!accessibilityOn &&
				prefs.getBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_improved_lock_engine), false)) ?
				R.drawable.ic_notf_warning : 0;
	}

	public final void updateEntireLockItem(ListItem item) {
		// Only icon and status follow enable_entire_lock; notifRes is left as it was.
		item.iconRes = prefs.getBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock), false) ?
				R.drawable.ic_entire_lock_on : R.drawable.ic_entire_lock_off;
		item.statusRes = prefs.getBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock), false) ?
				R.drawable.ic_stat_on : 0;
	}
}
