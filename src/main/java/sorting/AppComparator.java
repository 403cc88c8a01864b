package sorting;

import java.text.Collator;
import java.util.Comparator;

import app.launcher.AppInfo;
import app.launcher.AppListLoader;

/**
 * Orders apps by label, as the user reads them; an app without a label sorts by package name.
 */
public final class AppComparator implements Comparator {
    public final int mode;
    public final AppListLoader loader;
    public final Collator collator = Collator.getInstance();

    public AppComparator(int mode, AppListLoader loader) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override
    public final int compare(Object a, Object b) {
        AppInfo first = (AppInfo) a;
        AppInfo second = (AppInfo) b;
        return this.collator.compare(first.label != null ? first.label : first.packageName, second.label != null ? second.label : second.packageName);
    }
}
