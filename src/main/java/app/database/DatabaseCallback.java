package app.database;

import framework.OpenedDatabase;

/**
 * Implementations are notified with the database once it has been opened.
 */
public interface DatabaseCallback {
    void onDatabaseOpened(OpenedDatabase database);

    String getName();
}
