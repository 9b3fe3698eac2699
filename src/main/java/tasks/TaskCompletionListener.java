package tasks;

import com.norlanix.PortionTaskResult;

/**
 * Receives the portion task chosen in a task list.
 */
public interface TaskCompletionListener {
    void onSelect(PortionTaskResult result);
}
