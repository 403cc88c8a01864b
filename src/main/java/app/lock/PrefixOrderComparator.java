/*
 * Orders AppInfo entries so that those whose lowercased label, or package name when the label is
 * null, starts with prefix come first. All other pairs compare equal, so a stable sort such as
 * Collections.sort keeps their existing order.
 */
package app.lock;

import java.util.Comparator;

import app.launcher.AppInfo;

public final class PrefixOrderComparator implements Comparator {
    public final AppInfo app;
    public final String prefix;

    public PrefixOrderComparator(AppInfo appInfo, String str) {
        this.app = appInfo;
        this.prefix = str;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        String str;
        AppInfo appInfo = (AppInfo) obj;
        AppInfo appInfo2 = (AppInfo) obj2;
        String str2 = appInfo.label == null ? appInfo.packageName : appInfo.label;
        if (appInfo2.label == null) {
            str = appInfo2.packageName;
        } else {
            str = appInfo2.label;
        }
        boolean startsWith2 = str2.toLowerCase().startsWith(this.prefix);
        if (startsWith2 && !str.toLowerCase().startsWith(this.prefix)) {
            return -1;
        }
        // The prefix itself is not lowercased, so it has to be passed in lowercase to match. With
        // "ca": Camera vs Maps gives -1, Maps vs Calendar gives 1, and Camera vs Calendar gives 0.
        return (startsWith2 || !str.toLowerCase().startsWith(this.prefix)) ? 0 : 1;
    }
}
