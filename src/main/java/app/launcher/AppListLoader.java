/*
 * Runs as a background thread that fills in missing labels for a list of AppInfo entries from
 * AppListCache and sorts the list with AppComparator. It then posts the callbacks to the given
 * handler, so they run on that handler's thread rather than this one.
 */
package app.launcher;

import android.content.Context;
import android.os.Handler;

import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;

public final class AppListLoader extends Thread {
    public final List apps;
    public final Context context;
    public final Handler handler;
    public final Runnable onStart;
    public final Runnable onFinish;

    public AppListLoader(List list, Context context, Handler handler, Runnable onFinish) {
        this.apps = list;
        this.context = context;
        this.handler = handler;
        this.onStart = null;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.apps.size(); i++) {
            AppInfo appInfo = (AppInfo) this.apps.get(i);
            // Only entries with no label are looked up, so labels that are already set are kept.
            if (appInfo.label == null) {
                appInfo.label = AppListCache.getInstance(this.context).getLabel(this.context, appInfo.packageName, appInfo.activityName);
            }
        }
        try {
            // If another thread changes the list during the sort, the
            // ConcurrentModificationException is ignored and the callbacks below are still posted.
            Collections.sort(this.apps, new sorting.AppComparator(1, this));
        } catch (ConcurrentModificationException e) {
        }
        Handler handler = this.handler;
        Runnable runnable = this.onStart;
        if (runnable != null) {
            handler.post(runnable);
        }
        Runnable runnable2 = this.onFinish;
        if (runnable2 != null) {
            handler.post(runnable2);
        }
        System.gc();
    }
}
