/*
 * Value key for a task UUID. Two keys are equal exactly when their UIDs are equal, two null UIDs
 * included. hashCode and toString follow a one-component layout, and toString prints
 * TaskKey[taskUid=<uuid>].
 */
package com.norlanix;

import base.WareKeyBase;

import java.util.Arrays;
import java.util.UUID;

public final class TaskKey extends WareKeyBase {
    private final UUID taskUid;

    public TaskKey(UUID taskUid) {
        this.taskUid = taskUid;
    }

    @Override
    public final boolean equals(Object obj) {
        // Needs a non-null argument of exactly this class. Arrays.equals on one-element arrays
        // compares the UIDs with equals and treats two nulls as equal.
        if ((obj != null) && (TaskKey.class == obj.getClass())) {
            return Arrays.equals(new Object[]{this.taskUid}, new Object[]{((TaskKey) obj).taskUid});
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of one element is 31 plus its hash, so the result is (31 +
        // uid.hashCode()) * 31 plus the class hash; a null UID gives 961 plus the class hash.
        return (Arrays.hashCode(new Object[]{this.taskUid}) * 31) + TaskKey.class.hashCode();
    }

    public UUID taskUid() {
        return this.taskUid;
    }

    @Override
    public final String toString() {
        Object[] values = {this.taskUid};
        String[] names;
        // Splitting on semicolons yields one name, which pairs with values[0]; the comma separator
        // is added only between entries.
        if ("taskUid".length() == 0) {
            names = new String[0];
        } else {
            names = "taskUid".split(";");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(TaskKey.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }
}
