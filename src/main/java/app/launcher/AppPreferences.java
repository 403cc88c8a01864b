/*
 * Brings the app's stored settings up to date, then keeps a copy of them in memory. The
 * constructor reads the default SharedPreferences and runs a series of one-time migration blocks,
 * each guarded by its own check flag. It also runs some unguarded steps: a folder move that
 * rewrites the paths stored in the database, and, on API 28 and above, setting up a notification
 * channel. It then copies a fixed set of preference values into a HashMap keyed by the integer id
 * of each key's string resource. The getters read only from that map, so they return that copy
 * plus any later put calls, not later changes to SharedPreferences. One shared instance comes from
 * getInstance, and reset rebuilds it.
 */
package app.launcher;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.preference.PreferenceManager;

import app.util.PrefUtils;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.preference.HomePreferenceActivity;
import com.google.android.gms.internal.ads.b81;
import com.google.android.gms.internal.ads.s31;
import app.compat.NotificationChannels;

import database.DatabaseHelper;
import app.permission.PermissionRequester;

import java.io.File;
import java.util.HashMap;

/**
 * The constructor is public, so building an object directly runs the same migrations and gives a
 * separate map that getInstance and reset never see.
 */
public final class AppPreferences {
    /**
     * Created the first time getInstance is called and replaced by reset. Being a public static
     * field, other code can also read or assign it directly.
     */
    public static AppPreferences instance;
    /**
     * Set only inside the rotation-merge block of the constructor. It is 1 when the stored
     * rotation type is 1 or missing, and 0 otherwise. That number is then written into every row
     * copied into the screen table.
     */
    public int screenRotation;
    /**
     * Raw map from a preference key's string resource id (boxed as Integer) to a Boolean, Integer
     * or String, depending on the key. Each getter casts the entry to one fixed type. Any value
     * stored with put must therefore keep the type that the constructor stored for that key.
     */
    public final HashMap values = new HashMap();

    /**
     * Only the first call builds the object, using that call's context to run the migrations.
     * Later calls ignore their context argument and return the same object.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Does something only when an instance already exists. With no instance it creates nothing,
     * and the next getInstance call builds one.
     */
    public static void reset(Context context) {
        if (instance != null) {
            if (instance != null) {
                // The old map is emptied before the reference is dropped, so code still holding
                // the previous object sees an empty map instead of stale values.
                instance.values.clear();
                instance = null;
            }
            // The new object runs the constructor again. Blocks whose check flags are already true
            // are skipped, so this mostly re-reads the current values into a new map.
            instance = new AppPreferences(context);
        }
    }

