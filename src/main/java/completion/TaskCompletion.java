package completion;

/**
 * Completion state of a task: set once under lock; listener is told when it completes.
 */
public final class TaskCompletion {
    public final int kind;
    public final Object lock = new Object();
    public boolean completed;
    public Exception exception;
    public Object listener;

    public TaskCompletion(int kind) {
        this.kind = kind;
    }
}
