// Stand-in for an AdMob client interface (obfuscated hk0) that AppLockManager implements.
package com.google.android.gms.internal.ads;

public interface hk0 {
    void n(vw value);
}
