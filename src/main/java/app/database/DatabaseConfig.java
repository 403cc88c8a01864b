package app.database;

import android.content.Context;

import storage.DatabaseFactory;

/**
 * Only context is final; name, factory and inMemory can be reassigned after construction.
 */
public final class DatabaseConfig {
    public final Context context;
    public String name;
    public DatabaseFactory factory;
    public boolean inMemory;

    public DatabaseConfig(Context context, String name, DatabaseFactory factory, boolean inMemory) {
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.inMemory = inMemory;
    }
}
