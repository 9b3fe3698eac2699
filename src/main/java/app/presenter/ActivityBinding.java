/*
 * Holds the moving screen's task, current line and settings as Objects; getOperations reads the
 * task's OperationData, so taskData must be a TaskData2 whenever it is set.
 */
package app.presenter;

import java.util.ArrayList;

import app.compat.ActivityHost;

import com.norlanix.TaskData2;
import com.norlanix.WareLine;

/**
 * State of the moving-without-scan screen: the task loaded from the server, its line in work and
 * the settings of that line. A line stays in the list while it has quantity left to move.
 */
public final class ActivityBinding {
    public final Object activity;
    public final ActivityHost host;
    public Object taskData;
    public Object currentLine;
    public Object settings;
    public Object changeExecutorEnabled = Boolean.FALSE;

    public ActivityBinding(Object activity, ActivityHost host) {
        this.activity = activity;
        this.host = host;
    }

    /** The lines of the task with quantity left to move. */
    public ArrayList<WareLine> getOperations() {
        ArrayList<WareLine> lines = new ArrayList<>();
        if (taskData != null) {
            for (WareLine line : ((TaskData2) taskData).OperationData) {
                // A null record_count counts as work left, so lines without a quantity are listed;
                // a count of zero or less drops the line.
                if (line.record_count == null || line.record_count > 0) {
                    lines.add(line);
                }
            }
        }
        // A new list is made on each call; with no task loaded it is empty.
        return lines;
    }

    /** Stores the quantity left on the line in work, as the quantity screen reports it. */
    public void applyQuantity(double qtyLeft) {
        ((WareLine) currentLine).record_count = qtyLeft;
    }
}
