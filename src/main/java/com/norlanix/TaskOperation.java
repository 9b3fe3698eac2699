/*
 * Immutable task record whose identity is taskUid alone. equals and hashCode ignore the route
 * sheet and operation fields, so two instances with the same task UID act as the same key in a set
 * or map even when those fields differ. toString prints all four fields.
 */
package com.norlanix;

import base.WareKeyBase;

import java.util.Objects;

import java.util.UUID;

public final class TaskOperation extends WareKeyBase {
    private final UUID taskUid;
    private final UUID routeSheetUid;
    private final String operationCode;
    private final String operationName;

    public TaskOperation(UUID taskUid, UUID routeSheetUid, String operationCode, String operationName) {
        this.taskUid = taskUid;
        this.routeSheetUid = routeSheetUid;
        this.operationCode = operationCode;
        this.operationName = operationName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null) {
            Class otherClass = o.getClass();
            // Only the exact TaskOperation class is compared, and a null taskUid equals another
            // null taskUid.
            if (TaskOperation.class == otherClass) {
                TaskOperation other = (TaskOperation)o;
                return Objects.equals(this.taskUid, other.taskUid);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only taskUid, matching equals.
        return Objects.hash(this.taskUid);
    }

    public String operationCode() {
        return this.operationCode;
    }

    public String operationName() {
        return this.operationName;
    }

    public UUID routeSheetUid() {
        return this.routeSheetUid;
    }

    public UUID taskUid() {
        return this.taskUid;
    }

    @Override
    public final String toString() {
        // Values and names are kept in the same order, giving TaskOperation[taskUid=...,
        // routeSheetUid=..., operationCode=..., operationName=...]. Reordering one list without
        // the other mislabels the output.
        Object[] values = new Object[]{this.taskUid, this.routeSheetUid, this.operationCode, this.operationName};
        String[] fields;
        if ("taskUid;routeSheetUid;operationCode;operationName".length() == 0) {
            fields = new String[0];
        } else {
            fields = "taskUid;routeSheetUid;operationCode;operationName".split(";");
        }

        StringBuilder builder = new StringBuilder();
        builder.append(TaskOperation.class.getSimpleName());
        builder.append("[");

        for(int i = 0; i < fields.length; ++i) {
            builder.append(fields[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != fields.length - 1) {
                builder.append(", ");
            }
        }

        builder.append("]");
        return builder.toString();
    }
}
