package app.dialog;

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

import e.G_2;
import e.e_2;
import e.l_2;

import app.tasks2.DialogDismissListener;

import m2.b_2;

import java.util.Objects;

/**
 * The ware lines and both options live in the arguments bundle. The callback is kept only in the
 * field.
 */
public class OperationDialog extends G_2 {
    public SuspendedTaskCallback callback;
    public l_2 host;

    @Override
    public final void x(Context context) {
        super.x(context);
        // The host context must be an l_2, or this cast throws.
        this.host = (l_2) context;
    }

    public static OperationDialog newInstance(WareLine[] wareLines, boolean useAssignmentTareForTask, boolean generateContainersByBaseUnit, SuspendedTaskCallback suspendedTaskCallback) {
        OperationDialog operationDialog = new OperationDialog();
        Bundle bundle = new Bundle();
        // Serialized to a string here and read back at dialog creation with WareLine[].class. The
        // key must match "operationData".
        bundle.putString("operationData", c.y0(wareLines));
        bundle.putBoolean("useAssignmentTareForTask", useAssignmentTareForTask);
        bundle.putBoolean("generateContainersByBaseUnit", generateContainersByBaseUnit);
        operationDialog.Q(bundle);
        operationDialog.callback = suspendedTaskCallback;
        return operationDialog;
    }

    @Override
    public final View z(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(2131493014, viewGroup, false);
    }

    @Override
    public final Dialog U(Bundle bundle) {
        y(bundle);
        // Inflated with the host context and no parent because the view goes into the alert
        // dialog, not a container.
        View inflate = LayoutInflater.from(this.host).inflate(2131493014, (ViewGroup) null, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout layout = (FrameLayout) inflate;
        OperationArgs operationArgs = new OperationArgs();
        operationArgs.dialog = this;
        BaseBundle bundle2 = this.f_2;
        // The arguments are required, so a dialog built without newInstance fails here.
        Objects.requireNonNull(bundle2);
        operationArgs.operations = (WareLine[]) c.v(WareLine[].class, bundle2.getString("operationData"));
        operationArgs.useAssignmentTareForTask = bundle2.getBoolean("useAssignmentTareForTask");
        operationArgs.generateContainersByBaseUnit = bundle2.getBoolean("generateContainersByBaseUnit");
        b_2 alertDialogBuilder = new b_2(this.host, 0);
        ((e_2) alertDialogBuilder.b).p = layout;
        // The callback is captured when the dialog is built and passed to the positive-button
        // listener.
        SuspendedTaskCallback operationCallback = this.callback;
        alertDialogBuilder.i(2131886339);
        alertDialogBuilder.l();
        // Kind 0 selects the commit action in DialogClickListener.
        alertDialogBuilder.g(2131886400, new DialogClickListener(operationArgs, 0, operationCallback));
        alertDialogBuilder.f(2131886487, new DialogDismissListener(6));
        return alertDialogBuilder.b();
    }
}
