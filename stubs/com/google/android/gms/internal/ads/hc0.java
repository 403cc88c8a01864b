// Stand-in for AdMob's RewardedInterstitialAdLoadCallback (obfuscated hc0).
package com.google.android.gms.internal.ads;

import rewarded.AdLoadCallback;

public abstract class hc0 extends AdLoadCallback {
}
