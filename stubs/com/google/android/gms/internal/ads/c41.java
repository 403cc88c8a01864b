// Stand-in for Tink's key parser (obfuscated c41) that AppLockManager implements.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import crypto.CryptoKey;

public interface c41 {
    CryptoKey i(j41 serialized) throws GeneralSecurityException;
}
