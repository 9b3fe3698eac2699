package tare;

import java.util.Objects;

/**
 * A tare total of one tare task. Totals of the same tare guid and task guid are equal.
 */
public class TaskTareTotal extends TareTotal {
    public String taskGuid;

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(taskGuid, ((TaskTareTotal) o).taskGuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(guid, taskGuid);
    }
}
