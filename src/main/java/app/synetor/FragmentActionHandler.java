/*
 * Handles callbacks for the moving-operation fragment: a confirmed quantity, a message, an edited
 * comment, a server result and toolbar menu clicks. Each one writes to the owner's model and
 * views. The type chosen at construction decides how show2 delivers text. The quantity dialog gets
 * type 2 and the comment dialog type 1.
 */
package app.synetor;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.adapters.SwitchCallback;
import app.synetor.change.SubstitutionInfoDialog;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.tasks2.DialogClickHandler;

import com.norlanix.OwnedName;
import com.norlanix.PortionTask2;

public final class FragmentActionHandler implements Toolbar.OnMenuItemClickListener, ValueCallback, ResultCallback,
        MessageSink {
    public final OperationMovingSynetorFragment owner;
    public final int type;

    public FragmentActionHandler(OperationMovingSynetorFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void accept(double value) {
        // Marks the model busy before applying the quantity. It then pushes the value to the
        // activity for the operation's type, refreshes the icon and returns focus to the first
        // input.
        owner.model.busy = true;
        owner.model.qtyFact = value;
        owner.model.activity.updateQuantity(value, owner.model.operation.type);
        owner.model.updateQuantityIcon();
        androidx.activity.result.c.focusFirstInput(owner.editTexts);
    }

    @Override
    public void show2(String msg) {
        switch (type) {
            case 4:
                owner.showMessage(msg);
                break;
            default:
                androidx.activity.result.c.showInfoDialog(msg, owner.getContext());
        }
    }

    public void updateComment(String value) {
        owner.model.portionTask.commentProcessing = value;
        java.util.List<PortionTask2> tasks = owner.model.taskData.portionTask;
        // The list may hold separate objects equal to the current task, so each of them is updated
        // too, keeping the list and the current task in step.
        for (PortionTask2 task : tasks) {
            if (task.equals(owner.model.portionTask)) task.commentProcessing = value;
        }
        owner.binding.commentButton.setText(owner.model.portionTask.commentProcessing);
        owner.updateComment();
        owner.hideKeyboard();
        androidx.activity.result.c.focusFirstInput(owner.editTexts);
    }

    @Override
    public void onResult(ActionResult result) {
        // The screen closes unless the answer is a session error, as the list's suspend does.
        if (!result.isFlagged()) {
            owner.getActivity().finish();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for each handled id, including the one that does nothing, and false
        // otherwise so the click can pass on.
        boolean b = true;
        switch (item.getItemId()) {
            case 2131296327:
                androidx.activity.result.c.showInfoDialog(owner.model.getDocumentComment(), owner.getContext());
                break;
            case 2131296320:
                // Reads only the first document description, so that array must not be empty.
                OwnedName contact = owner.model.taskData.DocumentsDescription[0]
                        .counterpartyContact;
                // Falls back to the owner's phones when the contact has none.
                String phone = contact.firstPhone();
                Fragment activity = owner.model.activity;
                // With no phone a toast is shown instead of the substitution dialog, which gets
                // the number through its callback.
                if (phone == null || phone.isEmpty())
                    androidx.activity.result.c.showToastFromRes(2131886379, activity.getContext());
                else {
                    SubstitutionInfoDialog.newInstance(
                            owner.model.taskData.DocumentsDescription[0].substitutionProcessingText,
                            owner.model.taskData.DocumentsDescription[0].substitutionProcessingReserveText,
                            owner.model.taskData.DocumentsDescription[0].communicationMethodText,
                            new SwitchCallback(owner.model, 2,phone))
                            .show(activity.getParentFragmentManager(), "");
                }
                break;
            case 2131296321:
                break;
            case 2131297264:
                androidx.activity.result.c.showConfirmDialog(2131886388,
                        new DialogClickHandler(5, owner), owner.getContext());
                break;
            default:b = false;
        }
        return b;
    }
}
