/*
 * Feeds the main screen's ViewPager three views that already exist on the activity instead of
 * inflating new ones. instantiateItem attaches the chosen view to the pager's container and
 * returns that same view as the page key. isViewFromObject is therefore an identity check, and
 * destroyItem only detaches the view so it can be attached again later.
 */
package home;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selvabex.soft.applock.MainActivity;

/**
 * The three pages of the main screen: 0 the settings box, 1 the locked apps, 2 the screen control
 * apps.
 */
public final class MainPagerAdapter extends PagerAdapter {
    public final MainActivity activity;

    public MainPagerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    public final View getPage(int position) {
        if (position == 0) {
            return this.activity.settingsTab.root;
        }
        // Any position other than 0 or 1 gives the screen control list; getCount keeps positions
        // within 0 to 2.
        return position == 1 ? this.activity.lockedAppsList.root : this.activity.screenAppsList.root;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = getPage(position);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
