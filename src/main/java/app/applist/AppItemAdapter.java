/*
 * Binds rows of one of three kinds to recycled list views, chosen once per adapter by viewType.
 * With 1, a label and radio state come from CheckItem. With 0, a name, main icon, badge and status
 * icon come from ListItem through a cached holder. Any other value fills a name and icon from
 * AppLauncherItem. Each branch inflates layoutId only when no view is recycled, so all rows of one
 * adapter share that layout.
 */
package app.applist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvabex.soft.applock.R;

import items.AppLauncherItem;
import app.dialog.CheckItem;

import java.util.ArrayList;

/**
 * Multi-purpose adapter for various list item types.
 * viewType values:
 *   0 = ListItem (settings list with notification badges)
 *   1 = CheckItem (radio button list)
 *   any other = AppLauncherItem (home launcher items)
 */
public final class AppItemAdapter extends ArrayAdapter {
    /**
     * Fixed for the adapter's life. getView never checks an item's own type, so every element of
     * the list must be the class this value selects, or the cast throws ClassCastException.
     */
    public final int viewType;
    public final int layoutId;

    /**
     * The same resource is handed to ArrayAdapter and kept as layoutId for the inflations in
     * getView.
     */
    public AppItemAdapter(Context context, int resource, ArrayList objects, int viewType) {
        super(context, resource, objects);
        this.viewType = viewType;
        this.layoutId = resource;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        var root = convertView;
        switch (viewType) {
            case 1 -> {
                if (root == null) {
                    var inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    root = inflater.inflate(layoutId, null);
                }
                var item = (CheckItem) getItem(position);
                ((TextView) root.findViewById(R.id.time_name_te)).setText(item.label);
                ((RadioButton) root.findViewById(R.id.lock_selection_radiobtn)).setChecked(item.checked);
            }
            default -> {
                if (root == null) {
                    var inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    root = inflater.inflate(layoutId, null);
                }
                var item = (AppLauncherItem) getItem(position);
                ((TextView) root.findViewById(R.id.home_launcher_name_text)).setText(item.name);
                ((ImageView) root.findViewById(R.id.home_launcher_imageview)).setImageDrawable(item.icon);
            }
            case 0 -> {
                AppItemHolder holder;
                if (root == null) {
                    var inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    root = inflater.inflate(layoutId, null);
                    holder = new AppItemHolder();
                    holder.nameText = (TextView) root.findViewById(R.id.text_man_name);
                    holder.mainIcon = (ImageView) root.findViewById(R.id.ima_main_imageview);
                    holder.notifIcon = (ImageView) root.findViewById(R.id.ima_man_notf);
                    holder.statusIcon = (ImageView) root.findViewById(R.id.ima_man_stat);
                    // The holder is stored as the view's tag so a recycled row skips the four
                    // findViewById calls. The else branch relies on convertView having been built
                    // by this same branch.
                    root.setTag(holder);
                } else {
                    holder = (AppItemHolder) root.getTag();
                }
                var item = (ListItem) getItem(position);
                holder.nameText.setText(item.title);
                holder.mainIcon.setImageResource(item.iconRes);
                // A nonzero notifRes only acts as a flag: the row shows the fixed circle drawable,
                // not notifRes itself. A 0 is passed through and leaves the badge view without an
                // image.
                holder.notifIcon.setImageResource(item.notifRes != 0 ? R.drawable.ml_notification_circle : item.notifRes);
                holder.statusIcon.setImageResource(item.statusRes);
            }
        }
        return root;
    }
}
