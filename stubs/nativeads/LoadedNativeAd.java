// Stand-in for AdMob's NativeAd: a loaded native ad. None loads here.
package nativeads;

public abstract class LoadedNativeAd {
}
