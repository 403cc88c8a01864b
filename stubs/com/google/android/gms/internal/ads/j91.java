// Stand-in for protobuf's extension registry (obfuscated j91).
package com.google.android.gms.internal.ads;

public final class j91 {
    public static final j91 b = new j91();
}
