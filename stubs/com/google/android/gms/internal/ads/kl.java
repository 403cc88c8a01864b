// Stand-in for AdMob's mediation adapter listener (obfuscated kl): told when the mediated ad opens, shows, closes or is clicked.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface kl {
    void s() throws RemoteException;

    void o() throws RemoteException;

    void b() throws RemoteException;

    void r() throws RemoteException;
}
