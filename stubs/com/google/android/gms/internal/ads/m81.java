// Stand-in for protobuf's ByteString (obfuscated m81): key bytes and their size.
package com.google.android.gms.internal.ads;

public final class m81 {
    public final byte[] bytes;

    public m81(byte[] bytes) {
        this.bytes = bytes;
    }

    public static m81 c(Object value) {
        return new m81(((byte[]) value).clone());
    }

    public final int i() {
        return bytes.length;
    }

    public final byte[] c() {
        return bytes;
    }
}
