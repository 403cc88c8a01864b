package app.lock;

import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;

/**
 * Clears the loading flag of one app-selection adapter and refreshes the list.
 */
public final class AppListRefreshRunnable implements Runnable {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    /**
     * 0 clears the recommended adapter's flag, anything else clears the installed adapter's flag.
     */
    public final int mode;
    public final ActivitySelectApp activity;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public AppListRefreshRunnable(ActivitySelectApp activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // -------------------------------------------------------------------------
    // Runnable
    // -------------------------------------------------------------------------

    @Override
    public void run() {
        if (this.mode == 0) {
            this.activity.recommendedAdapter.deferIcons = false;
        } else {
            this.activity.installedAdapter.deferIcons = false;
        }
        // Both cases notify appListAdapter, so the whole list is redrawn.
        this.activity.appListAdapter.notifyDataSetChanged();
    }
}
