package items;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One home app in the launcher chooser.
 */
public final class AppLauncherItem {
    public String name;
    public Drawable icon;
    public ResolveInfo info;
}
