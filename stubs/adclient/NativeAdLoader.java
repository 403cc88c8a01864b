// Stand-in for AdMob's IAdLoaderBuilder: collects the listeners and options of a native ad load.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.kg;

public final class NativeAdLoader {
    public AdListenerWrapper adListener;
    public ci nativeAdListener;
    public kg nativeAdOptions;

    public final void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    public final void setNativeAdListener(ci listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public final void setNativeAdOptions(kg options) throws RemoteException {
        this.nativeAdOptions = options;
    }
}
