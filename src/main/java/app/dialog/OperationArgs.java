package app.dialog;

import com.norlanix.WareLine;

/**
 * What the print-task dialog sends on confirm: its operation lines and the two tare flags, with
 * the dialog that supplies the context.
 */
public final class OperationArgs {
    public WareLine[] operations;
    public boolean useAssignmentTareForTask;
    public boolean generateContainersByBaseUnit;
    public OperationDialog dialog;
}
