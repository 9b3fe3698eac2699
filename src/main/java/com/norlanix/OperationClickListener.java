/*
 * One click listener type serves the buttons of two screens, OperationMoving and OperationControl.
 * The constructor used decides which screen reference is set, the other is left null, and onClick
 * routes on that. The index then picks the action: popup menus, submitting or confirming, moving
 * through the task lines in a circle, opening MeasureDialog with filtered setting_PS entries, or
 * showing selection dialogs. For OperationMoving it can also reload the whole task from the
 * server. All state that is read or written lives in the screen objects.
 */
package com.norlanix;

import app.priroto.RowFilter;
import androidx.appcompat.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import app.adapter.MultiTypeAdapter;
import app.gs1.SingleChoiceDialog;
import androidx.appcompat.widget.PopupMenu;
import app.tasks2.ViewBinder;

import java.util.Arrays;
import java.util.OptionalInt;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import java.util.Arrays;
import java.util.List;

public final class OperationClickListener implements View.OnClickListener {
    /**
     * index and kind always hold the same value: index drives the OperationMoving switch and kind
     * drives the OperationControl one.
     */
    public final int index;
    public final OperationMoving moving;
    public final int kind;
    public final OperationControl operationControl;

    public OperationClickListener(OperationMoving operationMoving, int i) {
        this.index = i;
        this.moving = operationMoving;
        this.kind = i;
        this.operationControl = null;
    }

    // Обработчик кликов по кнопкам экрана OperationControl
    public OperationClickListener(OperationControl operationControl, int i) {
        this.kind = i;
        this.operationControl = operationControl;
        this.index = i;
        this.moving = null;
    }

