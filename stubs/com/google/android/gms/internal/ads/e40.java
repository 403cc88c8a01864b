// Stand-in for an AdMob client interface (obfuscated e40) that AppLockManager implements: maps a failure to a fallback value.
package com.google.android.gms.internal.ads;

public interface e40 {
    Object e_4(Object failure);
}
