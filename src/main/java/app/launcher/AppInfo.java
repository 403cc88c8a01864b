package app.launcher;

import android.graphics.drawable.Drawable;

/**
 * Holds one launcher entry; rotation and brightness use -1 to mean not yet assigned.
 */
public final class AppInfo {

    public String activityName;
    public boolean keepScreenOn = true;
    public String group;
    public boolean lockable;
    public boolean fakeLocked;
    public int rotation = -1;
    public String packageName;
    public boolean locked = true;
    public boolean checked;
    public Drawable icon;
    public String label;
    public int brightness = -1;

}
