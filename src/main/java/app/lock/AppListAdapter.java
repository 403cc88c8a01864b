/*
 * Feeds AppInfo rows to a list. getView reuses a row view through an AppListViewHolder stored as
 * its tag, then fills in the name, an optional group line, the switch state and an icon. When no
 * icon is cached, the row shows a placeholder. If deferIcons is false, getView also starts an
 * IconLoadTask in mode 0, which loads the icon in the background and sets it only if the row still
 * shows the same package. getCount and getItem read visibleItems, which starts as the same list as
 * allItems.
 */
package app.lock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvabex.soft.applock.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import app.launcher.AppInfo;

public final class AppListAdapter extends BaseAdapter {
    public final List allItems;
    /**
     * Source of getCount and getItem; it points at the same list as allItems until something
     * reassigns it.
     */
    public List visibleItems;
    /**
     * While true, rows keep the placeholder and no icon task starts; false lets getView start
     * background loads.
     */
    public boolean deferIcons = true;
    public final Context context;
    public final Drawable placeholderIcon;
    public final ArrayList pendingItems;
    public final int layoutId;

    public AppListAdapter(Context context, List list) {
        this.context = context;
        this.layoutId = R.layout.app_select_item;
        this.placeholderIcon = context.getResources().getDrawable(R.drawable.base_icon);
        context.getResources().getDrawable(R.drawable.divider_list_item_background);
        this.allItems = list;
        this.visibleItems = list;
        this.pendingItems = new ArrayList();
    }

    @Override
    public final int getCount() {
        return this.visibleItems.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.visibleItems.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewParent) {
        AppListViewHolder viewHolder;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(this.layoutId, null);
            viewHolder = new AppListViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.app_name);
            viewHolder.description = (TextView) view.findViewById(R.id.app_desc_text);
            viewHolder.icon = (ImageView) view.findViewById(R.id.app_ima_imageview);
            viewHolder.toggle = (CompoundButton) view.findViewById(R.id.switch_include);
            // The switch takes neither focus nor clicks, so taps reach the list row itself and the
            // switch only mirrors app.checked.
            viewHolder.toggle.setFocusable(false);
            viewHolder.toggle.setClickable(false);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AppListViewHolder) view.getTag();
        }
        // The holder keeps the bound app so that a late IconLoadTask can check whether this
        // recycled row still shows the package it loaded for.
        viewHolder.app = (AppInfo) getItem(i);
        if (viewHolder.app.label == null) {
            viewHolder.title.setText(viewHolder.app.packageName);
        } else {
            viewHolder.title.setText(viewHolder.app.label);
        }
        if (viewHolder.app.group == null) {
            viewHolder.description.setText(null);
            // 8 is GONE, so an absent group takes no space; 0 below makes it VISIBLE again for
            // rows that have one.
            viewHolder.description.setVisibility(8);
        } else {
            viewHolder.description.setText(viewHolder.app.group);
            viewHolder.description.setVisibility(0);
        }
        viewHolder.toggle.setChecked(viewHolder.app.checked);
        // The placeholder goes in first so that a recycled row never keeps the previous app's icon
        // while a load is pending.
        if (viewHolder.app.icon == null) {
            viewHolder.icon.setImageDrawable(this.placeholderIcon);
            if (!this.deferIcons) {
                // If the executor rejects the task, the row keeps the placeholder until it is
                // bound again.
                try {
                    new IconLoadTask(this, viewHolder.app.packageName, viewHolder, 0).execute(new Void[0]);
                } catch (RejectedExecutionException e) {
                }
            }
        } else {
            viewHolder.icon.setImageDrawable(viewHolder.app.icon);
        }
        return view;
    }
}
