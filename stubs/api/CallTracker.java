// Stand-in for Play services' call tracker (zaad): the calls a client still waits for, and the callback that drops a finished one.
package api;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import tasks.TaskSource;
import tasks.TaskState;

public final class CallTracker {
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map pendingTaskSources = Collections.synchronizedMap(new WeakHashMap());
    public final CallTracker holder;
    public final TaskSource source;

    public CallTracker() {
        this(null, null);
    }

    public CallTracker(CallTracker holder, TaskSource source) {
        this.holder = holder;
        this.source = source;
    }

    /** The task of source is done: it is no longer pending. */
    public final void onComplete(TaskState task) {
        holder.pendingTaskSources.remove(source);
    }
}
