/*
 * An activity that stores itself in a static field and then finishes at once, without showing a
 * layout.
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public class AdMobManager extends Activity {
    /**
     * Holds the most recently created instance; it is never cleared here, so it can point to a
     * finished activity.
     */
    public static AdMobManager instance;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdMobManager.instance = this;
        this.finish();
        return;
    }
}
