/*
 * Checks runtime permissions, sends requests for missing ones to the PermissionHome screen, and
 * reports the outcome through a PermissionResultCallback. requestPermissions stores the callback,
 * then either reports all granted at once or starts PermissionHome with the names still missing.
 * handleMessage later turns Messages into calls on whichever callback is stored at that moment.
 * getInstance keeps one shared instance, so every caller shares its context and callback, and each
 * new request replaces the previous callback. The static helpers test single permissions or
 * overlay access, and build a dialog that lists permissions and links to the app's settings
 * screen.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.WindowManager;

import app.util.PrefUtils;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.permissions.PermissionHome;

import java.util.ArrayList;

public final class PermissionRequester extends Handler {
    public static PermissionRequester instance;
    public PermissionResultCallback callback;
    public final Context context;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static PermissionRequester getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionRequester(context);
        }
        return instance;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 permissions are granted at install time, so they count as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Stops at the first permission not held; an empty array gives true.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true once any value in first equals some value in second; an empty array on either
     * side gives false.
     */
    public static boolean containsAny(String[] first, String[] second) {
        for (String value : first) {
            boolean found = false;
            for (String other : second) {
                if (other.equals(value)) {
                    found = true;
                }
            }
            if (found) {
                return true;
            }
        }
        return false;
    }

    /**
     * A BadTokenException, raised when the activity's window can no longer host a dialog, is
     * swallowed, so nothing is shown.
     */
    public static void showDialog(Activity activity, String[] permissions) {
        try {
            createPermissionDialog(activity, permissions).show();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            return true;
        }
        return false;
    }

    public static AlertDialog createPermissionDialog(Activity activity, String[] permissions) {
        String permissionList = "";
        // Each name loses the android.permission. prefix, and each underscore-separated word keeps
        // its first character and lowercases the rest, so android.permission.READ_CONTACTS becomes
        // "Read Contacts " with a trailing space. line holds the list so far plus "- ", and it is
        // passed to PrefUtils.append with the name and a newline to give the next list. An empty
        // word, as from two underscores in a row, makes substring(0, 1) throw.
        for (int i = 0; i < permissions.length; i++) {
            StringBuilder line = new StringBuilder().append(permissionList).append("- ");
            String name = "";
            for (String word : permissions[i].replace("android.permission.", "").split("_")) {
                StringBuilder part = new StringBuilder();
                part.append(word.substring(0, 1));
                part.append(word.substring(1).toLowerCase());
                part.append(" ");
                name = name + part.toString();
            }
            permissionList = PrefUtils.append(line, name, "\n");
        }
        StringBuilder message = new StringBuilder();
        message.append(activity.getString(R.string.request_allow_permissions_text));
        message.append("\n\n");
        message.append(activity.getString(R.string.request_allow_permissions_text_path));
        message.append("\n\n");
        message.append(permissionList);
        // OK uses DialogClickListener mode 0, which opens this app's settings details screen;
        // Cancel has no listener and only dismisses.
        return new AlertDialog.Builder(activity).setTitle(R.string.dialog_notifications).setMessage(message.toString()).setPositiveButton(R.string.dialog_ok, new DialogClickListener(activity, 0)).setNegativeButton(R.string.dialog_cancel, null).create();
    }

    public final void requestPermissions(String[] permissions, PermissionResultCallback permissionResultCallback) {
        this.callback = permissionResultCallback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects the permissions not yet granted, keeping their order.
            ArrayList arrayList = new ArrayList();
            int i = 0;
            Context context;
            while (true) {
                int length = permissions.length;
                context = this.context;
                if (i >= length) {
                    break;
                }
                if (context.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    arrayList.add(permissions[i]);
                }
                i++;
            }
            // With nothing missing, the callback fires synchronously and no screen is started.
            if (arrayList.isEmpty()) {
                this.callback.onAllPermissionsGranted();
                return;
            }
            Intent intent = new Intent(context, PermissionHome.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EXTRA_PERMISSIONS", (String[]) arrayList.toArray(new String[arrayList.size()]));
            intent.putExtra("EXTRA_BACKGROUND_BLACK", false);
            context.startActivity(intent);
            return;
        }
        // Below API 23 the callback reports success with no check.
        permissionResultCallback.onAllPermissionsGranted();
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages do nothing when no callback has been stored. what 1 reports all granted. what 2
        // passes obj, which must be a String[], with a flag that is true only when arg1 is 1. Any
        // other what is ignored.
        PermissionResultCallback permissionResultCallback = this.callback;
        if (permissionResultCallback != null) {
            boolean flag = true;
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    if (message.arg1 != 1) {
                        flag = false;
                    }
                    permissionResultCallback.onPermissionsResult((String[]) message.obj, flag);
                    return;
                }
                return;
            }
            permissionResultCallback.onAllPermissionsGranted();
        }
    }
}