    @Override
    public final void onClick(View view) {
        // A non-null operationControl means the second constructor was used; otherwise moving is
        // set and the OperationMoving actions below apply.
        if (operationControl != null) {
            onControlClick(view);
            return;
        }
        OperationMoving operationMoving = this.moving;
        switch (this.index) {
            case 0:
                int menuMode = OperationMoving.MODE_NONE;
                PopupMenu menuPopup = new PopupMenu(operationMoving, view);
                menuPopup.getMenuInflater().inflate(R.menu.operation_popup_menu, menuPopup.getMenu());
                menuPopup.setOnMenuItemClickListener(new OperationMovingListener(operationMoving, 4));
                // The popup is shown only if it is not already visible.
                menuPopup.show();
                return;
            case 1:
                int inputMode = OperationMoving.MODE_NONE;
                // Indices 1 and 2 run the same submit call with identical flags.
                operationMoving.submitMove(true, false);
                return;
            case 2:
                int repeatInputMode = OperationMoving.MODE_NONE;
                operationMoving.submitMove(true, false);
                return;
            case 3:
                int operationMode = OperationMoving.MODE_NONE;
                operationMoving.advanceFocus(true, false, true);
                return;
            case 4:
                WareLine wareLine = operationMoving.currentOperation;
                // Without a current line the click does nothing.
                if (wareLine != null) {
                    String str = operationMoving.appSettings.code;
                    // Keeps only the setting_PS entries accepted by SettingsPredicate in mode 1.
                    // The predicate is given whether the line's source location equals the app's
                    // own code, plus the two listed operation names.
                    List list = (List) Arrays.stream(operationMoving.operationSettings.setting_PS).filter(new SettingsPredicate(operationMoving, wareLine.location_from.equals(str), Arrays.asList("Отказ", "ЗаменаТовара"), 1)).collect(Collectors.toList());
                    // An empty result shows a message, and no dialog opens.
                    if (list.isEmpty()) {
                        operationMoving.showFormattedMessage(2131886304);
                        return;
                    }
                    // unitFactor is refreshed first because its value goes into the bundle as
                    // measureKoef below.
                    operationMoving.updateUnitFactor();
                    Bundle bundle = new Bundle();
                    bundle.putString("setting_PS", androidx.activity.result.c.toJson(list));
                    // The available quantity is what remains minus what is typed: with
                    // remainingQty 10 and 3 typed, the dialog gets 7.
                    bundle.putDouble("available_quantity", operationMoving.remainingQty - androidx.activity.result.c.parseDoubleOrZero(operationMoving.quantityInput.getText().toString()));
                    bundle.putString("currOperation", androidx.activity.result.c.toJson(operationMoving.currentOperation));
                    // Each measure unit is mapped through MappingFunction(7), and duplicates are
                    // dropped before serialising.
                    bundle.putString("measureKoefArray", androidx.activity.result.c.toJson(operationMoving.measureUnits.stream().map(new MappingFunction(7)).distinct().collect(Collectors.toList())));
                    bundle.putDouble("measureKoef", operationMoving.unitFactor);
                    MeasureDialog dialog = new MeasureDialog();
                    dialog.setArguments(bundle);
                    // Both screens use the fragment tag OperMovingPS for this dialog.
                    dialog.show(operationMoving.getSupportFragmentManager(), "OperMovingPS");
                    return;
                }
                return;

            case 5:
                int dialogMode = OperationMoving.MODE_NONE;
                operationMoving.showDialog(2);
                return;
            case 6:
                // Steps forward and wraps: with 5 lines, index 4 becomes 5 and then 0.
                operationMoving.currentIndex++;
                WareLine[] wareLineArr = operationMoving.taskData.OperationData;
                if (operationMoving.currentIndex >= wareLineArr.length) {
                    operationMoving.currentIndex = 0;
                }
                if (operationMoving.currentIndex < 0) {
                    operationMoving.currentIndex = wareLineArr.length - 1;
                }
                operationMoving.selectOperation(operationMoving.currentIndex, false);
                return;
            case 7:
                // Steps back and wraps: index 0 becomes -1 and then the last index, 4 for 5 lines.
                operationMoving.currentIndex--;
                WareLine[] wareLineArr2 = operationMoving.taskData.OperationData;
                if (operationMoving.currentIndex >= wareLineArr2.length) {
                    operationMoving.currentIndex = 0;
                }
                if (operationMoving.currentIndex < 0) {
                    operationMoving.currentIndex = wareLineArr2.length - 1;
                }
                operationMoving.selectOperation(operationMoving.currentIndex, false);
                return;
            default:
                int reloadMode = OperationMoving.MODE_NONE;
                // Fields are cleared before the request, so they stay cleared even if the request
                // fails.
                operationMoving.clearFields();
                // The request carries the screen's filters: document number, zone barcode,
                // operation code and id, counterpart, the assigned-only and paused flags, and the
                // portion task uid.
                final ItemValueHolder itemValueHolder = (ItemValueHolder) androidx.activity.result.c.fetchOrShowError("GetOperationsByZone", new DocumentRequest2(operationMoving.docNumber, operationMoving.zoneBarcode, operationMoving.operationCode, operationMoving.operationId, operationMoving.counterpartId, operationMoving.onlyAssigned, operationMoving.paused.booleanValue(), operationMoving.portionTaskUid), ItemValueHolder.class, true, operationMoving);
                // The task is replaced only if a holder and a value came back and the error text
                // is empty; otherwise the screen keeps its old data.
                if (itemValueHolder != null && itemValueHolder.value != null && itemValueHolder.error.isEmpty()) {
                    operationMoving.taskData = itemValueHolder.value;
                    operationMoving.applyBigDataFlags(operationMoving.taskData);
                    // A task with no lines left closes the screen.
                    if (operationMoving.taskData.OperationData.length == 0) {
                        operationMoving.finish();
                        return;
                    }
                    operationMoving.anySerialNumbers = Stream.of((Object[]) operationMoving.taskData.OperationData).anyMatch(new RowFilter(16));
                    // Selection starts at some index accepted by OperationPredicate kind 1
                    // (findAny does not promise which one) and falls back to 0 when none matches.
                    OptionalInt optionalIntFindAny = IntStream.range(0, operationMoving.taskData.OperationData.length).filter(new OperationPredicate(operationMoving, 1)).findAny();
                    operationMoving.currentIndex = optionalIntFindAny.orElse(0);
                    operationMoving.selectOperation(operationMoving.currentIndex, false);
                    return;
                }
                return;
        }
    }

