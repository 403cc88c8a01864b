/*
 * Handles the result of the observer's permission request. It can show an explanation dialog, then
 * turns off each requested capture feature when containsAny finds its permissions in the given
 * array. Pictures check CAMERA plus READ_MEDIA_IMAGES on API 33 and later, or
 * WRITE_EXTERNAL_STORAGE before that. Video also checks RECORD_AUDIO and uses READ_MEDIA_VIDEO in
 * place of images. Each turn-off commits to SharedPreferences first and updates the AppPreferences
 * cache only when that commit succeeds, so the two stores stay in step.
 */
package app.lock;

import android.os.Build;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;

import app.launcher.AppPreferences;
import app.permission.PermissionRequester;
import app.permission.PermissionResultCallback;

public final class ObserverPermissionCallback implements PermissionResultCallback {

    public final ObserverMainActivity observerActivity;
    /**
     * Picture preferences are touched only when this is true; videoEnabled plays the same role for
     * video.
     */
    public final boolean cameraEnabled;
    public final boolean videoEnabled;

    public ObserverPermissionCallback(ObserverMainActivity activity, boolean cameraEnabled, boolean videoEnabled) {
        this.observerActivity = activity;
        this.cameraEnabled = cameraEnabled;
        this.videoEnabled = videoEnabled;
    }

    /**
     * Nothing is switched off when every permission was granted.
     */
    @Override
    public final void onAllPermissionsGranted() {
    }

    @Override
    public final void onPermissionsResult(String[] permissions, boolean showDialog) {
        ObserverMainActivity activity = this.observerActivity;
        if (showDialog) {
            PermissionRequester.showDialog(activity, permissions);
        }
        if (this.cameraEnabled) {
            if (Build.VERSION.SDK_INT >= 33) {
                // Turning pictures off also clears the observer enable flag and unchecks
                // switchInclude, so the whole observer ends up off, not just picture taking.
                if (PermissionRequester.containsAny(permissions, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"}) && activity.prefs.edit().putBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures), false).commit()) {
                    Boolean bool = Boolean.FALSE;
                    AppPreferences.getInstance(activity).put(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures, bool);
                    AppPreferences.getInstance(activity).put(R.string.pref_key_com_selvabex_soft_applock_observer_enable, bool);
                    activity.switchInclude.setChecked(false);
                }
            } else if (PermissionRequester.containsAny(permissions, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}) && activity.prefs.edit().putBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures), false).commit()) {
                Boolean bool2 = Boolean.FALSE;
                AppPreferences.getInstance(activity).put(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures, bool2);
                AppPreferences.getInstance(activity).put(R.string.pref_key_com_selvabex_soft_applock_observer_enable, bool2);
                activity.switchInclude.setChecked(false);
            }
        }
        // Video clears only its own flag; the observer stays enabled and the switch is left as it
        // is.
        if (this.videoEnabled) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (PermissionRequester.containsAny(permissions, new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}) && activity.prefs.edit().putBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video), false).commit()) {
                    AppPreferences.getInstance(activity).put(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video, Boolean.FALSE);
                    return;
                }
                return;
            }
            if (PermissionRequester.containsAny(permissions, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}) && activity.prefs.edit().putBoolean(activity.getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video), false).commit()) {
                AppPreferences.getInstance(activity).put(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video, Boolean.FALSE);
            }
        }
    }
}