    /**
     * Every migration block below is guarded by its own check key and runs only while that key
     * reads false. Each block passes the same key to PrefUtils.putBoolean as it finishes, so a block is expected
     * to run at most once.
     */
    public AppPreferences(Context context) {
        // All reads in the constructor use this one object. Each write opens its own editor, from
        // pref.edit() or inside PrefUtils.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The pattern-theme value of 2 is chained onto the editor handed to PrefUtils.putBoolean
        // along with the flag. This block saves nothing by itself: the theme is stored only
        // through that call.
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_init_pattern_theme_for_lollipop), false)) {
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_init_pattern_theme_for_lollipop, pref.edit().putInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_theme_pattern), 2), true);
        }
        // Stored list entries that equal one of the display-string resources are replaced with the
        // matching value string. After this, later comparisons against the *_value resources, such
        // as the background check further down, can match.
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_changing_language_issue_check), false)) {
            // A stored unlock restriction equal to the unlimited item string becomes "0".
            // hasUnlockRestriction parses "0" as 0, so it then reports no restriction.
            if (pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_unlock_restriction), "0").equals(context.getString(R.string.array_item_unlock_restriction_unlimit))) {
                pref.edit().putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_unlock_restriction), "0").apply();
            }
            // Same idea for the lock delay: a stored value equal to the all-the-time string is
            // rewritten as "0".
            if (pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_delay), "0").equals(context.getString(R.string.lock_delay_all_the_time))) {
                pref.edit().putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_delay), "0").apply();
            }
            // The default is the password value string, which matches none of the three display
            // strings. A missing key therefore falls through all branches and nothing is written.
            // Example: a stored value equal to the pattern display string is rewritten as the
            // pattern value string.
            String value_str = pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), context.getString(R.string.array_item_lock_type_password_value));
            if (value_str.equals(context.getString(R.string.array_item_lock_type_password))) {
                pref.edit().putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), context.getString(R.string.array_item_lock_type_password_value)).apply();
            } else if (value_str.equals(context.getString(R.string.array_item_lock_type_pattern))) {
                pref.edit().putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), context.getString(R.string.array_item_lock_type_pattern_value)).apply();
            } else if (value_str.equals(context.getString(R.string.array_item_lock_type_passcode))) {
                pref.edit().putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), context.getString(R.string.array_item_lock_type_passcode_value)).apply();
            }
            // Same mapping for the lock-screen background: none, wallpaper or gallery display
            // strings become their value strings. A missing key defaults to the wallpaper value
            // and is left alone.
            value_str = pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), context.getString(R.string.array_item_lock_back_wallpaper_value));
            if (value_str.equals(context.getString(R.string.array_item_lock_back_none))) {
                pref.edit().putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), context.getString(R.string.array_item_lock_back_none_value)).apply();
            } else if (value_str.equals(context.getString(R.string.array_item_lock_back_wallpaper))) {
                pref.edit().putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), context.getString(R.string.array_item_lock_back_wallpaper_value)).apply();
            } else if (value_str.equals(context.getString(R.string.array_item_lock_back_gallary))) {
                pref.edit().putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), context.getString(R.string.array_item_lock_back_gallary_value)).apply();
            }
            // The flag is written only after all of the apply calls above. The flag is set even
            // when none of the four settings needed rewriting.
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_changing_language_issue_check, pref.edit(), true);
        }
        // Read from the literal key "version". It is 0 both when the key is missing and when 0 is
        // stored. Several blocks below use 0 versus non-zero to choose between fresh-install
        // defaults and keeping existing values.
        int version_code = pref.getInt("version", 0);
        // Runs only while the stored version is 0 or 1 and the flag is unset. The row deletion
        // happens only when the USB-connection lock is enabled, but the flag is set in both cases.
        if (version_code <= 1 && !pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_update_usb_lock), false)) {
            if (pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_enable_lock_usb_connection), false)) {
                // A database helper is opened here for the single delete and closed straight
                // after. The rows removed are those in the running table whose package column
                // equals the system UI package name.
                DatabaseHelper db = new DatabaseHelper(context);
                db.delete("running", "package='com.android.systemui'");
                db.close();
            }
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_update_usb_lock, pref.edit(), true);
        }
        // With a stored version, the existing scale type (default 0) is written back explicitly.
        // With version 0 the scale type is set to 2. Example: version 3 with a stored 1 keeps 1,
        // while a fresh install with no version gets 2.
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_background_scale_check), false)) {
            int value;
            if (version_code != 0) {
                value = pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_scale_type), 0);
            } else {
                value = 2;
            }
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_background_scale_check, pref.edit().putInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_scale_type), value), true);
        }
        // The animation setting is stored as true only when version_code is 0. Any install with a
        // stored version gets false.
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_password_menu_animation_enable_check), false)) {
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_password_menu_animation_enable_check, pref.edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_password_menu_animation_enable), version_code == 0), true);
        }
        // The recent-apps lock setting is put as false on the editor given to putBoolean. Only
        // after that call returns is s31.g called with the EXTRA_UPDATE_SYSTEM_LOCK string.
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_recent_apps_lock_lollipop_check), false)) {
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_recent_apps_lock_lollipop_check, pref.edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_system_lock_recent_apps), false), true);
            s31.g(context, "EXTRA_UPDATE_SYSTEM_LOCK");
        }
        // The password theme is set to 1 without checking the old value. Any earlier choice is
        // overwritten once, the first time this flag is unset.
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_check_password_theme_reset2), false)) {
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_check_password_theme_reset2, pref.edit().putInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_theme_password), 1), true);
        }
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_pattern_one_handed_size_check), false)) {
            // The one-handed size setting is true only when the product of the Point's x and y is
            // strictly greater than 409920. Example: 720 by 1280 gives 921600, so true; 400 by 800
            // gives 320000, so false.
            Point p = b81.D(context);
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_pattern_one_handed_size_check, pref.edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_pattern_one_handed_size), p.y * p.x > 409920), true);
        }
        // Old numeric auto-lock strings are mapped to short index strings: "5"→"1", "15"→"2",
        // "30"→"3", "60"→"4", "180"→"5". Any other non-null string is written back unchanged. A
        // missing key stays missing, and only the flag is handed over on this editor.
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart_compat_check), false)) {
            SharedPreferences.Editor editor = pref.edit();
            String str = pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart), null);
            if (str != null) {
                if (str.equals("5")) {
                    str = "1";
                } else if (str.equals("15")) {
                    str = "2";
                } else if (str.equals("30")) {
                    str = "3";
                } else if (str.equals("60")) {
                    str = "4";
                } else if (str.equals("180")) {
                    str = "5";
                }
                editor.putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart), str);
            }
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_auto_lock_restart_compat_check, editor, true);
        }
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_update_check_remote_lock_for_permission), false)) {
            // This block may run PrefUtils.putBoolean on the remote-lock key, but only for a stored version with
            // RECEIVE_SMS granted. The check flag is set in either case.
            if (version_code != 0 && PermissionRequester.hasPermission(context, "android.permission.RECEIVE_SMS")) {
                PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable, pref.edit(), true);
            }
            // A fresh editor is used for the flag, so it is set whether or not the remote-lock
            // write above ran.
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_update_check_remote_lock_for_permission, pref.edit(), true);
        }
        // Not guarded by a flag, so this check runs on every construction. It does something only
        // while the temp folder still exists as a directory. Once the rename succeeds, that
        // directory is gone and later runs skip the block.
        File path = new File(HomePreferenceActivity.tempFolderPath);
        if (path.exists() && path.isDirectory()) {
            File new_path = new File(HomePreferenceActivity.appFolderPath);
            // The parent folders of the target are created first, so renameTo has a place to move
            // the folder into. If renameTo returns false, the database is not touched at all.
            new_path.getParentFile().mkdirs();
            if (path.renameTo(new_path)) {
                DatabaseHelper db = new DatabaseHelper(context);
                // Every row of observer_data is visited. Rows whose file_path is null are skipped.
                Cursor cursor = db.query("observer_data", null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String file_path = cursor.getString(cursor.getColumnIndex("file_path"));
                        if (file_path != null) {
                            // String.replace swaps every occurrence of the temp folder path for
                            // the app folder path. Example: a path of the temp folder followed by
                            // /x.jpg becomes the app folder followed by /x.jpg. A path that does
                            // not contain the temp folder comes out unchanged.
                            String moved_path = file_path.replace(HomePreferenceActivity.tempFolderPath, HomePreferenceActivity.appFolderPath);
                            ContentValues values2 = new ContentValues();
                            values2.put("file_path", moved_path);
                            // The where clause matches on the old path, so every row that held
                            // that same path gets the new value.
                            db.update("observer_data", values2, PrefUtils.concat("file_path='", file_path, "'"));
                        }
                    }
                    cursor.close();
                }
                db.close();
            }
        }
        // The API level is captured once here and used for the remaining version checks.
        int apiVersion = Build.VERSION.SDK_INT;
        // API 25 and above only. The block is skipped entirely on older devices, and its flag
        // stays unset there.
        if (apiVersion >= Build.VERSION_CODES.N_MR1) {
            if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_notification_icon_init_settings_for_nougat_mr), false)) {
                // Only when notifications are currently off: they are turned on with the bar icon
                // position set to the hidden value, and then s31.g is called. If notifications
                // were already on, nothing changes, but the flag is still set.
                if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_notification_enable), false)) {
                    pref.edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_notification_enable), true).putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_notification_bar_icon_position), context.getString(R.string.array_item_notification_bar_icon_position_hidden_value)).apply();
                    s31.g(context, "EXTRA_UPDATE_NOTIFICATION_ICON_OPTION");
                }
                PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_notification_icon_init_settings_for_nougat_mr, pref.edit(), true);
            }
        }
        // On API 28 and above, a stored true for the Samsung fingerprint key is passed to PrefUtils.putBoolean
        // with false.
        if (apiVersion >= Build.VERSION_CODES.P) {
            if (pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_samsung_api), false)) {
                PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_fingerprint_samsung_api, pref.edit(), false);
            }
        }
        // Runs on every construction from API 28, with no flag. Under the platform's notification
        // API, creating a channel whose id already exists does not reset the settings the user has
        // changed for it.
        if (apiVersion >= Build.VERSION_CODES.P) {
            NotificationChannels.prepareChannel();
            NotificationChannel lockScreenChannel = NotificationChannels.newLockScreenChannel(context.getString(R.string.notification_channel_name_lock_screen));
            NotificationChannels.hideBadge(lockScreenChannel);
            NotificationChannels.silence(lockScreenChannel);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(lockScreenChannel);
        }
        // The legacy combined key carries its own guard: it is removed below whatever its value,
        // so contains is false on every later run.
        if (pref.contains(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_locked_app_info))) {
            // A stored false is split into two settings: the app-icon setting is put as false on
            // the chained editor, and the app-name setting is passed to putBoolean with false. A
            // stored true changes neither.
            if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_locked_app_info), true)) {
                PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_name, pref.edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_icon), false), false);
            }
            // This runs after the split so the old value is read first. Once removed, the key is
            // read further down with its default of true.
            pref.edit().remove(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_locked_app_info)).apply();
        }
        // API 27 and above only. The storage-permission dialog setting becomes true only when a
        // version is stored.
        if (apiVersion >= Build.VERSION_CODES.O_MR1) {
            if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_update_check_show_request_storage_pemission_dialog), false)) {
                PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_update_check_show_request_storage_pemission_dialog, pref.edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_show_request_storage_pemission_dialog), version_code != 0), true);
            }
        }
        // This runs after the block at 61 has normalized the background to value strings, so
        // comparing with the none value string also catches entries that were once stored as
        // display strings. When they match, the single colour becomes Color.BLACK.
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_update_check_lock_screen_background_single_color), false)) {
            if (pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), context.getString(R.string.array_item_lock_back_wallpaper_value)).equals(context.getString(R.string.array_item_lock_back_none_value))) {
                pref.edit().putInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_single_color), Color.BLACK).apply();
            }
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_update_check_lock_screen_background_single_color, pref.edit(), true);
        }
        // Puts false for the remote-lock setting once, together with its own flag, whatever the
        // earlier remote-lock block wrote.
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_update_check_remote_control), false)) {
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_update_check_remote_control, pref.edit().putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable), false), true);
        }
        // The merge happens only with a stored version, but the flag at 238 is set in every case.
        // An exception inside the try is caught and printed, so a failed merge is not tried again.
        if (!pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_update_merge_screen_rotation_db), false)) {
            if (version_code != 0) {
                try {
                    // A missing rotation type defaults to 1, which gives screenRotation 1. Any
                    // other stored number gives 0.
                    if (pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_screen_rotation_type), 1) == 1) {
                        this.screenRotation = 1;
                    } else {
                        this.screenRotation = 0;
                    }
                    DatabaseHelper db = new DatabaseHelper(context);
                    Cursor cursor = db.query("rotation", null, null, null);
                    while (cursor.moveToNext()) {
                        String packageName = cursor.getString(cursor.getColumnIndex("package"));
                        ContentValues values3 = new ContentValues();
                        values3.put("package", packageName);
                        values3.put("screen_rotation", Integer.valueOf(this.screenRotation));
                        // update returns the number of rows changed. Zero means the package has no
                        // row in screen yet, so a row is inserted instead. Example: a package
                        // already in screen is overwritten with the new rotation, and a new
                        // package gets one row.
                        if (db.update("screen", values3, "package='" + packageName + "'") == 0) {
                            db.insert("screen", values3);
                        }
                    }
                    // All rows of rotation are deleted after the loop, and only after every
                    // package has been copied.
                    db.delete("rotation", null);
                    cursor.close();
                    db.close();
                    s31.g(context, "EXTRA_LOAD_SCREEN_lOCK_LIST");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_update_merge_screen_rotation_db, pref.edit(), true);
        }
        // On API 29 and above, a stored true for wifi lock is passed to PrefUtils.putBoolean with false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (pref.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_wifi_lock), false)) {
                PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_wifi_lock, pref.edit(), false);
            }
        }
        // From here each listed key is read once into the map. After this, the map changes only
        // through put. The defaults given here are what the getters return when a key was never
        // stored.
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_random_password_key), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_random_password_key, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_removing_click_effect), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_removing_click_effect, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_pattern_stealth_enable), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_pattern_stealth_enable, pref, false)));
        // Width and height both default to 3.
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_pattern_size_width), Integer.valueOf(pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_pattern_size_width), 3)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_pattern_size_height), Integer.valueOf(pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_pattern_size_height), 3)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_pattern_one_handed_size), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_pattern_one_handed_size, pref, true)));
        // After the migrations above, this holds a value string rather than a display string. It
        // defaults to the wallpaper value.
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_back), pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_back), context.getString(R.string.array_item_lock_back_wallpaper_value)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_pattern_vibration_enable), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_pattern_vibration_enable, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_auto_password_checking), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_auto_password_checking, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_inst), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_inst, pref, true)));
        // The legacy key was removed above when present, so this entry comes from the default of
        // true.
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_locked_app_info), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_locked_app_info, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_icon), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_icon, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_icon_back), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_icon_back, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_name), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_app_name, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_hint), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_hint, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_box), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_box, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_ok_btn), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_ok_btn, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_btn), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_btn, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_in_fingerprint_btn), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_pw_in_fingerprint_btn, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_fingerprint_icon), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_fingerprint_icon, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_ad), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_decorating_ad, pref, true)));
        // Brightness defaults to 200 and is returned unchanged by getBackBrightness.
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_back_brightness), Integer.valueOf(pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_back_brightness), 200)));
        // Kept as a String here. hasUnlockRestriction parses it each time it is called.
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_unlock_restriction), pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_unlock_restriction), "0"));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_theme_password), Integer.valueOf(pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_theme_password), 1)));
        // The default of 2 matches the pattern theme written at 58.
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_theme_pattern), Integer.valueOf(pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_theme_pattern), 2)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_theme_passcode), Integer.valueOf(pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_theme_passcode), 0)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_landscape_lock_screen), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_landscape_lock_screen, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_full_screen), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_lock_screen_full_screen, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_enable_entire_lock, pref, false)));
        // With no stored value, null is stored in the map for this key.
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_preferred_home_launcher_packagename), pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_preferred_home_launcher_packagename), null));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_scale_type), Integer.valueOf(pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_scale_type), 0)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_color), Integer.valueOf(pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_color), Color.BLACK)));
        // When no colour is stored, the default is the int that b81.j returns for the main title
        // bar colour resource.
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_single_color), Integer.valueOf(pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_single_color), b81.j(context, R.color.main_title_bar_color))));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_enable_fingerprint_lockscreen), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_enable_fingerprint_lockscreen, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_enable), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_observer_enable, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_trigger), Integer.valueOf(pref.getInt(context.getString(R.string.pref_key_com_selvabex_soft_applock_observer_trigger), 1)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_observer_taking_video, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_unlock_restriction), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_observer_unlock_restriction, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_warning_comment), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_observer_warning_comment, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_warning_comment_str), pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_observer_warning_comment_str), context.getString(R.string.default_observer_wanring_comment)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_alarm), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_observer_alarm, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_success_log), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_observer_success_log, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_observer_trespassing_flag, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_home_lock_transparent_notification_bar), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_home_lock_transparent_notification_bar, pref, true)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_home_lock_emergency_call_button), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_home_lock_emergency_call_button, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_home_lock_24_hour_format_clock), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_home_lock_24_hour_format_clock, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_fingerprint_samsung_api), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_fingerprint_samsung_api, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_show_request_storage_pemission_dialog), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_show_request_storage_pemission_dialog, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable), Boolean.valueOf(PrefUtils.getBoolean(context, R.string.pref_key_com_selvabex_soft_applock_remote_lock_enable, pref, false)));
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_remote_lock_keyword), pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_remote_lock_keyword), context.getString(R.string.remote_lock_default_keyword)));
        // The unlock keyword defaults to an empty string, while the lock keyword above defaults to
        // a string resource.
        this.values.put(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_remote_unlock_keyword), pref.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_remote_unlock_keyword), ""));
    }

    public final boolean isLockScreenFullScreen() {
        // Unboxes the cached Boolean. The map entry must hold a Boolean, which put must keep.
        return ((Boolean) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_full_screen))).booleanValue();
    }

    public final int getLockScreenBackgroundScaleType() {
        // Returns the cached scale type, which the migration at 95 may have set to 2 on a fresh
        // install.
        return ((Integer) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_scale_type))).intValue();
    }

    public final int getLockScreenBackgroundColor() {
        return ((Integer) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_screen_background_color))).intValue();
    }

    public final boolean isObserverEnabled() {
        // Returns the cached observer switch, false when never stored.
        return ((Boolean) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_enable))).booleanValue();
    }

    public final boolean isObserverTakingPictures() {
        return ((Boolean) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_taking_pictures))).booleanValue();
    }

    public final boolean isObserverTakingVideo() {
        return ((Boolean) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_observer_taking_video))).booleanValue();
    }

    /**
     * Changes only the in-memory map; nothing in this method writes to SharedPreferences. The
     * value's type must match the getter's cast for that id. Example: putting an Integer under the
     * full-screen key makes isLockScreenFullScreen throw ClassCastException.
     */
    public final void put(int r_id, Object value) {
        this.values.put(Integer.valueOf(r_id), value);
    }

    public final boolean isRemovingClickEffect() {
        return ((Boolean) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_removing_click_effect))).booleanValue();
    }

    public final int getPatternSizeWidth() {
        return ((Integer) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_pattern_size_width))).intValue();
    }

    public final int getPatternSizeHeight() {
        return ((Integer) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_pattern_size_height))).intValue();
    }

    public final String getLockBack() {
        // Returns the cached background value string, by default the wallpaper value.
        return (String) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_lock_back));
    }

    public final boolean isPatternVibrationEnabled() {
        return ((Boolean) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_pattern_vibration_enable))).booleanValue();
    }

    public final int getBackBrightness() {
        return ((Integer) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_back_brightness))).intValue();
    }

    /**
     * Starts at 0, so a parse failure reports no restriction. Integer.parseInt throws
     * NumberFormatException on null or non-numeric text, and the catch leaves value at 0. Example:
     * "3" gives true, while "0" or "abc" gives false.
     */
    public final boolean hasUnlockRestriction() {
        int value = 0;
        try {
            value = Integer.parseInt((String) this.values.get(Integer.valueOf(R.string.pref_key_com_selvabex_soft_applock_unlock_restriction)));
        } catch (Exception e) {
        }
        return value != 0;
    }
}
