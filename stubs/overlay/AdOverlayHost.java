// Stand-in for the AdMob client's ad overlay (AdOverlayInfo host): the ad web view it shows, if any. No ad is shown here.
package overlay;

import com.google.android.gms.internal.ads.ru;

public final class AdOverlayHost {
    public ru adWebView;
}
