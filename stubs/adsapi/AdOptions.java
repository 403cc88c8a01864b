// Stand-in for AdMob's ad-manager options of an app-open ad load.
package adsapi;

public final class AdOptions {
}
