package app.async;


import androidx.core.util.Preconditions;
import completion.TaskCompletion;

public final class TaskExceptionSetter {
    public final TaskCompletion completionSource = new TaskCompletion(1);

    public final void trySetException(Exception exception) {
        TaskCompletion source = this.completionSource;

        Preconditions.checkNotNull(exception, "Exception must not be null");

        // Only the first call stores the exception, marks completion and releases the listener,
        // if one is set. Later calls return early.
        synchronized (source.lock) {
            if (source.completed) {
                return;
            } else {
                source.completed = true;
                source.exception = exception;
            }
        }
        if (source.listener != null) {
            ((SyncLock) source.listener).release();
        }
    }
}
