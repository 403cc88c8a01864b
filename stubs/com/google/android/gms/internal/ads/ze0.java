// Stand-in for an AdMob client interface (obfuscated ze0) that AppLockManager implements: a no-argument callback.
package com.google.android.gms.internal.ads;

public interface ze0 {
    void a_5();
}
