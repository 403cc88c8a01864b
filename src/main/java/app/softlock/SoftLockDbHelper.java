/*
 * Opens soft_lock.db at schema version 11 through SQLiteOpenHelper. The helper calls onCreate for
 * a new file and onUpgrade when the stored version is lower. onCreate writes the final schema
 * directly. onUpgrade relies on switch fall-through: it enters at the stored version's case and
 * runs every later step through case 10, so each step can assume the tables that earlier steps
 * produced. A schema change must go into both onCreate and a new trailing case, and the version
 * passed to super must be raised.
 */
package app.softlock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SoftLockDbHelper extends SQLiteOpenHelper {
    public SoftLockDbHelper(Context context) {
        super(context, "soft_lock.db", null, 11);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // IF NOT EXISTS tolerates the android_metadata table that SQLiteDatabase normally creates
        // by itself when opening.
        database.execSQL("CREATE TABLE IF NOT EXISTS android_metadata (locale TEXT DEFAULT 'en_US')");
        // screen, rotation and running lack IF NOT EXISTS, so onCreate needs a brand-new file
        // where they are absent. This screen definition must match the one rebuilt in case 10.
        database.execSQL("CREATE TABLE screen (_id INTEGER PRIMARY KEY,package TEXT UNIQUE,screen_keepon INTEGER DEFAULT 1,screen_brightness INTEGER DEFAULT -1,screen_rotation INTEGER DEFAULT -1);");
        database.execSQL("CREATE TABLE rotation (_id INTEGER PRIMARY KEY,package TEXT UNIQUE);");
        database.execSQL("CREATE TABLE running (_id INTEGER PRIMARY KEY,package TEXT UNIQUE,app_lock INTEGER DEFAULT 1,fake_lock INTEGER DEFAULT 0,password_id INTEGER DEFAULT -1,notification_lock INTEGER DEFAULT 0);");
        database.execSQL("CREATE TABLE IF NOT EXISTS apps (_id INTEGER PRIMARY KEY,package TEXT UNIQUE,name TEXT,version_code INTEGER,version TEXT,install_date TEXT,size INTEGER DEFAULT 0,run_count INTEGER DEFAULT 0);");
        database.execSQL("CREATE TABLE IF NOT EXISTS observer (start_time INTEGER PRIMARY KEY,end_time INTEGER,app_name TEXT,success INTEGER,fail_count INTEGER DEFAULT 0);");
        database.execSQL("CREATE TABLE IF NOT EXISTS observer_data (start_time INTEGER,file_path TEXT,data_type INTEGER,camera_type INTEGER);");
        database.execSQL("CREATE TABLE IF NOT EXISTS add_password (_id INTEGER PRIMARY KEY,name TEXT,lock_type INTEGER,info TEXT,info2 TEXT);");
        database.execSQL("CREATE TABLE IF NOT EXISTS profiles (id INTEGER,name TEXT,package TEXT,app_lock INTEGER DEFAULT 1,fake_lock INTEGER DEFAULT 0,notification_lock INTEGER DEFAULT 0);");
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws. Opening with a lower
     * version therefore leaves the schema as it is.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // profiles created in the version 6 step already carries notification_lock
        boolean profilesCreated = false;
        // Example: stored version 5 runs cases 5 through 10. It creates add_password and profiles,
        // adds password_id and notification_lock to running, adds the screen columns, then
        // rebuilds screen. A stored version of 11 or higher lands on default and changes nothing.
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
                database.execSQL("CREATE TABLE IF NOT EXISTS apps (_id INTEGER PRIMARY KEY,package TEXT UNIQUE,name TEXT,version_code INTEGER,version TEXT,install_date TEXT,size INTEGER DEFAULT 0,run_count INTEGER DEFAULT 0);");
                // This ALTER assumes running already exists from the older schema. SQLite's ADD
                // COLUMN fails if the column is already present, so each ALTER must run only once
                // per database.
                database.execSQL("ALTER TABLE running ADD COLUMN fake_lock INTEGER DEFAULT 0");
            case 4:
                database.execSQL("CREATE TABLE IF NOT EXISTS observer (start_time INTEGER PRIMARY KEY,end_time INTEGER,app_name TEXT,success INTEGER,fail_count INTEGER DEFAULT 0);");
                database.execSQL("CREATE TABLE IF NOT EXISTS observer_data (start_time INTEGER,file_path TEXT,data_type INTEGER,camera_type INTEGER);");
            case 5:
                database.execSQL("CREATE TABLE IF NOT EXISTS add_password (_id INTEGER PRIMARY KEY,name TEXT,lock_type INTEGER,info TEXT,info2 TEXT);");
                database.execSQL("ALTER TABLE running ADD COLUMN password_id INTEGER DEFAULT -1");
            case 6:
                database.execSQL("CREATE TABLE IF NOT EXISTS profiles (id INTEGER,name TEXT,package TEXT,app_lock INTEGER DEFAULT 1,fake_lock INTEGER DEFAULT 0,notification_lock INTEGER DEFAULT 0);");
                profilesCreated = true;
            case 7:
                database.execSQL("ALTER TABLE running ADD COLUMN notification_lock INTEGER DEFAULT 0");
                if (!profilesCreated) {
                    // Without the flag, this ALTER would also run on a profiles table created in
                    // case 6 and fail on the duplicate column.
                    database.execSQL("ALTER TABLE profiles ADD COLUMN notification_lock INTEGER DEFAULT 0");
                }
            case 8:
                database.execSQL("ALTER TABLE screen ADD COLUMN screen_keepon INTEGER DEFAULT 1");
                database.execSQL("ALTER TABLE screen ADD COLUMN screen_brightness INTEGER DEFAULT -1");
            case 9:
                database.execSQL("ALTER TABLE screen ADD COLUMN screen_rotation INTEGER DEFAULT -1");
            case 10:
                // screen is rebuilt by renaming, recreating with the defaults of a fresh install,
                // copying and dropping. Because _id is not copied, rows receive new ids.
                database.execSQL("ALTER TABLE screen RENAME TO tmp_screen");
                database.execSQL("CREATE TABLE screen (_id INTEGER PRIMARY KEY,package TEXT UNIQUE,screen_keepon INTEGER DEFAULT 1,screen_brightness INTEGER DEFAULT -1,screen_rotation INTEGER DEFAULT -1);");
                // Naming the three screen_* columns requires tmp_screen to have them. Cases 8 and
                // 9 provide them for databases older than version 10.
                database.execSQL("INSERT INTO screen(package, screen_keepon, screen_brightness, screen_rotation) SELECT package, screen_keepon, screen_brightness, screen_rotation FROM tmp_screen");
                database.execSQL("DROP TABLE tmp_screen");
            default:
        }
    }
}
