// Stand-in for AdMob's interstitial ad loader (obfuscated vj). No ad is available: the callback is told so on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.AdLoadError;
import rewarded.AdLoadCallback;

public final class vj {
    public final Context context;
    public final String adUnitId;

    public vj(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public final void b(Object request, final AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(AdLoadError.noFill());
            }
        });
    }
}
