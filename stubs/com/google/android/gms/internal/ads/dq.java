// Stand-in for AdMob's rewarded-interstitial ad loader (obfuscated dq). No ad is available: the callback is told so on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class dq {
    public final vj loader;

    public dq(Context context, String adUnitId) {
        this.loader = new vj(context, adUnitId);
    }

    public final void b(Object request, hc0 callback) {
        loader.b(request, callback);
    }
}
