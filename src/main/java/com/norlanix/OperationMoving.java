/*
 * Runs one warehouse task screen that steps a worker through the lines in taskData.OperationData,
 * each line being a WareLine with a source location or container, a good, a destination and a
 * remaining count. onCreate binds the views and listeners, reads the intent extras and calls
 * completeOrReload(true), which fetches the task with a GetOperationsByZone request and makes one
 * line current through selectOperation. applySourceCell, handleScanResult and applyDestinationCell
 * check the source, good and destination fields against the lines, and submitMove sends a
 * MoveByTask request, then either refreshes the remaining quantity or calls completeOrReload once
 * the line reaches zero. These methods share currentOperation, currentIndex, operationSettings,
 * unitFactor, remainingQty, goodDraft and scannedSerials. Most methods dereference
 * currentOperation and operationSettings, so selectOperation must have run before any of them.
 */
package com.norlanix;

import app.dynamite.DialogUtils;
import androidx.appcompat.app.AlertDialog;
import app.ui2.BaseActivity;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.MultiTypeAdapter;
import app.ui2.PhotoPagerAdapter;
import app.adapters.BatchEditDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.norlanix.containersPurpose.ContainerPurposeRepository$TableTareContainer;
import com.norlanix.view.AppBarLayoutWMS;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.gs1.DateUtils;
import app.util.StringUtils;
import app.ui.OperationKeyListener;
import app.tasks2.DialogDismissListener;
import app.cargo.ui.CargoItemSelectedListener;
import app.navigation.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Besides running the task screen, the activity receives onQuantityConfirmed, which overwrites the
 * current line's remaining count and then either finishes the line or reselects it.
 */
public class OperationMoving extends BaseActivity implements QuantityConfirmListener {
    public static final int MODE_NONE = 0;
    public static final int mode = 0;
    public static final int STATE_DEFAULT;

    /**
     * The enabled state of sourceLayout and destinationLayout is set by updateFieldsEnabled and
     * then read by updateHints. A disabled layout gets its input filled from the current line
     * instead of waiting for a scan.
     */
    public TextInputLayout sourceLayout, destinationLayout, containerLayout, quantityLayout, noBarcodeLayout, docNumberLayout;

    /**
     * True only when the operation code is ПриемРазмещение. It hides the average-weight fields and
     * makes the destination required in advanceFocus.
     */
    public boolean isReceiving;

    public String defaultTitle;
    public String operationCode;
    /**
     * docNumber comes from the DocNum extra (default 0) and goes into each DocumentRequest2.
     * cellIndex is reset to -1 by clearFields and onCreate, and is sent as the entry index of
     * every move request.
     */
    public Integer docNumber, cellIndex;
    public ImageButton printButton;
    public ImageButton findButton;

    public TextView descriptionView, ratioView;
    public SwitchMaterial emptyContainerSwitch, tareSwitch, containerSwitch, autoPrintSwitch;
    /**
     * Taken from the scanned batch's weightOrQty only when that value is positive; clearFields
     * resets it to 0.
     */
    public Double weightOrQtyValue;
    public Double quantityMeasure;
    public AppState appSettings;
    /**
     * Multiplier from the typed quantity to the units sent to the server. For example, 3 typed
     * with unitFactor 12 is sent as 36. Zero is replaced by 1 wherever it is derived, and
     * clearFields resets it to 1.
     */
    public double unitFactor = 1.0;
    public TextInputEditTextWMS sourceInput, goodInput, destinationInput, quantityInput, containerInput, docNumberInput;
    public boolean isShipping;
    public boolean isTransfer;
    public String operationId;
    public String counterpartId;
    /**
     * Remaining amount of the current line in base units, always recomputed as record_count ×
     * measure_koef (for example 4 × 6 = 24). A value of zero is what sends completeOrReload down
     * its finish, drop-line or reload paths.
     */
    public double remainingQty;
    /**
     * scannedSerials is refilled from the serialNumberData table when the serial screen returns
     * OK. Its sum becomes the quantity, it is sent with each move, and it is cleared afterwards.
     * scannedSerialData holds the matched batch's serial data and is passed to the serial screen
     * as JSON.
     */
    public ArrayList scannedSerials = new ArrayList<>();
    public ArrayList scannedSerialData = new ArrayList<>();
    /**
     * Filled from the ZoneBarcode extra and sent with every reload request. A non-empty value
     * keeps the empty-container switch unchecked when updateEmptyContainerState recomputes it.
     */
    public String zoneBarcode = "";
    public boolean isAverageWeight;
    public boolean useTare;
    /**
     * Set to TRUE by completeOrReload when document-number selection is required, and set back to
     * false by selectByDocBarcode. selectByDocBarcode unboxes it, so it must hold a value before
     * that call.
     */
    public Boolean isDocNumberPending;
    /**
     * Once true, validateBatchProperties no longer opens the batch dialog, even if series or shelf
     * life are still missing.
     */
    public boolean batchDialogShown = false;
    /**
     * hasSerialNumbers holds for the current line only, and needs both the setting and the line
     * flag. anySerialNumbers is true when any line of the loaded task has serial numbers;
     * completeOrReload recomputes it and it is passed to barcode matching.
     */
    public boolean hasSerialNumbers;
    public boolean anySerialNumbers;
    /**
     * Copied from the big_data setting by applyBigDataFlags. While it is true, an unknown cell or
     * barcode triggers a zone request in loadOperationsByZone, and hasSingleOperation is always
     * false.
     */
    public boolean isBigData;
    /**
     * Becomes true when a matched batch carries a scanned barcode, and is reset when the current
     * line changes or no line matches. While it is false and the good field has focus,
     * advanceFocus keeps focus there.
     */
    public boolean barcodeScanned;
    public boolean isMultiTask;
    public boolean busy;
    public Boolean isPcMoving;
    public Boolean isSOF;
    public String barcodeInput;

    /**
     * Backing list of measureAdapter. The packing branch of selectOperation clears and refills the
     * adapter, and with it this list.
     */
    public List measureUnits = new ArrayList<>();
    public Spinner measureSpinner;
    public ArrayAdapter measureAdapter;
    /**
     * Starts empty in onCreate. A size above 1 locks the container switch on during shipping and
     * appends the document number to the destination hint.
     */
    public ArrayList documentList;
    /**
     * Serial values passed to the serial screen. openSerialNumbers resets both after launching it,
     * so the next scan does not resend them.
     */
    public String serialFromBarcode = "";
    public ArrayList serialFromBarcodeList = new ArrayList<>();

    /**
     * onlyAssigned, paused and portionTaskUid come from intent extras and are sent with task
     * requests. totalTasks is set once, from the line count of the first reload that finds it at
     * zero, and is used when formatting the title.
     */
    public Boolean onlyAssigned = Boolean.FALSE;
    public Boolean paused = Boolean.FALSE;
    public int totalTasks = 0;
    public String portionTaskUid = "";
    /**
     * selectOperation shows placeButton, or removeButton and leaveButton, and points the inherited
     * button field at the visible action button, whose focus submitMove checks.
     */
    public Button placeButton;
    public Button removeButton;
    public Button leaveButton;
    public Button serialButton;
    public ImageButton increaseButton;
    public ImageButton decreaseButton;
    public ImageButton clearButton;
    public TextInputEditText averageWeightInput;
    public TextInputEditText tareWeightInput;
    public TextInputEditText packageCountInput;
    public ViewPager2 infoPager;
    public PhotoPagerAdapter pagerAdapter;

    public DrawerLayout drawerLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public AppBarLayoutWMS appBarLayout;
    public NavigationRightWMS rightNavigation;
    public NavigationLeftWMS leftNavigation;
    /**
     * Created, with its tables, in onCreate. Its tables are cleared after every successful move
     * and again in onDestroy, where the helper is also closed.
     */
    public WmsDatabaseHelper db_serial;
    /**
     * Index of currentOperation in taskData.OperationData. completeOrReload removes the line at
     * this index, so it must stay in range.
     */
    public int currentIndex;
    public TaskData2 taskData;
    /**
     * The line the screen is working on. It is replaced only in selectOperation, and other code
     * updates its record_count and operation_hash in place.
     */
    public WareLine currentOperation;
    /**
     * Series and shelf life entered or scanned for the current line. When isChanged is set, the
     * description shows the draft values instead of the line's. A fresh GoodDraft replaces it
     * after each move.
     */
    public GoodDraft goodDraft;
    /**
     * Either the entry at the line's settings_id in taskData.Settings or a new default. Because
     * selectOperation writes requestContainer into this object, every line sharing that settings
     * entry sees the change.
     */
    public OperationSettings operationSettings;
    /**
     * Both launchers are registered in onCreate, because registerForActivityResult must be called
     * before the activity is started.
     */
    public ActivityResultLauncher tareLauncher;
    public ActivityResultLauncher replacementLauncher;
    /**
     * Registered for QTY_LEFT_MSG in onCreate and unregistered in onDestroy.
     */
    public QtyLeftReceiver qtyLeftReceiver;
    /**
     * Click listener for the line-choice dialog built in onCreateDialog case 2.
     */
    public final DialogChoiceListener operationChoiceListener = new DialogChoiceListener(this, 3);

    static {
        STATE_DEFAULT = 0;
    }

    /**
     * A line without a source container accepts its location_from or location_from_bc. A line with
     * a source container accepts only that container, not the location, and a drive-in-rack line
     * accepts any cell. Because && binds tighter than ||, a line with container_from PC1 and
     * location_from A-01 rejects A-01 and accepts PC1. cell must be non-null.
     */
    public static boolean matchesLocation(String cell, WareLine line) {
        return line.container_from.isEmpty() && (cell.equals(line.location_from) || cell.equals(line.location_from_bc))
                || !line.container_from.isEmpty() && cell.equals(line.container_from) || line.drive_in_rack;
    }

    /**
     * Every caller of this override goes through advanceFocus with autoCommit true, so moving
     * focus may also submit the move. The base behaviour is reached only through the super call at
     * the end of advanceFocus, which avoids recursion.
     */
    @Override
    public final void focusFirstEmptyOrButton(boolean execute) {
        advanceFocus(execute, true, false);
    }

    /**
     * True only when the task has exactly one line and big-data mode is off.
     */
    public final Boolean hasSingleOperation() {
        return taskData.OperationData.length == 1 && !isBigData;
    }

