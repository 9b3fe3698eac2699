/*
 * A non-cancelable confirmation dialog for a batch of ware lines. newInstance stores the lines as
 * JSON and two flags in the arguments bundle, and keeps the caller's listener in a field. onAttach
 * records the host activity. onCreateDialog reads the bundle back into an OperationArgs and wires
 * the positive button to a kind-0 DialogClickListener, which commits the print task and then calls
 * the listener.
 */
package app.dialog;

import callbacks.ActionListener;
import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.c;

import com.norlanix.WareLine;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.app.AppCompatActivity;

import app.tasks2.DialogDismissListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

public class OperationDialog extends AppCompatDialogFragment {
    /**
     * Set only through newInstance and handed to the positive button's listener.
     */
    public ActionListener callback;
    /**
     * Set in onAttach, which runs before onCreateDialog; the dialog uses it as the context for
     * inflating the layout and for the builder.
     */
    public AppCompatActivity host;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an AppCompatActivity, or this cast throws.
        this.host = (AppCompatActivity) context;
    }

    public static OperationDialog newInstance(WareLine[] wareLines, boolean useAssignmentTareForTask, boolean generateContainersByBaseUnit, ActionListener suspendedTaskCallback) {
        OperationDialog operationDialog = new OperationDialog();
        Bundle bundle = new Bundle();
        // The array is serialized to a string so it fits in the Bundle, and onCreateDialog
        // restores it as WareLine[].
        bundle.putString("operationData", c.toJson(wareLines));
        bundle.putBoolean("useAssignmentTareForTask", useAssignmentTareForTask);
        bundle.putBoolean("generateContainersByBaseUnit", generateContainersByBaseUnit);
        operationDialog.setArguments(bundle);
        operationDialog.callback = suspendedTaskCallback;
        return operationDialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(2131493014, viewGroup, false);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        onCreate(bundle);
        // A dialog that the system recreated has lost its callback with its caller, so it closes.
        if (this.callback == null) {
            dismiss();
        }
        View inflate = LayoutInflater.from(this.host).inflate(2131493014, (ViewGroup) null, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout layout = (FrameLayout) inflate;
        OperationArgs operationArgs = new OperationArgs();
        operationArgs.dialog = this;
        BaseBundle bundle2 = getArguments();
        // Arguments are set only by newInstance, so an instance created any other way fails here.
        Objects.requireNonNull(bundle2);
        operationArgs.operations = (WareLine[]) c.loadTypedValue(WareLine[].class, bundle2.getString("operationData"));
        operationArgs.useAssignmentTareForTask = bundle2.getBoolean("useAssignmentTareForTask");
        operationArgs.generateContainersByBaseUnit = bundle2.getBoolean("generateContainersByBaseUnit");
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this.host, 0);
        alertDialogBuilder.setView(layout);
        ActionListener operationCallback = this.callback;
        alertDialogBuilder.setTitle(2131886339);
        // Back presses and taps outside do not close the dialog; it closes through its buttons.
        alertDialogBuilder.setCancelable(false);
        // Kind 0 selects the print-task branch. operationArgs carries this dialog so that branch
        // can reach its context.
        alertDialogBuilder.setPositiveButton(2131886400, new DialogClickListener(operationArgs, 0, operationCallback));
        alertDialogBuilder.setNegativeButton(2131886487, new DialogDismissListener(6));
        return alertDialogBuilder.create();
    }
}
