/*
 * A Runnable acting on a MainActivity by mode. Mode 0 does nothing, mode 1 resets ratingShown to
 * FALSE, and any other mode re-selects the pager's current page.
 */
package app.handlers;

import androidx.viewpager.widget.ViewPager;

import com.selvabex.soft.applock.MainActivity;

public final class ViewPagerRefreshRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public ViewPagerRefreshRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity;
        switch (mode) {
            case 0:
                break;
            case 1:
                this.activity.ratingShown = Boolean.FALSE;
                break;
            default:
                try {
                    mainActivity = this.activity;
                    // Re-selecting the current item is skipped for a null pager. Any exception is
                    // printed and swallowed, so run never throws to the code that posted it.
                    if (mainActivity.appListPager != null) {
                        mainActivity.appListPager.setCurrentItem(mainActivity.appListPager.getCurrentItem());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
