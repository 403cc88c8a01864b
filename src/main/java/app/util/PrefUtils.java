package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference and string helpers shared by the app's screens.
 */
public final class PrefUtils {

    /**
     * Reads the boolean stored under the preference key whose string resource is keyRes.
     */
    public static boolean getBoolean(Context context, int keyRes, SharedPreferences prefs, boolean defValue) {
        return prefs.getBoolean(context.getString(keyRes), defValue);
    }

    /**
     * Puts the boolean under the preference key whose string resource is keyRes and applies the
     * editor, together with anything already put in it.
     */
    public static void putBoolean(Context context, int keyRes, SharedPreferences.Editor editor, boolean value) {
        editor.putBoolean(context.getString(keyRes), value).apply();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String append(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Library callers hand a looked-up value here only to discard it.
     */
    public static void ignore(Object value) {
    }
}
