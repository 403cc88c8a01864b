// Stand-in for protobuf's InvalidProtocolBufferException (obfuscated da1).
package com.google.android.gms.internal.ads;

import java.io.IOException;

public final class da1 extends IOException {
    public da1(String message) {
        super(message);
    }
}
