// Stand-in for Tink's AEAD primitive of a key (obfuscated mm0).
package com.google.android.gms.internal.ads;

public final class mm0 {
    public final o41 key;

    public mm0(o41 key) {
        this.key = key;
    }
}
