// Stand-in for the AdMob client's overlay visibility listener (obfuscated f01).
package com.google.android.gms.internal.ads;

public interface f01 {
    void onVisibilityChanged(boolean visible);
}
