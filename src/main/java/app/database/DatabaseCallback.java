/*
 * Receives a SupportSQLiteDatabase and reports a name. DatabaseConfig stores one as its callback.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface DatabaseCallback {
    void onDatabaseOpened(SupportSQLiteDatabase database);

    String getName();
}
