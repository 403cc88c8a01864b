/*
 * Before loading anything, requires the device to use automatic time: if Settings.Global.AUTO_TIME
 * is not 1, it opens the date settings, shows a message and finishes. Otherwise it shows a
 * non-cancelable progress dialog, initializes the ad configuration and banner manager, and calls
 * xp.a with a RewardedAdLoadListener bound to this activity. onDestroy drops rewardedAd and
 * dismisses the dialog.
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.xp;

import app.lock.RewardedAdLoadListener;

import app.launcher.AdConfig;
import app.launcher.BannerAdManager;

import adsapi.AdLoadRequest;


public class RewardedAdActivity extends Activity {


	public ProgressDialog progressDialog;
	public xp rewardedAd;

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(b81.a(newBase));
	}

	@Override
	public final void onCreate(Bundle bundle){
		super.onCreate(bundle);


		// When launched from another activity, the window keeps its themed background; otherwise
		// it is painted white.
		if (!getIntent().getBooleanExtra("EXTRA_IS_FROM_ACTIVITY", false)) {
			getWindow().getDecorView().setBackgroundColor(Color.WHITE);
		}
		

		boolean isAutoTimeSet = Settings.Global.getInt(getContentResolver(),
				Settings.Global.AUTO_TIME, 0) == 1;
		if (!isAutoTimeSet) {
			startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
			
			Toast.makeText(this,
					R.string.reward_auto_time_set_msg, Toast.LENGTH_LONG)
					.show();
			
			finish();
			return;
		}
		
		// If the dialog fails to show, the failure is swallowed and progressDialog stays null,
		// which onDestroy checks for.
		try {
			progressDialog = ProgressDialog.show(this, null,
					getString(R.string.please_wait), true, false);
		} catch (Throwable t) {
		}

		{
			AdConfig adConfig = AdConfig.getInstance(this);
			BannerAdManager.initialize(this);
		}

		xp.a(this, "ca-app-pub-0000000000000000/0000000000", new AdLoadRequest(new AdLoadRequest.Builder()), new RewardedAdLoadListener(this));
	}

	@Override
	public final void onDestroy() {
		if (rewardedAd != null)
		{
			rewardedAd = null;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		super.onDestroy();
	}
}
