/*
 * One callback object that implements many interfaces for the OperationReplacement screen. The
 * kind passed at construction picks the branch each callback method takes, and any method without
 * a case for that kind runs its default branch. The branches cover dialog messages, temporary
 * barcode creation, multiplier quantity input, printer choice, list selections, a returned
 * activity result and loaded server lists. Each branch reads and writes the owner's shared state
 * (currentLine, taskData, measureMultiplier, ratioProvider, lateralList and the binding views).
 * Afterwards it calls the owner's refresh methods such as updateQuantityViews, updateRatios,
 * focusFirstEmptyOrButton or loadOperations.
 */
package com.norlanix;

import android.content.Intent;
import android.widget.TextView;

import callbacks.ActionListener;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.dialogs.ServerApi;
import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;
import app.gs1.StringConsumer;
import app.ui2.BaseActivity;

import com.norlanix.containersPurpose.ContainerPurposeRepository$TableTareContainer;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class OperationCallbackHandler implements ActivityResultCallback, ObjectConsumer, StringConsumer, MessageSink, ActionListener, SelectionCallback, ResultCallback {
    /**
     * Branch selector. 3 matters in show2, 2 in accept, 1, 6 and 8 in accept2, and 10 in onResult.
     * Every other value reaches each method's default branch.
     */
    public final int kind;
    public final OperationReplacement owner;

    public OperationCallbackHandler(OperationReplacement ownerScreen, int valueType) {
        kind = valueType;
        owner = ownerScreen;
    }

    @Override
    public void onAction() {
        boolean isExecutor = owner.settings.change_executor;
    }

    @Override
    public void show2(String messageText) {
        BaseActivity screen = owner;
        // Kind 3 only opens an info dialog with the text. Every other kind first shows a formatted
        // toast from a string resource, then the same dialog.
        switch (kind) {
            case 3:
                androidx.activity.result.c.showInfoDialog(messageText, screen);
                break;

            default:
                screen.showFormattedToast(2131886316);
                androidx.activity.result.c.showInfoDialog(messageText, screen);
                break;
        }
    }

    @Override
    public void accept(String settingKey) {
        OperationReplacement screen = owner;
        switch (kind) {
            case 2:  // Create a temporary barcode for the current good
                // Empty input skips the server call entirely, so the barcode list and focus stay
                // as they were.
                if (!settingKey.isEmpty()) {
                    // Sends the current good's uid together with the entered text as a WareBarcode
                    // and expects a BooleanResult2 in return.
                    ActionResult tempBarcodeResult = ApiClient.callServerResult(
                            "CreateTempBarcode",
                            new WareBarcode(screen.currentLine.good_uid, settingKey),
                            BooleanResult2.class,
                            screen);

                    ActionResult finalResult;
                    // A message from the call takes precedence over any value.
                    if (tempBarcodeResult.message.isPresent()) {
                        finalResult = ActionResult.ofMessage(tempBarcodeResult.getMessage());
                    } else if (!tempBarcodeResult.value.isPresent() || ((BooleanResult2)tempBarcodeResult.getValue()).value == null) {
                        // Если не удалось извлечь результат (например, пустой ответ)
                        finalResult = ActionResult.ofMessage(
                                screen.getString(2131886232, "CreateTempBarcode", BooleanResult2.class.getSimpleName())
                        );
                    } else {
                        finalResult = ActionResult.ofValue(((BooleanResult2)tempBarcodeResult.getValue()).value);
                    }

                    // Success is judged by the presence of a value, not by its boolean content.
                    if (finalResult.value.isPresent()) {
                        screen.rightNavigation.setTempBCVisible(screen.settings.use_multiple_scanning);

                        GoodItem newBarcode = new GoodItem(
                                screen.currentLine.good_name,
                                settingKey,
                                screen.currentLine.good_uid,
                                screen.measureMultiplier,
                                "",
                                "",
                                true,
                                0);

                        GoodItem[] currentBarcodes = screen.taskData.BarcodeData;
                        // Arrays are fixed-size, so the list grows by copying into a new array one
                        // slot longer. With 3 existing barcodes, the new one lands at index 3.
                        GoodItem[] updatedBarcodes = new GoodItem[currentBarcodes.length + 1];

                        System.arraycopy(currentBarcodes, 0, updatedBarcodes, 0, currentBarcodes.length);
                        updatedBarcodes[screen.taskData.BarcodeData.length] = newBarcode;
                        // Swapping in the new array reference lets later reads of
                        // taskData.BarcodeData see the new barcode.
                        screen.taskData.BarcodeData = updatedBarcodes;

                        if (screen.settings.use_multiple_scanning) {
                            // Quantity text that is empty or no number counts as zero.
                            double quantity = android.support.v4.media.session.a_2.Y(Objects.toString(screen.binding.locationInput.getText(), ""), 0.0);

                            // With record_count 10 and 10 in the location input, focus moves on.
                            // With 4, focus goes back to the serial input with its text selected.
                            if (screen.currentLine.record_count <= quantity) {
                                screen.focusFirstEmptyOrButton(false);
                            } else {
                                screen.binding.serialInput.requestFocus();
                                screen.binding.serialInput.selectAll();
                            }
                        } else {
                            screen.binding.quantityInput.clear();
                            screen.focusFirstEmptyOrButton(false);
                        }
                    } else {
                        androidx.activity.result.c.showInfoDialog(finalResult.getMessage(), screen);
                    }
                }
                break;

            default:  // Quantity from multiplier input
                double parsedValue = android.support.v4.media.session.a_2.Y(settingKey, null);
                // The value from the text is scaled by measureMultiplier. For example, 3 with a
                // multiplier of 12 gives 36, which is kept only when it does not exceed
                // currentLine.inOrderQty. Otherwise a formatted message is shown and recordCount
                // is left unchanged.
                double totalRecordQuantity = parsedValue * screen.measureMultiplier;

                if (totalRecordQuantity <= screen.currentLine.inOrderQty) {
                    screen.recordCount = totalRecordQuantity;
                    screen.updateQuantityViews();
                } else {
                    screen.showFormattedMessage(2131886346);
                }
                break;
        }
    }

    @Override
    public void onSelected(BarcodeItem barcodeData, String printerName, long quantity) {
        // Queues the chosen barcode for printing against the current line's record_uid. It then
        // reorders settings.portablePrinters in place so the chosen printer comes first.
        OperationReplacement screen = owner;

        // Add barcode to print queue
        ServerApi.addToPrintQueue(
                screen.currentLine.record_uid,
                barcodeData,
                quantity,
                printerName,
                screen);

        // Move the chosen printer to the front of the list
        String[] settingsList = screen.settings.portablePrinters;

        int highestPriorityIndex = 0;

        // For the list [A, B, C] and printer C, the index reaches 2 at C and entries 0 and 2 swap,
        // giving [C, B, A]. A printer already at index 0 stops the loop with no swap, and an
        // absent printer leaves the array unchanged.
        for (String currentEntry : settingsList) {
            if (highestPriorityIndex == 0 && currentEntry.equals(printerName)) {
                break;
            }

            if (currentEntry.equals(printerName)) {
                String topPriority = settingsList[0];
                settingsList[0] = printerName;
                settingsList[highestPriorityIndex] = topPriority;
                break;
            }

            ++highestPriorityIndex;
        }
    }

    @Override
    public void accept2(Object selection) {
        OperationReplacement screen = owner;
        switch (kind) {
            case 1:  // packing selection
                PackagingRatios selectedRatio = (PackagingRatios)selection;
                TextView ratioDisplay = screen.binding.statusText;
                // The chosen packaging becomes ratioProvider and its text goes to statusText
                // before updateRatios recalculates.
                screen.ratioProvider = selectedRatio;
                ratioDisplay.setText(selectedRatio.toString());
                screen.updateRatios();
                break;

            case 6:  // ware selection
                WareInfo selectedWare = (WareInfo)selection;
                screen.selectWare(selectedWare);
                break;

            case 8:  // zone selection
                OwnedName selectedZone = (OwnedName)selection;
                OperationReplacement self = this.owner;

                // Filter documents by selected zone
                List docUids = (List) Arrays.stream(self.taskData.DocumentsDescription)
                        .filter(new SwitchPredicate(4, selectedZone))
                        .map(new MappingFunction(10))
                        .collect(Collectors.toList());

                // Documents are first kept through SwitchPredicate kind 4 for the chosen zone and
                // mapped with MappingFunction kind 10. Operations are then requested for only that
                // list. The request also passes 0 and the screen's stored operation, counterpart,
                // zone barcode, assignment and pause filters.
                ActionResult zoneOperationsResult =
                        ServerApi.getOperationsByZone(
                                self,
                                self.operation,
                                self.operationId,
                                self.counterpartId,
                                0,
                                self.zoneBarcode,
                                self.onlyAssigned,
                                docUids,
                                self.paused);

                // On success the whole taskData is replaced and selection restarts at index 0, so
                // the previous position is lost. On failure taskData stays as it was.
                if (zoneOperationsResult.value.isPresent()) {
                    // Reset current position and update data
                    self.taskData = (TaskData2) zoneOperationsResult.getValue();
                    self.currentIndex = 0;
                    self.selectOperation(0);
                } else {
                    // Show error message
                    androidx.activity.result.c.showInfoDialog(zoneOperationsResult.getMessage(), self);
                }
                break;

            default:  // quantity multiplier
                // The selection must be a Double. The quantity field is cleared so it does not
                // keep a value entered under the previous multiplier.
                Double requestedCount = (Double)selection;

                // Update multiplier
                screen.measureMultiplier = requestedCount;
                screen.binding.quantityInput.clear();

                // Refresh interface
                screen.updateQuantityViews();
                screen.focusFirstEmptyOrButton(false);
                break;
        }
    }

    @Override
    public void onActivityResult(Object activityResultObj) {
        ActivityResult activityResult = (ActivityResult)activityResultObj;
        OperationReplacement screen = owner;

        // Only result code 1337 is handled. Any other code, including a cancel, leaves the screen
        // untouched.
        if (activityResult.getResultCode() == 1337) {
            Intent data = activityResult.getData();
            // Throws if the activity returned that code without an Intent.
            Objects.requireNonNull(data);

            // The OperData string extra is turned into a TableTareContainer array by
            // loadTypedValue.
            String container = data.getExtras().getString("OperData");

            // Parse received container data
            ContainerPurposeRepository$TableTareContainer[] tareContainers =
                    (ContainerPurposeRepository$TableTareContainer[]) androidx.activity.result.c.loadTypedValue(
                            ContainerPurposeRepository$TableTareContainer[].class,
                            container);

            // Update matching operation lines with tare container info
            for (ContainerPurposeRepository$TableTareContainer tareData : tareContainers) {
                // Each returned tare updates every line with the same guid_Tare, so one tare can
                // change several lines, while unmatched lines keep their values. guidTare must not
                // be null because equals is called on it.
                for (WareLine operationLine : screen.taskData.OperationData) {
                    if (tareData.guidTare.equals(operationLine.guid_Tare)) {
                        operationLine.container_Tare = tareData.containerTare;
                        operationLine.container_Tare_bc = tareData.containerTarebc;
                        operationLine.recommended_pc = operationLine.container_Tare;
                    }
                }
            }

            // Refresh operation list
            screen.loadOperations();
        }
    }

    @Override
    public void onResult(ActionResult actionResult) {
        OperationReplacement screen = owner;
        switch (kind) {
            // The list is stored before applyScannedQuantity runs, and updateQuantityViews comes
            // last so the views reflect the applied quantities.
            case 10:  // scanned items loaded
                // Check result presence
                if (actionResult.value.isPresent()) {
                    screen.operationsList = (List)actionResult.getValue();
                    screen.applyScannedQuantity();
                    screen.updateQuantityViews();
                } else {
                    // Show error
                    androidx.activity.result.c.showInfoDialog(actionResult.getMessage(), screen);
                }
                break;

            default: // packaging list loaded
                if (actionResult.value.isPresent()) {
                    // Loaded packagings are appended, so entries already in lateralList remain.
                    ArrayList<PackagingRatios> ratioList = screen.lateralList;
                    ratioList.addAll((Collection)actionResult.getValue());
                } else {
                    // Error
                    androidx.activity.result.c.showInfoDialog(actionResult.getMessage(), screen);
                }

                // If warehouse not selected — use default
                if (screen.selectedWare == null) {
                    screen.ratioProvider = screen.currentLine.packing;
                } else {
                    // Take the first packaging
                    ArrayList<PackagingRatios> list = screen.lateralList;
                    // An empty list gives null. Then the first packaging whose available ratios
                    // contain measureMultiplier, if any, goes to ConsumerAdapter kind 6. With
                    // multiplier 6 and packagings offering {1, 10} and {1, 6}, the second one is
                    // the match.
                    PackagingRatios selected = list.isEmpty() ? null : list.get(0);
                    screen.ratioProvider = selected;

                    // Keep packagings that offer the current multiplier
                    Stream<PackagingRatios> filteredRatios = list.stream()
                            .filter(new OperationFilter(screen, 5));

                    // Select the first matching one
                    Optional<PackagingRatios> firstMatch = filteredRatios.findFirst();
                    firstMatch.ifPresent(new ConsumerAdapter(6, screen));
                }

                // Objects.toString shows an empty string instead of "null" when ratioProvider is
                // null.
                screen.binding.statusText.setText(Objects.toString(screen.ratioProvider, ""));
                screen.updateRatios();
                break;
        }
    }
}
