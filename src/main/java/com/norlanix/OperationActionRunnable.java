/*
 * Runnable that runs one of thirteen branches on an OperationReplacement screen, chosen by kind.
 * The branches read the screen's current line, selected ware, location, settings and task data,
 * and open dialogs, activities or confirmations with them. Some kinds create further instances.
 * Kind 7 hands a kind-11 instance, which finishes the screen, to the SearchScreen. Kind 10 posts a
 * kind-12 instance to the UI thread, and that instance starts the PriroTo activity with the works
 * settings.
 */
package com.norlanix;

import app.dynamite.DialogUtils;
import android.content.Intent;

import com.norlanix.priroTo.PriroToActivity;

import app.search.SearchScreen;
import app.dialog.OperationDialog;
import app.relocation.DoubleValueSelector;
import app.navigation.AppUtils;
import app.picker.StockPickerDialog;

import java.util.Comparator;
import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.List;

public final class OperationActionRunnable implements Runnable {
    public final int kind;
    public final OperationReplacement replacement;

    public OperationActionRunnable(OperationReplacement operationReplacement, int i) {
        this.kind = i;
        this.replacement = operationReplacement;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OwnedName ownedName;
        int i = this.kind;
        final OperationReplacement operationReplacement = this.replacement;
        switch (i) {
            case 0:
                // Blocked tasks for the current operation are reset before finishing, so the
                // screen closes only after that call returns.
                AppUtils.resetBlockedTasks(operationReplacement, operationReplacement.currentLine.operation);
                operationReplacement.finish();
                return;
            case 1:
                // The chosen ware falls back to the current line's ware when none is selected;
                // kind 5 uses the same fallback.
                WareInfo wareInfo = operationReplacement.selectedWare;
                if (wareInfo == null) {
                    wareInfo = operationReplacement.currentLine.getWare();
                }
                Location location = operationReplacement.toolbarHolder;
                // The location likewise falls back to the line's source location. Shelf-life type
                // changes are allowed only when ban_changes_type_shelf_life is off.
                StockPickerDialog.newInstance(wareInfo, location == null ? operationReplacement.currentLine.getLocationFrom() : location, !operationReplacement.settings.ban_changes_type_shelf_life, true, null, null).show(operationReplacement.getSupportFragmentManager(), StockPickerDialog.class.getCanonicalName());
                return;
            case 2:
                int i2 = OperationReplacement.DEFAULT_FLAG;
                operationReplacement.getClass();
                DialogUtils.showConfirmation(operationReplacement, R.string.unownership_confirm, new OperationCallbackHandler(operationReplacement, 2));
                return;
            case 3:
                int i3 = OperationReplacement.DEFAULT_FLAG;
                operationReplacement.submitRecord();
                return;
            case 4:
                // Sums a double chosen by selector 10 over the operation lines that pass filter 1,
                // e.g. two matching lines with 3 and 4 give 7.
                double sum = Arrays.stream(operationReplacement.taskData.OperationData).filter(new OperationFilter(operationReplacement, 1)).mapToDouble(new DoubleValueSelector(10)).sum();
                // Matching measure rows are mapped to barcode items and sorted ascending by
                // selector 11. The first item that passes filter 3, or null if none does, becomes
                // the preselected item.
                List list = (List) Arrays.stream(operationReplacement.taskData.MeasureData).filter(new OperationFilter(operationReplacement, 2)).map(new MappingFunction(0)).sorted(Comparator.comparingDouble(new DoubleValueSelector(11))).collect(Collectors.toList());
                BarcodeItem barcodeItem = (BarcodeItem) list.stream().filter(new OperationFilter(operationReplacement, 3)).findFirst().orElse(null);
                // Both the line's record count and the sum are rounded to whole numbers, e.g. 2.5
                // becomes 3 and 7.4 becomes 7.
                QuantityDialogFragment.newInstance(Math.round(operationReplacement.currentLine.record_count.doubleValue()), Math.round(sum), list, barcodeItem, operationReplacement.settings.portablePrinters, new OperationCallbackHandler(operationReplacement, 5)).show(operationReplacement.getSupportFragmentManager(), QuantityDialogFragment.class.getCanonicalName());
                return;
            case 5:
                WareInfo wareInfo2 = operationReplacement.selectedWare;
                if (wareInfo2 == null) {
                    wareInfo2 = operationReplacement.currentLine.getWare();
                }
                AppUtils.startRemainsWareActivity(wareInfo2, operationReplacement);
                return;
            case 6:
                int i4 = OperationReplacement.DEFAULT_FLAG;
                operationReplacement.getClass();
                operationReplacement.startActivity(new Intent(operationReplacement, PriroToActivity.class));
                return;
            case 7:
                int i5 = OperationReplacement.DEFAULT_FLAG;
                operationReplacement.getClass();
                SearchScreen.newInstance(new OperationActionRunnable(operationReplacement, 11), operationReplacement.taskData.OperationData, operationReplacement.settings.change_executor_resource_default).show(operationReplacement.getSupportFragmentManager(), "ChangeExecutorDialog");
                return;
            case 8:
                WareLine[] wareLineArr = operationReplacement.taskData.OperationData;
                OperationSettings operationSettings = operationReplacement.settings;
                OperationDialog.newInstance(wareLineArr, operationSettings.useAssignmentTareForTask, operationSettings.generateContainersByBaseUnit, new OperationCallbackHandler(operationReplacement, 4)).show(operationReplacement.getSupportFragmentManager(), "PrintTaskDialog");
                return;
            case 9:
                // Finds the first document that passes filter 0. If there is none, null is passed
                // to the serializer and put under the counterpartyContact extra.
                DocumentItem documentItem = (DocumentItem) Arrays.stream(operationReplacement.taskData.DocumentsDescription).filter(new OperationFilter(operationReplacement, 0)).findFirst().orElse(null);
                if (documentItem != null) {
                    ownedName = documentItem.counterpartyContact;
                } else {
                    ownedName = null;
                }
                Intent intent = new Intent(operationReplacement, OrderInfoActivity.class);
                intent.putExtra("counterpartyContact", androidx.activity.result.c.toJson(ownedName));
                operationReplacement.startActivity(intent);
                return;
            case 10:
                int i6 = OperationReplacement.DEFAULT_FLAG;
                operationReplacement.getClass();
                // Kind 10 does no work itself; it only posts kind 12 onto the UI thread.
                operationReplacement.runOnUiThread(new OperationActionRunnable(operationReplacement, 12));
                return;
            case 11:
                operationReplacement.finish();
                return;
            default:
                AppUtils.startPriroToActivity(operationReplacement, operationReplacement.settings.settingsWorks);
                return;
        }
    }
}
