// Stand-in for Tink's PrimitiveFactory (obfuscated a41) that AppLockManager implements: the primitive of a key.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import crypto.CryptoKey;

public interface a41 {
    Object c_4(CryptoKey key) throws GeneralSecurityException;
}
