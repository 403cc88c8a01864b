// Stand-in for AdMob's launch result listener: told the result code of opening an ad's link.
package adsoverlay;

public interface LaunchResultListener {
    void onLaunchResult(boolean launched);

    void onResultCode(int resultCode);
}
