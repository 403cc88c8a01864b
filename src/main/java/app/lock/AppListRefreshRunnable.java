package app.lock;

import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;

/**
 * Clears the loading flag of one app-selection adapter and refreshes the list.
 */
public final class AppListRefreshRunnable implements Runnable {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final int activity;
    /**
     * The activity field is a selector: 0 clears the recommended adapter's flag, anything else
     * clears the installed adapter's flag.
     */
    public final ActivitySelectApp value;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public AppListRefreshRunnable(ActivitySelectApp value, int activity) {
        this.activity = activity;
        this.value = value;
    }

    // -------------------------------------------------------------------------
    // Runnable
    // -------------------------------------------------------------------------

    @Override
    public void run() {
        if (this.activity == 0) {
            this.value.recommendedAdapter.deferIcons = false;
        } else {
            this.value.installedAdapter.deferIcons = false;
        }
        // Both cases notify appListAdapter, so the whole list is redrawn.
        this.value.appListAdapter.notifyDataSetChanged();
    }
}