    /**
     * With forceEnabled true the switch keeps its state and that state is only reapplied. With
     * false the switch is shown only for lines taken from a container when the settings allow
     * emptying it, and it is checked only when no line passes filter 2, the good field is blank
     * and zoneBarcode is empty. During shipping the line must also keep the same source and
     * destination container.
     */
    public final void updateEmptyContainerState(boolean forceEnabled) {
        if (!forceEnabled) {
            if (!currentOperation.container_from.isEmpty() && operationSettings.allow_to_empty_portable_container) {
                emptyContainerSwitch.setVisibility(View.VISIBLE);
                boolean enabled = Arrays.stream(taskData.OperationData).noneMatch(new OperationMovingFilter(this, 2))
                        && goodInput.isBlank()
                        && zoneBarcode.isEmpty();

                if (isShipping) {
                    enabled = enabled && currentOperation.container_from.equals(currentOperation.container_to);
                }

                emptyContainerSwitch.setChecked(enabled);

            } else {
                emptyContainerSwitch.setVisibility(View.GONE);
                emptyContainerSwitch.setChecked(false);
            }
        }

        // Both paths end here. A checked switch disables the good, quantity and unit inputs and
        // clears their text.
        boolean checked = emptyContainerSwitch.isChecked();

        noBarcodeLayout.setEnabled(!checked);
        // The quantity also stays disabled for serial-number lines, because their quantity is the
        // sum of scanned serials, written in handleScanResult and onActivityResult.
        quantityLayout.setEnabled(!checked && !hasSerialNumbers);

        measureSpinner.setEnabled(!checked);

        if (checked) {
            goodInput.setText("");
            quantityInput.setText("");
        }
    }

    /**
     * Rebuilds the unit list from MeasureData through filter 7 and MappingFunction(1). When
     * nothing passes, a single default unit for unitFactor and the line's good is used at index 0.
     * Otherwise the first unit passing filter 8 is selected, and when none passes the index is -1
     * and the quantity text is cleared.
     */
    public final void setupMeasureSpinner() {
        // A zero factor would zero every quantity, so it is replaced by 1.
        unitFactor = unitFactor == 0 ? 1 : unitFactor;
        measureUnits = (List) Arrays.stream(taskData.MeasureData).filter(new OperationMovingFilter(this, 7)).map(new MappingFunction(1)).collect(Collectors.toList());
        int measureUnitIndex;

        if (measureUnits.isEmpty()) {
            measureUnits.add(taskData.getDefaultMeasureUnit(unitFactor, currentOperation.good_uid));
            measureUnitIndex = 0;
        } else {
            MeasureRatio mr = (MeasureRatio) measureUnits.stream().filter(new OperationMovingFilter(this, 8)).findFirst().orElse(null);
            measureUnitIndex = mr != null ? measureUnits.indexOf(mr) : -1;
        }

        // With setNotifyOnChange(false), changes to the adapter do not refresh the spinner by
        // themselves. The packing branch of selectOperation therefore calls notifyDataSetChanged
        // after its clear and addAll.
        measureAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, measureUnits);
        measureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        measureAdapter.setNotifyOnChange(false);
        measureSpinner.setAdapter(measureAdapter);
        measureSpinner.setSelection(measureUnitIndex);

