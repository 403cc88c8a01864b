package home;

import com.selvabex.soft.applock.ui.widget.DetectFrameLayout;

/**
 * Banner click listener of the main screen. The ad opens its own page, so nothing is left to do
 * here.
 */
public final class BannerAdClickListener implements DetectFrameLayout.OnAdClickListener {
    @Override
    public final void onAdClick() {
    }
}
