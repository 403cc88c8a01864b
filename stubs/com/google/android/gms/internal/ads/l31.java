// Stand-in for Tink's parameters serializer (obfuscated l31) that AppLockManager implements.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import crypto.CryptoKey;

public interface l31 {
    i41 c(CryptoKey parameters) throws GeneralSecurityException;
}
