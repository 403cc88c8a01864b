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

/**
 * Builds the settings rows and the sectioned adapter; onPostExecute attaches the adapter to the
 * list.
 */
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
		var item7 = new ListItem();
		item7.title = owner.activity.getString(R.string.pref_cate_password_pattern_settings);
		item7.iconRes = 2131230998;
		item7.itemId = 1;
		Color.parseColor("#FF3700B3");
		generalItems.add(item7);
		var item9 = new ListItem();
		item9.title = owner.activity.getString(R.string.pref_title_default_settings);
		item9.iconRes = 2131230900;
		item9.itemId = 2;
		Color.parseColor("#FF3700B3");
		generalItems.add(item9);
		var item1 = new ListItem();
		item1.title = owner.activity.getString(R.string.pref_title_lock_screen_decorating);
		item1.iconRes = 2131230899;
		item1.itemId = 3;
		Color.parseColor("#FF3700B3");
		advancedItems.add(item1);
		var item2 = new ListItem();
		item2.title = owner.activity.getString(R.string.pref_title_observer);
		item2.iconRes = 2131230949;
		item2.itemId = 4;
		Color.parseColor("#FFBB86FC");
		// Sets the icon, status and warning badge from the observer preferences.
		owner.updateObserverItem(item2);
		advancedItems.add(item2);
		var item3 = new ListItem();
		item3.title = owner.activity.getString(R.string.pref_title_improved_lock_engine);
		item3.iconRes = 2131230919;
		item3.itemId = 5;
		owner.updateImprovedEngineItem(item3);
		advancedItems.add(item3);
		var item5 = new ListItem();
		item5.title = owner.activity.getString(R.string.pref_title_remote_lock);
		item5.itemId = 6;
		advancedItems.add(item5);
		var item4 = new ListItem();
		item4.title = owner.activity.getString(R.string.pref_title_screen_lock_pref);
		item4.iconRes = 2131230937;
		item4.itemId = 7;
		Color.parseColor("#a493e5");
		owner.updateEntireLockItem(item4);
		advancedItems.add(item4);
		var adapter = new SectionedAdapter(owner.activity);
		adapter.addSection(owner.activity.getString(R.string.pref_cate_default_settings), new AppItemAdapter(owner.activity, R.layout.main_item_layout, generalItems, 0));
		adapter.addSection(owner.activity.getString(R.string.pref_cate_advanced_features), new AppItemAdapter(owner.activity, R.layout.main_item_layout, advancedItems, 0));
		// Published with its rows, so a refreshItem on the main thread never finds it empty.
		owner.adapter = adapter;
		// Sets the remote lock row's icon and status from remote_lock_enable.
		owner.refreshItem(10);
		// The click listener is set here, but the adapter is only attached after the background
		// work finishes.
		var params2 = new ItemClickListener(4, this);
		owner.listView.setOnItemClickListener(params2);
		return null;
	}

	@Override
	public final void onPostExecute(Void result) {
		try {
			owner.root.findViewById(R.id.main_list_view).setVisibility(View.VISIBLE);
			owner.listView.setAdapter(owner.adapter);
		} catch (NullPointerException e1) {
			e1.printStackTrace();
		}
	}
}
