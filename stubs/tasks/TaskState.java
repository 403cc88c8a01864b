// Stand-in for Play services' Task implementation (zzw): holds the result or the failure and tells its listeners.
package tasks;

import java.util.ArrayList;

public final class TaskState extends Task {
    public final Object lock = new Object();
    public final Listeners listeners = new Listeners();
    public boolean complete;
    public Object result;
    public Exception exception;

    @Override
    public final Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // This stub wraps the failure in a plain RuntimeException, where Play services
                // throws RuntimeExecutionException, and it has no cancelled state.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public final void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }

    /** The completion listeners still waiting for the task. */
    public static final class Listeners {
        public final ArrayList<CompletionListener> queue = new ArrayList<>();

        public final synchronized void add(CompletionListener listener) {
            queue.add(listener);
        }

        public final void flush(TaskState task) {
            ArrayList<CompletionListener> ready;
            synchronized (this) {
                ready = new ArrayList<>(queue);
                queue.clear();
            }
            for (CompletionListener listener : ready) {
                listener.onComplete(task);
            }
        }
    }
}
