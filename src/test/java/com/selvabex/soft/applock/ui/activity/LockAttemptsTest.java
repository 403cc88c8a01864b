/*
 * Tests what repeated wrong PINs do on the lock screen. forgotAfterFiveFailures types a wrong PIN
 * five times, checks that the "forgot password?" dialog comes only on the fifth, accepts it and
 * returns what it started. On a just-installed app with usage access ignored and no recovery data,
 * that is LockPasswordActivity; once recovery data is saved, it is InitializationActivity. The
 * attempt limit test sets three tries and checks that the keypad stays disabled, showing a
 * countdown, until the looper is advanced sixteen seconds. The mail test runs a local HTTP server
 * from MailScript and reads the six-digit code from the file its mail goes to.
 */
package com.selvabex.soft.applock.ui.activity;

import static com.selvabex.soft.applock.ui.activity.LockActivityTest.open;
import static com.selvabex.soft.applock.ui.activity.LockActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selvabex.soft.applock.MainActivity;
import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.selvabex.soft.applock.ui.preference.SettingsRows;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.activity.result.d_2;

import app.launcher.UnlockAttemptTracker;

import mailscript.MailScript;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Failed unlocks on the lock screen: the attempt limit, the "forgot password" offer and recovery by a mailed code. */
@RunWith(RobolectricTestRunner.class)
public class LockAttemptsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LockActivityTest.resetLockState();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), "4321").commit();
    }

    @After
    public void tearDown() {
        LockActivityTest.resetLockState();
    }

    /** Fails five times, answers yes to "forgot password?" and returns what that started. */
    private static Intent forgotAfterFiveFailures(LockActivity activity) {
        // Four failures must not bring up the dialog; only the fifth does.
        for (int i = 0; i < 4; i++) {
            type(activity, "1111", true);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        type(activity, "1111", true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clearing the latest dialog lets a later call on the same screen assert that no dialog
        // exists before its own fifth failure.
        ShadowAlertDialog.reset();
        // Idling runs the start that the positive button posted, so the started intent can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void everyFifthFailureOffersRecovery() {
        // Just installed, no usage access, accessibility or device admin yet: the password may be set again.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = System.currentTimeMillis();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        LockActivity activity = open(1, null);
        Intent reset = forgotAfterFiveFailures(activity);
        assertEquals(LockPasswordActivity.class.getName(), reset.getComponent().getClassName());
        // The default passed is 0, so the extra must be present and equal to 3.
        assertEquals(3, reset.getIntExtra("EXTRA_SET_PASSWORD_WHERE", 0));

        // Recovery data is saved between rounds on the same screen; failures six to ten bring the
        // offer back, now leading to InitializationActivity.
        SettingsRows.click(SettingsRows.open(), app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_settings));
        SettingsRows.recovery(null, "Favourite colour?", "blue");
        Intent recovery = forgotAfterFiveFailures(activity);
        assertEquals(InitializationActivity.class.getName(), recovery.getComponent().getClassName());
    }

    @Test
    public void attemptLimitLocksKeypadForAWhile() {
        // "3" in the settings' unlock attempts list
        SettingsRows.choose(SettingsRows.open(), app.getString(R.string.pref_key_com_selvabex_soft_applock_unlock_restriction), 1);
        LockActivity activity = open(1, null);
        type(activity, "1111", true);
        type(activity, "1111", true);
        // Two failures leave the keys enabled; the third reaches the limit of three and disables
        // them.
        assertTrue(activity.findViewById(R.id.password_btn_1).isEnabled());
        type(activity, "1111", true);
        assertFalse(activity.findViewById(R.id.password_btn_1).isEnabled());
        String countdown = ((TextView) activity.findViewById(R.id.info_msg_text)).getText().toString();
        assertTrue(countdown, countdown.contains(app.getString(R.string.title_possible_retry_time_text)));
        // The right PIN is dropped here because type skips disabled keys, so nothing starts.
        type(activity, "4321", false);
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(activity.findViewById(R.id.password_btn_1).isEnabled());
        // Once the keys are back, the tracker's attemptCount is expected to be 1 rather than the
        // three failures typed before the wait.
        assertEquals(1, UnlockAttemptTracker.sInstance.attemptCount);
        type(activity, "4321", false);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mailedCodeLetsPinBeSetAgain() throws Exception {
        Path mailbox = Files.createTempFile("mailbox", ".txt");
        // Port 0 lets the server take any free port, which is read back below to build the script
        // address. The finally block stops the server and deletes the file.
        HttpServer script = MailScript.start(0, mailbox);
        // Robolectric's WallpaperManager shadow does not load on SDK 35: the wallpaper cache is primed.
        d_2.l().j = new ColorDrawable(Color.BLACK);
        try {
            // The script's address is a deployment setting with no row: the test points it at the stand-in.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_script_address),
                    "http://localhost:" + script.getAddress().getPort() + "/exec?").commit();
            HomePreferenceActivity settings = Robolectric.buildActivity(HomePreferenceActivity.class).setup().get();
            SettingsRows.click(settings, app.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_settings));
            // Recovery here is stored with an email and no question or answer.
            SettingsRows.recovery("owner@example.com", null, null);

            LockActivity lock = open(1, null);
            Intent next = null;
            // First a wrong code, then, on a new request, the code that came by mail.
            for (int round = 0; round < 2; round++) {
                // Both rounds fail five times on the same lock screen, so round 1 reaches its
                // dialog after failures six to ten; each returned intent builds a new
                // InitializationActivity.
                InitializationActivity recovery = Robolectric.buildActivity(InitializationActivity.class, forgotAfterFiveFailures(lock)).setup().get();
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // The request runs off the main thread, so the loop waits up to 100 times 50 ms
                // for the progress dialog to close, idling the looper so posted results run.
                dialog.findViewById(R.id.lock_init_main_email_req_btn).performClick();
                for (int i = 0; i < 100 && recovery.progressDialog.isShowing(); i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                assertEquals(app.getString(R.string.toast_title_email_send_success), ShadowToast.getTextOfLatestToast());
                String mail = new String(Files.readAllBytes(mailbox), StandardCharsets.UTF_8);
                // The file holds the mail of both rounds, so cutting at the last "To: " keeps only
                // the latest message.
                mail = mail.substring(mail.lastIndexOf("To: "));
                assertTrue(mail, mail.startsWith("To: owner@example.com\nSubject: " + app.getString(R.string.title_email_subject)));
                Matcher code = Pattern.compile("\\[(\\d{6})]").matcher(mail);
                assertTrue(mail, code.find());
                // Round 0 enters a code that surely differs from the mailed one: 123456, or 654321
                // if 123456 was mailed. Round 1 enters the mailed code.
                String entered = round == 1 ? code.group(1) : code.group(1).equals("123456") ? "654321" : "123456";
                ((EditText) dialog.findViewById(R.id.lock_init_main_email_num_edittext)).setText(entered);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Cleared so the next round's helper starts with no latest dialog.
                ShadowAlertDialog.reset();
                next = shadowOf(recovery).getNextStartedActivity();
                if (round == 0) {
                    assertNull(next);
                    assertEquals(app.getString(R.string.toast_title_failed), ShadowToast.getTextOfLatestToast());
                }
            }
            // After round 1, the intent kept is the one the right code started.
            assertEquals(LockPasswordActivity.class.getName(), next.getComponent().getClassName());
            LockPasswordActivity reset = Robolectric.buildActivity(LockPasswordActivity.class, next).setup().get();
            // The new PIN is typed twice with OK, to set it and then confirm it.
            type(reset, "2580", true);
            type(reset, "2580", true);
            assertTrue(reset.isFinishing());

            // A new lock screen shows that the stored PIN is now 2580.
            LockActivity again = open(1, null);
            type(again, "2580", true);
            assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Cleanup runs in finally, so a failed assertion still stops the server and deletes
            // the mailbox file.
            d_2.l().j = null;
            script.stop(0);
            Files.delete(mailbox);
        }
    }
}
