// Stand-in for AdMob's AdView (a banner). Nothing is loaded into it, so pausing and destroying only drop the listener.
package ads;

import android.content.Context;

public final class BannerAdView extends BaseAdView {
    public BannerAdView(Context context) {
        super(context);
    }

    public final void pause() {
    }

    public final void destroy() {
        adListener = null;
    }
}
