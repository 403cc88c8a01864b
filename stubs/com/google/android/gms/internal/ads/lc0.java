// Stand-in for AdMob's rewarded mediation callback (obfuscated lc0): gets the error code of a failed load.
package com.google.android.gms.internal.ads;

import app.ads.AdLoadError;

public final class lc0 {
    public int lastErrorCode;
    public String lastAdUnit;

    public static int y3(AdLoadError error) {
        return error.code;
    }

    public final void z3(int errorCode, String adUnit) {
        lastErrorCode = errorCode;
        lastAdUnit = adUnit;
    }
}
