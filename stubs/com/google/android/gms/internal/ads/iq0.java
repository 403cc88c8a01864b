// Stand-in for a media codec scoring interface (obfuscated iq0) that AppLockManager implements.
package com.google.android.gms.internal.ads;

public interface iq0 {
    int e_3(Object codecInfo);
}
