/*
 * Runnable that carries out one action of the OperationControl screen, chosen by actionType. The
 * actions are a stock picker, leaving after releasing blocked tasks, info and serial-number
 * screens, remains, a quantity dialog, other activities, a cancel confirmation, or a container
 * input dialog. Each case reads the control's operation, settings and data at the moment run is
 * called. Results come back through OperationCallbacks bound to the same control.
 */
package com.norlanix;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.c;

import app.navigation.AppUtils;
import app.net.ListenerDispatcher;
import app.picker.StockPickerDialog;
import app.relocation.DoubleValueSelector;

import com.norlanix.priroTo.PriroToActivity;

import java.util.Comparator;
import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public final class OperationAction implements Runnable {
	public final int actionType;
	public final OperationControl operationControl;

	public OperationAction(OperationControl operationControl, int i) {
		this.actionType = i;
		this.operationControl = operationControl;
	}

	@Override
    public final void run() {
		int i = 0;
		OperationControl control = this.operationControl;
		switch (this.actionType) {
			case 0:
				// The location is the operation's target location when the source input is blank,
				// otherwise the typed text. The third argument is true unless shelf-life type
				// changes are banned.
				StockPickerDialog.newInstance(control.operation.getWare(), control.sourceInput.isBlank() ? control.operation.getLocationTo() : new Location(control.sourceInput.getString()), !control.settings.ban_changes_type_shelf_life, true, new OperationCallbacks(control, 1), null).show(control.getSupportFragmentManager(), StockPickerDialog.class.getCanonicalName());
				return;
			case 1:
				// Blocked tasks of this operation are reset before the screen finishes.
				AppUtils.resetBlockedTasks(control, control.operation.operation);
				control.finish();
				return;
			case 2:
				int i2 = OperationControl.initialValue;
				control.openOperationInfo();
				return;
			case 3:
				int num = OperationControl.initialValue;
				control.openSerialNumbers();
				return;
			case 4:
				AppUtils.startRemainsWareActivity(control.operation.getWare(), control);
				return;
			case 5:
				// Sums a double selected from the operation rows that pass the control's filter.
				// The dialog gets it rounded with Math.round, so 12.5 becomes 13.
				double t = Arrays.stream(control.operationBundle.OperationData).filter(new OperationFilter(control, 3)).mapToDouble(new DoubleValueSelector(6)).sum();
				List units = (List) control.measureUnits.stream().map(new MappingFunction(2)).distinct().collect(Collectors.toList());
				// Keeps measure entries matching the distinct unit keys, maps them, and sorts them
				// ascending by a double key. The preselected barcode is the first one passing the
				// filter, or null.
				List list = (List) Arrays.stream(control.operationBundle.MeasureData).filter(new ItemMatchPredicate(control, 3, units)).map(new MappingFunction(0)).sorted(Comparator.comparingDouble(new DoubleValueSelector(7))).collect(Collectors.toList());
				BarcodeItem barcodeItem = (BarcodeItem) list.stream().filter(new OperationFilter(control, 4)).findFirst().orElse(null);
				QuantityDialogFragment.newInstance(Math.round(control.operation.record_count.doubleValue()), Math.round(t), list, barcodeItem, control.settings.portablePrinters, new OperationCallbacks(control, 5)).show(control.getSupportFragmentManager(), QuantityDialogFragment.class.getCanonicalName());
				return;
			case 6:
				int num2 = OperationControl.initialValue;
				control.getClass();
				control.startActivity(new Intent(control, PriroToActivity.class));
				return;
			case 7:
				int num3 = OperationControl.initialValue;
				control.getClass();
				c.showConfirmDialog(R.string.cancel, new DialogClickHandler(2, control), control);
				return;
			case 8:
				int num4 = OperationControl.initialValue;
				control.getClass();
				ArrayList list2 = new ArrayList();
				WareLine[] operationItemArray = control.operationBundle.OperationData;
				// Collects each distinct doc_uid in first-seen order.
				for (int i4 = operationItemArray.length; i < i4; i++) {
					WareLine operationItem = operationItemArray[i];
					if (!list2.contains(operationItem.doc_uid)) {
						list2.add(operationItem.doc_uid);
					}
				}
				// The container dialog opens only when every row shares one document; no rows at
				// all also leads to the info dialog.
				if (list2.size() == 1) {
					OperationCallbacks callbacks = new OperationCallbacks(control, 2);
					ListenerDispatcher dispatcherObj = new ListenerDispatcher(16);
					Bundle bundle2 = new Bundle();
					InputContainerDialog dialog = new InputContainerDialog();
					dialog.setArguments(bundle2);
					dialog.presenter = callbacks;
					dialog.adapterFactory = dispatcherObj;
					dialog.show(control.getSupportFragmentManager(), "111");
				} else {
					c.showInfoDialog("В текущих заданиях больше чем 1 документ", control);
				}
				return;
			case 9:
				AppUtils.startPriroToActivity(control, control.settings.settingsWorks);
				return;
			default:
				AppUtils.startPriroToActivity(control, control.settings.settingsWorks);
				return;
		}
	}
}
