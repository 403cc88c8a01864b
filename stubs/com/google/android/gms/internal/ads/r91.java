// Stand-in for protobuf's GeneratedMessageLite.Builder (obfuscated r91): the message being built.
package com.google.android.gms.internal.ads;

public final class r91 {
    public final Object j;

    public r91(Object message) {
        this.j = message;
    }

    /** Makes the message writable (it always is here). */
    public final void d() {
    }

    public final Object b() {
        return j;
    }
}
