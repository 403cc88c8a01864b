// Stand-in for the AdMob client's network-capabilities holder (obfuscated o8).
package com.google.android.gms.internal.ads;

import android.net.NetworkCapabilities;

public final class o8 {
    public NetworkCapabilities j;
}
