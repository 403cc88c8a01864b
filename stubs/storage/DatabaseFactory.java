// Stand-in for AndroidX SupportSQLiteOpenHelper.Factory as this code types it: makes a database handle from a configuration.
package storage;

import app.database.DatabaseConfig;
import app.database.DatabaseHandle;

public interface DatabaseFactory {
    DatabaseHandle create(DatabaseConfig configuration);
}
