// Stand-in for the AdMob client's telephony display callback (obfuscated an0): tells the listener 5G (10) when the
// display shows an NR network, else LTE (5).
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class an0 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final ko0 listener;

    public an0(ko0 listener) {
        this.listener = listener;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        ko0.g(override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED ? 10 : 5, listener);
    }
}
