/*
 * Turns Android UI callbacks into actions on one target object chosen by an integer kind: popup
 * and toolbar menu clicks, navigation drawer selections and activity results. Each callback
 * switches on kind, casts target, and then either does the work itself or runs a handler stored on
 * the target. For kind 0, the cargo row's menu acts on the remain line at that row's adapter
 * position in the owning OperationCellContainerControl. Activity results either paste a scanned
 * barcode into an input and submit it, or pass a quantity to a listener.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import app.dialog.DialogClickListener;
import app.gs1.SpinnerUnitListener;
import app.tasks2.DialogDismissListener;
import app.tasks2.ViewBinder;

import com.norlanix.view.TextInputEditTextWMS;

import java.util.Comparator;
import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;

public final class OperationPresenter implements PopupMenu.OnMenuItemClickListener, ActivityResultCallback, com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    /**
     * kind and target are final, so a presenter serves one target for its whole life. Each
     * callback names one kind explicitly, and every other kind falls into that callback's default
     * cast.
     */
    public final int kind;
    public final Object target;

    /**
     * The target must match kind: CargoViewHolder for 0, TextInputEditTextWMS for 1, NavigationLeftWMS for
     * 2. Other values are read as OperationPalletizing, NavigationRightWMS or QuantityListener,
     * depending on which callback fires. A mismatch fails with ClassCastException.
     */
    public OperationPresenter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Serves both the PopupMenu and the Toolbar listener interfaces, which share this signature.
     * Returning true marks the click as consumed, and false lets the menu system keep handling it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0: {
                CargoViewHolder cargoViewHolder = (CargoViewHolder) this.target;
                // The position is read once and used by every branch to fetch the line through
                // getRemainAt. Each branch that fetches a line does nothing when the lookup
                // returns null.
                int adapterPosition = cargoViewHolder.getAdapterPosition();
                int itemId = menuItem.getItemId();
                // Opens StockPickerDialog for the line's ware at the control's from-location. It
                // passes the negated ban_changes_type_shelf_life setting as the third argument.
                if (itemId == 2131297217) {
                    final OperationCellContainerControl control = cargoViewHolder.parent.rightControl;
                    ContainerWareLine remain = control.getRemainAt(adapterPosition);
                    if (remain != null) {
                        app.picker.StockPickerDialog.newInstance(new WareInfo(remain.good_uid, remain.WareName, false, remain.hasShelfLife), control.fromLocation, !control.operationSettings.ban_changes_type_shelf_life, true, null, null).show(control.getSupportFragmentManager(), app.picker.StockPickerDialog.class.getCanonicalName());
                    }
                    return true;
                } else if (itemId == 2131296790) {
                    OperationCellContainerControl control = cargoViewHolder.parent.rightControl;
                    ContainerWareLine remain = control.getRemainAt(adapterPosition);
                    if (remain != null) {
                        String recordUid = remain.record_uid;
                        String fromLocUid = control.fromLocation.locUID;
                        String toLocUid = control.toLocation.locUID;
                        String info = null;
                        if (!TextUtils.isEmpty(recordUid) && !TextUtils.isEmpty(fromLocUid)) {
                            TextValue textValue = (TextValue) androidx.activity.result.c.fetchOrShowError("GetExtraInfoForShipmentControl", new CellRecordKey(fromLocUid, recordUid, toLocUid), TextValue.class, true, control);
                            // info is taken only when a response came back, it holds a value, and
                            // its error text is empty. In every other case info stays null and no
                            // dialog appears.
                            if (!(textValue == null || textValue.getValue() == null || !textValue.error.isEmpty())) {
                                info = textValue.getValue();
                            }
                        }
                        if (info != null) {
                            androidx.activity.result.c.showInfoDialog(info, control);
                        }
                    }
                    return true;
                } else if (itemId == 2131297120) {
                    final OperationCellContainerControl control = cargoViewHolder.parent.rightControl;
                    // Control is refused only when the control is in packing mode and lines are
                    // not grouped by cargo place. That case shows the message in the else branch.
                    if (!control.controlInPacking || control.groupByCargoPlace) {
                        ContainerWareLine remain = control.getRemainAt(adapterPosition);
                        if (remain != null) {
                            // selectedRemain and currentRemain are both set before any dialog
                            // opens, because the callbacks that run later read the line from the
                            // control.
                            control.selectedRemain = remain;
                            if (!remain.seriesNumberMode) {
                                ContainerWareLine containerWareLine = control.currentRemain = remain;
                                String string = control.getString(2131886260);
                                // The dialog shows the quantity in the line's current unit, e.g.
                                // QtyControl 24 with measureKoefMinStoreUnit 6 shows 4.0.
                                Double valueOf = Double.valueOf(containerWareLine.QtyControl / containerWareLine.measureKoefMinStoreUnit);
                                ContainerWareLine currentRemain = control.currentRemain;
                                List measureKoefArray = currentRemain.measureKoefArray;
                                // The dialog below reads viewBinder.second as the initial text and
                                // viewBinder.first as the unit to preselect.
                                // OperationCallback(control, 7) is handed on for the confirm path.
                                ViewBinder viewBinder = new ViewBinder(string, valueOf, Double.valueOf(currentRemain.measureKoefMinStoreUnit), measureKoefArray, new OperationCallback(control, 7), control);
                                // Quantity input dialog with a unit selector
                                View view = LayoutInflater.from(control).inflate(2131493002, null);
                                EditText editText = (EditText) view.findViewById(2131296755);
                                editText.setInputType(8194);
                                editText.setText(((Double) viewBinder.second).toString());
                                editText.selectAll();
                                Spinner spinner = (Spinner) view.findViewById(2131296513);
                                // The spinner gets a new ArrayList copy of the unit ratios, so the
                                // adapter never changes the line's own list.
                                ArrayAdapter adapter = new ArrayAdapter<>(control, android.R.layout.simple_spinner_item, new ArrayList(measureKoefArray));
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                adapter.setNotifyOnChange(false);
                                spinner.setAdapter(adapter);
                                // indexOf uses Double.equals, so the current ratio is preselected
                                // only if the list holds exactly that value.
                                spinner.setSelection(measureKoefArray.indexOf((Double) viewBinder.first));
                                spinner.setOnItemSelectedListener(new SpinnerUnitListener(viewBinder, spinner, editText, 0));
                                AlertDialog.Builder builder = new AlertDialog.Builder(control, 0);
                                // A null title falls back to a default string resource.
                                String title = string == null ? control.getString(2131886706) : string;
                                builder.setTitle(title);
                                builder.setView(view);
                                builder.setCancelable(true);
                                // The dialog can be cancelled, and Cancel only dismisses it. OK
                                // hands the binder and the edit text to DialogClickListener, which
                                // reads the typed value.
                                builder.setNegativeButton(2131886487, new DialogDismissListener(3));
                                builder.setPositiveButton(2131886400, new DialogClickListener(viewBinder, 2, editText));
                                builder.create().show();
                            } else {
                                // Serial-number lines open the ControlSerialNumbers activity for
                                // result with request code 106. The Bundle carries a WareInfo
                                // built from the line together with the control's scan state.
                                ContainerWareLine containerWareLine = control.currentRemain = remain;
                                // The count still to handle is Qty minus QtyPS, e.g. 10 and 3 give
                                // 7. It goes into the ware's Qty and into record_count.
                                double d = containerWareLine.Qty - containerWareLine.QtyPS;
                                WareInfo wareInfo = new WareInfo();
                                wareInfo.WareUID = containerWareLine.good_uid;
                                wareInfo.WareName = containerWareLine.WareName;
                                wareInfo.Qty = d;
                                wareInfo.accountingSerialNumber = containerWareLine.seriesNumberMode;
                                wareInfo.hasShelfLife = containerWareLine.hasShelfLife;
                                wareInfo.isSeriable = containerWareLine.isSeriable;
                                // The ware is sent as not average-weight and not SOF, with
                                // multiplier 0 and no serial numbers yet.
                                Boolean bool = Boolean.FALSE;
                                wareInfo.isAverageWeight = bool;
                                wareInfo.isSOF = bool;
                                wareInfo.defaultTypeSN = control.defaultTypeSN;
                                wareInfo.MeasureMultiplier = 0.0d;
                                wareInfo.serialNumberData = new SerialNumberWithNomenclature[0];
                                wareInfo.Series = containerWareLine.Series;
                                wareInfo.ShelfLife = containerWareLine.ShelfLife;
                                Intent intent = new Intent(control, ControlSerialNumbers.class);
                                Bundle bundle = new Bundle();
                                // Objects are put into the Bundle as JSON strings made by
                                // c.toJson, and only strings, numbers and booleans go in directly.
                                bundle.putString("ware", androidx.activity.result.c.toJson(wareInfo));
                                bundle.putBoolean("inventoryMode", false);
                                bundle.putString("currentSettings", androidx.activity.result.c.toJson(control.operationSettings));
                                bundle.putDouble("record_count", d);
                                bundle.putString("currentScanSerialNumberData", androidx.activity.result.c.toJson(control.scannedSerialNumbers));
                                bundle.putString("operationCode", control.operationCode);
                                bundle.putString("operationData", androidx.activity.result.c.toJson(control.operationData.OperationData));
                                bundle.putString("serialNumberFromBarCode", control.serialNumberFromBarCode);
                                bundle.putStringArrayList("serialNumberFromBarCodeArray", control.serialNumberFromBarCodeArray);
                                bundle.putString("barcodeData", androidx.activity.result.c.toJson(control.operationData.BarcodeData));
                                bundle.putString("settingsBarcode", androidx.activity.result.c.toJson(control.operationData.SettingsBarcode));
                                bundle.putInt("numberCargoPlace", control.cargoPlaceNumber);
                                bundle.putString("snValidationPattern", control.snValidationPattern);
                                intent.putExtras(bundle);
                                // The outcome comes back through the control's onActivityResult
                                // with request code 106.
                                control.startActivityForResult(intent, 106);
                                // The serial numbers taken from barcodes are handed over once.
                                // They are replaced with a new list, not cleared, so the list
                                // already placed in the extras stays untouched.
                                control.serialNumberFromBarCode = "";
                                control.serialNumberFromBarCodeArray = new ArrayList<>();
                            }
                        }
                    } else {
                        // Shown when quantity control is refused because the control is in packing
                        // without cargo-place grouping.
                        androidx.activity.result.c.showInfoDialog(control.getString(2131886286, new Object[0]), control);
                    }
                    return true;
                } else if (itemId == 2131296367) {
                    OperationCellContainerControl control = cargoViewHolder.parent.rightControl;
                    ContainerWareLine remain = control.getRemainAt(adapterPosition);
                    if (remain != null) {
                        // Keeps the measure data that SwitchPredicate(1, remain) accepts, maps
                        // each entry with MappingFunction(0), and sorts the results in ascending
                        // order of the value that DoubleValueSelector(5) picks.
                        List list = (List) control.operationData.measureDataList.stream().filter(new SwitchPredicate(1, remain)).map(new MappingFunction(0)).sorted(Comparator.comparingDouble(new app.relocation.DoubleValueSelector(5))).collect(Collectors.toList());
                        if (!list.isEmpty()) {
                            // Uses the first unit after sorting as the default. When no unit
                            // matches, no dialog opens.
                            QuantityDialogFragment.newInstance(Math.round(remain.Qty), 0L, list, (BarcodeItem) list.get(0), control.operationSettings.portablePrinters, new MultiCallback(control, remain, 1)).show(control.getSupportFragmentManager(), QuantityDialogFragment.class.getCanonicalName());
                        }
                    }
                    return true;
                } else if (itemId == 2131297118) {
                    OperationCellContainerControl control = cargoViewHolder.parent.rightControl;
                    if (control.operationSettings.setting_PS.length != 0) {
                        ContainerWareLine remain = control.getRemainAt(adapterPosition);
                        if (remain == null) {
                            return true;
                        }
                        control.selectedRemain = remain;
                        // fromCallingLocation is true when the line's source location code equals
                        // the settings code. It goes to PredefinedOperationFilter together with
                        // the two predefined names.
                        boolean fromCallingLocation = remain.location_from.equals(control.settings.code);
                        List list = (List) Arrays.stream(control.operationSettings.setting_PS).filter(new PredefinedOperationFilter(Arrays.asList("Отказ", "ЗаменаТовара"), fromCallingLocation)).collect(Collectors.toList());
                        // If filtering leaves nothing, the same message resource as for an empty
                        // setting list is shown, through showFormattedMessage instead of an info
                        // dialog.
                        if (list.isEmpty()) {
                            control.showFormattedMessage(2131886304);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("setting_PS", androidx.activity.result.c.toJson(list));
                            ContainerWareLine selectedRemain = control.selectedRemain;
                            // available_quantity is what is left after control and earlier
                            // operations, e.g. Qty 10, QtyControl 4 and QtyPS 1 give 5.
                            bundle.putDouble("available_quantity", selectedRemain.Qty - selectedRemain.QtyControl - selectedRemain.QtyPS);
                            bundle.putString("currOperation", androidx.activity.result.c.toJson(null));
                            bundle.putString("measureKoefArray", androidx.activity.result.c.toJson(control.selectedRemain.measureKoefArray));
                            bundle.putDouble("measureKoef", control.selectedRemain.measureKoefMinStoreUnit);
                            bundle.putBoolean("fixingOnCallingForm", true);
                            MeasureDialog measureDialog = new MeasureDialog();
                            measureDialog.setArguments(bundle);
                            // MeasureDialog gets the filtered operations and the unit data through
                            // its arguments. It is shown under the tag "OperMovingPS".
                            measureDialog.show(control.getSupportFragmentManager(), "OperMovingPS");
                        }
                    } else {
                        androidx.activity.result.c.showInfoDialog(control.getString(2131886304), control);
                    }
                    return true;
                } else if (itemId != 2131297292) {
                    return false;
                } else {
                    cargoViewHolder.parent.rightControl.startMoveToCargo(adapterPosition);
                }
                return true;
            }
            // Every kind except 0 arrives here and treats target as OperationPalletizing. The one
            // item id opens the drawer on the side given by the gravity constant, and any other id
            // returns false.
            default: {
                OperationPalletizing operationPalletizing = (OperationPalletizing) this.target;
                int i = OperationPalletizing.NONE;
                operationPalletizing.getClass();
                boolean handled = menuItem.getItemId() == 2131296333;
                if (handled) {
                    operationPalletizing.drawerLayout.openDrawer(8388613);
                }
                return handled;
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (this.kind) {
            case 2: {
                NavigationLeftWMS navigationLeftWMS = (NavigationLeftWMS) this.target;
                int i = NavigationLeftWMS.DEFAULT_FLAG;
                int itemId = menuItem.getItemId();
                // The left drawer has three entries: the primary loader, the load task and the
                // secondary loader.
                if (itemId == 2131297017) {
                    MenuItemAction menuItemAction = navigationLeftWMS.primaryLoader;
                    if (menuItemAction != null) {
                        menuItemAction.run();
                    }
                } else if (itemId == 2131296547) {
                    Runnable runnable = navigationLeftWMS.loadTask;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131297577) {
                    MenuItemAction menuItemAction = navigationLeftWMS.secondaryLoader;
                    if (menuItemAction != null) {
                        menuItemAction.run();
                    }
                } else {
                    return false;
                }
                // Runs only after a known id, because unknown ids return before this line and
                // leave the drawer open.
                navigationLeftWMS.drawerLayout.closeDrawers();
                return true;
            }
            // Every kind except 2 treats target as NavigationRightWMS. The handlers differ in type
            // but are all run the same way.
            default: {
                NavigationRightWMS navigationRightWMS = (NavigationRightWMS) this.target;
                int i = NavigationRightWMS.DEFAULT_FLAG;
                int itemId = menuItem.getItemId();
                // Each item id maps to exactly one stored handler. To add an item, add its branch
                // before the final check, so that it runs before closeDrawers.
                if (itemId == 2131297217) {
                    Runnable runnable = navigationRightWMS.pendingAction6;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131296798) {
                    Runnable runnable = navigationRightWMS.pendingAction1;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131297296) {
                    Runnable runnable = navigationRightWMS.pendingAction2;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131296367) {
                    Runnable runnable = navigationRightWMS.pendingAction7;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131296797) {
                    Runnable runnable = navigationRightWMS.pendingAction5;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131297207) {
                    Runnable runnable = navigationRightWMS.pendingAction4;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131297292) {
                    Runnable runnable = navigationRightWMS.pendingAction3;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131296342) {
                    Runnable runnable = navigationRightWMS.pendingAction8;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131296341) {
                    NavigationRunnable navigationRunnable = navigationRightWMS.menuHandler1;
                    if (navigationRunnable != null) {
                        navigationRunnable.run();
                    }
                } else if (itemId == 2131297143) {
                    NavigationRunnable navigationRunnable = navigationRightWMS.menuHandler2;
                    if (navigationRunnable != null) {
                        navigationRunnable.run();
                    }
                } else if (itemId == 2131296557) {
                    NavigationRunnable navigationRunnable = navigationRightWMS.menuHandler3;
                    if (navigationRunnable != null) {
                        navigationRunnable.run();
                    }
                } else if (itemId == 2131296584) {
                    NavigationRunnable navigationRunnable = navigationRightWMS.menuHandler4;
                    if (navigationRunnable != null) {
                        navigationRunnable.run();
                    }
                } else if (itemId == 2131297093) {
                    NavigationRunnable navigationRunnable = navigationRightWMS.menuHandler5;
                    if (navigationRunnable != null) {
                        navigationRunnable.run();
                    }
                } else if (itemId == 2131297091) {
                    DeferredPostTask deferredPostTask = navigationRightWMS.dialogHandler;
                    if (deferredPostTask != null) {
                        deferredPostTask.run();
                    }
                } else if (itemId == 2131296471) {
                    NavigationRunnable navigationRunnable = navigationRightWMS.menuHandler6;
                    if (navigationRunnable != null) {
                        navigationRunnable.run();
                    }
                } else if (itemId == 2131296524) {
                    Runnable runnable = navigationRightWMS.pendingAction9;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131297113) {
                    Runnable runnable = navigationRightWMS.pendingAction10;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId == 2131297086) {
                    OperationActionRunnable operationActionRunnable = navigationRightWMS.actionHelper1;
                    if (operationActionRunnable != null) {
                        operationActionRunnable.run();
                    }
                } else if (itemId == 2131297114) {
                    MovingActionRunnable movingActionRunnable = navigationRightWMS.actionHelper2;
                    if (movingActionRunnable != null) {
                        movingActionRunnable.run();
                    }
                } else if (itemId == 2131296340) {
                    NavigationRunnable navigationRunnable = navigationRightWMS.menuHandler7;
                    if (navigationRunnable != null) {
                        navigationRunnable.run();
                    }
                } else if (itemId == 2131297264) {
                    Runnable runnable = navigationRightWMS.pendingAction11;
                    if (runnable != null) {
                        runnable.run();
                    }
                } else if (itemId != 2131297135) {
                    return false;
                } else {
                    OperationAction operationAction = navigationRightWMS.actionHelper3;
                    if (operationAction != null) {
                        operationAction.run();
                    }
                }
                // Closing the drawers after the handler runs means the handler is started while
                // the drawer is still open.
                navigationRightWMS.drawerLayout.closeDrawers();
                return true;
            }
        }
    }

    @Override // ActivityResultCallback
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        switch (this.kind) {
            case 1: {
                int i = BarcodeScannerActivity.DEFAULT_ZERO;
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    Objects.requireNonNull(data);
                    String stringExtra = data.getStringExtra("BARCODE_SCANNER_DATA");
                    int mode = TextInputEditTextWMS.DEFAULT_MODE;
                    TextInputEditTextWMS input = (TextInputEditTextWMS) this.target;
                    // The scanned text replaces the field's content, and wasChanged is set so that
                    // the field's own logic sees it as user input.
                    input.setText(stringExtra);
                    input.wasChanged = true;
                    // Simulate an Enter key press to submit the scanned value
                    BaseInputConnection baseInputConnection = new BaseInputConnection(input, true);
                    // Key code 66 is sent as a down event (action 0) and then an up event (action
                    // 1), so listeners on either action see a whole Enter press.
                    baseInputConnection.sendKeyEvent(new KeyEvent(0, 66));
                    baseInputConnection.sendKeyEvent(new KeyEvent(1, 66));
                    return;
                }
                return;
            }
            // Every kind except 1 passes the QTY_LEFT extra to the target's applyQuantity. A
            // missing extra yields 0.0.
            default: {
                int i = OperationReplacement.DEFAULT_FLAG;
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    Objects.requireNonNull(data);
                    ((QuantityListener) this.target).applyQuantity(data.getDoubleExtra("QTY_LEFT", 0.0d));
                    return;
                }
                return;
            }
        }
    }
}
