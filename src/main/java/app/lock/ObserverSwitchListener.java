/*
 * Checked-change handler for two switches, picked by mode. In mode 0, a user toggle checks or
 * unchecks every AppInfo row in the app-select adapter and refreshes the list. It then animates
 * the add button with the combined count of the recommended and installed adapters, or with zero.
 * In other modes it saves the observer-enable and picture-taking flags in the activity's
 * preferences and in AppPreferences. When the include switch is on, it requests the camera and
 * storage permissions the capture settings need. It finally shows or hides the log depending on
 * whether the log list has entries.
 */
package app.lock;

import android.os.Build;
import android.widget.CompoundButton;

import app.launcher.AppInfo;
import app.launcher.AppPreferences;
import app.permission.PermissionRequester;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.ActivitySelectApp;
import com.selvabex.soft.applock.ui.activity.ObserverMainActivity;
import com.selvabex.soft.applock.ui.base.BaseActivity;

/**
 * Handles the select-all switch of the app list (mode 0) and the observer switch.
 */
public final class ObserverSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final int mode;
    /**
     * Cast to ActivitySelectApp or ObserverMainActivity according to mode, without a check.
     */
    public final BaseActivity activity;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public ObserverSwitchListener(BaseActivity activity, int mode) {
        // Mode 0 is the select-all switch; any other mode is the observer switch.
        this.mode = mode;
        this.activity = activity;
    }

    // -------------------------------------------------------------------------
    // OnCheckedChangeListener
    // -------------------------------------------------------------------------

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BaseActivity value = this.activity;
        if (this.mode == 0) {
            // A tag marks a programmatic change that must not select all apps
            if (buttonView.getTag() == null) {
                for (int i = 0; i < ((ActivitySelectApp) value).appListAdapter.getCount(); i++) {
                    Object itemActivity = ((ActivitySelectApp) value).appListAdapter.getItem(i);
                    if (itemActivity instanceof AppInfo) {
                        ((AppInfo) itemActivity).checked = isChecked;
                    }
                }
                ((ActivitySelectApp) value).appListAdapter.notifyDataSetChanged();
                // The count passed is the sum of both adapters' sizes, not the number of rows just
                // checked; for example, 4 recommended and 20 installed give 24 when the switch
                // ends up checked.
                int count = ((ActivitySelectApp) value).recommendedAdapter.getCount()
                        + ((ActivitySelectApp) value).installedAdapter.getCount();
                ((ActivitySelectApp) value).animateAddButton(buttonView.isChecked() ? count : 0);
                return;
            }
            // The tag is used up once, so the next change runs the select-all loop.
            buttonView.setTag(null);
        } else {
            ((ObserverMainActivity) value).setResult(-1);
            // commit() writes synchronously and returns whether it succeeded, and AppPreferences
            // is updated only on success.
            if (((ObserverMainActivity) value).prefs.edit().putBoolean(((ObserverMainActivity) value).getString(R.string.pref_key_com_selvabex_soft_applock_observer_enable), isChecked).commit()) {
                AppPreferences.getInstance((ObserverMainActivity) value).put(R.string.pref_key_com_selvabex_soft_applock_observer_enable, isChecked);
            }
            // The picture-taking flag follows the switch too, so turning the observer on also
            // turns picture taking on.
            if (((ObserverMainActivity) value).prefs.edit().putBoolean(((ObserverMainActivity) value).getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures), isChecked).commit()) {
                AppPreferences.getInstance((ObserverMainActivity) value).put(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures, isChecked);
            }
            if (((ObserverMainActivity) value).switchInclude.isChecked()) {
                // Defaults are true for pictures and false for video; the picture flag was just
                // written, so it equals isChecked unless that commit failed.
                boolean takePictures = ((ObserverMainActivity) value).prefs.getBoolean(((ObserverMainActivity) value).getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures), true);
                boolean takeVideo = ((ObserverMainActivity) value).prefs.getBoolean(((ObserverMainActivity) value).getString(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video), false);
                if (takePictures || takeVideo) {
                    boolean requestCameraFlag = takePictures;
                    boolean requestAudioFlag = takeVideo;
                    String[] permissionPictureVersion;
                    // API 33 and above ask for the media read permissions, and older versions ask
                    // for WRITE_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= 33) {
                        permissionPictureVersion = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"};
                    } else {
                        permissionPictureVersion = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                    }
                    // When video is on, the video set, which adds RECORD_AUDIO, is requested
                    // instead of the picture set; both requests pass the same callback arguments.
                    if (requestAudioFlag) {
                        String[] permissionVideoVersion;
                        if (Build.VERSION.SDK_INT >= 33) {
                            permissionVideoVersion = new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                        } else {
                            permissionVideoVersion = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                        }
                        PermissionRequester.getInstance((ObserverMainActivity) value).requestPermissions(permissionVideoVersion, new ObserverPermissionCallback((ObserverMainActivity) value, requestCameraFlag, takeVideo));
                    } else {
                        PermissionRequester.getInstance((ObserverMainActivity) value).requestPermissions(permissionPictureVersion, new ObserverPermissionCallback((ObserverMainActivity) value, requestCameraFlag, takeVideo));
                    }
                }
            }
            ((ObserverMainActivity) value).updateLogVisibility(((ObserverMainActivity) value).logList.size() != 0);
        }
    }
}
