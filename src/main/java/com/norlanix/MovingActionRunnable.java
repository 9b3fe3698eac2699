/*
 * Runs one of many actions of an OperationMoving screen, chosen by the kind given at construction,
 * so one class can serve as every Runnable callback of that screen. Most kinds open a dialog or
 * activity. Its listener, often an OperationMovingListener or MovingActionClickListener with its
 * own kind, reports back to the same OperationMoving. Other kinds finish the screen. All inputs
 * come from the screen's taskData, currentOperation, operationSettings and input fields, and they
 * are read at the moment run is called.
 */
package com.norlanix;

import app.picker.StockPickerDialog;
import app.gs1.SingleChoiceDialog;
import app.dynamite.DialogUtils;
import consumers.LineConsumer;
import app.search.SearchScreen;
import app.relocation.DoubleValueSelector;
import app.navigation.AppUtils;
import app.dialog.OperationDialog;

import java.util.Comparator;
import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.List;

public final class MovingActionRunnable implements Runnable {
    public final int kind;
    public final OperationMoving operationMoving;

    public MovingActionRunnable(OperationMoving moving, int i) {
        this.kind = i;
        this.operationMoving = moving;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        OperationMoving operationMoving = this.operationMoving;
        switch (i) {
            case 0:
                // Asks for confirmation; the MovingActionClickListener with kind 2 handles the
                // answer.
                androidx.activity.result.c.showConfirmDialog(2131886388, new MovingActionClickListener(operationMoving, 2), operationMoving);
                return;
            case 1:
                // Opens a stock picker for the current ware. A source cell typed by the user takes
                // the place of the operation's own source location when the field is not blank.
                // Changing the shelf-life type is allowed only when ban_changes_type_shelf_life is
                // off.
                StockPickerDialog.newInstance(operationMoving.currentOperation.getWare(),
                        operationMoving.sourceInput.isBlank()
                                ? operationMoving.currentOperation.getLocationFrom()
                                : new Location(operationMoving.sourceInput.getString()),
                        !operationMoving.operationSettings.ban_changes_type_shelf_life, true, null, null)
                        .show(operationMoving.getSupportFragmentManager(), StockPickerDialog.class.getCanonicalName());
                return;
            case 2:
                DialogUtils.showConfirmation(operationMoving, 2131886259, new OperationMovingListener(operationMoving, 1));
                return;
            case 3:
                operationMoving.openTareActivity();
                return;
            case 4:
                operationMoving.enterQuantityOrWeight();
                return;
            case 5: {
                // Sums the DoubleValueSelector kind 8 value over the operation lines that pass
                // filter 0. The total is rounded below and handed to the quantity dialog.
                double sum = Arrays.stream(operationMoving.taskData.OperationData)
                        .filter(new OperationMovingFilter(operationMoving, 0))
                        .mapToDouble(new DoubleValueSelector(8))
                        .sum();
                // Distinct keys taken from the screen's measure units; they limit the MeasureData
                // records selected next.
                List scannedCodes = (List) operationMoving.measureUnits.stream()
                        .map(new MappingFunction(5))
                        .distinct()
                        .collect(Collectors.toList());
                // The MeasureData records that match those keys, mapped to units and sorted in
                // ascending order of the DoubleValueSelector kind 9 value.
                List units = (List) Arrays.stream(operationMoving.taskData.MeasureData)
                        .filter(new ItemMatchPredicate(operationMoving, 4, scannedCodes))
                        .map(new MappingFunction(0))
                        .sorted(Comparator.comparingDouble(new DoubleValueSelector(9)))
                        .collect(Collectors.toList());
                // Preselects the first unit in that sorted order that passes filter 1, or none
                // when no unit passes.
                BarcodeItem barcodeItem = (BarcodeItem) units.stream()
                        .filter(new OperationMovingFilter(operationMoving, 1))
                        .findFirst()
                        .orElse(null);
                // Both the planned record count and the summed total are rounded to the nearest
                // whole number, so 7.5 becomes 8.
                QuantityDialogFragment.newInstance(Math.round(operationMoving.currentOperation.record_count.doubleValue()),
                        Math.round(sum), units, barcodeItem, operationMoving.operationSettings.portablePrinters,
                        new OperationMovingListener(operationMoving, 2))
                        .show(operationMoving.getSupportFragmentManager(), QuantityDialogFragment.class.getCanonicalName());
                return;
            }
            case 6:
                AppUtils.startRemainsWareActivity(operationMoving.currentOperation.getWare(), operationMoving);
                return;
            case 7: {
                // doc_uid may hold several document ids separated by semicolons, so "a;b" gives
                // two ids.
                List docUids = Arrays.asList(operationMoving.currentOperation.doc_uid.split(";"));
                List descriptions = (List) Arrays.stream(operationMoving.taskData.DocumentsDescription)
                        .filter(new FilterPredicate2(5, docUids))
                        .map(new MappingFunction(4))
                        .distinct()
                        .collect(Collectors.toList());
                // With exactly one distinct description, the replacement screen opens at once. It
                // gets task data filtered to the current line, and each line first passes through
                // LineConsumer kind 3. With none or several descriptions, the user picks one, and
                // MultiCallback continues with the same id list.
                if (descriptions.size() == 1) {
                    TaskData2 content = TaskData2.filterByCurrLine(operationMoving.taskData,
                            operationMoving.currentIndex);
                    Arrays.stream(content.OperationData).forEach(new LineConsumer(3));
                    operationMoving.replacementLauncher.launch(OperationReplacement.createIntent(operationMoving, null,
                            operationMoving.operationCode, operationMoving.operationId, operationMoving.counterpartId,
                            operationMoving.docNumber, operationMoving.zoneBarcode, operationMoving.onlyAssigned,
                            content));
                } else {
                    MultiCallback handler = new MultiCallback(operationMoving, docUids, 3);
                    SingleChoiceDialog.showSingleChoice(operationMoving.getString(2131886340), descriptions, null, handler, null,
                            operationMoving);
                }
                return;
            }
            case 8:
                // The search dialog receives a kind 9 runnable as its callback, which finishes
                // this screen when run.
                SearchScreen.newInstance(new MovingActionRunnable(operationMoving, 9),
                        operationMoving.taskData.OperationData,
                        operationMoving.operationSettings.change_executor_resource_default)
                        .show(operationMoving.getSupportFragmentManager(), "ChangeExecutorDialog");
                return;
            case 9:
                operationMoving.finish();
                return;
            case 10:
                // The blocked tasks of the current operation are reset before the screen closes.
                AppUtils.resetBlockedTasks(operationMoving, operationMoving.currentOperation.operation);
                operationMoving.finish();
                return;
            case 11:
                AppUtils.startPriroToActivity(operationMoving, operationMoving.operationSettings.settingsWorks);
                return;
            default: {
                // Any kind not listed above opens the print dialog for all operation lines; the
                // OperationMovingListener with kind 5 handles its result.
                WareLine[] lines = operationMoving.taskData.OperationData;
                OperationSettings settings = operationMoving.operationSettings;
                OperationDialog.newInstance(lines, settings.useAssignmentTareForTask,
                        settings.generateContainersByBaseUnit, new OperationMovingListener(operationMoving, 5))
                        .show(operationMoving.getSupportFragmentManager(), "PrintTaskDialog");
                return;
            }
        }
    }
}
