// Stand-in for an AdMob client task (obfuscated m10): remembers that it was run.
package com.google.android.gms.internal.ads;

public final class m10 {
    public boolean performed;

    public final void p() {
        performed = true;
    }
}
