// Stand-in for AdMob's AdLoader.Builder of native ads.
package adloading;

import android.content.Context;

import adclient.NativeAdLoader;

public final class NativeAdBuilder {
    public final Context context;
    public final String adUnitId;
    public final NativeAdLoader loader = new NativeAdLoader();

    /**
     * Unlike AdMob's builder, a null context is not rejected here.
     */
    public NativeAdBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public final NativeAdFetcher build() {
        return new NativeAdFetcher(context, loader);
    }
}
