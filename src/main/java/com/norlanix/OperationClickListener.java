package com.norlanix;

import android.os.Bundle;
import android.view.View;

import filters.PredicateFilter;
import inflater.MenuXmlInflater;
import menus.MenuModel;
import menus.PopupHelper;
import popup.MenuPopup;

import java.util.Arrays;
import java.util.OptionalInt;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import java.util.Arrays;
import java.util.List;

/**
 * Button handler for the moving operation screen; index picks the action.
 */
public final class OperationClickListener implements View.OnClickListener {
    public final int index;
    public final OperationMoving moving;

    public OperationClickListener(OperationMoving operationMoving, int i) {
        this.index = i;
        this.moving = operationMoving;
    }

    @Override
    public final void onClick(View view) {
        OperationMoving operationMoving = this.moving;
        switch (this.index) {
            case 0:
                int menuMode = OperationMoving.MODE_NONE;
                MenuPopup menuPopup = new MenuPopup(operationMoving, view);
                new MenuXmlInflater(operationMoving).inflate(R.menu.operation_popup_menu, (MenuModel) menuPopup.menu);
                menuPopup.listener = new OperationMovingListener(operationMoving, 4);
                PopupHelper popupHelper = (PopupHelper) menuPopup.popupHelper;
                if (!popupHelper.isShowing()) {
                    // showPopup needs an anchor, and the popup is shown only if it is not already
                    // visible.
                    if (popupHelper.anchorView == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popupHelper.showPopup(0, 0, false, false);
                }
                return;
            case 1:
                int inputMode = OperationMoving.MODE_NONE;
                // Cases 1 and 2 do the same thing.
                operationMoving.processInput(true, false);
                return;
            case 2:
                int repeatInputMode = OperationMoving.MODE_NONE;
                operationMoving.processInput(true, false);
                return;
            case 3:
                int operationMode = OperationMoving.MODE_NONE;
                operationMoving.processOperation(true, false, true);
                return;
            case 4:
                WareLine wareLine = operationMoving.currentOperation;
                if (wareLine != null) {
                    String str = operationMoving.appSettings.baseLocation;
                    // Keeps only the settings that match whether the line starts at the base
                    // location and the two listed kinds; with none, a message is shown instead of
                    // the dialog.
                    List list = (List) Arrays.stream(operationMoving.operationSettings.setting_PS).filter(new SettingsPredicate(operationMoving, wareLine.location_from.equals(str), Arrays.asList("Отказ", "ЗаменаТовара"), 1)).collect(Collectors.toList());
                    if (list.isEmpty()) {
                        operationMoving.showMessage(2131886304);
                        return;
                    }
                    operationMoving.prepareForDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("setting_PS", androidx.activity.result.c.toJson(list));
                    // Planned quantity minus a value derived from the typed quantity text.
                    bundle.putDouble("available_quantity", operationMoving.plannedQuantity - androidx.activity.result.c.parseDoubleOrZero(operationMoving.quantityInput.getText().toString()));
                    bundle.putString("currOperation", androidx.activity.result.c.toJson(operationMoving.currentOperation));
                    // Distinct mapped measure values, with the current ratio sent alongside.
                    bundle.putString("measureKoefArray", androidx.activity.result.c.toJson(operationMoving.measures.stream().map(new MappingFunction(7)).distinct().collect(Collectors.toList())));
                    bundle.putDouble("measureKoef", operationMoving.measureKoef);
                    MeasureDialog dialog = new MeasureDialog();
                    dialog.setArguments(bundle);
                    dialog.show(operationMoving.getSupportFragmentManager(), "OperMovingPS");
                    return;
                }
                return;

            case 5:
                int dialogMode = OperationMoving.MODE_NONE;
                operationMoving.showDialog(2);
                return;
            case 6:
                // Steps forward with wrap-around: past the last line goes back to 0.
                operationMoving.currentIndex++;
                WareLine[] wareLineArr = operationMoving.operations.OperationData;
                if (operationMoving.currentIndex >= wareLineArr.length) {
                    operationMoving.currentIndex = 0;
                }
                if (operationMoving.currentIndex < 0) {
                    operationMoving.currentIndex = wareLineArr.length - 1;
                }
                operationMoving.selectOperation(operationMoving.currentIndex, false);
                return;
            case 7:
                // Steps back; from 0 it wraps to the last line, giving index 4 for 5 lines.
                operationMoving.currentIndex--;
                WareLine[] wareLineArr2 = operationMoving.operations.OperationData;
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
                // Fields are cleared first, then the zone's operation list is reloaded.
                operationMoving.clearFields();
                final ItemValueHolder itemValueHolder = (ItemValueHolder) androidx.activity.result.c.fetchOrShowError("GetOperationsByZone", new DocumentRequest2(operationMoving.zoneUid, operationMoving.warehouseUid, operationMoving.documentUid, operationMoving.workerUid, operationMoving.operationType, operationMoving.cellFrom, operationMoving.allZones.booleanValue(), operationMoving.portionTaskUid), ItemValueHolder.class, true, operationMoving);
                // Only a non-null value with an empty error replaces the operations; otherwise the
                // old list stays.
                if (itemValueHolder != null && itemValueHolder.value != null && itemValueHolder.error.isEmpty()) {
                    operationMoving.operations = itemValueHolder.value;
                    operationMoving.applyBigDataFlags(operationMoving.operations);
                    // An empty reload closes the screen.
                    if (operationMoving.operations.OperationData.length == 0) {
                        operationMoving.finish();
                        return;
                    }
                    // Recomputed on each reload.
                    operationMoving.hasSpecialLines = Stream.of((Object[]) operationMoving.operations.OperationData).anyMatch(new PredicateFilter(16));
                    // Starts at any line matching the predicate, not necessarily the first, or at
                    // 0 if none match.
                    OptionalInt optionalIntFindAny = IntStream.range(0, operationMoving.operations.OperationData.length).filter(new OperationPredicate(operationMoving, 1)).findAny();
                    operationMoving.currentIndex = optionalIntFindAny.orElse(0);
                    operationMoving.selectOperation(operationMoving.currentIndex, false);
                    return;
                }
                return;
        }
    }
}
