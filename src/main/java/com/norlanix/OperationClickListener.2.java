package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import app.adapter.MultiTypeAdapter;
import app.gs1.SingleChoiceDialog;
import inflater.MenuXmlInflater;
import menu.MenuModel;
import menu.PopupHelper;
import app.tasks2.ViewBinder;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.List;

// Обработчик кликов по кнопкам экрана OperationControl
public final class OperationClickListener implements View.OnClickListener {
    /**
     * 0 confirms the count, 1 moves to the next line, 2 picks a line from a list, 3 moves back, 4
     * opens MeasureDialog, 5 opens the status dropdown, 6 opens the popup menu, and anything else
     * opens the measure chooser.
     */
    public final int kind;
    public final OperationControl operationControl;

    public OperationClickListener(OperationControl operationControl, int i) {
        this.kind = i;
        this.operationControl = operationControl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OperationControl operationControl = this.operationControl;
        switch (this.kind) {
            case 0:
                int i = OperationControl.initialValue;
                operationControl.confirmCount(true);
                break;
            // && binds tighter than ||. The move runs for container acceptance control, or when
            // the quantity input is zero or empty and no serial numbers are entered; otherwise the
            // click does nothing.
            case 1:
                // Переход к следующей строке операции (по кругу)
                if (operationControl.operation.operation.equals("ПриемКонтрольПоКонтейнеру")
                        || operationControl.qtyInput.isZeroOrEmpty() && operationControl.serialNumbers.isEmpty()) {
                    int i2 = operationControl.selectedIndex + 1;
                    operationControl.selectedIndex = i2;
                    WareLine[] wareLineArr = operationControl.operationBundle.OperationData;
                    // Wraps past the end to the first line; with 5 lines, index 4 + 1 = 5 becomes
                    // 0.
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
            // Same guard as cases 1 and 3; the chosen row is handled by OperationCallback kind 6.
            case 2:
                // Диалог выбора строки операции из списка
                if (operationControl.operation.operation.equals("ПриемКонтрольПоКонтейнеру")
                        || operationControl.qtyInput.isZeroOrEmpty() && operationControl.serialNumbers.isEmpty()) {
                    WareLine[] wareLineArr2 = operationControl.operationBundle.OperationData;
                    OperationCallback callback = new OperationCallback(operationControl, 6);
                    AlertDialog.Builder builder = new AlertDialog.Builder(operationControl, 0);
                    builder.setCancelable(true);
                    builder.setAdapter(new MultiTypeAdapter(operationControl, wareLineArr2), new DialogClickHandler(0, callback));
                    builder.create().show();
                }
                break;
            // Same guard as case 1.
            case 3:
                // Переход к предыдущей строке операции (по кругу)
                if (operationControl.operation.operation.equals("ПриемКонтрольПоКонтейнеру")
                        || operationControl.qtyInput.isZeroOrEmpty() && operationControl.serialNumbers.isEmpty()) {
                    int i3 = operationControl.selectedIndex - 1;
                    operationControl.selectedIndex = i3;
                    WareLine[] wareLineArr3 = operationControl.operationBundle.OperationData;
                    if (i3 >= wareLineArr3.length) {
                        operationControl.selectedIndex = 0;
                    }
                    // Wraps before the first line to the last; with 5 lines, index 0 - 1 = -1
                    // becomes 4.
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
                    // True when the line's source location is the device's configured location;
                    // SettingsPredicate gets it together with the two operation names to decide
                    // which setting_PS entries qualify.
                    boolean equals = wareLine.location_from.equals(operationControl.appSettings.locationUid);
                    List<String> asList = Arrays.asList("Отказ", "ЗаменаТовара");
                    List list = (List) Arrays.stream(operationControl.settings.setting_PS).filter(new SettingsPredicate(operationControl, equals, asList, 0)).collect(Collectors.toList());
                    // With no qualifying setting the dialog cannot be offered, so only a message
                    // is shown.
                    if (list.isEmpty()) {
                        operationControl.showMessage(R.string.oper_MovPS_cannot_be_performed);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("setting_PS", androidx.activity.result.c.toJson(list));
                        double d = operationControl.recordCount;
                        double d2 = operationControl.qtyInput.getDouble();
                        // Remaining quantity is the recorded count minus what is already typed; 10
                        // recorded and 3 entered gives 7.
                        bundle.putDouble("available_quantity", d - d2);
                        bundle.putString("currOperation", androidx.activity.result.c.toJson(operationControl.operation));
                        // distinct() drops duplicates, so each value produced by
                        // MappingFunction(3) appears once.
                        bundle.putString("measureKoefArray", androidx.activity.result.c.toJson((List) operationControl.measureUnits.stream().map(new MappingFunction(3)).distinct().collect(Collectors.toList())));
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
                ViewBinder popup = new ViewBinder(operationControl, view);
                new MenuXmlInflater(operationControl).inflate(R.menu.popup_menu_items_list, (MenuModel) popup.third);
                popup.first = new OperationCallback(operationControl, 3);
                PopupHelper popupHelper = (PopupHelper) popup.second;
                // A click while the popup is already showing does nothing.
                if (!popupHelper.isShowing()) {
                    if (popupHelper.anchor != null) {
                        popupHelper.showPopup(0, 0, false, false);
                        break;
                    } else {
                        // The popup cannot be placed without an anchor view, so this case fails
                        // loudly.
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                } else {
                    break;
                }
            default:
                // Opens the chooser over measureOptions with selectedMeasure passed as the current
                // choice.
                SingleChoiceDialog.showWithTitleRes(R.string.valueSelector_measure_title, operationControl.measureOptions, operationControl.selectedMeasure, new OperationCallback(operationControl, 0), view.getContext());
                break;
        }
    }
}
