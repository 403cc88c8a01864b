// Stand-in for the AdMob video player listener (obfuscated e60): the player it listens to.
package com.google.android.gms.internal.ads;

public final class e60 {
    public Object k;
}
