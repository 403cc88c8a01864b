// Stand-in for an AdMob client interface (obfuscated k) that AppLockManager implements: a supplier of a value.
package com.google.android.gms.internal.ads;

public interface k_2 {
    Object a_7();
}
