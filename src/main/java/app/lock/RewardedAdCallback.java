/*
 * Rewarded-ad callbacks for a RewardedAdActivity. Dismissing the full-screen ad drops the
 * activity's ad reference and finishes the activity, while leaving the application only drops the
 * reference. The click, load and show events do nothing.
 */
package app.lock;

import app.ads.AdContentCallback;

import com.selvabex.soft.applock.ui.activity.RewardedAdActivity;

public final class RewardedAdCallback extends AdContentCallback {
    public final RewardedAdLoadListener owner;

    public RewardedAdCallback(RewardedAdLoadListener rewardedAdLoadListener) {
        super(11);
        this.owner = rewardedAdLoadListener;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        RewardedAdActivity activity = this.owner.activity;
        activity.rewardedAd = null;
        activity.finish();
    }

    @Override
    public final void onAdLeftApplication() {
        this.owner.activity.rewardedAd = null;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdShown() {
    }
}
