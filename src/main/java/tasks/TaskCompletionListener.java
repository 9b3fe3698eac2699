/*
 * Callback that hands the selected TaskResult2 back to its caller.
 */
package tasks;

import com.norlanix.TaskResult2;

/**
 * Receives the portion task chosen in a task list.
 */
public interface TaskCompletionListener {
    void onSelect(TaskResult2 result);
}
