// Stand-in for the AdMob client's service singletons (zzt): here only the activity starter is used.
package adscore;

import adsutil.ScreenStateHolder;

public final class AdsServices {
    public static final AdsServices instance = new AdsServices();
    public final ScreenStateHolder screenStateHolder = new ScreenStateHolder();
}
