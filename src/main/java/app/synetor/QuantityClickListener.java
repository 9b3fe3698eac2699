/*
 * Routes clicks on the moving-operation screen by the type given at construction. The choices are:
 * open the quantity dialog, open the comment dialog, step the fact quantity down or up, or
 * otherwise check the scans and commit. Quantity steps go to the activity, then refresh the icon
 * and refocus the first input.
 */
package app.synetor;

import android.os.Bundle;
import android.view.View;

import com.norlanix.OperationSettings;
import com.norlanix.TaskData2;

public final class QuantityClickListener implements View.OnClickListener {
    public final OperationMovingSynetorFragment owner;
    public final int type;

    public QuantityClickListener(OperationMovingSynetorFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        FragmentActionHandler callback;
        switch (type) {
            case 3:
                TaskData2 data = owner.model.taskData;
                // The current fact becomes the dialog's starting total and record_count becomes
                // its plan, matching the parameter order of newInstance.
                QuantityDialog
                        .newInstance(
                                data.SettingsBarcode,
                                data.BarcodeData,
                                owner.model.operation,
                                owner.model.qtyFact,
                                owner.model.operation.record_count,
                                new FragmentActionHandler(owner,2)
                        ).show(owner.getParentFragmentManager(), "");
                break;
            case 2:
                bundle = new Bundle();
                String comment = owner.model.portionTask.commentProcessing;
                callback = new FragmentActionHandler(owner, 1);
                CommentDialog dialog = new CommentDialog();
                // This key matches the one CommentDialog reads.
                bundle.putString("commentResouce", comment);
                dialog.setArguments(bundle);
                // The callback is set on the field, not in the bundle.
                dialog.commentListener = callback;
                dialog.show(owner.getParentFragmentManager(), "");
                break;
            case 1:
                owner.model.qtyFact -= 1;
                // Clamped at zero: a fact of 0.5 becomes -0.5, then 0.
                if (owner.model.qtyFact < 0) owner.model.qtyFact = 0;
                owner.model.activity.updateQuantity(
                        owner.model.qtyFact, owner.model.operation.type);
                owner.model.updateQuantityIcon();
                androidx.activity.result.c.focusFirstInput(owner.editTexts);
                break;
            case 0:
                owner.model.qtyFact += 1;
                // Capped at the plan: with record_count 10, a fact of 9.5 becomes 10.5, then 10.
                if (owner.model.qtyFact > owner.model.operation.record_count)
                    owner.model.qtyFact = owner.model.operation.record_count;
                owner.model.activity.updateQuantity(
                        owner.model.qtyFact, owner.model.operation.type);
                owner.model.updateQuantityIcon();
                androidx.activity.result.c.focusFirstInput(owner.editTexts);
                break;
            default:
                String msg = "";
                boolean b = true;
                OperationMovingController model = owner.model;
                // Each required scan that is missing clears the flag and appends its text.
                if (model.settings.synetorScanGoods && model.barcode.isEmpty()) {
                    b = false;
                    msg += model.activity.getContext().getString(2131886305);
                }
                if (model.settings.synetorScanContainer &&
                        model.containerInfo.CUIDContainer == null) {
                    b = false;
                    // Adds a comma separator only when the goods message came first, so both
                    // failures read as one list.
                    msg += (msg.equals("") ? "" : ", ")
                            + model.activity.getContext().getString(2131886289);
                }
                if (b) {
                    OperationSettings settings = model.settings;
                    // Serial numbers open only when neither scan is required and the commit button
                    // is on. Every other valid case confirms the move directly.
                    boolean b2 = !settings.synetorScanGoods
                            && !settings.synetorScanContainer
                            && settings.synetorCommitButton;
                    if (model.usesSerialNumbers && b2) model.openSerialNumbers();
                    else model.confirmMove();
                } else model.activity.showMessage(msg);
        }
    }
}
