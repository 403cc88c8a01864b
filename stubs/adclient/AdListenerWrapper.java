// Stand-in for AdMob's AdListener wrapper (zzg) that the ad loader calls.
package adclient;

import app.ads.BaseAdListener;

public final class AdListenerWrapper {
    public final BaseAdListener listener;

    public AdListenerWrapper(BaseAdListener listener) {
        this.listener = listener;
    }
}
