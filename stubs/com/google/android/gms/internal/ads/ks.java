// Stand-in for an AdMob client interface (obfuscated ks) that AppLockManager implements: maps a source to its value.
package com.google.android.gms.internal.ads;

public interface ks {
    Object d(nv source);
}
