/*
 * A lock screen activity whose window background is opaque black instead of any inherited
 * background.
 */
package com.selvabex.soft.applock.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

public class ActivityHome extends LockActivity {
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // This runs after the parent's onCreate, so the black background replaces whatever the
        // parent set.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
    }
}
