// Stand-in for Tink's KeyTemplate proto builder (obfuscated a71).
package com.google.android.gms.internal.ads;

public final class a71 {
    public final b71 template = new b71();

    public final void f(String typeUrl) {
        template.typeUrl = typeUrl;
    }

    public final void g(Object value) {
        template.value = value;
    }

    public final void e(int outputPrefix) {
        template.outputPrefix = outputPrefix;
    }

    /**
     * Returns the one template it holds, so later setters change it too, unlike a built protobuf
     * message.
     */
    public final Object b() {
        return template;
    }
}
