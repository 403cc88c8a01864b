package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;

/**
 * Launcher entry: with a password set, the lock of the app itself (source 1, which opens the main
 * screen); before that, the main screen, which runs the first set-up.
 */
public class StartActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.pref_key_com_selvabex_soft_applock_first_set_password), false)) {
            intent = new Intent(this, LockActivity.class);
            intent.putExtra("EXTRA_WHERE", 1);
            intent.putExtra("EXTRA_PACKAGE", getPackageName());
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
