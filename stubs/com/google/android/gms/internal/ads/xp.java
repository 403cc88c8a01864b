// Stand-in for AdMob's RewardedAd (obfuscated xp). No ad is available: a load tells the callback so on the main
// thread, so no rewarded ad is ever handed out or shown.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import adsapi.AdLoadRequest;
import app.ads.AdContentCallback;
import app.dispatch.FourArgTaskRunnable;
import reward.RewardListener;
import rewarded.AdLoadCallback;

public final class xp {
    public final vj loader;
    /** Where the full-screen events go. */
    public final Callbacks c = new Callbacks();

    public xp(Context context, String adUnitId) {
        this.loader = new vj(context, adUnitId);
    }

    public static void a(Context context, String adUnitId, AdLoadRequest request, AdLoadCallback callback) {
        new FourArgTaskRunnable(context, adUnitId, request, callback, 10, 0).run();
    }

    public final void c(Object request, AdLoadCallback callback) {
        loader.b(request, callback);
    }

    /** Shows the ad; none ever loads here, so there is nothing to show. */
    public final void b(Activity activity, RewardListener listener) {
    }

    public static final class Callbacks {
        public AdContentCallback i;
    }
}
