// Stand-in for the AdMob client's ad web view interface (obfuscated ru).
package com.google.android.gms.internal.ads;

public interface ru {
    void k0();
}
