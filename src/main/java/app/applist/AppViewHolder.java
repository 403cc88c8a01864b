/*
 * Holds one row's views and the AppInfo it currently shows; it is stored as the row's tag so
 * getView can rebind without looking the views up again.
 */
package app.applist;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.launcher.AppInfo;

public final class AppViewHolder {
    public AppInfo item;

    public TextView nameText;
    public ImageView iconImage;
    public ImageButton lockButton;
    public ImageButton settingsButton;
    public LinearLayout itemLayout;
    public FrameLayout screenButton;
    public ImageView keepOnIcon;
}
