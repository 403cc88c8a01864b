// Stand-in for AdMob's ad overlay listener: told when the ad's activity was launched.
package adsoverlay;

public interface OverlayListener {
    void onLaunched();
}
