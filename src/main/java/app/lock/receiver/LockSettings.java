/*
 * Builds the lock model from the service's intent. Each list load reads one query into a new list
 * that replaces the old one after the helper closes, so a reader never sees a half-filled list.
 * isLockable and isLockableActivity answer whether an app or activity is locked. isUnlocked
 * reports whether an earlier unlock still holds. markUnlocked and release change that unlock
 * state, and an unlock lasts until its leftTimes entry is at least lockDelay old.
 */
package app.lock.receiver;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selvabex.soft.applock.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.softlock.SoftLockDbHelper;

/**
 * The lock service's lock model: the locked apps of the current profile ("running" for profile
 * 0, else "profiles") with their fake and notification locks, the screen-controlled apps
 * ("screen"), the apps unlocked since the screen came on, and the re-lock delay.
 */
public final class LockSettings {
    public boolean enabled;
    /**
     * Milliseconds, converted from the seconds in the intent.
     */
    public long lockDelay;
    /** Set by BaseLockService.registerLockReceivers, at start and on each EXTRA_UPDATE_SYSTEM_LOCK. */
    public boolean lockRecentApps;
    public ArrayList lockPackages = new ArrayList();
    public ArrayList remoteLockPackages = new ArrayList();
    public ArrayList fakePackages = new ArrayList();
    public ArrayList notificationLockPackages = new ArrayList();
    public ArrayList screenControlApps = new ArrayList();
    public final ArrayList unlockedPackages = new ArrayList();
    /**
     * Maps each package to its password_id, only for profile 0; cleared on each load.
     */
    public final HashMap passwordIds = new HashMap();
    /** When each unlocked app was last left, for the re-lock delay. */
    public final HashMap leftTimes = new HashMap();

    /**
     * lockRecentApps and remoteLockPackages are not set here and keep false and an empty list.
     */
    public LockSettings(BaseLockService service, Intent intent) {
        enabled = intent.getBooleanExtra(service.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_enable), true);
        loadLockPrefs(service, intent);
        loadLockableList(service, intent);
        loadScreenLockLists(service);
    }

    /**
     * lock_delay is in seconds; "0" re-locks an app every time it is left.
     */
    public final void loadLockPrefs(BaseLockService service, Intent intent) {
        String delay = intent.getStringExtra(service.getString(R.string.pref_key_com_selvabex_soft_applock_lock_delay));
        try {
            // E.g. "30" gives 30000 ms; a missing extra or a non-number gives 0.
            lockDelay = delay == null ? 0L : Long.parseLong(delay) * 1000L;
        } catch (NumberFormatException e) {
            lockDelay = 0L;
        }
    }

    public final void loadLockableList(BaseLockService service, Intent intent) {
        long profile = intent.getLongExtra(service.getString(R.string.pref_key_com_selvabex_soft_applock_current_profile), 0L);
        ArrayList locked = new ArrayList();
        ArrayList fake = new ArrayList();
        ArrayList notification = new ArrayList();
        passwordIds.clear();
        SoftLockDbHelper helper = new SoftLockDbHelper(service);
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // Only the running table has password_id, so column 3 is read only for profile 0;
            // other profiles are filtered by id in profiles.
            Cursor cursor = profile == 0L
                    ? db.query("running", new String[]{"package", "fake_lock", "notification_lock", "password_id"}, "app_lock=1", null, null, null, null)
                    : db.query("profiles", new String[]{"package", "fake_lock", "notification_lock"}, "app_lock=1 and id=?", new String[]{String.valueOf(profile)}, null, null, null);
            while (cursor.moveToNext()) {
                String pkg = cursor.getString(0);
                locked.add(pkg);
                // Any nonzero flag puts the package in that list; a package in two rows is added
                // twice.
                if (cursor.getInt(1) != 0) {
                    fake.add(pkg);
                }
                if (cursor.getInt(2) != 0) {
                    notification.add(pkg);
                }
                if (profile == 0L) {
                    passwordIds.put(pkg, cursor.getLong(3));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        lockPackages = locked;
        fakePackages = fake;
        notificationLockPackages = notification;
    }

    public final void loadScreenLockLists(BaseLockService service) {
        ArrayList apps = new ArrayList();
        SoftLockDbHelper helper = new SoftLockDbHelper(service);
        try {
            Cursor cursor = helper.getReadableDatabase().query("screen", new String[]{"package"}, "screen_keepon=1", null, null, null, null);
            while (cursor.moveToNext()) {
                apps.add(cursor.getString(0));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        screenControlApps = apps;
    }

    public final boolean isLockable(String pkg) {
        // Null never matches; remote locks count the same as the profile's locked apps.
        return pkg != null && (lockPackages.contains(pkg) || remoteLockPackages.contains(pkg));
    }

    /**
     * The recent-apps screen is locked as an activity when system_lock_recent_apps is on.
     */
    public final boolean isLockableActivity(String cls) {
        return lockRecentApps && cls != null && cls.endsWith("RecentsActivity");
    }

    public final boolean isUnlocked(String pkg) {
        Long left = (Long) leftTimes.get(pkg);
        // Expiry is checked here, on lookup: with lockDelay 30000 and the app left 45 s ago, 45000
        // >= 30000 drops the unlock and its time. With delay 0 any recorded leave expires it, and
        // with no leave time recorded the unlock stays.
        if (left != null && System.currentTimeMillis() - left >= lockDelay) {
            unlockedPackages.remove(pkg);
            leftTimes.remove(pkg);
        }
        return unlockedPackages.contains(pkg);
    }

    public final void markUnlocked(String pkg) {
        // Duplicates are skipped, so the single remove in isUnlocked is enough to clear a package.
        if (pkg != null && !unlockedPackages.contains(pkg)) {
            unlockedPackages.add(pkg);
        }
    }

    public final void release() {
        unlockedPackages.clear();
        leftTimes.clear();
    }
}
