// Stand-in for Tink's parameters parser (obfuscated y31) that AppLockManager implements.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

import crypto.CryptoKey;

public interface y31 {
    CryptoKey j(i41 serialized) throws GeneralSecurityException;
}
