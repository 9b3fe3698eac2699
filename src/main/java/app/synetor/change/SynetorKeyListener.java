/*
 * Handles key events for the scan fragment's three inputs, chosen by kind: 0 for the container
 * field, 1 for the goods field and any other kind for the cell field. Each branch acts only on a
 * released Enter key and first checks for a zero quantity. The container and goods branches also
 * need the item's cell to be set already. The container branch looks up the barcode with
 * GetContainerInfo, binds or compares the task's container uid and may finish the task. The cell
 * branch checks the scanned cell on the server and keeps it only if enough stock is found.
 */
package app.synetor.change;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import app.databinding.TaskChangeController;
import app.dialogs.ServerApi;
import app.gs1.ActionResult;

import com.norlanix.AppState;
import com.norlanix.CargoItem;
import com.norlanix.ContainerReference;
import com.norlanix.ContainerResult;
import com.norlanix.Location;
import com.norlanix.OperationSettings;
import com.norlanix.PortionTaskChange;
import com.norlanix.R;
import com.norlanix.RemainsDescriptions;
import com.norlanix.WareInfo;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;

import java.util.Collections;
import java.util.List;

public final class SynetorKeyListener implements View.OnKeyListener {
    public final int kind;
    public final SynetorScanFragment fragment;
    public final PortionTaskChange item;

