/*
 * One click listener class serves several buttons of OperationCellContainerControl, and the index
 * passed at construction picks the action, so an instance always performs the same action. The
 * actions clear the inputs, open a dialog or the navigation drawer, check the remaining control
 * lines before finishing, or step the cargo-place number up or down. When the cargo-place number
 * changes and grouping by cargo place is on, the filtered remains are refreshed. All state that is
 * read or changed lives in the screen object, not here.
 */
package com.norlanix;

import android.os.Bundle;
import android.view.View;
import androidx.core.view.GravityCompat;

public final class ControlClickListener implements View.OnClickListener {
    public final int index;
    public final OperationCellContainerControl control;

    public ControlClickListener(OperationCellContainerControl operationCellContainerControl, int i) {
        this.index = i;
        this.control = operationCellContainerControl;
    }

    @Override
    public final void onClick(View view) {
        OperationCellContainerControl operationCellContainerControl = this.control;
        // Indices 0 to 4 map to fixed actions; any other index falls to default, which decrements
        // the cargo-place number.
        switch (this.index) {
            case 0:
                int resetMode = OperationCellContainerControl.CELL_CONTROL_MODE;
                operationCellContainerControl.clearInputs();
                return;
            case 1:
                int dialogMode = OperationCellContainerControl.CELL_CONTROL_MODE;
                operationCellContainerControl.showDialog(4);
                return;
            case 2:
                operationCellContainerControl.drawerLayout.openDrawer(GravityCompat.START);
                return;
            case 3:
                // This case runs only once operation data is loaded; with none, the click does
                // nothing.
                if (operationCellContainerControl.operationData != null) {
                    // Lines are filtered by container only when not packing and the switch is off
                    boolean filterByContainer = !operationCellContainerControl.controlInPacking && !operationCellContainerControl.noContainerSwitch.isChecked();
                    ContainerWareLine[] lines = operationCellContainerControl.operationData.RemainsControl;
                    // Starts true only if there are lines. An empty list therefore never counts as
                    // fully controlled, and together with the length checks below it leads to no
                    // dialog and no action.
                    boolean allControlled = lines.length != 0;
                    boolean noSeriesRequired = true;
                    for (ContainerWareLine containerWareLine : lines) {
                        // A line counts as still open when it is in the source cell, is in the
                        // target container (unless container filtering is off), and either its Qty
                        // is not covered by QtyControl plus QtyPS or it is not HeldControl.
                        if (containerWareLine.location_from_bc.equals(operationCellContainerControl.fromLocation.locBC)
                                && (containerWareLine.container_from.equals(operationCellContainerControl.toLocation.locName) || !filterByContainer)
                                && (containerWareLine.Qty != containerWareLine.QtyControl + containerWareLine.QtyPS || !containerWareLine.HeldControl)) {
                            // Once any qualifying open line has seriesNumberMode set,
                            // noSeriesRequired stays false, because this check is skipped after it
                            // turns false.
                            if (noSeriesRequired && (operationCellContainerControl.controlInPacking || containerWareLine.container_from.equals(operationCellContainerControl.toLocation.locName) || operationCellContainerControl.toLocation.locName.equals(""))) {
                                noSeriesRequired = !containerWareLine.seriesNumberMode;
                            }
                            allControlled = false;
                        }
                    }
                    // A serial-number requirement takes priority: the info dialog is shown, and
                    // neither the open-lines dialog nor handleAction runs.
                    if (!noSeriesRequired && operationCellContainerControl.operationData.RemainsControl.length > 0) {
                        androidx.activity.result.c.showInfoDialog(operationCellContainerControl.getString(R.string.serial_number_msg, new Object[0]), operationCellContainerControl);
                    } else {
                        if (!allControlled && operationCellContainerControl.operationData.RemainsControl.length > 0) {
                            Bundle bundle = new Bundle();
                            // Dialog 3 is used when lines were matched by container and dialog 2
                            // when the container was ignored; both receive an empty bundle.
                            if (filterByContainer) {
                                operationCellContainerControl.showDialog(3, bundle);
                            } else {
                                operationCellContainerControl.showDialog(2, bundle);
                            }
                        }
                        // Reached only when the list is non-empty and no open line matched.
                        if (allControlled) {
                            operationCellContainerControl.handleAction(1);
                        }
                    }
                }
                return;
            case 4:
                Integer numValueOf = 0;
                // Finds the highest cargo-place number in use, starting from 0, so an empty record
                // list gives 0.
                for (int lineIndex = 0; lineIndex < operationCellContainerControl.cargoPlaceRecords.size(); lineIndex++) {
                    if (((CargoPlaceRecord) operationCellContainerControl.cargoPlaceRecords.get(lineIndex)).numberCargoPlace.intValue() > numValueOf.intValue()) {
                        numValueOf = ((CargoPlaceRecord) operationCellContainerControl.cargoPlaceRecords.get(lineIndex)).numberCargoPlace;
                    }
                }
                operationCellContainerControl.cargoPlaceNumber = Integer.valueOf(operationCellContainerControl.cargoPlaceNumber.intValue() + 1);
                // The next number is capped at one above the highest in use. With records 1, 2 and
                // 3 and a current number of 4, the increment gives 5, which is cut back to 4.
                if (numValueOf.intValue() + 1 < operationCellContainerControl.cargoPlaceNumber.intValue()) {
                    operationCellContainerControl.cargoPlaceNumber = Integer.valueOf(numValueOf.intValue() + 1);
                }
                // The label is updated before the refresh, and the remains are re-filtered only
                // when grouping by cargo place is on.
                operationCellContainerControl.updateCargoPlaceLabel();
                if (operationCellContainerControl.groupByCargoPlace) {
                    operationCellContainerControl.refreshFilteredRemains();
                    return;
                }
                return;
            default:
                // Decrementing never goes below 1: from 1 the value becomes 0 and is then reset to
                // 1.
                operationCellContainerControl.cargoPlaceNumber = Integer.valueOf(operationCellContainerControl.cargoPlaceNumber.intValue() - 1);
                if (operationCellContainerControl.cargoPlaceNumber.intValue() < 1) {
                    operationCellContainerControl.cargoPlaceNumber = 1;
                }
                operationCellContainerControl.updateCargoPlaceLabel();
                if (operationCellContainerControl.groupByCargoPlace) {
                    operationCellContainerControl.refreshFilteredRemains();
                    return;
                }
                return;
        }
    }
}
