package app.database;

import java.io.Closeable;

/**
 * Extends Closeable, so a handle can be released through try-with-resources.
 */
public interface DatabaseHandle extends Closeable {
    DatabaseConnection getDatabase();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
