package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvabex.soft.applock.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.launcher.CachedPackageEntry;
import app.launcher.LockNotification;
import app.softlock.SoftLockDbHelper;
import google.signature.Feature;

/**
 * Context, display and file helpers shared by the app's screens and services.
 */
public final class b81 {

    /**
     * The feature the telemetry client asks for.
     */
    public static final Feature G = new Feature("client_telemetry", 1L);

    /**
     * Returns the base context in the language chosen in the settings, or the given one when the
     * system language is chosen.
     */
    public static Context a(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString(
                context.getString(R.string.pref_key_com_selvabex_soft_applock_language),
                context.getString(R.string.array_item_language_system_value));
        if (language.equals(context.getString(R.string.array_item_language_system_value))) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static int b(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Counts the rows of a table in the app database.
     */
    public static int c(Context context, String table) {
        SoftLockDbHelper helper = new SoftLockDbHelper(context);
        try {
            return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
        } finally {
            helper.close();
        }
    }

    /**
     * Returns the locked apps, each with the id of the password that locks it.
     */
    public static List d(Context context) {
        ArrayList list = new ArrayList();
        SoftLockDbHelper helper = new SoftLockDbHelper(context);
        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            Cursor cursor = database.query("running", new String[]{"package", "password_id"}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                CachedPackageEntry entry = new CachedPackageEntry();
                entry.packageName = cursor.getString(0);
                entry.timestamp = cursor.getLong(1);
                list.add(entry);
            }
            cursor.close();
        } finally {
            helper.close();
        }
        return list;
    }

    /**
     * Lets the activity draw under a transparent status bar, and keeps the view's content below
     * it.
     */
    public static void e(Activity activity, View view) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), G(activity), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Drops the drawables and children of a view tree so its bitmaps can be collected.
     */
    public static void f(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                f((ViewGroup) child);
            } else if (child instanceof ImageView) {
                ((ImageView) child).setImageDrawable(null);
            }
            child.setBackground(null);
        }
        if (!(group instanceof AdapterView)) {
            group.removeAllViews();
        }
    }

    public static boolean h(KeyguardManager keyguardManager) {
        return keyguardManager.isKeyguardLocked();
    }

    public static boolean i(String source, String destination) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int j(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    /**
     * The name of the Wi-Fi network the device is on, as the system reports it.
     */
    public static String k(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getSSID();
    }

    /**
     * Drops the quotes the system puts around a network name; null when there is no name.
     */
    public static String l(String ssid) {
        if (ssid == null) {
            return null;
        }
        String name = ssid.trim();
        if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
            name = name.substring(1, name.length() - 1);
        }
        return name.length() == 0 || name.equals(WifiManager.UNKNOWN_SSID) ? null : name;
    }

    /**
     * Tells whether this app declares the permission, so it can be asked for.
     */
    public static boolean m(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (requested.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Signal-failure reports go nowhere here.
     */
    public static void r0(Context context, Object params, String action, Pair... extras) {
    }

    public static boolean A(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Makes sure the app's notification channels exist, so the channel settings screen can open,
     * and tells whether the channel is there.
     */
    public static boolean B(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        LockNotification.createChannels(context);
        NotificationChannel channel = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(channelId);
        return channel != null;
    }

    public static Bitmap C(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The full size of the display, system bars included.
     */
    public static Point D(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        return point;
    }

    /**
     * The size of the activity's window area.
     */
    public static Point E(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    public static int G(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
