// Stand-in for ViewPager's page-change listener as the pager's host implements it: scrolling reports do nothing
// unless the host overrides them (like ViewPager.SimpleOnPageChangeListener).
package pager;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
