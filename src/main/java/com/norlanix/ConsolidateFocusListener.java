/*
 * Focus listener shared by the two consolidation inputs. Mode 0 checks the source container and
 * any other mode checks the destination, each only when the field loses focus.
 */
package com.norlanix;

import android.view.View;

public final class ConsolidateFocusListener implements View.OnFocusChangeListener {
	public final int mode;
	public final ConsolidateContainer container;

    public ConsolidateFocusListener(ConsolidateContainer container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus){
        ConsolidateContainer container = this.container;
        int mode = this.mode;

        // The entered container is checked once its field loses focus
        switch (mode) {
            case 0:
                if (!hasFocus) {
                    container.applySourceContainer();
                }
                break;
            // Every mode other than 0 ends up here; ConsolidateContainer passes 1 for the
            // destination field.
            default:
                if (!hasFocus) {
                    container.applyDestinationContainer();
                }
                break;
        }
    }
}
