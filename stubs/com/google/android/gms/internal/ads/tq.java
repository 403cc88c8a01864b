// Stand-in for an AdMob client interface (obfuscated tq) that AppLockManager implements: a consumer of a value.
package com.google.android.gms.internal.ads;

public interface tq {
    void e(Object value);
}
