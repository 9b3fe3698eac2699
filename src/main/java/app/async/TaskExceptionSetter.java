package app.async;


import androidx.core.util.Preconditions;
import completion.TaskCompletion;

public final class TaskExceptionSetter {
    public final TaskCompletion completionSource = new TaskCompletion(1);

    public final void trySetException(Exception exception) {
        TaskCompletion source = this.completionSource;

        Preconditions.checkNotNull(exception, "Exception must not be null");

        // Only the first call marks completion and releases the listener. Later calls return
        // early.
        synchronized (source.lock) {
            if (source.completed) {
                return;
            } else {
                source.completed = true;
            }
        }
        ((SyncLock) source.listener).release();
    }
}
