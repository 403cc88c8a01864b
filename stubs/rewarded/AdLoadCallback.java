// Stand-in for AdMob's AdLoadCallback: told once whether a full-screen ad loaded.
package rewarded;

import app.ads.AdLoadError;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
