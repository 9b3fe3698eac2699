/*
 * One click listener serves several buttons of the scan fragment, chosen by kind. Kind 0 confirms
 * the task, 1 and 2 step the item's new quantity up or down by one, 3 opens the quantity dialog,
 * and any other kind opens the comment dialog. Each quantity change updates the quantity view,
 * hides the keyboard and moves focus to the first empty field or the action button. Both dialogs
 * report back through a QuantityCallback bound to the same fragment and item.
 */
package app.synetor.change;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norlanix.OperationSettings;
import com.norlanix.PortionTaskChange;
import com.norlanix.view.TextInputEditTextWMS;

public final class SynetorClickListener implements View.OnClickListener {
    public final int kind;
    public final SynetorScanFragment fragment;
    public final PortionTaskChange item;

    public SynetorClickListener(SynetorScanFragment fragment, PortionTaskChange item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PortionTaskChange item = this.item;
        SynetorScanFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // Both checks run, so when goods and container are both required and both blank,
                // two info dialogs appear and valid ends false.
                boolean valid;
                if (item.settings[0].synetorScanGoods && ((TextInputEditTextWMS) fragment.binding.goodInput).isBlank()) {
                    androidx.activity.result.c.showInfoDialog("Нет данных по товару при подтверждении задания", fragment.getContext());
                    valid = false;
                } else {
                    valid = true;
                }

                if (item.settings[0].synetorScanContainer && ((TextInputEditTextWMS) fragment.binding.containerInput).isBlank()) {
                    androidx.activity.result.c.showInfoDialog("Нет данных по контейнеру при подтверждении задания", fragment.getContext());
                    valid = false;
                }

                if (valid) {
                    OperationSettings settings = item.settings[0];
                    boolean finishAutomatically = true;
                    // Finishing is automatic only when neither a goods scan nor a container scan
                    // is required and the commit button is on; for example scanGoods=false,
                    // scanContainer=false, commitButton=true gives true, and any required scan
                    // gives false.
                    if (settings.synetorScanGoods || settings.synetorScanContainer || !settings.synetorCommitButton) {
                        finishAutomatically = false;
                    }

                    fragment.finishTask(finishAutomatically);
                }
                break;
            }
            case 1:
                ++item.qtyFactNew;
                // The display has no decimals, so a fractional value set earlier in the dialog is
                // shown rounded, for example 3.5 shows as 4.
                fragment.binding.quantityView.setText(String.format("%." + 0 + "f", item.qtyFactNew));
                fragment.hideKeyboard();
                androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                break;
            case 2:
                // The quantity is not lowered below 0.0.
                if (item.qtyFactNew > 0.0) {
                    // Math.max covers values between 0 and 1, so 0.4 becomes 0.0 instead of -0.6.
                    item.qtyFactNew = Math.max(0.0, item.qtyFactNew - 1.0);
                }

                fragment.binding.quantityView.setText(String.format("%." + 0 + "f", item.qtyFactNew));
                fragment.hideKeyboard();
                androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                break;
            case 3: {
                String goodNewUid = item.goodNewUid;
                String goodNewName = item.goodNewName;
                double qtyFactNew = item.qtyFactNew;
                QuantityCallback callback = new QuantityCallback(fragment, item);
                Bundle arguments = new Bundle();
                QuantityDialog dialog = new QuantityDialog();
                // The current good and quantity travel as arguments, and the new value comes back
                // through QuantityCallback.setQuantity on the callback field.
                arguments.putString("goodUid", goodNewUid);
                arguments.putString("goodName", goodNewName);
                arguments.putDouble("qty", qtyFactNew);
                dialog.setArguments(arguments);
                dialog.callback = callback;
                dialog.show(fragment.getParentFragmentManager(), "");
                break;
            }
            default: {
                String commentProcessing = item.commentProcessing;
                QuantityCallback callback = new QuantityCallback(fragment, item);
                Bundle arguments = new Bundle();
                CommentDialog dialog = new CommentDialog();
                // The argument key commentResouce has to match, letter for letter, the key that
                // CommentDialog reads.
                arguments.putString("commentResouce", commentProcessing);
                dialog.setArguments(arguments);
                dialog.callback = callback;
                dialog.show(fragment.getParentFragmentManager(), "");
            }
        }

    }
}
