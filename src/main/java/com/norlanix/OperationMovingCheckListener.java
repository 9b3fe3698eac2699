/*
 * One checked-change listener class serves several OperationMoving switches, and mode chooses the
 * reaction. Every branch except mode 2 ends by moving focus to the first empty field or the
 * button; mode 2 only shows a toast with the first portable printer when switched on.
 */
package com.norlanix;

import android.view.View;
import android.widget.CompoundButton;

public final class OperationMovingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OperationMoving operation;
    public final int mode;

    public OperationMovingCheckListener(OperationMoving operation, int mode) {
        this.mode = mode;
        this.operation = operation;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                // Mode 0 ignores isChecked and always refreshes the empty-container state with
                // true.
                operation.updateEmptyContainerState(true);
                operation.focusFirstEmptyOrButton(false);

                break;

            default:
                // Modes other than 0, 1 and 2 land here: the switch state becomes requestContainer
                // and shows or hides the container field, and INVISIBLE keeps its layout space.
                operation.operationSettings.requestContainer = isChecked;

                operation.containerLayout.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);

                if (isChecked) {
                    operation.containerInput.setText("");
                }

                operation.updateFieldsEnabled();
                operation.focusFirstEmptyOrButton(false);

                break;

            case 1:
                // Mode 1 clears the container field when requestContainer is on, otherwise the
                // destination field, then refreshes enabled state and hints.
                if (operation.operationSettings.requestContainer) {
                    operation.containerInput.setText("");
                } else {
                    operation.destinationInput.setText("");
                }

                operation.updateFieldsEnabled();
                operation.updateHints();
                operation.focusFirstEmptyOrButton(false);

                break;

            case 2:
                if (isChecked) {
                    // portablePrinters must hold at least one entry, or indexing it throws.
                    operation.showToast(operation.getString(2131886697) + operation.operationSettings.portablePrinters[0]);
                }

                break;
        }
    }
}
