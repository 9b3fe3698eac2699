/*
 * Holds record UIDs and two flags on tare use and container generation; the list is kept by
 * reference, so the caller's later changes show through.
 */
package com.norlanix;

import java.util.List;

public class TareTaskSettings {
    private final List<String> arrayRecordUID;
    private final boolean useAssignmentTareForTask;
    private final boolean generateContainersByBaseUnit;

    public TareTaskSettings(List<String> arrayRecordUID, boolean useAssignmentTareForTask, boolean generateContainersByBaseUnit) {
        this.arrayRecordUID = arrayRecordUID;
        this.useAssignmentTareForTask = useAssignmentTareForTask;
        this.generateContainersByBaseUnit = generateContainersByBaseUnit;
    }
}
