/*
 * A single dialog click listener whose action is chosen by the `kind` given at construction, with
 * `target` and `argument` cast to whatever that kind expects. Kind 0 collects the ware lines of an
 * OperationArgs, commits a print task with its settings and calls an ActionListener when a result
 * comes back. Kind 1 marks a portion task change rejected and refreshes the change list. Kind 2
 * scales a typed number and applies it to a cell control. Kind 3 deletes a packaging ratio, and
 * any other kind deletes a barcode unit.
 */
package app.dialog;

import callbacks.ActionListener;
import com.norlanix.CardBinding;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.activity.result.c;

import app.adapters.FunctionMapper;
import app.synetor.change.SynetorChangeListFragment;
import app.databinding.TaskChangeController;
import app.picker.FormPresenter;
import app.picker.ResultHandler;
import app.tasks2.ViewBinder;
import app.wms.view.Builder;

import com.norlanix.App;
import com.norlanix.BarcodeItem;
import com.norlanix.FalseResult;
import com.norlanix.OperationCallback;
import com.norlanix.OperationCellContainerControl;
import com.norlanix.PackagingRatios;
import com.norlanix.PortionTaskChange;
import com.norlanix.TareTaskSettings;
import com.norlanix.WareLine;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 falls through to the barcode-unit
     * delete.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object send;
        switch (kind){
            case 0:
                OperationArgs args = (OperationArgs) target;
                // Each WareLine is expanded by the mapper into a stream of items and duplicates
                // are dropped, so the task settings list each item once.
                List items = (List) Arrays.stream((WareLine[]) args.operations)
                        .flatMap(new FunctionMapper(14))
                        .distinct()
                        .collect(Collectors.toList());
                send = (FalseResult) c.fetchOrShowError("CommitPrintTask",
                        new TareTaskSettings(items, args.useAssignmentTareForTask, args.generateContainersByBaseUnit),
                        FalseResult.class, true, ((OperationDialog) args.dialog).getContext());

                // onAction runs only when CommitPrintTask returns a non-null result.
                if (send != null) {
                    ((ActionListener) argument).onAction();
                }

                return;
            case 1:
                PortionTaskChange portionTaskChange = (PortionTaskChange) argument;
                Builder builder = (Builder) target;
                builder.getClass();
                // The status is set before setPortionTask so that the task stored on the
                // controller already carries the rejection.
                portionTaskChange.approvedStatus = "rejected";
                SynetorChangeListFragment screen = (SynetorChangeListFragment) builder.target;
                TaskChangeController controller = screen.state;
                controller.taskData = controller.setPortionTask(portionTaskChange);
                // Operations are reloaded from the updated task data before the list is redrawn,
                // so the list shows the new state.
                screen.state.loadOperations();
                screen.populateList();
                return;
            case 2:
                ViewBinder binder = (ViewBinder) target;
                binder.getClass();
                double value = c.parseDoubleOrZero(((EditText) argument).getText().toString());
                // The typed value is multiplied by binder.first; for example, 2.5 typed with a
                // factor of 4 applies a quantity of 10.0.
                Double quantity = (Double) binder.first * value;
                OperationCallback operationCallback = (OperationCallback) binder.third;
                operationCallback.getClass();
                int state = OperationCellContainerControl.sharedState;
                operationCallback.control.applyQuantity(quantity);
                return;
            case 3:
                FormPresenter formPresenter = (FormPresenter) target;
                PackagingRatios packagingRatios = (PackagingRatios) argument;

                // Both handlers wrap the same presenter and are handed to the request's
                // CardBinding together.
                ResultHandler onSuccess = new ResultHandler(formPresenter, 10);
                ResultHandler onFailure = new ResultHandler(formPresenter, 11);

                formPresenter.dataSource.getClass();
                App.getApiService().deletePacking(packagingRatios).enqueue(new CardBinding(onSuccess, 9, onFailure));
                return;
            default:
                FormPresenter presenter = (FormPresenter) target;
                BarcodeItem barcodeItem = (BarcodeItem) argument;

                // Same pattern as kind 3, but handlers 5 and 6 receive the outcome of the unit
                // delete.
                ResultHandler onSuccess2 = new ResultHandler(presenter, 5);
                ResultHandler onFailure2 = new ResultHandler(presenter, 6);

                presenter.dataSource.getClass();
                App.getApiService().deleteUnit(barcodeItem).enqueue(new CardBinding(onSuccess2, 9, onFailure2));
                return;
        }
    }

    /**
     * Parameter order is target, kind, argument, unlike the field order; swapping them feeds the
     * wrong objects to the casts in onClick.
     */
    public DialogClickListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