    /**
     * Handles the OperationControl buttons by kind. Line navigation and the line list are offered
     * only for the operation name checked below or when nothing has been entered yet.
     */
    private void onControlClick(View view) {
        OperationControl operationControl = this.operationControl;
        switch (this.kind) {
            case 0:
                int i = OperationControl.initialValue;
                operationControl.confirmCount(true);
                break;
            case 1:
                // Переход к следующей строке операции (по кругу)
                if (operationControl.operation.operation.equals("ПриемКонтрольПоКонтейнеру")
                        || operationControl.qtyInput.isZeroOrEmpty() && operationControl.serialNumbers.isEmpty()) {
                    // Reached when the operation has that name or, because && binds tighter than
                    // ||, when the quantity is empty or zero and there are no serial numbers;
                    // otherwise the click is ignored.
                    int i2 = operationControl.selectedIndex + 1;
                    operationControl.selectedIndex = i2;
                    WareLine[] wareLineArr = operationControl.operationBundle.OperationData;
                    // Moving past the last line wraps to index 0.
                    if (i2 >= wareLineArr.length) {
                        operationControl.selectedIndex = 0;
                    }
                    if (operationControl.selectedIndex < 0) {
                        operationControl.selectedIndex = wareLineArr.length - 1;
                    }
                    operationControl.selectOperation(operationControl.selectedIndex);
                    operationControl.commitIfReady(false);
                }
                break;
            // Same guard as cases 1 and 3; the chosen row is handled by OperationCallbacks kind 6.
            case 2:
                // Диалог выбора строки операции из списка
                if (operationControl.operation.operation.equals("ПриемКонтрольПоКонтейнеру")
                        || operationControl.qtyInput.isZeroOrEmpty() && operationControl.serialNumbers.isEmpty()) {
                    WareLine[] wareLineArr2 = operationControl.operationBundle.OperationData;
                    OperationCallbacks callback = new OperationCallbacks(operationControl, 6);
                    AlertDialog.Builder builder = new AlertDialog.Builder(operationControl, 0);
                    builder.setCancelable(true);
                    // MultiTypeAdapter renders every operation line, and the dialog is cancelable,
                    // so it can be closed without choosing.
                    builder.setAdapter(new MultiTypeAdapter(operationControl, wareLineArr2), new DialogClickHandler(0, callback));
                    builder.create().show();
                }
                break;
            case 3:
                // Переход к предыдущей строке операции (по кругу)
                if (operationControl.operation.operation.equals("ПриемКонтрольПоКонтейнеру")
                        || operationControl.qtyInput.isZeroOrEmpty() && operationControl.serialNumbers.isEmpty()) {
                    int i3 = operationControl.selectedIndex - 1;
                    operationControl.selectedIndex = i3;
                    WareLine[] wareLineArr3 = operationControl.operationBundle.OperationData;
                    // Stepping back from 0 gives -1, which wraps to the last index.
                    if (i3 >= wareLineArr3.length) {
                        operationControl.selectedIndex = 0;
                    }
                    if (operationControl.selectedIndex < 0) {
                        operationControl.selectedIndex = wareLineArr3.length - 1;
                    }
                    operationControl.selectOperation(operationControl.selectedIndex);
                    operationControl.commitIfReady(false);
                }
                break;
            case 4:
                WareLine wareLine = operationControl.operation;
                if (wareLine != null) {
                    // This screen uses SettingsPredicate mode 0 instead of mode 1 on the moving
                    // screen; the flag records whether the line's source location equals the app's
                    // code.
                    boolean equals = wareLine.location_from.equals(operationControl.appSettings.code);
                    List<String> asList = Arrays.asList("Отказ", "ЗаменаТовара");
                    List list = (List) Arrays.stream(operationControl.settings.setting_PS).filter(new SettingsPredicate(operationControl, equals, asList, 0)).collect(Collectors.toList());
                    if (list.isEmpty()) {
                        operationControl.showFormattedMessage(R.string.oper_MovPS_cannot_be_performed);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("setting_PS", androidx.activity.result.c.toJson(list));
                        double d = operationControl.recordCount;
                        double d2 = operationControl.qtyInput.getDouble();
                        // The available quantity is recordCount minus the entered quantity, for
                        // example 12 - 5 = 7.
                        bundle.putDouble("available_quantity", d - d2);
                        bundle.putString("currOperation", androidx.activity.result.c.toJson(operationControl.operation));
                        bundle.putString("measureKoefArray", androidx.activity.result.c.toJson((List) operationControl.measureUnits.stream().map(new MappingFunction(3)).distinct().collect(Collectors.toList())));
                        // Unlike the moving screen, measureKoef is sent as stored, with no refresh
                        // before the bundle is built.
                        bundle.putDouble("measureKoef", operationControl.measureKoef);

                        MeasureDialog measureDialog = new MeasureDialog();
                        measureDialog.setArguments(bundle);
                        measureDialog.show(operationControl.getSupportFragmentManager(), "OperMovingPS");
                    }
                }
                break;
            case 5:
                operationControl.statusDropdown.showDropDown();
                break;
            case 6:
                int i4 = OperationControl.initialValue;
                PopupMenu popup = new PopupMenu(operationControl, view);
                popup.getMenuInflater().inflate(R.menu.popup_menu_items_list, popup.getMenu());
                popup.setOnMenuItemClickListener(new OperationCallbacks(operationControl, 3));
                popup.show();
                break;
            default:
                // Any kind above 6 opens a single-choice dialog over goodSerials, with packing
                // also passed and OperationCallbacks kind 0 receiving the pick.
                SingleChoiceDialog.showWithTitleRes(R.string.valueSelector_measure_title, operationControl.goodSerials, operationControl.packing, new OperationCallbacks(operationControl, 0), view.getContext());
                break;
        }
    }
}
