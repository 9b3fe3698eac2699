/*
 * One callback object that serves several listener interfaces for OperationCellContainerControl.
 * mode chooses how onResult(String, boolean) behaves: mode 2 handles the source cell and every
 * other mode handles the target location. The other callbacks clear input and rerun barcode
 * processing, copy a chosen batch into the barcode state, and close the screen on an unflagged
 * result. They also open the end drawer from the search item, show messages, and supply the
 * operation's settings list.
 */
package com.norlanix;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AlertDialog;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import java.util.List;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.adapters.ProductListener;
import listeners.ScanCallback;
import app.tasks2.DialogDismissListener;
import app.ui2.ResultListener;
import app.gs1.ActionResult;
import app.gs1.DateUtils;

public final class OperationCallback implements Toolbar.OnMenuItemClickListener, ListProvider, ResultListener, ProductListener, ScanCallback, app.adapters.Refreshable, ResultCallback, MessageSink {
    public final int mode;
    public final OperationCellContainerControl control;

    public OperationCallback(OperationCellContainerControl control, int mode) {
        this.mode = mode;
        this.control = control;
    }

    @Override
    public List getItems() {
        // Returns the control's own list, so changes made through it reach operationSettings.
        return control.operationSettings.settingsWorks;
    }

    @Override
    public void show2(String msg) {
        androidx.activity.result.c.showInfoDialog(msg, control);
    }

    @Override
    public void refresh() {
        clearInput();
    }

    @Override
    public void clearInput() {
        // The scan field is cleared before processBarcode runs again with the current goods.
        control.scanInput.setText("");
        control.processBarcode(1, control.currentGoods);
    }

    @Override
    public void onResult(String data, boolean modeQualityCheck) {
        switch (mode) {
            default: {
                // The lookup result is stored in toLocation in the same expression, and null means
                // nothing was found.
                if ((control.toLocation = androidx.activity.result.c.getLocationByBarcode(data, control, Boolean.FALSE)) != null) {
                    // If the location field is still blank, focus goes there first; the title and
                    // remains list update only once it is filled.
                    if (control.locationInput.isBlank())
                        control.locationInput.requestFocus();
                    else {
                        control.updateTitle();
                        control.updateRemainsList(control.operationData.RemainsControl);
                        androidx.activity.result.c.focusFirstEmptyOrButton(control.editTexts, control.confirmButton, false);
                    }
                } else {
                    control.containerInput.clear();
                    // On failure toLocation becomes an empty Location rather than null, so the
                    // non-null check in the mode 2 branch treats it as set.
                    control.toLocation = new Location();
                    control.updateRemainsList(control.operationData.RemainsControl);
                }
                break;
            }
            case 2: {
                if ((control.fromLocation = androidx.activity.result.c.getLocationByBarcode(data, control, Boolean.TRUE)) != null) {
                    // A different cell while a control is still open needs confirmation
                    if (!control.lastLocation.locUID.isEmpty()
                            && !control.fromLocation.locUID.equals(control.lastLocation.locUID)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(control, 0);
                        builder.setMessage("Контроль не закончен подтвердите изменение ячейки");
                        builder.setCancelable(true);
                        builder.setPositiveButton("OK", new OperationCellClickListener(control, 3));
                        builder.setNegativeButton(R.string.txtAlertDialogButtonCancelText, new DialogDismissListener(8));
                        builder.show();
                    } else {
                        // lastLocation is updated only after loading, so the next scan is compared
                        // against this cell.
                        control.loadOperation(control.fromLocation.locName);
                        control.locationInput.setText(control.fromLocation.locName);
                        control.lastLocation = control.fromLocation;

                        // The title and remains refresh only when a target location is set.
                        if (control.toLocation != null) {
                            control.updateTitle();
                            control.updateRemainsList(control.operationData.RemainsControl);
                        }

                        androidx.activity.result.c.focusFirstEmptyOrButton(control.editTexts, control.confirmButton, false);
                    }
                } else {
                    // A failed lookup resets the operation data to an empty remains array, so no
                    // stale rows remain.
                    control.locationInput.clear();
                    control.operationData = new TaskData3();
                    control.operationData.RemainsControl = new ContainerWareLine[0];
                    control.clearInputs();
                }
                break;
            }
        }
    }

    @Override
    public void onProduct(WareBatch product) {
        // Series, parsed shelf life and the batch reference are copied before processBarcode
        // reruns with the current goods.
        control.barcodeState.Series = product.series;
        control.barcodeState.ShelfLife = DateUtils.parse(product.shelfLife, "yyyy-MM-dd'T'HH:mm:ss");
        control.barcodeState.batchPropertiesRef = product.batchPropertiesRef;
        control.processBarcode(5, control.currentGoods);
    }

    @Override
    public void onResult(ActionResult actionResult) {
        // The screen closes only when the result is not flagged.
        if (!actionResult.isFlagged()) {
            control.finish();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for the search item; the toolbar treats false as not handled.
        boolean matches = item.getItemId() == R.id.menu_item_search;
        if (matches) {
            control.drawerLayout.openDrawer(GravityCompat.END);
        }
        return matches;
    }
}
