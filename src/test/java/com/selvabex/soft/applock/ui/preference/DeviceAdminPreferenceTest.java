/*
 * Drives the device admin row of the home settings screen twice. With no recovery data stored, the
 * notice's OK opens the lock-init dialog and starts nothing. After SettingsRows.recovery fills
 * that dialog with a question and answer, OK starts the system add-admin request. The test then
 * fakes a granted result and checks the last broadcast and the row's checked state, idling the
 * main looper after each click.
 */
package com.selvabex.soft.applock.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.widget.TextView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.receiver.LockDeviceAdminReceiver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Uninstall protection: the device admin preference asks for lock-init data, then for admin rights. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAdminPreferenceTest {
    /**
     * One application from Robolectric, used by the helpers and the test alike.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks the device admin row and returns the dialog it shows. */
    private AlertDialog clickDeviceAdmin(HomePreferenceActivity activity) {
        // SettingsRows.click already idles the main looper, so the dialog the row opened is the
        // latest one.
        SettingsRows.click(activity, app.getString(R.string.pref_key_com_selvabex_soft_applock_protector_device_admin));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        // Reads the framework message view, whose text is the dialog body.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void adminIsAskedForOnlyWithLockInitData() {
        HomePreferenceActivity activity = Robolectric.buildActivity(HomePreferenceActivity.class).setup().get();
        AlertDialog notice = clickDeviceAdmin(activity);
        assertEquals(app.getString(R.string.dialog_title_device_admin_lock_init_notice), message(notice));
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The next dialog's title shows that OK opened the lock-init dialog, and the null check
        // shows that no activity was started yet.
        assertEquals(app.getString(R.string.dialog_title_lock_init), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The lock-init dialog is still the latest one; a null email makes recovery pick the
        // question branch.
        SettingsRows.recovery(null, "Favourite colour?", "blue");
        AlertDialog info = clickDeviceAdmin(activity);
        assertEquals(app.getString(R.string.device_admin_permission_info), message(info));
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ComponentName admin = new ComponentName(app, LockDeviceAdminReceiver.class);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, add.getAction());
        // The request names this app's receiver as the admin to add.
        assertEquals(admin, add.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // the settings screen that grants it is let through the app's own lock
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        boolean letThrough = false;
        // The let-through extra may sit on any broadcast sent so far, so the loop ORs over all of
        // them.
        for (Intent message : sent) {
            letThrough |= "com.android.settings.DeviceAdminAdd".equals(message.getStringExtra("EXTRA_UNLOCK_PACKAGE"));
        }
        assertTrue(letThrough);

        // granted: the service is told of the new protection
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        sent = shadowOf(app).getBroadcastIntents();
        // Only the newest broadcast is checked; the defaults -1 and false make missing extras
        // fail.
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("EXTRA_FLAW_DETECTOR_TYPE", -1));
        assertTrue(sent.get(sent.size() - 1).getBooleanExtra("EXTRA_FLAW_DETECTOR_TYPE_ENABLE", false));
        // and the row shows it on
        assertTrue(((CheckBoxPreference) activity.findPreference(app.getString(R.string.pref_key_com_selvabex_soft_applock_protector_device_admin))).isChecked());
    }
}
