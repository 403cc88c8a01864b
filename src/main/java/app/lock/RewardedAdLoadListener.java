/*
 * Load callback for a rewarded ad. On success it stores the ad on the activity, closes the
 * progress dialog, attaches a RewardedAdCallback and hands the activity and a RewardListener to
 * the ad. On failure it closes the progress dialog, shows a long error toast, finishes the
 * activity, logs the message and clears the stored ad.
 */
package app.lock;

import android.util.Log;
import android.widget.Toast;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.RewardedAdActivity;
import com.google.android.gms.internal.ads.xp;

import app.ads.AdLoadError;
import reward.RewardListener;
import rewarded.AdLoadCallback;

public final class RewardedAdLoadListener extends AdLoadCallback {
    public final RewardedAdActivity activity;

    public RewardedAdLoadListener(RewardedAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        RewardedAdActivity rewardedAdActivity = this.activity;
        rewardedAdActivity.rewardedAd = (xp) ad;
        try {
            // Cancel errors are swallowed so a dialog that is already gone cannot stop the ad from
            // being handled.
            rewardedAdActivity.progressDialog.cancel();
        } catch (Exception unused) {
        }
        Log.d("RewardedAdActivity", "onAdLoaded");
        xp xp2 = this.activity.rewardedAd;
        if (xp2 != null) {
            // The callback is attached before the ad is given the activity, so it is in place
            // before the ad is used.
            xp2.c.i = new RewardedAdCallback(this);
            xp2.b(this.activity, new RewardListener((Object) this));
        }
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError adError) {
        RewardedAdActivity rewardedAdActivity = this.activity;
        try {
            rewardedAdActivity.progressDialog.cancel();
        } catch (Exception unused) {
        }
        Toast.makeText(rewardedAdActivity, R.string.reward_load_error, 1).show();
        rewardedAdActivity.finish();
        Log.d("RewardedAdActivity", (String) adError.message);
        // Clearing the reference keeps a failed load from leaving an ad object on the finished
        // activity.
        rewardedAdActivity.rewardedAd = null;
    }
}
