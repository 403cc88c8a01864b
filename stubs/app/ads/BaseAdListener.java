// Stand-in for AdMob's AdListener: the ad events, each doing nothing unless overridden.
package app.ads;

public abstract class BaseAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
