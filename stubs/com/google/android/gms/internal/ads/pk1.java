// Stand-in for a media player listener interface (obfuscated pk1) that AppLockManager implements.
package com.google.android.gms.internal.ads;

public interface pk1 {
    void o(Object player, z2_2 callback);
}
