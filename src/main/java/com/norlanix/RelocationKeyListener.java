/*
 * Routes key events from the relocation screen's fields to RelocationActivity, one listener per
 * field with kind selecting the action. Each branch responds to an Enter key release (key code 66,
 * action 1) by running its check or lookup; all except the ware branch then move focus to the ware
 * input. Any other key returns false so the view handles it.
 */
package com.norlanix;

import android.view.KeyEvent;
import android.view.View;

public final class RelocationKeyListener
    implements View.OnKeyListener
{
    public final int kind;
    public final RelocationActivity activity;

    /**
     * Kinds 0 and 2 behave the same; values above 3 fall into the refresh branch.
     */
    public RelocationKeyListener(RelocationActivity relocActivity, int i) {
        kind = i;
        activity = relocActivity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = true;
        RelocationActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int i = RelocationActivity.NO_FLAG;
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    activity.resolvePendingInputs();
                    activity.focusWareInput();
                } else {
                    handled = false;
                }
                return handled;
            }
            // The ware field: key code 220 is consumed in any action, before the Enter check, and
            // Enter triggers the lookup without moving focus.
            case 1: {
                int i = RelocationActivity.NO_FLAG;
                // Key code 220 is consumed without further handling
                if (event != null && event.getKeyCode() == 220) {
                    return true;
                }
                if (event == null || event.getKeyCode() != 66 || event.getAction() != 1) {
                    return false;
                }
                // The Enter release is consumed even if lookupWareIfNeeded does nothing.
                activity.lookupWareIfNeeded();
                return true;
            }
            case 2: {
                int i = RelocationActivity.NO_FLAG;
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    activity.resolvePendingInputs();
                    activity.focusWareInput();
                } else {
                    handled = false;
                }
                return handled;
            }
            // The quantity is validated before focus moves, so an out-of-range value is handled
            // before the next scan.
            case 3: {
                int i = RelocationActivity.NO_FLAG;
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    activity.validateQuantity();
                    activity.focusWareInput();
                } else {
                    handled = false;
                }
                return handled;
            }
            // Fallback for any other kind: refreshes the info display, then returns to the ware
            // input.
            default: {
                int i = RelocationActivity.NO_FLAG;
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    activity.refreshInfo();
                    activity.focusWareInput();
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