        if (measureUnitIndex < 0)
            quantityInput.setText("");
        else
            measureSpinner.setSelection(measureUnitIndex);
    }

    /**
     * index must be a valid position in taskData.OperationData. operationChanged compares by
     * reference, so reselecting the same line, as onQuantityConfirmed does, keeps the typed
     * quantity and scanned serials. A call with lockButtons true, which only
     * completeOrReload(true) makes on first load, recomputes the empty-container switch; all other
     * calls keep its state.
     */
    public final void selectOperation(int index, boolean lockButtons) {
        WareLine newOperation = taskData.OperationData[index];
        boolean operationChanged = newOperation != currentOperation;

        currentOperation = newOperation;
        // A new pager adapter is made for the line's good. It is attached to infoPager near the
        // end, after its description fragment is set.
        pagerAdapter = new PhotoPagerAdapter(newOperation.good_uid, getSupportFragmentManager(), getLifecycle());

        androidx.activity.result.c.setInputTypeForItem(quantityInput, currentOperation);
        // When a settings array is present, settings_id must index into it; with no array, a
        // default OperationSettings is used.
        if (taskData.Settings != null && taskData.Settings.length > 0)
            operationSettings = taskData.Settings[currentOperation.settings_id];
        else
            operationSettings = new OperationSettings();

        // For a ПриемРазмещение line whose receiver cell is in a container, a container is
        // requested and the tare switch is shown checked. Any other line has requestContainer
        // forced to false, whatever the loaded settings said.
        if (currentOperation.cell_receiver_in_container && currentOperation.operation.equals("ПриемРазмещение")) {
            operationSettings.requestContainer = true;

            tareSwitch.setChecked(true);
            tareSwitch.setVisibility(View.VISIBLE);
        } else {
            operationSettings.requestContainer = false;
            tareSwitch.setVisibility(View.GONE);
        }

        containerLayout.setVisibility(operationSettings.requestContainer ? View.VISIBLE : View.GONE);
        autoPrintSwitch.setVisibility(operationSettings.autoPrint ? View.VISIBLE : View.GONE);
        // The first portablePrinters entry is read only when autoPrint is true, because &&
        // short-circuits. The switch starts checked unless that entry is Default.
        autoPrintSwitch.setChecked(operationSettings.autoPrint && !operationSettings.portablePrinters[0].equals("Default"));

        rightNavigation.setFinishVisible(operationSettings.allowJobCancellation);

        String available_PS = operationSettings.available_PS;
        // The serial button is hidden only when available_PS is exactly the string "0000"; a null
        // value leaves it visible.
        serialButton.setVisibility("0000".equals(available_PS) ? View.GONE : View.VISIBLE);

        useTare = operationSettings.use_tare;
        rightNavigation.setTareVisible(useTare);
        rightNavigation.setBarcodePrintVisible(operationSettings.print_barcodes);
        rightNavigation.setFindRestsVisible(operationSettings.allow_viewing_balances);

        // Serial entry applies only when both the setting and the line ask for it, and it locks
        // the quantity field the same way updateEmptyContainerState does.
        hasSerialNumbers = operationSettings.use_serial_numbers && currentOperation.has_serial_numbers;

        rightNavigation.setSerialNumbersVisible(hasSerialNumbers);
        quantityLayout.setEnabled(!emptyContainerSwitch.isChecked() && !hasSerialNumbers);

        isAverageWeight = currentOperation.is_average_weight;

        if (!operationSettings.use_serial_numbers) {
            noBarcodeLayout.setVisibility(currentOperation.noBarcode ? View.INVISIBLE : View.VISIBLE);

            rightNavigation.setTempBCVisible(!currentOperation.noBarcode);
        }
        noBarcodeLayout.setVisibility(!currentOperation.noBarcode ? View.VISIBLE : View.INVISIBLE);
        rightNavigation.setTempBCVisible(!currentOperation.noBarcode);

        rightNavigation.setChangeExecutorVisible(operationSettings.change_executor);
        rightNavigation.setProductReplacementVisible(operationSettings.allowProductReplacement);
        rightNavigation.setTaskPrint(operationSettings.allowTaskPrinting);
        rightNavigation.setSuspendVisible(operationSettings.lockTaskUnderResource);
        packageCountInput.setVisibility(View.GONE);
        docNumberLayout.setVisibility(operationSettings.requestDocumentNumberSelection ? View.VISIBLE : View.GONE);

        // The average-weight, tare and package fields appear only for average-weight lines outside
        // receiving, and the first two stay disabled while the container is being emptied.
        if (isAverageWeight && !isReceiving) {
            setSerialLayoutsVisibility(View.VISIBLE);
            averageWeightInput.setEnabled(!emptyContainerSwitch.isChecked());
            tareWeightInput.setEnabled(!emptyContainerSwitch.isChecked());
        } else {
            setSerialLayoutsVisibility(View.GONE);
        }

        // The minimum-store-unit ratio replaces unitFactor only when the app uses it and the line
        // has a non-zero ratio that differs from measure_koef. Otherwise unitFactor keeps whatever
        // value it already had.
        if (appSettings.useMinStoreUnit && currentOperation.measureKoefMinStoreUnit != 0.0 && !currentOperation.measureKoefMinStoreUnit.equals(currentOperation.measure_koef))
            unitFactor = currentOperation.measureKoefMinStoreUnit;


        // For example, record_count 4 with measure_koef 6 gives remainingQty 24.
        remainingQty = currentOperation.record_count * currentOperation.measure_koef;


        // The assignment inside the condition stores the line's isSOF flag, and the tare weight is
        // pre-filled only for such lines when it is positive.
        if (isSOF = currentOperation.isSOF) {
            if (currentOperation.tareWeight > 0) {
                tareWeightInput.setText(android.support.v4.media.session.a_2.p(currentOperation.tareWeight, "#.######"));
            }
        }

        // Clears a good typed for the previous line when its barcode does not match the new line's
        // good.
        updateUnitFactor();

        // With execute TRUE, a cell that does not match is cleared before the search for another
        // line, and a drive-in-rack line matches any cell. This call therefore never re-enters
        // selectOperation.
        applySourceCell(Boolean.TRUE);
        setupMeasureSpinner();

        // A non-empty task description for the line's task_id, after placeholder formatting with
        // totalTasks, becomes the title. Otherwise defaultTitle is used, so the default_title
        // extra must be present.
        String desc = androidx.activity.result.c.getStringAtOrFirst(currentOperation.task_id, taskData.TaskDescription);
        if (desc != null && !desc.isEmpty()) {
            desc = androidx.activity.result.c.formatPlaceholderTotals(desc, taskData.OperationData, totalTasks, this);
            collapsingToolbar.setTitle(desc.trim());
        } else
            collapsingToolbar.setTitle(defaultTitle.trim());

        // During shipping with several documents or a compulsory portable container, the container
        // switch is locked on unless this is a PC move; isPcMoving is unboxed here. Otherwise
        // shipping turns it on when the line's destination container differs from its source
        // container.
        if ((documentList.size() > 1 || operationSettings.compulsory_use_portable_container) && isShipping && !isPcMoving) {
            containerSwitch.setEnabled(false);
            containerSwitch.setChecked(true);
        } else {
            containerSwitch.setEnabled(true);
            if (isShipping) {
                containerSwitch.setChecked(!currentOperation.container_from.equals(currentOperation.container_to));
            }
        }

        // For ПриемРазмещение lines, and whenever a separate container field is requested, the
        // container switch is hidden.
        if (currentOperation.operation.equals("ПриемРазмещение")) {
            containerSwitch.setVisibility(View.GONE);
        } else {
            containerSwitch.setVisibility(operationSettings.requestContainer ? View.GONE : View.VISIBLE);
        }

        // Only a real change of line drops the quantity, the scanned serials and the
        // scanned-barcode flag.
        if (operationChanged) {
            quantityInput.setText("");
            scannedSerials.clear();
            barcodeScanned = false;
        }
        // When no good is entered, the source is filled from the line's container or location and
        // checked with execute FALSE. Because the text comes from the current line, it matches,
        // and no other line is searched.
        if (operationSettings.autocomplete_source_cell) {
            String good = goodInput.getText() == null ? "" : goodInput.getText().toString().trim();
            if (good.isEmpty()) {

                if (!currentOperation.container_from.isEmpty())
                    sourceInput.setText(currentOperation.container_from);
                else
                    sourceInput.setText(currentOperation.location_from);

                applySourceCell(Boolean.FALSE);
            }
        }
        // updateFieldsEnabled must run first, because updateHints decides from the enabled state
        // whether to fill the inputs. updateRemainingInfo then needs the final spinner and draft.
        updateFieldsEnabled();
        updateHints();
        updateRemainingInfo();

        String good = goodInput.getText().toString();
        // The temporary-barcode action is usable while no good is entered, or at any time when
        // multiple scanning is allowed.
        rightNavigation.setTempBCEnabled(good.isEmpty() || operationSettings.use_multiple_scanning);

        rightNavigation.setTempBCVisible(appSettings.flagFirst && !isPcMoving);
        rightNavigation.setAddInventoryVisible(appSettings.flagSecond);
        rightNavigation.setSuspendVisible(operationSettings.lockTaskUnderResource);

        updateEmptyContainerState(!lockButtons);

        // The left drawer is rebuilt for every line with this line's works list, and the print
        // button runs the same deferred action.
        Handler handler = new Handler();
        DeferredPostTask settingsAction = new DeferredPostTask(this, 8, handler);

        NavigationDrawerController navigationController = new NavigationDrawerController(this, drawerLayout, toolbar);
        navigationController.setPendingItems(settingsAction, operationSettings.settingsWorks);
        navigationController.setMenuFlag(appSettings.menuFlag);
        leftNavigation = navigationController.bindNavigationView();

        printButton.setOnClickListener(new ViewClickDispatcher(12, settingsAction));

        if (operationSettings != null) {
            android.support.v4.media.session.a_2.k0(printButton, operationSettings.settingsWorks);
            goodInput.setDenyManualEntry(operationSettings.denyManualEntryGood);
            sourceInput.setDenyManualEntry(operationSettings.denyManualEntrySource);
            destinationInput.setDenyManualEntry(operationSettings.denyManualEntryDestination);
        }

        // When product may be left in the location, the leave and remove buttons replace the place
        // button, and button points at leaveButton for the focus check in submitMove.
        if (operationSettings.allowToLeaveProductInLocation) {
            button = leaveButton;
            placeButton.setVisibility(View.GONE);
            removeButton.setVisibility(View.VISIBLE);
            leaveButton.setVisibility(View.VISIBLE);
        } else {
            button = placeButton;
            placeButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);
            leaveButton.setVisibility(View.GONE);
        }

        // The find button shows only when no document number is requested and the source location
        // equals the app's code; Objects.equals accepts nulls on either side.
        findButton.setVisibility(
                (!operationSettings.requestDocumentNumberSelection && Objects.equals(currentOperation.location_from, appSettings.code))
                        ? View.VISIBLE
                        : View.GONE);

        // The description fragment is set before the adapter is attached, so the first page
        // already shows this line.
        pagerAdapter.firstFragment = DescriptionDialogFragment.newInstance(getDescriptionText(), currentOperation.increasedAttention);
        pagerAdapter.notifyItemChanged(pagerAdapter.getItemOffset());
        infoPager.setAdapter(pagerAdapter);

        DialogUtils.loadGoodInfo(
                currentOperation.good_uid,
                new OperationMovingListener(this, 8),
                new OperationMovingListener(this, 7));

        // With packing enabled and a good on the line, the spinner is refilled with the packing
        // ratios, which also replaces the contents of measureUnits. The quantity is then reset
        // against the new factor; for example, a selected ratio of 10 makes unitFactor 10.
        if (AppState.getInstance().packingEnabled && !currentOperation.good_uid.isEmpty()) {
            List<MeasureRatio> allRatioData = currentOperation.packing.getAvailableRatioData();
            if (!allRatioData.isEmpty()) {
                measureAdapter.clear();
                measureAdapter.addAll(allRatioData);
                measureAdapter.notifyDataSetChanged();

                MeasureRatio defaultUnit;
                // When every ratio matches predicate 5, the first entry is used. Otherwise the
                // largest matching ratio by natural order is used, with the ValueSupplier
                // supplier as fallback.
                if (!allRatioData.stream().allMatch(new OperationMovingFilter(this, 5))) {
                    defaultUnit = (MeasureRatio) allRatioData.stream()
                            .filter(new OperationMovingFilter(this, 6))
                            .max(Comparator.naturalOrder())
                            .orElseGet(new ValueSupplier(1, allRatioData));
                } else {
                    defaultUnit = null;
                }

                if (defaultUnit == null) {
                    measureSpinner.setSelection(0);
                } else {
                    int unitIndex = allRatioData.indexOf(defaultUnit);
                    measureSpinner.setSelection(unitIndex);
                }

                unitFactor = getSelectedRatio();
                quantityInput.setText("");
                updateRemainingInfo();
            }
        }

        // autoCommit is false here, so selecting a line never submits a move by itself.
        advanceFocus(false, false, false);
    }

    /**
     * The source is editable for shipping or transfer, or when the line takes from a container.
     * The destination is editable for receiving, for transfer, or while the container switch is
     * on. Locked fields are drawn bold because updateHints fills them.
     */
    public final void updateFieldsEnabled() {
        boolean sourceEnabled = (isShipping || isTransfer) || (currentOperation != null && !currentOperation.container_from.isEmpty());
        boolean destEnabled = isReceiving || isTransfer || containerSwitch.isChecked();
        sourceLayout.setEnabled(sourceEnabled);
        sourceInput.setTypeface(null, sourceEnabled ? Typeface.NORMAL : Typeface.BOLD);
        destinationLayout.setEnabled(destEnabled);
        destinationInput.setTypeface(null, destEnabled ? Typeface.NORMAL : Typeface.BOLD);
    }

    /**
     * The source placeholder adds a suffix of "/" and a text resource for drive-in racks, or "/"
     * and container_from for container lines (for example /PC7 for container PC7), and no suffix
     * otherwise.
     */
    public final void updateHints() {
        String sourceCellPlaceholder = currentOperation.drive_in_rack ? "/" + getString(2131886289) : (currentOperation.container_from.isEmpty() ? "" : "/" + currentOperation.container_from);
        String sourceText = StringUtils.buildLocationText(new StringBuilder(), currentOperation.location_from, sourceCellPlaceholder);

        sourceLayout.setHint(getString(2131886742));
        sourceLayout.setPlaceholderText(sourceText);

        destinationLayout.setHint(getString(2131886633));
        destinationLayout.setPlaceholderText(currentOperation.location_to);
        // A locked source field cannot be scanned, so the placeholder text becomes its value.
        if (!sourceLayout.isEnabled()) {

            sourceInput.setText(sourceText);
            sourceLayout.setHint(getString(2131886742));
        }
        // A locked destination is filled with location_to only when autocompletion is on and no
        // portable container is compulsory. Otherwise the layout is enabled again so the worker
        // can scan it.
        if (!destinationLayout.isEnabled()) {

            if (operationSettings.compulsory_use_portable_container || !operationSettings.autocomplete_destination_cell)
                destinationLayout.setEnabled(true);
            else
                destinationInput.setText(currentOperation.location_to);

            destinationLayout.setHint(getString(2131886633));
        }


        // With the container switch on, a recommended container goes to the container hint when a
        // container is requested separately, and to the destination hint otherwise. Without a
        // recommendation, the destination gets a generic text. With several documents, the current
        // document's number in brackets is appended to the destination hint.
        if (containerSwitch.isChecked()) {
            String recommended = currentOperation.recommended_pc;
            String destinationHint;
            String containerHint;

            if (recommended != null && !recommended.isEmpty()) {
                if (operationSettings.requestContainer) {
                    containerHint = currentOperation.recommended_pc;
                    destinationHint = "";
                } else {
                    destinationHint = currentOperation.recommended_pc;
                    containerHint = "";
                }
            } else {
                destinationHint = getString(2131886628);
                containerHint = "";
            }

            if (documentList.size() > 1) {
                String number = "";
                for (DocumentItem doc : taskData.DocumentsDescription) {
                    if (doc.doc_uid.equals(currentOperation.doc_uid)) {
                        number = StringUtils.buildLocationText(new StringBuilder("["), doc.doc_num, "]");
                        break;
                    }
                }
                destinationHint = StringUtils.concatStrings(destinationHint, number);
            }

            destinationLayout.setHint(destinationHint);
            destinationLayout.setPlaceholderText(destinationHint);

            if (operationSettings.requestContainer) {
                containerLayout.setHint(containerHint);
                containerLayout.setPlaceholderText(containerHint);
            }
        } else if (hasSingleOperation() && isShipping) {
            destinationLayout.setHint(getString(2131886633));
            destinationLayout.setPlaceholderText(getString(2131886264));
        }
        // The destination is cleared under cluster picking, or when it differs from location_to
        // while the switch is off. For example, B-05 left over from another line is cleared when
        // location_to is B-02.
        if (operationSettings.clusterPicking
                || (!destinationInput.getText().toString().equals(currentOperation.location_to) && !containerSwitch.isChecked()))
            destinationInput.setText("");

        // A source that equals neither location_from nor container_from is cleared, so a cell from
        // the previous line does not carry over.
        String source = sourceInput.getText().toString();
        if (!source.equals(currentOperation.location_from) && !source.equals(currentOperation.container_from))
            sourceInput.setText("");
    }

    /**
     * The ratio text is the remaining amount in the selected unit. For example, 24 remaining with
     * a selected ratio of 6 shows 4, and because getSelectedRatio never returns 0 the division is
     * always defined. Once a good is entered, the pager jumps to the description page.
     */
    public final void updateRemainingInfo() {
        final String formattedRatio = android.support.v4.media.session.a_2.p(remainingQty / getSelectedRatio(), "#.######");
        ratioView.setText(formattedRatio);
        descriptionView.setText(currentOperation.getDescription(this, (goodDraft.isChanged ? goodDraft.series : currentOperation.series), (goodDraft.isChanged ? androidx.activity.result.c.reformatDate(goodDraft.shelfLife, "dd.MM.yyyy", "yyyy-MM-dd") : currentOperation.shelf_life), currentOperation.batchProperties));

        DescriptionDialogFragment descriptionFragment = pagerAdapter.firstFragment;
        if (descriptionFragment != null) {
            descriptionFragment.setDescription(getDescriptionText(), currentOperation.increasedAttention);
        }
        if (!goodInput.isBlank()) {
            infoPager.setCurrentItem(pagerAdapter.getItemOffset());
        }
    }

    /**
     * Sends VisualCheckBalancesInCell for the current record and stops on a null result. It then
     * runs the same follow-up as submitMove: it recomputes the remaining amount, finishes or
     * reloads at zero, and otherwise refreshes and clears an editable destination when the switch
     * was off. Finally it empties the entry fields.
     */
    public final void checkBalancesInCell(Boolean execute) {

        RecordStockStatus recordStockStatus = new RecordStockStatus(execute, currentOperation.record_uid);

        new BooleanResult();
        BooleanResult balanceStatus = (BooleanResult) androidx.activity.result.c.fetchOrShowError("VisualCheckBalancesInCell", recordStockStatus, BooleanResult.class, true, this);
        if (balanceStatus == null)
            return;

        // The switch state is captured before completeOrReload can select another line and change
        // it.
        boolean switchChecked = containerSwitch.isChecked();
        boolean separateContainer = operationSettings.separate_container_for_confirming;

        remainingQty = currentOperation.record_count * currentOperation.measure_koef;

        warnIfLocationMismatch(Boolean.FALSE);

        if (remainingQty == 0) {
            if (!completeOrReload(false))
                return;
        } else {
            updateRemainingInfo();
            if (destinationLayout.isEnabled() && !switchChecked)
                destinationInput.setText("");
        }
        quantityInput.setText("");
        averageWeightInput.setText("");
        goodInput.setText("");
        scannedSerials.clear();

        if (separateContainer && containerSwitch.isChecked())
            destinationInput.setText("");

        focusFirstEmptyOrButton(false);

    }

    /**
     * Shows the message only when all five conditions hold. submitMove and checkBalancesInCell
     * pass FALSE, so only onQuantityConfirmed can show it.
     */
    public final void warnIfLocationMismatch(Boolean execute) {
        if (hasSingleOperation() && isShipping && !containerSwitch.isChecked() && remainingQty == 0 && execute)
            androidx.activity.result.c.showInfoDialog(getString(2131886236, currentOperation.location_to), this);
    }

    /**
     * The destination survives while the container switch is on, so the same container can take
     * several lines. The factor, remaining amount and cellIndex go back to 1, 0 and -1.
     */
    public final void clearFields() {
        goodInput.setText("");
        descriptionView.setText("");
        sourceInput.setText("");
        if (!containerSwitch.isChecked())
            destinationInput.setText("");
        quantityInput.setText("");
        ratioView.setText("");

        destinationLayout.setHint(getString(2131886633));

        sourceLayout.setHint(getString(2131886742));
        containerLayout.setHint(getString(2131886628));

        unitFactor = 1;
        remainingQty = 0;
        weightOrQtyValue = 0.0;
        cellIndex = -1;

        averageWeightInput.setText("");
        containerInput.setText("");
    }

    /**
     * When the check on remaining quantity, barcode serials, scanned serials and the good fails, a
     * message is shown and the good is cleared. Otherwise the serial screen starts with request
     * code 101, which onActivityResult handles. The series and shelf life sent fall back to the
     * draft when the line has none.
     */
    public final void openSerialNumbers() {
        if (!android.support.v4.media.session.a_2.d(remainingQty, serialFromBarcodeList.size(), scannedSerials, currentOperation.good_uid)) {
            androidx.activity.result.c.showInfoDialog(getString(2131886300, new Object[0]), this);
            goodInput.setText("");
            focusFirstEmptyOrButton(false);
        } else {
            WareInfo value = new WareInfo();

            value.WareUID = currentOperation.good_uid;
            value.WareName = currentOperation.good_name;
            value.Qty = currentOperation.record_count;
            value.accountingSerialNumber = currentOperation.has_serial_numbers;
            value.hasShelfLife = currentOperation.has_shelf_life;
            value.isSeriable = currentOperation.is_seriable;
            value.isSOF = currentOperation.isSOF;
            value.isAverageWeight = currentOperation.is_average_weight;
            value.defaultTypeSN = currentOperation.defaultTypeSN;
            value.type = Objects.toString(currentOperation.type, "");
            value.wareNameTemplate = currentOperation.good_name_template;
            value.Series = !currentOperation.series.equals("") ? currentOperation.series : goodDraft.series;
            value.ShelfLife = !DateUtils.isEmptyDate(currentOperation.shelf_life) ? currentOperation.shelf_life : goodDraft.shelfLife;

            Intent i3 = new Intent(this, ControlSerialNumbers.class);
            Bundle b = new Bundle();

            b.putString("ware", androidx.activity.result.c.toJson(value));
            b.putBoolean("inventoryMode", false);
            b.putString("currentSettings", androidx.activity.result.c.toJson(operationSettings));
            b.putDouble("record_count", currentOperation.record_count);
            b.putString("operationCode", operationCode);
            b.putString("operationData", androidx.activity.result.c.toJson(taskData.OperationData));
            b.putString("currentScanserialNumberData", androidx.activity.result.c.toJson(scannedSerialData));
            b.putString("serialNumberFromBarCode", serialFromBarcode);
            b.putStringArrayList("serialNumberFromBarCodeArray", serialFromBarcodeList);
            b.putString("barcodeData", androidx.activity.result.c.toJson(taskData.BarcodeData));
            b.putString("settingsBarcode", androidx.activity.result.c.toJson(taskData.SettingsBarcode));
            b.putString("snValidationPattern", currentOperation.snValidationPattern);

            i3.putExtras(b);
            startActivityForResult(i3, 101);

            serialFromBarcode = "";
            serialFromBarcodeList = new ArrayList<>();
        }
    }

    /**
     * The trimmed text is written back before checking, so stray spaces never reach
     * matchesLocation or the server. An empty field does nothing.
     */
    public final void applySourceCell(Boolean execute) {
        String sourceCell = sourceInput.getText().toString().trim();
        sourceInput.setText(sourceCell);

        if (sourceCell.isEmpty())
            return;

        // With execute true, a mismatching cell is rejected at once, unless the line is a drive-in
        // rack.
        if (execute && !matchesLocation(sourceCell, currentOperation)) {
            if (!currentOperation.drive_in_rack) {
                sourceInput.setText("");
                return;
            }
        }

        // A cell that does not fit the current line first triggers a zone request in big-data
        // mode. Then the first matching line is made current, which re-enters selectOperation, and
        // its destination is filled when autocompletion is on.
        if (!matchesLocation(sourceCell, currentOperation)) {

            if (isBigData) {
                loadOperationsByZone(sourceCell);
            }

            for (int i = 0; i < taskData.OperationData.length; i++) {
                if (matchesLocation(sourceCell, taskData.OperationData[i])) {
                    currentIndex = i;
                    selectOperation(i, false);

                    if (operationSettings.autocomplete_destination_cell)
                        destinationInput.setText(currentOperation.location_to);
                    break;
                }
            }
        }

        // For a plain location line, the source is rewritten to location_from, so a scanned
        // location_from_bc is shown as the location itself. For a container or drive-in line, the
        // destination is filled only when both autocompletions are on and no portable container is
        // compulsory.
        if (matchesLocation(sourceCell, currentOperation) || currentOperation.drive_in_rack) {
            if (currentOperation.container_from.isEmpty() && !currentOperation.drive_in_rack) {
                sourceInput.setText(currentOperation.location_from);
            } else {
                if (operationSettings.autocomplete_source_cell && !operationSettings.compulsory_use_portable_container)
                    if (operationSettings.autocomplete_destination_cell)
                        destinationInput.setText(currentOperation.location_to);
            }
        } else {

            // No line accepts the cell: the source is cleared, the destination too when it was
            // autocompleted, and the worker is told.
            sourceInput.setText("");
            if (operationSettings.autocomplete_destination_cell)
                destinationInput.setText("");
            androidx.activity.result.c.showInfoDialog(getString(2131886219, new Object[0]), this);
            focusFirstEmptyOrButton(false);
        }
    }

    /**
     * With execute, the typed destination is resolved as a location barcode, and an unknown
     * barcode clears the field. A location that checks the bailor must have the line's bailor, or
     * the field is cleared and both bailors are shown. Otherwise the location's text replaces the
     * input, and the container field and a checked tare switch appear only for ПриемРазмещение
     * into ЗонаОтбораСКонтейнеров. The final focus step may submit the move.
     */
    public final void applyDestinationCell(boolean execute) {
        if (execute) {
            Location loc = androidx.activity.result.c.getLocationByBarcode(destinationInput.getText().toString(), this, Boolean.FALSE);
            if (loc != null) {
                if (loc.shouldCheckBailor && !loc.bailor.equals(currentOperation.bailor)) {
                    destinationInput.setText("");
                    showFormattedMessage(2131886333, currentOperation.bailor, loc.bailor);
                } else {
                    destinationInput.setText(loc.toString());
                    containerLayout.setVisibility(currentOperation.operation.equals("ПриемРазмещение") && loc.locZone.equals("ЗонаОтбораСКонтейнеров") ? View.VISIBLE : View.GONE);
                    tareSwitch.setVisibility(currentOperation.operation.equals("ПриемРазмещение") && loc.locZone.equals("ЗонаОтбораСКонтейнеров") ? View.VISIBLE : View.GONE);
                    tareSwitch.setChecked(currentOperation.operation.equals("ПриемРазмещение") && loc.locZone.equals("ЗонаОтбораСКонтейнеров"));
                }
            } else
                destinationInput.setText("");
        } else
            destinationInput.setText("");
        focusFirstEmptyOrButton(false);
    }

    /**
     * An empty good does nothing. When at least one barcode match belongs to the current line's
     * good, the text is kept. Otherwise the good is cleared and unitFactor falls back to the
     * minimum-store-unit ratio or to 1.
     */
    public final void updateUnitFactor() {
        if (goodInput.getText().toString().isEmpty())
            return;

        ArrayList<GoodItem> goods = android.support.v4.media.session.a_2.A(goodInput.getText().toString(), taskData.OperationData, taskData.BarcodeData, taskData.SettingsBarcode, scannedSerials, this, currentOperation.good_uid, anySerialNumbers, false, operationSettings.barcodeContainsSpaces);
        for (GoodItem good : goods)
            if (good.good_uid.equals(currentOperation.good_uid))
                return;

        goodInput.setText("");

        unitFactor = (appSettings.useMinStoreUnit && currentOperation.measureKoefMinStoreUnit != 0.0 && !currentOperation.measureKoefMinStoreUnit.equals(currentOperation.measure_koef)) ? currentOperation.measureKoefMinStoreUnit : 1;
    }

    /**
     * An empty good field ends the method at once. The chosen good is matched against the lines,
     * the matching line becomes current, and the scanned batch is checked against the barcode's
     * batches. For serial-number lines, the serial screen opens and the quantity is set from the
     * scanned serials.
     */
    public final void handleScanResult(int method, GoodSeries good, DocumentItem ownerDoc) {
        if (goodInput.getText().toString().isEmpty())
            return;

        String srcCell = sourceInput.getText().toString();

        // 1 looks the good up by the scanned barcode; 2 and 4 take the given good, 4 also limits it to the given document
        GoodSeries barcode;
        DocumentItem docs;
        if (method == 4) {
            barcode = good;
            docs = ownerDoc;
        } else {
            if (method == 1) {
                String barcodeStr = goodInput.getText().toString();
                boolean barcodeContainsSpaces = operationSettings.barcodeContainsSpaces;
                // The flag passed is true when a quantity is already typed and no barcode has been
                // scanned yet.
                ArrayList matchedGoods = android.support.v4.media.session.a_2.A(barcodeStr, taskData.OperationData, taskData.BarcodeData, taskData.SettingsBarcode, scannedSerials, this, currentOperation.good_uid, anySerialNumbers, !quantityInput.isZeroOrEmpty() && !barcodeScanned, barcodeContainsSpaces);

                // With no match, a big-data zone request gets a chance first; only if that fails
                // are the good and quantity cleared and the message shown.
                if (matchedGoods.isEmpty()) {
                    if (!loadOperationsByZone(goodInput.getText().toString())) {
                        goodInput.setText("");
                        quantityInput.setText("");
                        androidx.activity.result.c.showInfoDialog(getString(2131886223, barcodeStr), this);
                        goodInput.requestFocus();
                    }
                    return;
                }
                // Several matching goods are offered in dialog 1, built from the JSON in the
                // bundle.
                if (matchedGoods.size() != 1) {
                    Bundle b = new Bundle();

                    b.putString("goods", androidx.activity.result.c.toJson(matchedGoods));
                    showDialog(1, b);
                    return;
                }
                barcode = (GoodSeries) matchedGoods.get(0);
            } else if (method == 2) {
                barcode = good;
            } else {
                return;
            }
            if (barcode == null) {
                goodInput.setText("");
                return;
            }
            docs = null;
        }
        String destCell = destinationInput.getText().toString();
        int entryIndex = 0;
        while (true) {
            WareLine[] entries = taskData.OperationData;
            if (entryIndex >= entries.length) {
                entryIndex = -1;
                break;
            }
            WareLine entry = entries[entryIndex];
            boolean destMatch = operationSettings.substitute_destination_location
                    || destCell.equals(entry.location_to)
                    || destCell.equals(entry.container_to);

            if (!entry.good_uid.equals(barcode.good_uid)
                    || docs != null && !entry.doc_uid.equals(docs.doc_uid) && !entry.doc_uid.contains(docs.doc_uid)
                    || !srcCell.isEmpty() && !matchesLocation(srcCell, entry)
                    || !destCell.isEmpty() && !destMatch && !containerSwitch.isChecked()
                    || !quantityInput.getText().toString().isEmpty() && entryIndex != currentIndex) {
                entryIndex++;
                continue;
            }
            unitFactor = (appSettings.useMinStoreUnit && entry.measureKoefMinStoreUnit.doubleValue() != 0.0 && !entry.measureKoefMinStoreUnit.equals(entry.measure_koef)) ? currentOperation.measureKoefMinStoreUnit : barcode.measure_koef;

            // A zero factor is replaced by 1, as in setupMeasureSpinner.
            unitFactor = unitFactor == 0 ? 1 : unitFactor;

            int measureUnitIndex;
            // The unit is chosen as in setupMeasureSpinner but with filter 4. An empty list again
            // gets a default unit at index 0.
            if (measureUnits.isEmpty()) {
                measureUnits.add(taskData.getDefaultMeasureUnit(unitFactor, currentOperation.good_uid));
                measureUnitIndex = 0;
            } else {
                MeasureRatio mr = (MeasureRatio) measureUnits.stream().filter(new OperationMovingFilter(this, 4)).findFirst().orElse(null);
                measureUnitIndex = mr != null ? measureUnits.indexOf(mr) : -1;
            }
            measureSpinner.setSelection(measureUnitIndex);
            updateRemainingInfo();
            break;
        }
        boolean found;
        // No line fits: the good is cleared and its name shown. Otherwise the matching line
        // becomes current, and selectOperation clears the quantity only when the line really
        // changes.
        if (entryIndex == -1) {
            goodInput.setText("");
            androidx.activity.result.c.showInfoDialog(getString(2131886224, barcode.good_name), this);
            serialFromBarcode = "";
            new ArrayList<>();
            barcodeScanned = false;
            found = false;
        } else {
            if (currentIndex != entryIndex) {
                currentIndex = entryIndex;
                selectOperation(entryIndex, false);
            }
            found = true;
        }
        ScannedProduct batch = new ScannedProduct("", "", 0.0, "");
        // seriesShelfLifeSNArray must hold at least one entry. The batch built below is looked up
        // in it through ScannedProduct.equals.
        ScannedProduct defaultBatch = barcode.seriesShelfLifeSNArray.get(0);

        // The line's own series is kept only when both the line and the scanned batch have one;
        // otherwise the scanned batch's series, possibly empty, is used. Shelf life follows the
        // same rule below, with the line's date converted by convertIsoDate.
        if (currentOperation.is_seriable) {
            if (currentOperation.series.equals("")) {
                batch.series = defaultBatch.series;
            } else if (defaultBatch.series.equals("")) {
                batch.series = defaultBatch.series;
            } else {
                batch.series = currentOperation.series;
            }
        } else
            batch.series = defaultBatch.series;

        // Once set, the flag stays true until selectOperation or a failed match clears it.
        barcodeScanned = barcodeScanned || !TextUtils.isEmpty(barcode.seriesShelfLifeSNArray.get(0).scannedBarcode);

        if (currentOperation.has_shelf_life) {
            if (DateUtils.isEmptyDate(currentOperation.shelf_life))
                batch.shelfLife = defaultBatch.shelfLife;
            else if (DateUtils.isEmptyDate(defaultBatch.shelfLife))
                batch.shelfLife = defaultBatch.shelfLife;
            else
                batch.shelfLife = androidx.activity.result.c.convertIsoDate(currentOperation.shelf_life);
        } else
            batch.shelfLife = defaultBatch.shelfLife;

        if (defaultBatch.weightOrQty > 0)
            weightOrQtyValue = defaultBatch.weightOrQty;

        // The matching batch supplies the serial data and serial list. Series or shelf life
        // missing on the line are taken into goodDraft, which marks it changed so the description
        // shows them. A batch that is not found clears the good and counts as not found.
        if (barcode.seriesShelfLifeSNArray.contains(batch)) {
            ScannedProduct foundBatch = barcode.seriesShelfLifeSNArray.get(barcode.seriesShelfLifeSNArray.indexOf(batch));

            scannedSerialData = foundBatch.currentScanSerialNumberDataArray;
            serialFromBarcodeList = foundBatch.serialNumberStringArray;

            if (currentOperation.is_seriable && currentOperation.series.equals("")) {
                goodDraft.series = batch.series;
                goodDraft.isChanged = true;
            }
            if (currentOperation.has_shelf_life && DateUtils.isEmptyDate(currentOperation.shelf_life)) {
                goodDraft.shelfLife = batch.shelfLife;
                goodDraft.isChanged = true;
            }
            if (goodDraft.isChanged)
                updateRemainingInfo();
        } else {
            androidx.activity.result.c.showInfoDialog(getString(2131886320, new Object[0]), this);
            goodInput.setText("");
            focusFirstEmptyOrButton(false);
            found = false;
        }

        // Serial data already held for another good is rejected and dropped. A first entry of
        // barcode type 1 with quantity still available by document is also rejected. Otherwise the
        // serial screen opens.
        if (hasSerialNumbers) {
            if (found) {

                if (!scannedSerialData.isEmpty() && !currentOperation.good_uid.equals(((SerialNumberData) scannedSerialData.get(0)).BarcodeData.good_uid)) {
                    goodInput.setText("");
                    androidx.activity.result.c.showInfoDialog(getString(2131886224, barcode.good_name), this);
                    serialFromBarcode = "";
                    serialFromBarcodeList = new ArrayList<>();
                    scannedSerialData = new ArrayList<>();
                } else {
                    if (scannedSerialData.isEmpty()) {
                        openSerialNumbers();
                    } else {
                        final SerialNumberData data = (SerialNumberData) scannedSerialData.get(0);
                        if (data.barcodeType == 1 && data.availableQtyByDoc > 0) {
                            androidx.activity.result.c.showInfoDialog(getString(2131886322, new Object[0]), this);
                            goodInput.setText("");
                            serialFromBarcode = "";
                            serialFromBarcodeList = new ArrayList<>();
                            scannedSerialData = new ArrayList<>();
                        } else {
                            openSerialNumbers();
                        }
                    }
                }
            }
            // The serial screen runs later, so this sum covers the serials held now;
            // onActivityResult sums again on return. Focus moves on only once the sum reaches
            // record_count, and otherwise returns to the good field for the next scan.
            Double qty = androidx.activity.result.c.sumResultQty(scannedSerials);
            quantityInput.setText(android.support.v4.media.session.a_2.p(qty.doubleValue(), "#.######"));

            if (qty >= currentOperation.record_count) {
                focusFirstEmptyOrButton(false);
            } else {
                goodInput.requestFocus();
                goodInput.selectAll();
            }
        }

        // The increase, decrease and clear buttons work only while nothing is counted, meaning a
        // zero quantity and no scanned serials.
        if (androidx.activity.result.c.parseDoubleOrZero(quantityInput.getText().toString()) == 0 && scannedSerials.isEmpty()) {
            increaseButton.setEnabled(true);
            decreaseButton.setEnabled(true);
            clearButton.setEnabled(true);
        } else {
            increaseButton.setEnabled(false);
            decreaseButton.setEnabled(false);
            clearButton.setEnabled(false);
        }
    }

    /**
     * isComplexBtn makes the send wait until focus reaches the action button. isRawCode sends from
     * the source location with the container flags off. A field still holding unprocessed input
     * aborts the send, so that input is not lost.
     */
    public final void submitMove(boolean isComplexBtn, boolean isRawCode) {

        View focus = getCurrentFocus();
        if (focus instanceof TextInputEditTextWMS && ((TextInputEditTextWMS) focus).hasPendingInput()) {
            return;
        }

        // For example, 2 typed with unitFactor 12 gives 24. A zero quantity or one that fails
        // weight validation clears the field.
        double quantity = androidx.activity.result.c.parseDoubleOrZero(quantityInput.getText().toString()) * unitFactor;
        if (quantity == 0 || !androidx.activity.result.c.validateWeightInput(quantityInput, barcodeInput, currentOperation))
            quantityInput.setText("");

        // A missing series or shelf life may open the batch dialog and abort the send.
        if (!validateBatchProperties())
            return;
        if (isComplexBtn) {
            focusFirstEmptyOrButton(true);
            // focusFirstEmptyOrButton(true) moves focus to the next empty field. Sending goes on only if
            // focus reaches the action button, meaning no required field is left.
            if (!button.isFocused())
                return;
        }
        boolean isPortionCell;
        boolean requestContainer;

        // ПриемРазмещение always sends with a container and never as a portion cell.
        if (currentOperation.operation.equals("ПриемРазмещение")) {
            isPortionCell = false;
            requestContainer = true;
        } else {
            isPortionCell = containerSwitch.isChecked();
            requestContainer = operationSettings.requestContainer;
        }

        // True when the line has no destination container. After a shipping send to a line that
        // has one, the destination is cleared while the switch is on.
        boolean isContainerStateOn = currentOperation.container_to.isEmpty();
        String cell = destinationInput.getText().toString().trim();

        boolean separate_container;
        if (isRawCode) {
            cell = currentOperation.location_from;
            separate_container = true;
        } else {
            // Without a portion cell, substitution or a container request, an empty cell is sent.
            // separate_container is true only when substitution is allowed, this is not a portion
            // cell, the cell is non-empty, and the cell differs from location_to or the container
            // is being emptied. For example, location_to B-02 with B-05 typed gives true.
            if (!isPortionCell && !operationSettings.substitute_destination_location && !operationSettings.requestContainer) {
                cell = "";
                separate_container = false;
            } else {
                separate_container = (!cell.equals(currentOperation.location_to) || emptyContainerSwitch.isChecked()) && !cell.isEmpty() && operationSettings.substitute_destination_location && !isPortionCell;
            }
        }
        Integer entryIndex = cellIndex;

        int totalBoxes = 0;
        double packageWeight = 0;
        double tareWeight = 0;
        // For average-weight lines outside receiving, the box count is parsed as an integer from
        // averageWeightInput, the package weight from packageCountInput, and the tare from its own
        // field. All three stay 0 otherwise.
        if (isAverageWeight && !isReceiving) {
            totalBoxes = androidx.activity.result.c.parseIntOrZero(averageWeightInput.getText().toString());
            tareWeight = androidx.activity.result.c.parseDoubleOrZero(tareWeightInput.getText().toString());
            packageWeight = androidx.activity.result.c.parseDoubleOrZero(packageCountInput.getText().toString());
        }
        boolean separateForConfirming = operationSettings.separate_container_for_confirming;
        String pcStart = currentOperation.drive_in_rack ? sourceInput.getText().toString() : "";
        String pendingBarcode = containerInput.getText().toString().trim();
        // The loop has no break, so the last portion task with the line's portion UID and good
        // wins. With none, an empty PortionTask2 is sent.
        PortionTask2 task = new PortionTask2();
        for (PortionTask2 a : taskData.portionTask) {
            if (a.uidPortionTask.equals(currentOperation.uidPortionTask) && a.goodUid.equals(currentOperation.good_uid))
                task = a;
        }
        ArrayList works = android.support.v4.media.session.a_2.r(this, operationSettings.settingsWorks);
        boolean useContainer = requestContainer && !isRawCode;
        OperationRequest2 request = new OperationRequest2(currentOperation.doc_uid,
                "",
                currentOperation.operation,
                currentOperation.record_uid,
                quantity,
                isPortionCell && !isRawCode,
                cell,
                emptyContainerSwitch.isChecked() && !isRawCode,
                separate_container,
                currentOperation.operation_hash,
                totalBoxes,
                packageWeight,
                entryIndex,
                scannedSerials,
                tareWeight,
                true,
                0,
                pcStart,
                works,
                isRawCode ? "true" : null,
                pendingBarcode,
                useContainer,
                task,
                "",
                "",
                goodDraft);

        new ValueHolder();
        ValueHolder response = (ValueHolder) androidx.activity.result.c.fetchOrShowError("MoveByTask", request, ValueHolder.class, true, this);
        android.support.v4.media.session.a_2.h(this);

        // A null response leaves every field as it was, so the worker can retry.
        if (response == null)
            return;

        // A different non-empty hash from the server replaces the line's hash and is sent with the
        // next move.
        if (response.value.OperationHash != null && !response.value.OperationHash.isEmpty() && !response.value.OperationHash.equals(currentOperation.operation_hash))
            currentOperation.operation_hash = response.value.OperationHash;

        if (response.value.OperationMessage != null && !response.value.OperationMessage.isEmpty())
            androidx.activity.result.c.showInfoDialog(response.value.OperationMessage, this);

        // When the server asks for a cell balance check, dialog 9 is shown with the new count and
        // a fresh draft, and the usual clearing below is skipped.
        if (response.value.CheckCellBalance) {
            showDialog(9);
            currentOperation.record_count = response.value.CountLeftCQty;
            goodDraft = new GoodDraft();
            return;
        }

        currentOperation.record_count = response.value.CountLeftCQty;

        remainingQty = currentOperation.record_count * currentOperation.measure_koef;

        warnIfLocationMismatch(Boolean.FALSE);

        // Each notification in the response goes to ConsumerAdapter 5, so notificationsList must
        // not be null.
        response.value.notificationsList.iterator().forEachRemaining(new ConsumerAdapter(5, this));

        // A false result means the activity is finishing or the reload failed, and the fields are
        // then left untouched.
        if (remainingQty == 0) {
            if (!completeOrReload(false))
                return;
        } else {
            updateRemainingInfo();
            if (destinationLayout.isEnabled() && !isPortionCell)
                destinationInput.setText("");
        }
        quantityInput.setText("");
        averageWeightInput.setText("");
        goodInput.setText("");
        scannedSerials.clear();
        goodDraft = new GoodDraft();

        if (separateForConfirming || (isShipping && !isContainerStateOn))
            if (containerSwitch.isChecked())
                destinationInput.setText("");

        containerInput.setText("");

        // Clears the serial tables, so the next serial screen starts from an empty list.
        WmsDatabaseHelper.clearTables(db_serial);
        focusFirstEmptyOrButton(false);

    }

    /**
     * Needs a destination, or the worker is told and nothing starts. The container barcode sent is
     * the destination while the switch is on; otherwise it is the typed source for drive-in racks,
     * or the line's container_from.
     */
    public final void openTareActivity() {

        if (destinationInput.getText().toString().isEmpty()) {
            androidx.activity.result.c.showInfoDialog(getString(2131886220, new Object[0]), this);
            return;
        }

        String srcCell = sourceInput.getText().toString();
        final String pcBarcode = currentOperation.drive_in_rack && !srcCell.isEmpty() ? srcCell : currentOperation.container_from;

        Intent intent = new Intent(this, TareActivity.class);

        intent.putExtra("op", operationCode);
        intent.putExtra("DocUID", currentOperation.record_uid);
        intent.putExtra("ContainerBarcode", containerSwitch.isChecked() ? destinationInput.getText().toString() : pcBarcode);
        intent.putExtra("DocTitle", collapsingToolbar.getTitle().toString().trim());

        startActivity(intent);
    }

    /**
     * Does nothing outside big-data mode. isBigData is false while handleScanResult runs, so a
     * second failed match inside it reports to the worker instead of sending another zone request.
     * The flag is then set back to true, and a response without lines keeps the old taskData.
     */
    public final Boolean loadOperationsByZone(String barcode) {
        boolean loaded = false;
        if (isBigData) {
            DocumentRequest2 request = new DocumentRequest2(docNumber, barcode, operationCode, operationId,
                    counterpartId, onlyAssigned, paused.booleanValue());

            new ItemValueHolder();
            ItemValueHolder taskResponse = (ItemValueHolder) androidx.activity.result.c.fetchOrShowError("GetOperationsByZone", request, ItemValueHolder.class, true, this);

            if (taskResponse != null) {
                isBigData = false;
                TaskData2 value = taskResponse.value;

                if (value.OperationData.length > 0) {
                    taskData = value;
                    handleScanResult(1, null, null);
                    loaded = true;
                }

                isBigData = true;
            }
        }
        return loaded;
    }

    /**
     * A missing selection or a zero ratio counts as 1. For example, no selected unit gives 1 and a
     * box unit of 6 gives 6.
     */
    public final Double getSelectedRatio() {
        MeasureRatio selectedMeasureRatio = (MeasureRatio) measureSpinner.getSelectedItem();
        double ratio = selectedMeasureRatio == null ? 0 : selectedMeasureRatio.ratio();
        return ratio == 0 ? 1 : ratio;
    }

    /**
     * Uses the same draft-or-line rule as updateRemainingInfo, so the pager page and the
     * description view show the same series and date.
     */
    public final CharSequence getDescriptionText() {
        return currentOperation.getDescription(this, (goodDraft.isChanged ? goodDraft.series : currentOperation.series), (goodDraft.isChanged ? androidx.activity.result.c.reformatDate(goodDraft.shelfLife, "dd.MM.yyyy", "yyyy-MM-dd") : currentOperation.shelf_life), currentOperation.batchProperties);
    }

    public final void selectByDocBarcode(String input, Boolean showMessage) {
        if (isDocNumberPending && !input.isEmpty()) {
            Boolean matched = false;
            isDocNumberPending = false;
            currentIndex = 0;

            for (int i = 0; i < taskData.OperationData.length; i++) {
                if (taskData.OperationData[i].doc_barcode.equals(input) || taskData.OperationData[i].number_doc_as.equals(input)) {
                    currentIndex = i;
                    matched = true;
                    break;
                }
            }

            if (matched) {
                selectOperation(currentIndex, false);
            } else {
                if (showMessage) {
                    androidx.activity.result.c.showInfoDialog(getString(2131886342, new Object[0]), this);
                }
                docNumberInput.setText("");
                selectOperation(currentIndex, false);
            }
        }
    }

    /**
     * The serial-number layout is always hidden; only the average-weight and package layouts
     * follow the argument.
     */
    public final void setSerialLayoutsVisibility(int visibility) {
        TextInputLayout serialNumbers = findViewById(2131296694);
        serialNumbers.setVisibility(View.GONE);

        TextInputLayout averageWeight = findViewById(2131296701);
        averageWeight.setVisibility(visibility);

        TextInputLayout packArray = findViewById(2131296703);
        packArray.setVisibility(visibility);
    }

    /**
     * Fills the draft's missing series and shelf life from the line, converting the date pattern.
     * If the setting still finds something missing, it opens the batch dialog once and returns
     * false, so submitMove stops.
     */
    public final Boolean validateBatchProperties() {
        if (currentOperation.is_seriable && goodDraft.series.isEmpty())
            goodDraft.series = currentOperation.series;

        if (currentOperation.has_shelf_life && DateUtils.isEmptyDate(goodDraft.shelfLife))
            goodDraft.shelfLife = androidx.activity.result.c.reformatDate(currentOperation.shelf_life, "yyyy-MM-dd", "dd.MM.yyyy");

        if (!batchDialogShown && operationSettings.еnterSeriesShelfLife && ((currentOperation.has_shelf_life && DateUtils.isEmptyDate(goodDraft.shelfLife)) || (currentOperation.is_seriable && goodDraft.series.isEmpty()))) {
            batchDialogShown = true;
            showBatchPropertiesDialog(true);
            return false;
        }
        return true;
    }

    /**
     * The dialog starts from the draft values, with the shelf life in both converted and formatted
     * forms. The OperationActionListener receives isComplexBtn.
     */
    public final void showBatchPropertiesDialog(boolean isComplexBtn) {
        BatchEditDialog.newInstance(currentOperation.getWare(), new WareBatch(currentOperation.good_name, goodDraft.series, androidx.activity.result.c.reformatDate(goodDraft.shelfLife, "dd.MM.yyyy", "yyyy-MM-dd"), DateUtils.formatOrEmpty(goodDraft.shelfLife), StockDateType.fromInt(currentOperation.type_shelf_life), currentOperation.batchProperties, null), false, true, "ALL_MOVEMENT", "", currentOperation.record_uid,
                new OperationMovingListener(this, 3),
                new OperationActionListener(this, isComplexBtn, 1)).show(getSupportFragmentManager(), "BatchPropertiesDialog");
    }

    /**
     * Takes the remaining count reported from outside and may show the location message, since it
     * passes TRUE. Zero finishes or reloads the task; otherwise the same line is selected again,
     * which keeps the typed quantity.
     */
    @Override
    public final void onQuantityConfirmed(double qtyLeft, OperationSetting operationSetting) {
        currentOperation.record_count = qtyLeft;

        remainingQty = currentOperation.record_count;

        warnIfLocationMismatch(Boolean.TRUE);

        if (currentOperation.record_count == 0) {
            completeOrReload(false);
        } else {
            selectOperation(currentIndex, false);
        }
    }

    /**
     * Ignored until a line is selected.
     */
    public final void enterQuantityOrWeight() {
        if (currentOperation == null)
            return;
        quantityInput.requestFocus();
        quantityInput.selectAll();
    }

    /**
     * Focus stays in the good field while it has focus, is enabled, and no barcode has been
     * scanned. Auto-commit needs every required field filled and enough quantity. For example,
     * with 24 remaining, 2 typed with factor 12 reaches 24 and submits. A raw code is refused when
     * the source is the app's own location, is sent when a quantity is typed, and otherwise moves
     * focus to the quantity.
     */
    public final void advanceFocus(boolean isComplexBtn, boolean autoCommit, boolean isRawCode) {
        if (!barcodeScanned && goodInput.isEnabled() && goodInput.isFocused()) {
            goodInput.selectAll();
            goodInput.requestFocus();
            return;
        }

        if (operationSettings != null
                && autoCommit
                && operationSettings.autoCommit
                && (!operationSettings.requestDocumentNumberSelection || !docNumberInput.isBlank())
                && (((isShipping || isTransfer) || (currentOperation != null && !currentOperation.container_from.isEmpty())) ? !sourceInput.isBlank() : true)
                && (currentOperation != null && currentOperation.noBarcode || emptyContainerSwitch.isChecked() || !goodInput.isBlank())
                && ((isReceiving || isTransfer || containerSwitch.isChecked()) ? !destinationInput.isBlank() : true)
                && (operationSettings.requestContainer ? !containerInput.isBlank() : true)
                && quantityInput.getDouble() * unitFactor >= remainingQty) {
            submitMove(false, false);
            return;
        }

        if (isRawCode) {
            if (currentOperation.location_from.equals(AppState.getInstance().code)) {
                showFormattedMessage(2131886677);
            } else if (quantityInput.getDouble() > 0.0) {
                submitMove(false, true);
            } else {
                quantityInput.requestFocus();
            }
            return;
        }
        super.focusFirstEmptyOrButton(isComplexBtn);
    }

    /**
     * Returns false when the activity is finishing or the reload failed, and true after a line has
     * been selected. On the first call taskData is still null, so both shortcuts are skipped and
     * the task is always fetched.
     */
    public final Boolean completeOrReload(boolean firstLoad) {
        // The only line is done: tare entry opens first when tare is used, then the screen closes.
        if (taskData != null && remainingQty == 0.0 && hasSingleOperation()) {
            if (useTare)
                openTareActivity();
            finish();
            return Boolean.FALSE;
        }

        // With nothing left, and with any of: resource lock, the ОтгрузкаОтбор code, or lines
        // present under the two receiving codes, the finished line is dropped locally, but not
        // during cluster picking or container emptying. && binds tighter than ||, so the
        // line-count test applies only to the receiving codes.
        if (taskData != null && remainingQty == 0.0
                && (operationSettings.lockTaskUnderResource
                || operationCode.equals("ОтгрузкаОтбор")
                || taskData.OperationData.length > 0
                && (operationCode.equals("ПриемРазмещение") || operationCode.equals("ПриемРазмещениеПоКонтейнеру")))
                && !operationSettings.clusterPicking && !emptyContainerSwitch.isChecked()) {
            // The finished line is dropped locally instead of reloading the task
            ArrayList operations = new ArrayList<>(Arrays.asList(taskData.OperationData));
            operations.remove(currentIndex);
            taskData.OperationData = (WareLine[]) operations.toArray(new WareLine[0]);
        } else {
            DocumentRequest2 request = new DocumentRequest2(docNumber, zoneBarcode, operationCode, operationId,
                    counterpartId, onlyAssigned, paused.booleanValue(), portionTaskUid);
            new ItemValueHolder();
            ItemValueHolder taskResponse = (ItemValueHolder) androidx.activity.result.c.fetchOrShowError("GetOperationsByZone", request, ItemValueHolder.class, true, this);
            if (taskResponse == null)
                return Boolean.FALSE;
            // A non-empty error string counts as failure, so error must be non-null on a
            // successful response.
            if (taskResponse.value == null || !taskResponse.error.isEmpty())
                return Boolean.FALSE;

            TaskData2 value = taskResponse.value;
            taskData = value;
            if (totalTasks == 0)
                totalTasks = value.OperationData.length;
            if (value.OperationData.length == 0) {
                finish();
                return Boolean.FALSE;
            }
        }

        currentIndex = 0;
        String source = sourceInput.getText().toString();
        if (!source.isEmpty()) {
            for (int i = 0; i < taskData.OperationData.length; i++) {
                if (matchesLocation(source, taskData.OperationData[i])) {
                    currentIndex = i;
                    break;
                }
            }
        }

        anySerialNumbers = false;
        for (WareLine line : taskData.OperationData) {
            if (line.has_serial_numbers) {
                anySerialNumbers = true;
                break;
            }
        }

        // With document selection required, the line is chosen by the typed document number
        // instead of the source cell.
        if (operationSettings != null && operationSettings.requestDocumentNumberSelection) {
            isDocNumberPending = Boolean.TRUE;
            selectByDocBarcode(docNumberInput.getText().toString(), Boolean.FALSE);
        } else {
            selectOperation(currentIndex, firstLoad);
        }
        applyBigDataFlags(taskData);
        return Boolean.TRUE;
    }

    /**
     * Binds views, builds the right-hand menu, reads the intent extras, attaches listeners,
     * registers the receiver and launchers, and clears the fields before the first load.
     * Everything completeOrReload(true) touches must already exist at that point.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492940);

        appSettings = AppState.getInstance();

        sourceInput = findViewById(2131297225);
        sourceLayout = findViewById(2131297226);
        noBarcodeLayout = findViewById(2131297593);
        goodInput = findViewById(2131297591);
        destinationInput = findViewById(2131296605);
        destinationLayout = findViewById(2131296608);
        quantityLayout = findViewById(2131297434);
        quantityInput = findViewById(2131296695);
        measureSpinner = findViewById(2131296551);
        emptyContainerSwitch = findViewById(2131296529);
        containerSwitch = findViewById(2131296530);
        tareSwitch = findViewById(2131296527);
        autoPrintSwitch = findViewById(2131296531);
        descriptionView = findViewById(2131297366);
        ratioView = findViewById(2131297387);
        drawerLayout = findViewById(2131296630);
        collapsingToolbar = findViewById(2131296549);
        toolbar = findViewById(2131297474);
        appBarLayout = findViewById(2131297475);
        appBarLayout.setupToolbar(drawerLayout, 2131623946, true);
        printButton = findViewById(2131296547);
        findButton = findViewById(2131297141);
        containerLayout = findViewById(2131296609);
        containerInput = findViewById(2131296607);

        // Each action in the right-hand menu is a MovingActionRunnable or deferred task built
        // here. The configured menu is kept in rightNavigation, whose items selectOperation shows
        // or hides for each line.
        NavigationDrawerHelper menuBuilder = new NavigationDrawerHelper(this, drawerLayout, toolbar);
        menuBuilder.setPrimaryAction(new MovingActionRunnable(this, 10));
        menuBuilder.slot6Visible = true;
        menuBuilder.sixthAction = new MovingActionRunnable(this, 1);
        menuBuilder.slot2Visible = true;
        menuBuilder.secondaryAction = new MovingActionRunnable(this, 2);
        menuBuilder.slot4Visible = true;
        menuBuilder.fifthAction = new MovingActionRunnable(this, 3);
        menuBuilder.pendingAction = 4;
        menuBuilder.setSecondaryAction(new MovingActionRunnable(this, 4));
        menuBuilder.slot7Visible = true;
        menuBuilder.seventhAction = new MovingActionRunnable(this, 5);
        menuBuilder.pendingAction = 7;
        menuBuilder.setCancelAction(new MovingActionRunnable(this, 6));
        ValueSupplier productReplacement = new ValueSupplier(0, this);
        menuBuilder.slot18Visible = true;
        menuBuilder.taskSix = new DeferredPostTask(menuBuilder, 2, productReplacement);
        menuBuilder.pendingAction = 18;
        menuBuilder.setPendingFlag(AppState.getInstance().oversizeEnabled);
        menuBuilder.scheduleSecondTask();
        menuBuilder.setPendingFlag(appSettings.pendingFlag);
        menuBuilder.slot14Visible = true;
        menuBuilder.oversizeAction = new MovingActionRunnable(this, 7);
        menuBuilder.pendingAction = 14;
        menuBuilder.scheduleMultiTask();
        menuBuilder.scheduleFirstTask();
        menuBuilder.setPendingFlag(appSettings.flagSecond);
        menuBuilder.slot11Visible = true;
        menuBuilder.ninthAction = new MovingActionRunnable(this, 8);
        menuBuilder.slot12Visible = true;
        menuBuilder.tenthAction = new MovingActionRunnable(this, 12);
        menuBuilder.eleventhAction = new MovingActionRunnable(this, 0);
        menuBuilder.pendingAction = 16;
        rightNavigation = menuBuilder.configureNavigation();

        increaseButton = findViewById(2131296440);
        decreaseButton = findViewById(2131296437);
        clearButton = findViewById(2131296414);
        placeButton = findViewById(2131296417);
        removeButton = findViewById(2131296401);
        leaveButton = findViewById(2131296406);
        serialButton = findViewById(2131296434);
        averageWeightInput = findViewById(2131296700);
        tareWeightInput = findViewById(2131296702);
        packageCountInput = findViewById(2131296693);
        docNumberInput = findViewById(2131296364);
        docNumberLayout = findViewById(2131296365);
        infoPager = findViewById(2131296274);

        Intent intent = getIntent();
        defaultTitle = intent.getStringExtra("default_title");
        operationCode = intent.getStringExtra("op");
        operationId = intent.getStringExtra("op_id");
        counterpartId = intent.getStringExtra("counterpart_id");
        docNumber = intent.getIntExtra("DocNum", 0);
        isPcMoving = intent.getBooleanExtra("isPCMoving", false);
        paused = intent.getBooleanExtra("Paused", false);
        portionTaskUid = intent.getStringExtra("uidPortionTask");

        // The operation code fixes the receiving, shipping and transfer modes for the whole
        // session.
        isReceiving = "ПриемРазмещение".equals(operationCode);
        cellIndex = -1;
        if (isReceiving)
            setSerialLayoutsVisibility(View.GONE);

        isShipping = Objects.equals(operationCode, "ОтгрузкаОтбор");
        isTransfer = Objects.equals(operationCode, "ПеремещениеТовара");
        zoneBarcode = intent.getStringExtra("ZoneBarcode");
        onlyAssigned = intent.getBooleanExtra("OnlyAssigned", false);

        String barcode = intent.getStringExtra("containerBarcode");

        // The serial database must exist before any serial screen can run or any move can clear
        // its tables.
        db_serial = new WmsDatabaseHelper(this);
        WmsDatabaseHelper.createTables(db_serial);

        goodDraft = new GoodDraft();
        documentList = new ArrayList<>();

        sourceInput.setOnFocusChangeListener(new OperationFocusListener(this, 0));
        sourceInput.setOnKeyListener(new OperationMovingKeyListener(this, 0));
        OperationKeyListener keyListener = new OperationKeyListener(2);
        placeButton.setOnKeyListener(keyListener);
        leaveButton.setOnKeyListener(keyListener);

        goodInput.setOnFocusChangeListener(new OperationFocusListener(this, 1));
        goodInput.setOnKeyListener(new OperationMovingKeyListener(this, 1));
        goodInput.addTextChangedListener(new OperationMovingTextWatcher(this, 0));

        emptyContainerSwitch.setOnCheckedChangeListener(new OperationMovingCheckListener(this, 0));

        destinationInput.setOnFocusChangeListener(new OperationFocusListener(this, 2));
        destinationInput.setOnKeyListener(new OperationMovingKeyListener(this, 2));

        containerInput.setOnFocusChangeListener(new OperationFocusListener(this, 3));
        containerInput.setOnKeyListener(new OperationMovingKeyListener(this, 3));

        containerSwitch.setOnCheckedChangeListener(new OperationMovingCheckListener(this, 1));
        autoPrintSwitch.setOnCheckedChangeListener(new OperationMovingCheckListener(this, 2));
        tareSwitch.setOnCheckedChangeListener(new OperationMovingCheckListener(this, 3));

        quantityInput.setOnFocusChangeListener(new OperationFocusListener(this, 4));
        quantityInput.setOnKeyListener(new OperationMovingKeyListener(this, 4));

        TextView weightBtn = findViewById(2131297557);
        weightBtn.setOnClickListener(new OperationClickListener(this, 0));

        averageWeightInput.setOnFocusChangeListener(new OperationFocusListener(this, 5));
        averageWeightInput.setOnKeyListener(new OperationMovingKeyListener(this, 5));

        packageCountInput.setOnFocusChangeListener(new OperationFocusListener(this, 6));
        packageCountInput.setOnKeyListener(new OperationMovingKeyListener(this, 6));

        docNumberInput.setOnKeyListener(new EnterKeyListener(this));
        docNumberInput.setOnFocusChangeListener(new OperationFocusListener(this, 7));
        docNumberInput.addTextChangedListener(new OperationMovingTextWatcher(this, 1));

        placeButton.setOnClickListener(new OperationClickListener(this, 1));
        leaveButton.setOnClickListener(new OperationClickListener(this, 2));
        removeButton.setOnClickListener(new OperationClickListener(this, 3));
        serialButton.setOnClickListener(new OperationClickListener(this, 4));
        decreaseButton.setOnClickListener(new OperationClickListener(this, 5));
        increaseButton.setOnClickListener(new OperationClickListener(this, 6));
        clearButton.setOnClickListener(new OperationClickListener(this, 7));

        measureSpinner.setOnItemSelectedListener(new CargoItemSelectedListener(5, this));

        // QtyLeftReceiver is given this activity, which receives onQuantityConfirmed.
        qtyLeftReceiver = new QtyLeftReceiver(this);
        // Registered until destroy, so the remaining quantity also arrives while the replacement
        // screen is on top.
        LocalBroadcastManager.getInstance(this).registerReceiver(qtyLeftReceiver, new IntentFilter("QTY_LEFT_MSG"));

        findButton.setOnClickListener(new OperationClickListener(this, 8));

        OperationMovingListener tareCallback = new OperationMovingListener(this, 0);
        tareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OperationPresenter(5, tareCallback));
        replacementLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OperationPresenter(5, new app.net.ListenerDispatcher(6)));

        // button and editTexts must be set before the first focus step. The inputs are listed in
        // the order document number, source, good, destination, container, quantity.
        button = placeButton;
        editTexts = new EditText[]{docNumberInput, sourceInput, goodInput, destinationInput, containerInput, quantityInput};
        currentIndex = 0;
        clearFields();
        // The follow-up runs only after a successful first load. The tare-for-task screen starts
        // with code 1337 when the setting asks for it. For transfers, a containerBarcode extra
        // becomes the source when it is the line's source container. Otherwise, when no portable
        // container is compulsory, the switch is on, the line has no source container and the
        // barcode is its destination container, it fills the container field.
        if (completeOrReload(true)) {

            if (operationSettings != null && operationSettings.useAssignmentTareForTask && !android.support.v4.media.session.a_2.a(taskData.OperationData)) {
                AppUtils.startContainerPurposeActivity(
                        this,
                        taskData.OperationData,
                        1337,
                        operationSettings.tareForTaskSimpleChoiceMode,
                        "");
            }

            if (isTransfer && !TextUtils.isEmpty(barcode)) {
                if (Objects.equals(currentOperation.container_from, barcode)) {
                    sourceInput.setText(barcode);

                } else if (!operationSettings.compulsory_use_portable_container && containerSwitch.isChecked() && TextUtils.isEmpty(currentOperation.container_from)) {
                    if (Objects.equals(currentOperation.container_to, barcode))
                        containerInput.setText(barcode);
                }
            }
        }

    }

    /**
     * big_data is taken from a non-empty task once its line's settings are loaded. Manual quantity
     * buttons are disabled in big-data mode.
     */
    public final void applyBigDataFlags(TaskData2 result) {
        // An empty task or missing settings keeps the previous isBigData value.
        if (result.OperationData.length > 0 && operationSettings != null)
            isBigData = operationSettings.big_data;

        clearButton.setEnabled(!isBigData);
        increaseButton.setEnabled(!isBigData);
        decreaseButton.setEnabled(!isBigData);
    }

    @Override
    public final Dialog onCreateDialog(int id, Bundle bundle) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // Ids 1, 2, 5, 6 and 9 are handled, and any other id returns null. Dialogs 1 and 5 rebuild
        // their lists from JSON in the bundle, so they need the bundle that came with showDialog.
        switch (id) {
            case 1:
                GoodSeries[] matchedGoods = (GoodSeries[]) androidx.activity.result.c.loadTypedValue(GoodSeries[].class, bundle.getString("goods"));

                alertDialogBuilder.setAdapter(new ObjectArrayAdapter(this, matchedGoods, 0), new GenericClickListener(this, 2, matchedGoods));
                break;

            case 2:

                alertDialogBuilder.setAdapter(new MultiTypeAdapter(this, taskData.OperationData), operationChoiceListener);
                break;

            case 5:

                String barcodeData = bundle.getString("barcodeData");
                DocumentItem[] documentsArray = (DocumentItem[]) androidx.activity.result.c.loadTypedValue(DocumentItem[].class, bundle.getString("docList"));
                GoodSeries responseBarcode = (GoodSeries) androidx.activity.result.c.loadTypedValue(GoodSeries.class, barcodeData);

                alertDialogBuilder.setAdapter(new MultiTypeAdapter(this, documentsArray),
                        new OperationMovingDialogListener(this, responseBarcode, documentsArray));
                break;
            case 6:
                // Asks for text about the line's location_to, and cannot be cancelled, so only OK
                // closes it.
                View view = LayoutInflater.from(this).inflate(2131492952, null);
                alertDialogBuilder.setView(view);
                alertDialogBuilder.setTitle(getString(2131886257, currentOperation.location_to));

                EditText editText = view.findViewById(2131296681);
                alertDialogBuilder.setCancelable(false);

                alertDialogBuilder.setPositiveButton("OK", new GenericClickListener(this, 3, editText));
                break;
            case 9: {
                alertDialogBuilder.setMessage(2131886258);
                alertDialogBuilder.setPositiveButton(getString(2131886401), new MovingActionClickListener(this, 0));
                alertDialogBuilder.setNegativeButton(2131886399, new MovingActionClickListener(this, 1));
                break;
            }
            default:
                return null;
        }

        return alertDialogBuilder.create();
    }

    @Override
    public final void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Removing the managed dialog makes the next showDialog call onCreateDialog again, so each
        // dialog is rebuilt from the current bundle and line instead of reusing stale content.
        removeDialog(id);
    }

    @Override
    public final void onDestroy() {
        // Serial tables are emptied before the helper is closed, and the receiver is dropped
        // before the activity goes away.
        WmsDatabaseHelper.clearTables(db_serial);
        db_serial.close();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(qtyLeftReceiver);

        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 is the serial screen. On OK, the scanned serials are reloaded from the
        // serialNumberData table and their sum becomes the quantity. On cancel, the good is
        // cleared so it can be scanned again.
        if (requestCode == 101) {

            if (resultCode == Activity.RESULT_OK && data != null) {

                scannedSerials = new ArrayList<>();
                WmsDatabaseHelper.loadSerialNumbers(db_serial, scannedSerials, "serialNumberData");

                ArrayList scannedSerialsToUpdate = new ArrayList<>();
                WmsDatabaseHelper.loadSerialNumbers(db_serial, scannedSerialsToUpdate, "serialNumberDataToUpdate");

                Double divergence = androidx.activity.result.c.sumResultQty(scannedSerials);
                quantityInput.setText(android.support.v4.media.session.a_2.p(divergence.doubleValue(), "#.######"));
                focusFirstEmptyOrButton(false);

            } else if (resultCode == Activity.RESULT_CANCELED) {
                goodInput.setText("");
                focusFirstEmptyOrButton(false);
            }

        } else if (resultCode == 1337 && data != null) {

            // The tare-assignment result is chosen by resultCode 1337 with data. Each returned
            // record updates every line with the same tare GUID. Hints are refreshed so the new
            // recommended container shows, printing may be offered, and sendCancel closes the
            // screen.
            final ArrayList<ContainerPurposeRepository$TableTareContainer> newRecords = new ArrayList<>(Arrays.asList((ContainerPurposeRepository$TableTareContainer[]) androidx.activity.result.c.loadTypedValue(ContainerPurposeRepository$TableTareContainer[].class, data.getExtras().getString("OperData"))));
            boolean shouldSend = data.getExtras().getBoolean("sendCancel");

            for (ContainerPurposeRepository$TableTareContainer record : newRecords) {
                for (WareLine entry : taskData.OperationData) {
                    if (record.guidTare.equals(entry.guid_Tare)) {
                        entry.recommended_pc = record.containerTare;
                        entry.container_Tare = record.containerTare;
                        entry.container_Tare_bc = record.containerTarebc;
                    }
                }
            }

            updateHints();

            if (operationSettings.allowTaskPrinting) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, 0);

                alertDialogBuilder.setTitle(2131886339);
                alertDialogBuilder.setCancelable(false);

                alertDialogBuilder.setPositiveButton(2131886400, new MovingActionClickListener(this, 3));
                alertDialogBuilder.setNegativeButton(2131886487, new DialogDismissListener(9));

                alertDialogBuilder.create().show();
            }
            if (shouldSend) {
                finish();
            }
        }
    }

    /**
     * Back closes an open drawer first, then collapses the expanded app bar, and only after that
     * leaves the screen.
     */
    @Override
    public final void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        } else if (appBarLayout.titleEnabled) {
            appBarLayout.setExpandedState(false, true, true);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // This goes through advanceFocus with autoCommit on, so returning to a screen with every
        // field filled may send the move at once.
        focusFirstEmptyOrButton(false);

        if (leftNavigation != null)
            leftNavigation.refreshMenu();

        if (operationSettings != null)
            android.support.v4.media.session.a_2.k0(printButton, operationSettings.settingsWorks);
    }
}
