// Stand-in for the AdMob client's platform-version holder (obfuscated xs0): the SDK level the device runs.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class xs0 {
    public static final int a = Build.VERSION.SDK_INT;
}
