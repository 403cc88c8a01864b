/*
 * doInBackground calls loadIcon on a background thread. loadIcon fetches the icon from the
 * AppListCache singleton, stores it on the holder's app or item, and returns it. onPostExecute
 * then hands that result to applyIcon on the main thread. key is the package name the row showed
 * when the task was created. applyIcon compares key with the holder's current package, because
 * list rows are recycled and may show another app by the time loading ends.
 */
package app.lock;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;

import app.applist.AppItemAdapter;
import app.applist.AppViewHolder;
import app.launcher.AppListCache;

/**
 * Loads an app icon off the main thread and puts it into a list row. Mode 0 serves AppListAdapter,
 * and any other mode serves an ArrayAdapter of AppViewHolder rows.
 */
public final class IconLoadTask extends AsyncTask {
    public final int mode;
    public final BaseAdapter adapter;
    public final String key;
    /**
     * The row holder: an AppListViewHolder in mode 0 and an AppViewHolder otherwise.
     */
    public final Object value;

    public IconLoadTask(BaseAdapter baseAdapter, String str, Object obj, int i) {
        this.mode = i;
        this.adapter = baseAdapter;
        this.key = str;
        this.value = obj;
    }

    public final Drawable loadIcon() {
        switch (this.mode) {
            case 0:
                AppListViewHolder appListViewHolder = (AppListViewHolder) this.value;
                AppListAdapter listAdapter = (AppListAdapter) this.adapter;
                // The icon is stored on the AppInfo itself, so a later getView for this app sets
                // it directly instead of starting another load.
                appListViewHolder.app.icon = AppListCache.getInstance(listAdapter.context).getIcon(listAdapter.context, appListViewHolder.app.packageName, appListViewHolder.app.activityName, false);
                // Reading the WeakReference at once returns the same drawable, since the field
                // above still holds it.
                return new WeakReference<>(appListViewHolder.app.icon).get();
            default:
                AppViewHolder appViewHolder = (AppViewHolder) this.value;
                ArrayAdapter arrayAdapter = (ArrayAdapter) this.adapter;
                appViewHolder.item.icon = AppListCache.getInstance(arrayAdapter.getContext()).getIcon(arrayAdapter.getContext(), appViewHolder.item.packageName, appViewHolder.item.activityName, false);
                return new WeakReference<>(appViewHolder.item.icon).get();
        }
    }

    public final void applyIcon(Drawable drawable) {
        switch (this.mode) {
            case 0:
                AppListViewHolder appListViewHolder = (AppListViewHolder) this.value;
                // Nothing is set when loading gave null or when the row has been rebound to
                // another package since the task began.
                if (this.key.equals(appListViewHolder.app.packageName) && drawable != null) {
                    appListViewHolder.icon.setImageDrawable(appListViewHolder.app.icon);
                    return;
                }
                return;
            default:
                AppViewHolder appViewHolder = (AppViewHolder) this.value;
                if (this.key.equals(appViewHolder.item.packageName) && drawable != null) {
                    appViewHolder.iconImage.setImageDrawable(appViewHolder.item.icon);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Both modes call loadIcon, which does its own branching on mode.
        switch (this.mode) {
            case 0:
                return loadIcon();
            default:
                return loadIcon();
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Drawable drawable = (Drawable) obj;
        switch (this.mode) {
            case 0:
                applyIcon(drawable);
                return;
            default:
                applyIcon(drawable);
                return;
        }
    }
}
