// Stand-in for the AdMob client's network-type listener (obfuscated ko0): keeps the last network type it was told.
package com.google.android.gms.internal.ads;

public final class ko0 {
    public int networkType;

    public static void g(int networkType, ko0 listener) {
        synchronized (listener) {
            listener.networkType = networkType;
        }
    }
}
