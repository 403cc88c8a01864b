// Stand-in for AdMob's NativeAd implementation (obfuscated cn): the remote native ad it wraps.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import nativeads.LoadedNativeAd;

public final class cn extends LoadedNativeAd {
    public final Remote a;

    public cn(Remote remote) {
        this.a = remote;
    }

    /** The remote native ad. */
    public interface Remote {
        /** Destroys the ad. */
        void u() throws RemoteException;
    }
}
