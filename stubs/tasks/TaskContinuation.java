// Stand-in for Play services' tasks.Continuation: makes the next result from a finished task.
package tasks;

public interface TaskContinuation {
    Object then(Task task);
}
