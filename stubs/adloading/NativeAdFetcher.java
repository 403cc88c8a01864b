// Stand-in for AdMob's AdLoader. There are no ads here: a load tells the ad listener, on the main thread, that no ad is available.
package adloading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adclient.AdListenerWrapper;
import adclient.NativeAdLoader;
import adsapi.AdLoadRequest;
import app.ads.AdLoadError;

public final class NativeAdFetcher {
    public final Context context;
    public final NativeAdLoader loader;

    public NativeAdFetcher(Context context, NativeAdLoader loader) {
        this.context = context;
        this.loader = loader;
    }

    public final void load(AdLoadRequest request) {
        final AdListenerWrapper wrapper = loader.adListener;
        if (wrapper == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                wrapper.listener.onAdFailedToLoad(AdLoadError.noFill());
            }
        });
    }
}
