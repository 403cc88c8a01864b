// Stand-in for AdMob's MediationBannerListener.
package app.mediation;

public interface MediationBannerCallback {
}
