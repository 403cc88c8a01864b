/*
 * A Closeable handle that exposes a SupportSQLiteDatabase, its name and a write-ahead-logging
 * switch.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.Closeable;

public interface DatabaseHandle extends Closeable {
    SupportSQLiteDatabase getDatabase();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
