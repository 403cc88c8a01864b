/*
 * Holds one app row's views and the AppInfo it currently shows; it is kept as the row view's tag.
 */
package app.lock;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.launcher.AppInfo;

public final class AppListViewHolder {
    public TextView title;
    public TextView description;
    public ImageView icon;
    public CompoundButton toggle;
    public AppInfo app;
}
