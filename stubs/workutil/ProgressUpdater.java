// Stand-in for WorkManager's WorkProgressUpdater as the merged code reads it (its tag and database are
// package-private in work-runtime): the log tag and the WorkManager database progress is written to.
package workutil;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;

public final class ProgressUpdater {
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase database;

    public ProgressUpdater(WorkDatabase database) {
        this.database = database;
    }
}
