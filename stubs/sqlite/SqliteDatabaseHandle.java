// Stand-in for AndroidX FrameworkSQLiteOpenHelper as this code types it: a handle on an SQLite database
// file, opened through the real androidx.sqlite framework helper, telling the callback when it is open.
package sqlite;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.database.DatabaseCallback;
import app.database.DatabaseHandle;

public final class SqliteDatabaseHandle implements DatabaseHandle {
    public final SupportSQLiteOpenHelper helper;

    public SqliteDatabaseHandle(Context context, String name, final DatabaseCallback callback, boolean noBackup) {
        // Schema version is fixed at 1, and onCreate and onUpgrade do nothing, so only opening
        // reaches the callback, unlike the framework helper, which passes each event to the
        // configured callback.
        SupportSQLiteOpenHelper.Callback opened = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                callback.onDatabaseOpened(db);
            }
        };
        helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(opened).noBackupDirectory(noBackup).build());
    }

    @Override
    public final SupportSQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public final String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public final void close() {
        helper.close();
    }
}
