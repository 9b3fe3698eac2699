/*
 * Key listener for the two container inputs of ConsolidateContainer: index 0 applies the source
 * container and any other index applies the destination. Both react only to the release of the
 * Enter key (key code 66 with action 1, KeyEvent.ACTION_UP) and return true to consume it. All
 * other key events return false, so the view handles them normally.
 */
package com.norlanix;

import android.view.KeyEvent;
import android.view.View;

public final class KeyEnterListener implements View.OnKeyListener {
    public final int index;
    public final ConsolidateContainer container;

    public KeyEnterListener(ConsolidateContainer consolidateContainer, int i) {
        this.index = i;
        this.container = consolidateContainer;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean z = true;
        ConsolidateContainer consolidateContainer = this.container;
        switch (this.index) {
            case 0:
                int sourceMode = ConsolidateContainer.CONSOLIDATE_MODE;
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                    consolidateContainer.applySourceContainer();
                    androidx.activity.result.c.focusFirstEmptyOrButton(consolidateContainer.inputFields, consolidateContainer.confirmButton, false);
                    return z;
                }
                z = false;
                return z;
            default:
                int destinationMode = ConsolidateContainer.CONSOLIDATE_MODE;
                if (keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 1) {
                        consolidateContainer.applyDestinationContainer();
                        // With cargoCheck on, focus goes back to the source input with its text
                        // selected, so the next entry replaces it.
                        if (consolidateContainer.cargoCheck.isChecked()) {
                            consolidateContainer.sourceInput.requestFocus();
                            consolidateContainer.sourceInput.selectAll();
                        } else {
                            androidx.activity.result.c.focusFirstEmptyOrButton(consolidateContainer.inputFields, consolidateContainer.confirmButton, false);
                        }

                    return z;
                } else {
                    z = false;
                    return z;
                }
        }
    }
}
