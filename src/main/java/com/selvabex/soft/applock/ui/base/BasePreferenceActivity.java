/*
 * Gives preference screens the same needsUnlock handling as BaseActivity. The ActivityHelper flag
 * is set on onStop and on restore from saved state, and cleared by any result except an
 * unsuccessful request 10001. onResume hands control to the helper. Launches go through
 * startActivityForResult with request 10000 so that returning always produces a result; unlike in
 * BaseActivity, onStop here is final.
 */
package com.selvabex.soft.applock.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.google.android.gms.internal.ads.b81;

import app.lock.ActivityHelper;

public class BasePreferenceActivity extends PreferenceActivity
{
	public final ActivityHelper activityHelper = new ActivityHelper(this);

    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(b81.a(newBase));
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (bundle != null) {
            this.activityHelper.needsUnlock = true;
        }
    }

    public void onResume()
    {
        super.onResume();
        this.activityHelper.onResume();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 only clears the flag when it comes back with RESULT_OK
        if (requestCode != 10001 || resultCode == RESULT_OK) {
            this.activityHelper.needsUnlock = false;
        }
    }

    /**
     * Launching through the helper's activity for a result means the return reaches
     * onActivityResult and clears the flag.
     */
    public final void startActivity(Intent intent)
    {
        ((Activity) this.activityHelper.activity).startActivityForResult(intent, 10000, null);
    }

    public final void startActivity(Intent intent, Bundle bundle)
    {
        ((Activity) this.activityHelper.activity).startActivityForResult(intent, 10000, bundle);
    }

    public final void onStop()
    {
        super.onStop();
        this.activityHelper.needsUnlock = true;
    }
}
