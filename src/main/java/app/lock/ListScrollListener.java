/*
 * Scroll listener that drops the icons of list rows outside the visible window once the list comes
 * to rest. onScroll records the first visible position and the visible count, and
 * onScrollStateChanged uses those values when the state becomes idle (0). The kind picks the data
 * source: 0 is the ActivitySelectApp adapter, 1 is the ObserverMainActivity log list, and any
 * other value is the AppListController items. After clearing icons, each branch calls System.gc().
 */
package app.lock;

import android.widget.AbsListView;

import app.applist.AppListController;
import app.launcher.AppInfo;

import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;

/**
 * Releases the icons of off-screen list items once scrolling stops.
 */
public final class ListScrollListener implements AbsListView.OnScrollListener {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public int firstVisible;
    /**
     * firstVisible and visibleCount are written only by onScroll, so they hold the last window it
     * reported; both start at 0.
     */
    public int visibleCount;
    public final int kind;
    /**
     * Object whose list is scanned; its type must match kind, since each branch casts it without a
     * check.
     */
    public final Object target;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public ListScrollListener(int mode, Object target) {
        this.kind = mode;
        this.target = target;
    }

    // -------------------------------------------------------------------------
    // OnScrollListener
    // -------------------------------------------------------------------------

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int i = this.kind;
        Object param = this.target;
        if (i == 0) {
            if (scrollState == 0) {
                for (int i2 = 0; i2 < ((ActivitySelectApp) param).appListAdapter.getCount(); i2++) {
                    // The rows kept run from firstVisible through firstVisible + visibleCount
                    // inclusive, one more than the visible count. For example, first 10 and count
                    // 5 keep rows 10 to 15 and clear rows 0 to 9 and 16 onward.
                    if (i2 < this.firstVisible || i2 > this.firstVisible + this.visibleCount) {
                        Object itemActivity = ((ActivitySelectApp) param).appListAdapter.getItem(i2);
                        // Adapter items that are not AppInfo are skipped.
                        if (itemActivity instanceof AppInfo) {
                            AppInfo appInfo = (AppInfo) itemActivity;
                            appInfo.icon = null;
                        }
                    }
                }
                System.gc();
            }
        } else if (i == 1) {
            if (scrollState == 0) {
                for (int i3 = 0; i3 < ((ObserverMainActivity) param).logList.size(); i3++) {
                    if (i3 < this.firstVisible || i3 > this.firstVisible + this.visibleCount) {
                        ObserverLogEntry item = (ObserverLogEntry) ((ObserverMainActivity) param).logList.get(i3);
                        item.icon = null;
                    }
                }
                System.gc();
            }
        } else if (scrollState == 0) {
            for (int i4 = 0; i4 < ((AppListController) param).items.size(); i4++) {
                if (i4 < this.firstVisible || i4 > this.firstVisible + this.visibleCount) {
                    AppInfo appInfo = (AppInfo) ((AppListController) param).items.get(i4);
                    appInfo.icon = null;
                }
            }
            System.gc();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisible, int visibleItemCount, int totalItemCount) {
        // All three kinds store the same two values.
        switch (this.kind) {
            case 0:
                this.firstVisible = firstVisible;
                this.visibleCount = visibleItemCount;
                break;
            case 1:
                this.firstVisible = firstVisible;
                this.visibleCount = visibleItemCount;
                break;
            default:
                this.firstVisible = firstVisible;
                this.visibleCount = visibleItemCount;
                break;
        }
    }
}