    public SynetorKeyListener(SynetorScanFragment fragment, PortionTaskChange item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only kind 0 sets this; kind 1 and the cell branch return true directly, and any other
        // key leaves it false so the view keeps its default handling.
        boolean handled = false;
        PortionTaskChange item = this.item;
        SynetorScanFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // Enter key released
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    // A zero quantity blocks the container scan: the field is cleared and focus
                    // moves on, and nothing is sent to the server.
                    if (item.qtyFactNew == 0.0) {
                        fragment.scanner.showMessage(fragment.getContext().getString(R.string.zeroQuantity, item.goodNewName));
                        ((TextInputEditTextWMS) fragment.binding.containerInput).clear();
                        androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                        fragment.hideKeyboard();
                    } else {
                        ((TextInputEditTextWMS) fragment.binding.cellInput).setText(item.cell);
                        // The cell field was just refilled from item.cell, so this tests the cell
                        // stored by an earlier cell scan, not text the user typed.
                        if (((TextInputEditTextWMS) fragment.binding.cellInput).isBlank()) {
                            fragment.scanner.showMessage(fragment.getContext().getString(R.string.nullCell));
                            ((TextInputEditTextWMS) fragment.binding.containerInput).clear();
                            fragment.hideKeyboard();
                            androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                        } else {
                            // The lookup uses the activity held by the shared controller, cast to
                            // TasksListSynetorChangeActivity.
                            TaskChangeController scanner = fragment.scanner;
                            String containerBarcode = ((TextInputEditTextWMS) fragment.binding.containerInput).getString();
                            Context context = (TasksListSynetorChangeActivity) scanner.activity;
                            ContainerReference request = new ContainerReference(containerBarcode, "", false);
                            new ContainerResult();
                            ContainerResult containerResult = (ContainerResult) androidx.activity.result.c.fetchOrShowError("GetContainerInfo", request, ContainerResult.class, false, context);
                            boolean containerMatches;
                            // A null result, a null value or a non-empty error all count as no
                            // container found, and the scan is rejected.
                            if (containerResult != null && containerResult.value != null && containerResult.error.isEmpty()) {
                                String uidContainer = containerResult.value.CUIDContainer;
                                // An empty container name on the task means none is bound yet, so
                                // the scanned uid is adopted and accepted; otherwise it must equal
                                // the stored uidContainer.
                                if (((PortionTaskChange) scanner.taskData).container.isEmpty()) {
                                    ((PortionTaskChange) scanner.taskData).uidContainer = uidContainer;
                                    containerMatches = true;
                                } else {
                                    containerMatches = ((PortionTaskChange) scanner.taskData).uidContainer.equals(uidContainer);
                                }

                                if (!containerMatches) {
                                    // The expected container name is added in brackets so the user
                                    // can see which container to scan.
                                    scanner.showMessage(context.getString(R.string.differentContainer) + " (" + ((PortionTaskChange) scanner.taskData).container + ")");
                                }
                            } else {
                                scanner.showMessage(context.getString(R.string.nullContainer));
                                containerMatches = false;
                            }

                            if (containerMatches) {
                                OperationSettings settings = item.settings[0];
                                // The task finishes automatically only when the container scan is
                                // the only requirement (no goods scan, container scan on, no
                                // commit button); every other combination calls finishTask(false).
                                if (!settings.synetorScanGoods && settings.synetorScanContainer && !settings.synetorCommitButton) {
                                    fragment.finishTask(true);
                                } else {
                                    fragment.finishTask(false);
                                }
                            } else {
                                ((TextInputEditTextWMS) fragment.binding.containerInput).setText("");
                            }

                            // Runs whether the container was accepted or rejected, after
                            // finishTask when it matched.
                            fragment.hideKeyboard();
                            androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                        }
                    }

                    handled = true;
                }
                break;
            }
            case 1: {
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    // The same zero-quantity guard as the container branch, here clearing the
                    // goods field.
                    if (item.qtyFactNew == 0.0) {
                        fragment.scanner.showMessage(fragment.getContext().getString(R.string.zeroQuantity, item.goodNewName));
                        ((TextInputEditTextWMS) fragment.binding.goodInput).clear();
                        androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                        fragment.hideKeyboard();
                    } else {
                        ((TextInputEditTextWMS) fragment.binding.cellInput).setText(item.cell);
                        // The goods value itself is not checked here; when a cell is stored, the
                        // branch only releases focus from the goods field and moves on.
                        if (((TextInputEditTextWMS) fragment.binding.cellInput).isBlank()) {
                            fragment.scanner.showMessage(fragment.getContext().getString(R.string.nullCell));
                            ((TextInputEditTextWMS) fragment.binding.goodInput).clear();
                            fragment.hideKeyboard();
                            androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                        } else {
                            ((TextInputEditTextWMS) fragment.binding.goodInput).clearFocus();
                            androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                            fragment.hideKeyboard();
                        }
                    }

                    // Returns true whatever happened above, so the Enter release is consumed.
                    return true;
                }
                break;
            }
            default:
                if (event != null && event.getKeyCode() == 66 && event.getAction() == 1) {
                    // Unlike the other branches, a zero quantity does not stop processing: after
                    // the message, the cell barcode below is still handled.
                    if (item.qtyFactNew == 0.0) {
                        fragment.scanner.showMessage(fragment.getContext().getString(R.string.zeroQuantity, item.goodNewName));
                        ((TextInputEditTextWMS) fragment.binding.cellInput).clear();
                        fragment.hideKeyboard();
                        androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                    }

                    // When handleBarcodeInput reports that it dealt with the input, only the
                    // keyboard and focus are updated, and the server lookup is skipped.
                    if (((TextInputEditTextWMS) fragment.binding.cellInput).handleBarcodeInput()) {
                        fragment.hideKeyboard();
                        androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                        return true;
                    }

                    // A null text becomes an empty string, and an empty cell only moves focus on.
                    String cellBarcode = Objects.toString(((TextInputEditTextWMS) fragment.binding.cellInput).getText(), "");
                    if (TextUtils.isEmpty(cellBarcode)) {
                        fragment.hideKeyboard();
                        androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                        return true;
                    } else {
                        TaskChangeController scanner = fragment.scanner;
                        TasksListSynetorChangeActivity activity = (TasksListSynetorChangeActivity) scanner.activity;
                        Location location = ServerApi.fetchLocationByBarcode(cellBarcode, true, activity);
                        String message;
                        // An unknown location clears the task's cell and shows no message.
                        if (location == null) {
                            ((PortionTaskChange) scanner.taskData).cell = "";
                            message = "";
                        } else {
                            // A location whose name equals AppState's code skips the stock check
                            // and is accepted; any other cell is checked for stock of the task's
                            // new good.
                            if (!location.locName.equals(AppState.getInstance().code)) {
                                WareInfo ware = new WareInfo(((PortionTaskChange) scanner.taskData).goodNewUid, Boolean.FALSE, Boolean.FALSE);
                                ActionResult remainsResult = ServerApi.reportRemains(ware, location, true, activity);
                                List<CargoItem> remains;
                                // A missing remains value is treated as an empty list, which leads
                                // to the not-found message.
                                if (remainsResult.value.isPresent()) {
                                    remains = ((RemainsDescriptions) remainsResult.getValue()).remains();
                                } else {
                                    remains = Collections.emptyList();
                                }

                                if (remains == null || remains.isEmpty()) {
                                    message = activity.getString(R.string.notFindProductCellCell) + " " + cellBarcode + "!";
                                } else {
                                    // Sums Qty over all remains rows; for example, rows of 2.0 and
                                    // 3.0 give 5.0, so a new quantity of 6 is rejected and 5 is
                                    // accepted.
                                    double totalQty = 0.0;
                                    for (CargoItem cargoItem : remains) {
                                        totalQty += cargoItem.Qty;
                                    }

                                    if (((PortionTaskChange) scanner.taskData).qtyFactNew > totalQty) {
                                        message = activity.getString(R.string.notFindProductCell) + " " + cellBarcode + "!";
                                    } else {
                                        message = "";
                                    }
                                }
                            } else {
                                message = "";
                            }

                            ((PortionTaskChange) scanner.taskData).cell = !message.isEmpty() ? "" : cellBarcode;
                        }

                        // A non-empty message means the cell was rejected; the task keeps the
                        // scanned barcode as its cell only when no message was produced.
                        if (!message.equals("")) {
                            fragment.scanner.showMessage(message);
                        }

                        ((TextInputEditTextWMS) fragment.binding.cellInput).setText(item.cell);
                        fragment.hideKeyboard();
                        androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
                        return true;
                    }
                }
        }

        // Reached by kind 0, and by the other kinds when the key is not a released Enter.
        return handled;
    }
}
