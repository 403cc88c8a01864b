/*
 * Builds the settings rows off the main thread: two rows go to a general section and five to an
 * advanced section. SettingsView's update methods fill their icons and badges from preferences.
 * Both lists are wrapped in a SectionedAdapter of two AppItemAdapter sections and published to
 * owner.adapter. onPostExecute then attaches that adapter to owner.listView on the main thread.
 */
package app.applist;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.selvabex.soft.applock.R;

import app.lock.SectionedAdapter;

import app.lock.ui.ItemClickListener;

import java.util.ArrayList;

public final class SettingsLoadTask extends AsyncTask<Void, Void, Void> {
	public final Handler handler = new Handler();
	public final SharedPreferences prefs;
	public final ArrayList generalItems = new ArrayList();
	public final ArrayList advancedItems = new ArrayList();
	public final SettingsView owner;

	public SettingsLoadTask(SettingsView owner, Activity activity) {
		super();
		this.owner = owner;
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	@Override
	public final Void doInBackground(Void... params) {
		var passwordItem = new ListItem();
		passwordItem.title = owner.activity.getString(R.string.pref_cate_password_pattern_settings);
		passwordItem.iconRes = R.drawable.ic_password_settings;
		// itemId is the key SettingsView.findItem searches by. refreshItem expects 4 for observer,
		// 5 for engine, 6 for remote lock and 7 for entire lock.
		passwordItem.itemId = 1;
		Color.parseColor("#FF3700B3");
		generalItems.add(passwordItem);
		var defaultsItem = new ListItem();
		defaultsItem.title = owner.activity.getString(R.string.pref_title_default_settings);
		defaultsItem.iconRes = R.drawable.ic_settings_default;
		defaultsItem.itemId = 2;
		Color.parseColor("#FF3700B3");
		generalItems.add(defaultsItem);
		var decoratingItem = new ListItem();
		decoratingItem.title = owner.activity.getString(R.string.pref_title_lock_screen_decorating);
		decoratingItem.iconRes = R.drawable.ic_settings_decorating;
		decoratingItem.itemId = 3;
		Color.parseColor("#FF3700B3");
		advancedItems.add(decoratingItem);
		var observerItem = new ListItem();
		observerItem.title = owner.activity.getString(R.string.pref_title_observer);
		observerItem.iconRes = R.drawable.ic_observer_on;
		observerItem.itemId = 4;
		Color.parseColor("#FFBB86FC");
		// The update sets status, icon and warning badge from preferences before the row joins the
		// list.
		owner.updateObserverItem(observerItem);
		advancedItems.add(observerItem);
		var engineItem = new ListItem();
		engineItem.title = owner.activity.getString(R.string.pref_title_improved_lock_engine);
		engineItem.iconRes = R.drawable.ic_improved_engine_on;
		engineItem.itemId = 5;
		owner.updateImprovedEngineItem(engineItem);
		advancedItems.add(engineItem);
		var remoteLockItem = new ListItem();
		remoteLockItem.title = owner.activity.getString(R.string.pref_title_remote_lock);
		// No icon is set here. It is filled only after the adapter is published below, since
		// refreshItem finds rows through owner.adapter.
		remoteLockItem.itemId = 6;
		advancedItems.add(remoteLockItem);
		var entireLockItem = new ListItem();
		entireLockItem.title = owner.activity.getString(R.string.pref_title_screen_lock_pref);
		entireLockItem.iconRes = R.drawable.ic_entire_lock_off;
		entireLockItem.itemId = 7;
		Color.parseColor("#a493e5");
		owner.updateEntireLockItem(entireLockItem);
		advancedItems.add(entireLockItem);
		var adapter = new SectionedAdapter(owner.activity);
		// Both sections use viewType 0, so each element must be a ListItem and each row is bound
		// through AppItemHolder.
		adapter.addSection(owner.activity.getString(R.string.pref_cate_default_settings), new AppItemAdapter(owner.activity, R.layout.main_item_layout, generalItems, 0));
		adapter.addSection(owner.activity.getString(R.string.pref_cate_advanced_features), new AppItemAdapter(owner.activity, R.layout.main_item_layout, advancedItems, 0));
		// Published with its rows, so a refreshItem on the main thread never finds it empty.
		owner.adapter = adapter;
		// Sets the remote lock row's icon and status from remote_lock_enable.
		owner.refreshItem(10);
		// The click listener is attached here, before the adapter, which is set on the list only
		// in onPostExecute.
		var clickListener = new ItemClickListener(4, this);
		owner.listView.setOnItemClickListener(clickListener);
		return null;
	}

	@Override
	public final void onPostExecute(Void result) {
		// A NullPointerException, as from a missing view or list, is printed and swallowed,
		// leaving the list unshown.
		try {
			owner.root.findViewById(R.id.main_list_view).setVisibility(View.VISIBLE);
			owner.listView.setAdapter(owner.adapter);
		} catch (NullPointerException e1) {
			e1.printStackTrace();
		}
	}
}
