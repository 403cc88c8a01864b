/*
 * Tests the switch on the lock home screen that turns the entire lock on and off, across three
 * dependent clicks in one test. With the phone-state permission granted, the first click without
 * recovery data leaves the switch and the preference off and shows a dialog. After that dialog is
 * accepted and recovery data is stored, the next click turns the preference on, enables
 * HomeActivity as a component and starts LockService. The third click turns the preference off,
 * disables HomeActivity and sends a broadcast with EXTRA_UPDATE_ENTIRE_LOCK_OPTION set to true.
 */
package com.selvabex.soft.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.service.LockService;
import com.selvabex.soft.applock.ui.preference.SettingsRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LockHomeActivityTest {

    @Test
    public void switchTurnsEntireLockOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String key = app.getString(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock);
        // HomeActivity's enabled state is how the test sees whether this app is the home screen.
        ComponentName home = new ComponentName(app, HomeActivity.class);
        LockHomeActivity activity = Robolectric.buildActivity(LockHomeActivity.class).setup().get();
        CompoundButton toggle = activity.findViewById(R.id.switch_include);

        // Without a recovery email or answer the lock is not turned on; lock init is offered.
        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertFalse(prefs.getBoolean(key, false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With recovery data this app becomes the home screen and the service starts.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SettingsRows.recovery("me@example.com", null, null);
        toggle.performClick();
        assertTrue(toggle.isChecked());
        assertTrue(prefs.getBoolean(key, false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(home));
        // The next started service not yet read must be LockService, so it has to be the first
        // service this test started.
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Turning it off hands the home screen back and tells the service.
        toggle.performClick();
        // The default passed is true, so a missing value fails as well as a true one.
        assertFalse(prefs.getBoolean(key, true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(home));
        // The last broadcast sent is the message from turning the lock off.
        Intent message = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertTrue(message.getBooleanExtra("EXTRA_UPDATE_ENTIRE_LOCK_OPTION", false));
    }
}
