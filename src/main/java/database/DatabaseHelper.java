package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.softlock.SoftLockDbHelper;

/**
 * Opens the app database (soft_lock.db) and runs the queries of the lists, the observer log and
 * the passwords on it. The where-strings come from the callers.
 */
public final class DatabaseHelper {
    public final SoftLockDbHelper openHelper;

    public DatabaseHelper(Context context) {
        this.openHelper = new SoftLockDbHelper(context);
    }

    /**
     * Opened on each call, so a helper used again after close() opens the file again.
     */
    public final SQLiteDatabase getDatabase() {
        return this.openHelper.getWritableDatabase();
    }

    public final Cursor query(String table, String[] columns, String where, String orderBy) {
        return getDatabase().query(table, columns, where, null, null, null, orderBy);
    }

    public final Cursor queryTable(String table, String[] columns, String where, String orderBy) {
        return query(table, columns, where, orderBy);
    }

    public final long insert(String table, ContentValues values) {
        return getDatabase().insert(table, null, values);
    }

    public final int update(String table, ContentValues values, String where) {
        return getDatabase().update(table, values, where, null);
    }

    public final int delete(String table, String where) {
        return getDatabase().delete(table, where, null);
    }

    public final void close() {
        this.openHelper.close();
    }

    public final void closeDatabase() {
        close();
    }
}
