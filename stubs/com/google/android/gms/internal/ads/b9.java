// Stand-in for the AdMob client's debug-gesture receiver target (obfuscated b9). No ads run here, so there is nothing to debug.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class b9 {
    public static final Handler u = new Handler(Looper.getMainLooper());

    public final void d() {
    }
}
