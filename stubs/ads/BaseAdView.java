// Stand-in for AdMob's BaseAdView: the view a banner is shown in. No ad is ever shown here, so it stays empty.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

import app.ads.BaseAdListener;

public abstract class BaseAdView extends FrameLayout {
    public BaseAdListener adListener;
    public AdSize adSize;
    public String adUnitId;

    public BaseAdView(Context context) {
        super(context);
    }

    public final void setAdListener(BaseAdListener listener) {
        this.adListener = listener;
    }

    public final void setAdSize(AdSize size) {
        this.adSize = size;
    }

    public final void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }
}
