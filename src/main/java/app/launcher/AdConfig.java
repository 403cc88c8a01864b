/*
 * Holds the process-wide ad settings. getInstance builds one shared AdConfig from default
 * SharedPreferences: it records the install time on the first run and parses the stored flag list
 * into the sequences that BannerAdManager later draws from. getUserState works out the user's ad
 * status from preferences and caches it, while resetRewardTime and AdFlagUpdater overwrite that
 * cached status directly. isClockTampered and parseSequence keep no state.
 */
package app.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

public final class AdConfig {
    private static final float AD_HARD_SMART_SIZE = 50.0f;
    private static final float AD_NORMAL_SMART_SIZE = 60.0f;
    private static final float AD_SOFT_SMART_SIZE = 320.0f;
    public static AdConfig instance;
    /**
     * -1 means the status has not been worked out yet; getUserState fills it in once and returns
     * the cached value after that.
     */
    public int adStatus = -1;
    /**
     * Stays null until BannerAdManager.loadNext first handles an "x" flag, which computes the size
     * and stores it here for every manager to reuse.
     */
    public ads.AdSize adSize;
    /**
     * Holds the StringList entries built by parseSequence; a repeated entry is the same object
     * each time, so callers copy a sequence before removing items from it.
     */
    public ArrayList flagSequences;
    public long installDate = -1;
    public boolean rewardedInLockscreen;
    public long rewardTime;

    public AdConfig() {
    }

    /**
     * Builds the singleton on the first call only; later calls ignore the context and return the
     * same object.
     */
    public static AdConfig getInstance(Context context) {
        if (instance == null) {
            AdConfig config = new AdConfig();
            instance = config;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            config.installDate = PreferenceManager.getDefaultSharedPreferences(context).getLong(context.getString(R.string.pref_key_com_selvabex_soft_applock_install_date), 0L);
            // A stored 0 means no install date has been saved yet, so the current time is stored
            // and kept as the install date from then on.
            if (config.installDate == 0) {
                config.installDate = System.currentTimeMillis();
                preferences.edit().putLong(context.getString(R.string.pref_key_com_selvabex_soft_applock_install_date), config.installDate).apply();
            }
            String string = preferences.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_ad_flag_set_list_v3), null);
            // With no stored list, the default is "xc" when the locale language is Korean and "x"
            // otherwise; each parses to a single sequence.
            if (string == null) {
                if (context.getResources().getConfiguration().locale.getLanguage().equals("ko")) {
                    string = "xc";
                } else {
                    string = "x";
                }
            }
            config.flagSequences = parseSequence(string);
            config.rewardedInLockscreen = preferences.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_rewarded_ad_btn_in_lockscreen), true);
            b81.b(context, AD_SOFT_SMART_SIZE);
            b81.b(context, AD_HARD_SMART_SIZE);
            b81.b(context, AD_NORMAL_SMART_SIZE);
        }
        return instance;
    }

    /**
     * Returns false only when automatic time is on and timestamp falls within the last 48 hours
     * (172800000 ms) and not in the future. A timestamp three days old, or any timestamp while
     * automatic time is off, returns true.
     */
    public static boolean isClockTampered(Context context, long timestamp) {
        boolean autoTime;
        if (Settings.Global.getInt(context.getContentResolver(), "auto_time", 0) == 1) {
            autoTime = true;
        } else {
            autoTime = false;
        }
        if (autoTime && System.currentTimeMillis() - timestamp <= 172800000 && System.currentTimeMillis() >= timestamp) {
            return false;
        }
        return true;
    }

    // Each "#"-separated token is a flag sequence, optionally followed by "@" and a repeat count.
    public static ArrayList parseSequence(String str) {
        int count;
        int end;
        ArrayList arrayList = new ArrayList();
        // StringTokenizer skips empty tokens, so "x##c" gives two sequences. For example, "xc#m@3"
        // gives [x, c] once and [m] three times.
        StringTokenizer stringTokenizer = new StringTokenizer(str, "#");
        while (stringTokenizer.hasMoreElements()) {
            String nextToken = stringTokenizer.nextToken();
            int indexOf = nextToken.indexOf("@");
            if (indexOf == -1) {
                end = nextToken.length();
            } else {
                end = indexOf;
            }
            String substring = nextToken.substring(0, end);
            if (indexOf != -1) {
                try {
                    // A count that is not an integer, including the empty count in "x@", falls
                    // back to 1. A count of 0 or less adds the sequence zero times.
                    count = Integer.parseInt(nextToken.substring(indexOf + 1, nextToken.length()));
                } catch (NumberFormatException e) {
                    count = 1;
                }
            } else {
                count = 1;
            }
            StringList sequence = new StringList(null);
            sequence.items = new ArrayList();
            for (int pos = 0; pos < substring.length(); pos++) {
                sequence.items.add(new StringBuilder(String.valueOf(substring.charAt(pos))).toString());
            }
            // The same StringList object is added count times, not separate copies.
            for (int repeat = 0; repeat < count; repeat++) {
                arrayList.add(sequence);
            }
        }
        return arrayList;
    }

    /**
     * Returns 0 when purchase info is stored and 1 otherwise. It does this work only while
     * adStatus is -1 and returns the cached value after that.
     */
    public final int getUserState(Context context) {
        boolean exists;
        if (this.adStatus == -1) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (!preferences.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_purchase_info), "").equals("")) {
                this.adStatus = 0;
            } else {
                // Runs only once, because the check flag is set to true at the end of this block,
                // so the file probe and the ads-user write are not repeated.
                if (!preferences.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_update_new_ads_user_check), false)) {
                    SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor edit = preferences2.edit();
                    if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "null").exists()) {
                        exists = true;
                    } else {
                        exists = false;
                    }
                    edit.putBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_ads_user), exists).apply();
                    app.util.PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_update_new_ads_user_check, preferences.edit(), true);
                }
                SharedPreferences preferences4 = PreferenceManager.getDefaultSharedPreferences(context);
                boolean adsUser = preferences4.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_ads_user), false);
                // A false or missing ads-user value is overwritten with true and then treated as
                // true, so this path always ends with adStatus set to 1.
                if (!adsUser) {
                    app.util.PrefUtils.putBoolean(context, R.string.pref_key_com_selvabex_soft_applock_ads_user, preferences4.edit(), true);
                    adsUser = true;
                }
                int i = 2;
                if (adsUser) {
                    i = 1;
                }
                this.adStatus = i;
                if (this.adStatus == 1) {
                    if (PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_reward_ads_time), "").equals("")) {
                        this.rewardTime = 0;
                    } else {
                        this.rewardTime = 0;
                    }
                }
            }
        }
        return this.adStatus;
    }

    public final boolean isAdsUserState(Context context) {
        if (getUserState(context) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Clears the stored reward time and sets adStatus to 1 directly, so the next getUserState
     * returns 1 without reading preferences.
     */
    public final void resetRewardTime(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.pref_key_com_selvabex_soft_applock_reward_ads_time), "").apply();
        this.rewardTime = 0;
        this.adStatus = 1;
    }
}
