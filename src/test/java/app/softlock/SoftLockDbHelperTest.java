/*
 * Checks under Robolectric that SoftLockDbHelper ends at schema version 11 with the columns the
 * app's lists read, both for a new database and for a file left at version 6. assertReadColumns
 * only checks that the needed columns are present, so extra columns do not fail it. Column
 * defaults are checked by inserting rows that set little more than the package.
 */
package app.softlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoftLockDbHelperTest {

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(1));
            }
        }
        return names;
    }

    private static void assertReadColumns(SQLiteDatabase db) {
        assertTrue(columns(db, "running").containsAll(List.of("package", "app_lock", "fake_lock", "password_id", "notification_lock")));
        assertTrue(columns(db, "screen").containsAll(List.of("package", "screen_keepon", "screen_brightness", "screen_rotation")));
        assertTrue(columns(db, "profiles").containsAll(List.of("id", "package", "app_lock", "fake_lock", "notification_lock")));
        assertTrue(columns(db, "observer").containsAll(List.of("start_time", "end_time", "app_name", "success", "fail_count")));
        assertTrue(columns(db, "observer_data").containsAll(List.of("start_time", "file_path", "data_type", "camera_type")));
        assertTrue(columns(db, "add_password").containsAll(List.of("_id", "name", "lock_type", "info", "info2")));
    }

    @Test
    public void freshDatabaseHasEveryTableTheListsRead() {
        SQLiteDatabase db = new SoftLockDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(11, db.getVersion());
        assertReadColumns(db);
        ContentValues row = new ContentValues();
        row.put("package", "com.example.mail");
        db.insert("running", null, row);
        // Only package was set, so the values read back are the column defaults: app_lock 1,
        // fake_lock 0 and password_id -1.
        try (Cursor c = db.rawQuery("SELECT app_lock, fake_lock, password_id FROM running", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
            assertEquals(0, c.getInt(1));
            assertEquals(-1, c.getInt(2));
        }
    }

    @Test
    public void upgradeFromVersion6KeepsRowsAndAddsProfilesWithAppLock() {
        // The old file is written at the path the helper opens, so the helper finds version 6 and
        // runs its upgrade instead of creating the schema.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("soft_lock.db");
        // The databases folder may not exist yet in a new sandbox, and opening the file needs its
        // parent folder.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // This version 6 schema has no profiles table and no notification_lock or screen_keepon
        // column, so assertReadColumns passes only if the upgrade adds them.
        old.execSQL("CREATE TABLE screen (_id INTEGER PRIMARY KEY,package TEXT UNIQUE)");
        old.execSQL("CREATE TABLE rotation (_id INTEGER PRIMARY KEY,package TEXT UNIQUE)");
        old.execSQL("CREATE TABLE running (_id INTEGER PRIMARY KEY,package TEXT UNIQUE,app_lock INTEGER DEFAULT 1,fake_lock INTEGER DEFAULT 0,password_id INTEGER DEFAULT -1)");
        old.execSQL("CREATE TABLE observer (start_time INTEGER PRIMARY KEY,end_time INTEGER,app_name TEXT,success INTEGER,fail_count INTEGER DEFAULT 0)");
        old.execSQL("CREATE TABLE observer_data (start_time INTEGER,file_path TEXT,data_type INTEGER,camera_type INTEGER)");
        old.execSQL("CREATE TABLE add_password (_id INTEGER PRIMARY KEY,name TEXT,lock_type INTEGER,info TEXT,info2 TEXT)");
        old.execSQL("INSERT INTO running(package) VALUES ('com.example.mail')");
        old.execSQL("INSERT INTO screen(package) VALUES ('com.example.video')");
        old.setVersion(6);
        old.close();

        SQLiteDatabase db = new SoftLockDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(11, db.getVersion());
        assertReadColumns(db);
        // Setting only id and package shows that the upgraded profiles table gives app_lock a
        // default of 1.
        db.execSQL("INSERT INTO profiles(id, package) VALUES (0, 'com.example.mail')");
        try (Cursor c = db.rawQuery("SELECT app_lock FROM profiles WHERE id=0", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
        // a row added after the upgrade keeps the screen on, as on a fresh install
        db.execSQL("INSERT INTO screen(package) VALUES ('com.example.chat')");
        // MIN skips NULLs, so a result of 1 means no row holds a smaller keep-on value; COUNT of 2
        // shows the row from before the upgrade survived next to the new one.
        try (Cursor c = db.rawQuery("SELECT MIN(screen_keepon), COUNT(*) FROM screen", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
            assertEquals(2, c.getInt(1));
        }
        // moveToFirst proves the mail row written at version 6 is still present, and its
        // notification_lock must read as 0.
        try (Cursor c = db.rawQuery("SELECT notification_lock FROM running WHERE package='com.example.mail'", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
    }
}
