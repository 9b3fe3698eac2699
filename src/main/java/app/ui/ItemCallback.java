/*
 * Receives the TaskResult2 entry that a selection reports back.
 */
package app.ui;

import com.norlanix.TaskResult2;

public interface ItemCallback {

    void onSelect(TaskResult2 item);
}
