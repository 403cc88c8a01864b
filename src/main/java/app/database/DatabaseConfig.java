package app.database;

import android.content.Context;

/**
 * Only context is final; name, callback and noBackup can be reassigned after construction.
 */
public final class DatabaseConfig {
    public final Context context;
    public String name;
    public DatabaseCallback callback;
    public boolean noBackup;

    public DatabaseConfig(Context context, String name, DatabaseCallback callback, boolean noBackup) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.noBackup = noBackup;
    }
}
