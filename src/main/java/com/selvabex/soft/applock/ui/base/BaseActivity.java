/*
 * Keeps an ActivityHelper's needsUnlock flag in step with the lifecycle. onStop and a restore from
 * saved state set the flag, and a returning activity result clears it, unless it is request 10001
 * without RESULT_OK. Every startActivity call becomes startActivityForResult with request 10000,
 * so coming back from any launched screen delivers a result that clears the flag. Android delivers
 * onActivityResult before onResume, and the helper's onResume runs after that.
 */
package com.selvabex.soft.applock.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.b81;

import app.lock.ActivityHelper;

public class BaseActivity extends Activity {
    public final ActivityHelper activityHelper = new ActivityHelper(this);
    /**
     * Empty hook for subclasses to override.
     */
    public void onClickEvent(View view) {}

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(b81.a(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	if (savedInstanceState != null) {
    		activityHelper.needsUnlock = true;
    	}
    }

	@Override
	public void onResume() {
        super.onResume();
        activityHelper.onResume();
    }

    @Override
    public void onActivityResult(int inRequestCode, int inResultCode, Intent inData) {
    	super.onActivityResult(inRequestCode, inResultCode, inData);
    	// Request 10001 only clears the flag when it comes back with RESULT_OK
    	if (inRequestCode != 10001 || inResultCode == RESULT_OK) {
    		activityHelper.needsUnlock = false;
    	}
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	activityHelper.needsUnlock = true;
    }

    @Override
    public final void startActivity(Intent inIntent) {
        ((Activity) activityHelper.activity).startActivityForResult(inIntent, 10000, null);
    }

    @Override
    public final void startActivity(Intent inIntent, Bundle inParams) {
        ((Activity) activityHelper.activity).startActivityForResult(inIntent, 10000, inParams);
    }
}
