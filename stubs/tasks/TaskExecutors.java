// Stand-in for Play services' TaskExecutors: the executor that task callbacks run on by default.
package tasks;

public final class TaskExecutors {
    public static final TaskExecutor DEFAULT = new TaskExecutor();
}
