/*
 * Runs one of three lock-screen jobs on a worker thread, chosen by mode. Mode 0 opens the front
 * camera if none is held, attaches it to the preview surface, starts the preview and posts
 * LockActionRunnable 4 to the handler. Mode 1 starts recording. Any other mode saves
 * owner.observerRecord to the observer and observer_data tables, raises the trespassing flag after
 * a failed attempt, and, when the AdStateListener flags and email preferences allow, refreshes a
 * Google OAuth token for the sender account. Each job reads LockScreen fields the owner must
 * already hold.
 */
package app.lock;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selvabex.soft.applock.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import database.DatabaseHelper;
import app.launcher.AppPreferences;
import app.lock.ui.AdStateListener;

public final class CameraWorkerThread extends Thread {
    /**
     * 0 sets up the preview, 1 starts recording, and any other value saves the observer record.
     */
    public final int mode;
    public final LockScreen owner;

    public CameraWorkerThread(LockScreen lockScreen, int i) {
        this.mode = i;
        this.owner = lockScreen;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Preview setup is skipped while a recorder exists.
                if (this.owner.recorder != null) {
                    break;
                } else {
                    LockScreen lockScreen = this.owner;
                    SurfaceView surfaceView = lockScreen.cameraPreview;
                    // Without a preview view there is nothing to attach the camera to.
                    if (surfaceView == null) {
                        break;
                    } else {
                        SurfaceHolder holder = surfaceView.getHolder();
                        try {
                            LockScreen lockScreen2 = this.owner;
                            // A camera the owner already holds is reused; if openFrontCamera gives
                            // null, the check below ends the job.
                            if (lockScreen2.camera == null) {
                                lockScreen2.camera = lockScreen2.openFrontCamera();
                            }
                            Camera camera = this.owner.camera;
                            if (camera != null) {
                                camera.setPreviewDisplay(holder);
                                this.owner.camera.startPreview();
                                // The zero delay still hands action 4 to the handler's thread,
                                // after the preview has started.
                                this.owner.handler.postDelayed(new LockActionRunnable(this.owner, 4), 0L);
                                break;
                            } else {
                                break;
                            }
                        } catch (Throwable th) {
                            // Because Throwable is caught, any failure while opening or previewing
                            // ends here, with the owner releasing the camera.
                            this.owner.releaseCamera();
                            break;
                        }
                    }
                }
            case 1:
                // This case only moves LockScreen.startRecording onto this thread.
                this.owner.startRecording();
                break;
            default:
                // The parent row is keyed by start_time, and each observer_data row repeats that
                // value to link its picture to the attempt.
                ContentValues contentValues = new ContentValues();
                contentValues.put("start_time", Long.valueOf(this.owner.observerRecord.startTime));
                contentValues.put("end_time", Long.valueOf(this.owner.observerRecord.endTime));
                contentValues.put("app_name", this.owner.observerRecord.appName);
                contentValues.put("success", Boolean.valueOf(this.owner.observerRecord.success));
                contentValues.put("fail_count", Integer.valueOf(this.owner.observerRecord.failCount));
                DatabaseHelper databaseHelper = new DatabaseHelper(this.owner.context);
                // A result of -1 counts as failure, and then no picture rows are written for the
                // attempt.
                if (databaseHelper.insert("observer", contentValues) != -1) {
                    for (int i = 0; i < this.owner.observerRecord.pictures.size(); i++) {
                        ObserverDataItem observerDataItem = (ObserverDataItem) this.owner.observerRecord.pictures.get(i);
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("start_time", Long.valueOf(this.owner.observerRecord.startTime));
                        contentValues2.put("file_path", observerDataItem.filePath);
                        contentValues2.put("data_type", Integer.valueOf(observerDataItem.dataType));
                        contentValues2.put("camera_type", Integer.valueOf(observerDataItem.cameraType));
                        databaseHelper.insert("observer_data", contentValues2);
                    }
                }
                // The helper is closed whether or not the parent insert succeeded.
                databaseHelper.close();
                // Only a failed attempt raises the flag, and only while the cached value is false.
                // It is written to shared preferences and to the AppPreferences cache so the two
                // agree.
                if (!this.owner.observerRecord.success && !(Boolean) AppPreferences.getInstance(this.owner.context).values.get(R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag)) {
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.owner.context).edit();
                    app.util.PrefUtils.putBoolean(this.owner.context, R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag, edit, true);
                    AppPreferences.getInstance(this.owner.context).put(R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag, Boolean.TRUE);
                }
                // Mail handling goes on only when flags[0] is false and flags[1] is true.
                boolean[] flags = (boolean[]) new AdStateListener(this.owner.context, 16).flags;
                if (!flags[0] && flags[1]) {
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.owner.context);
                    String sender = defaultSharedPreferences.getString(this.owner.context.getString(R.string.pref_key_com_selvabex_soft_applock_observer_auto_log_sending_email_sender), "");
                    String recipient = defaultSharedPreferences.getString(this.owner.context.getString(R.string.pref_key_com_selvabex_soft_applock_observer_auto_log_sending_email_recipient), "");
                    // Both addresses default to empty strings, so an unset sender or recipient
                    // stops here.
                    if (!sender.equals("") && !recipient.equals("")) {
                        String token = defaultSharedPreferences.getString(this.owner.context.getString(R.string.pref_key_com_selvabex_soft_applock_gmail_oauthtoken), "");
                        if (!token.equals("")) {
                            // The message parts below are computed but not used; only the auth token is refreshed.
                            this.owner.context.getString(R.string.app_name);
                            this.owner.context.getString(R.string.observer_sending_intrusion_log_text);
                            DateFormat simpleDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss");
                            new StringBuilder().append(String.valueOf(this.owner.context.getString(R.string.notice_observer_start_time_text))).append(" ").append(simpleDateFormat.format(new Date(this.owner.observerRecord.startTime))).append("\n");
                            simpleDateFormat.format(new Date(this.owner.observerRecord.endTime));
                            LockScreen lockScreen3 = this.owner;
                            long j = lockScreen3.observerRecord.endTime - lockScreen3.observerRecord.startTime;
                            this.owner.context.getString(R.string.notice_observer_start_time_text);
                            // Splits the elapsed milliseconds into hours, minutes and seconds; for
                            // example, 3725000 ms gives 3725000/3600000 = 1, 3725000/60000 = 62,
                            // 62 % 60 = 2 and 3725 % 60 = 5, so the result is 01:02:05.
                            String.format("%02d:%02d:%02d", Long.valueOf(j / 3600000L), Long.valueOf(j / 60000L % 60L), Long.valueOf(j / 1000L % 60L));
                            this.owner.context.getString(R.string.notice_observer_app_name_text);
                            this.owner.context.getString(R.string.notice_observer_fail_count);
                            new ArrayList<>();
                            AccountManager accountManager = AccountManager.get(this.owner.context);
                            // The stored token is invalidated first, so getAuthToken asks for a
                            // fresh one instead of returning the cached one. Passing true lets the
                            // system post a notification if the user must grant access, and the
                            // callback does nothing with the result.
                            accountManager.invalidateAuthToken("com.google", token);
                            accountManager.getAuthToken(new Account(sender, "com.google"), "oauth2:https://mail.google.com/", null, true, new EmptyAuthCallback(), null);
                        }
                    }
                }
                return;
        }
    }
}
