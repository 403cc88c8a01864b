// Stand-in for AdMob's FullScreenContentCallback: the events of an ad shown full screen.
package app.ads;

public abstract class AdContentCallback {
    public final int kind;

    public AdContentCallback(int kind) {
        this.kind = kind;
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdShown() {
    }
}
