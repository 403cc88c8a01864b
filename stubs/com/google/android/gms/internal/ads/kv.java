// Stand-in for the AdMob client's future callback interface (obfuscated kv): success and failure of an async step.
package com.google.android.gms.internal.ads;

public interface kv {
    void onSuccess(Object result);

    void onFailure(Throwable throwable);
}
