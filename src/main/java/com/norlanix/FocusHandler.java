/*
 * Routes focus changes on input fields to one of six screen types chosen by kind, and casts target
 * to that type on every event, so a target that does not match kind throws ClassCastException even
 * when focus is gained. When a field loses focus, the unloading case copies the typed quantity
 * into the matching list item and caps it. The other cases call a check or lookup method on their
 * screen. Gaining focus starts no screen action in any case.
 */
package com.norlanix;

import android.view.View;
import android.widget.EditText;

import java.util.List;

import app.unloading.UnloadingListAdapter;

/**
 * kind sets the target type: 0 UnloadingListAdapter, 1 ControlCargoSpace, 2 CreateCargoSpace, 3
 * OperationContainerBasicControl, 4 OperationPalletizing, anything else OperationProblemSituation.
 * Work happens only when focus is lost.
 */
public final class FocusHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                UnloadingListAdapter fragment = (UnloadingListAdapter) this.target;
                if (!hasFocus) {
                    List list = fragment.items;
                    // An empty item list skips the update entirely, so no row lookup runs.
                    if ( list.size() > 0 ) {
                        // The view id is used as the row index into items, so each quantity field
                        // must carry its row position as its id; an id outside the list throws
                        // IndexOutOfBoundsException.
                        int index = view.getId();
                        EditText editText = (EditText)view;
                        SerialNumberData currItem = (SerialNumberData) list.get(index);
                        // The field text is parsed again on every focus loss and overwrites
                        // whatever resultQty held before.
                        currItem.resultQty = androidx.activity.result.c.parseDoubleOrZero(editText.getText().toString());
                        // The cap applies only when availableQty is positive, so an available
                        // quantity of 0 leaves any entry as typed. Example: available 5.0 and
                        // typed 8 give resultQty 5.0, while typed 3 stays 3.0.
                        if ( currItem.availableQty > 0.0d && currItem.resultQty > currItem.availableQty ) {
                            currItem.resultQty = currItem.availableQty;
                        }
                    }
                } else {
                    fragment.getClass();
                }
                break;
            }
            case 1: {
                int i = ControlCargoSpace.INITIAL_INDEX;
                ControlCargoSpace controlImpl = (ControlCargoSpace) this.target;
                if (!hasFocus) {
                    controlImpl.checkCargo();
                } else {
                    controlImpl.getClass();
                }
                break;
            }
            case 2: {
                int i = CreateCargoSpace.INITIAL_INDEX;
                CreateCargoSpace controlImpl2 = (CreateCargoSpace) this.target;
                if (!hasFocus) {
                    controlImpl2.searchByBarcode();
                } else {
                    controlImpl2.getClass();
                }
                break;
            }
            case 3: {
                int i = OperationContainerBasicControl.INITIAL_INDEX;
                OperationContainerBasicControl control = (OperationContainerBasicControl) this.target;
                if (!hasFocus) {
                    control.handleContainerInput(Boolean.FALSE);
                } else {
                    control.getClass();
                }
                break;
            }
            case 4: {
                int i = OperationPalletizing.INITIAL_INDEX;
                OperationPalletizing moving = (OperationPalletizing) this.target;
                if (!hasFocus) {
                    moving.checkLocation(Boolean.FALSE);
                } else {
                    moving.getClass();
                }
                break;
            }
            default: {
                int i = OperationProblemSituation.INITIAL_INDEX;
                OperationProblemSituation controlImpl3 = (OperationProblemSituation) this.target;
                if (!hasFocus) {
                    controlImpl3.checkLocation(Boolean.FALSE);
                } else {
                    controlImpl3.getClass();
                }
                break;
            }
        }

    }
}
