/*
 * An Android screen for moving containers or transport units between locations, driven by a task
 * list that the server returns for "GetContainerMovingByZone". loadContainerMoving fetches that
 * list, and selectOperation makes one entry current: it picks its settings, resets counters and
 * inputs, and fills the placeholders and summary. The user scans a source, a destination and
 * optionally a transport unit. validateSource matches the source against the operations and can
 * switch the current one, while autoCommitIfReady decides whether the form can be confirmed.
 * Confirming goes through confirmPrint to printLabel, which picks a printer, computes the weight
 * verdict and hands the move to a background runnable.
 */
package com.norlanix;

import app.dynamite.DialogUtils;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.CardBinding;
import app.document.ui.DialogCallback;
import app.gs1.SingleChoiceDialog;
import app.ui2.BaseActivity;

import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OperationContainerMoving extends BaseActivity
{
    /**
     * Intent extras from here to portionTaskUid are copied once in onCreate and then reused in
     * every "GetContainerMovingByZone" request.
     */
    public String operationCode;
    public String operationId;
    public String counterpartId;
    public int docNum;
    public String zoneBarcode = "";
    public boolean onlyAssigned;
    /**
     * Boxed, and only ever assigned from getBooleanExtra with a default, so it is never null after
     * onCreate.
     */
    public Boolean paused = false;
    /**
     * The server task list: operations, per-operation settings, remains and descriptions. It is
     * replaced on every successful load and, in bigData mode, by validateSource.
     */
    public TaskSnapshot taskData;
    /**
     * Settings of the current operation, null until the first selectOperation. autoCommitIfReady
     * relies on that null to skip auto-confirmation during onCreate.
     */
    public OperationSettings settings;
    public OperationData2 currentOperation;
    public TextInputEditTextWMS sourceInput;
    public TextInputEditTextWMS destinationInput;
    public TextInputEditTextWMS weightInput;
    public TextInputLayout sourceLayout;
    public TextInputLayout destinationLayout;
    public TextView summaryView;
    public TextInputLayout transportUnitLayout;
    public TextInputEditTextWMS transportUnitInput;
    public ImageButton resetButton;
    public ImageButton printButton;
    public ImageButton scanButton;
    public Button confirmButton;
    public Button submitButton;
    /**
     * Set by lookupDestination from the resolved destination location. When true,
     * loadContainerMoving closes the screen instead of reloading the task.
     */
    public boolean bufferZone;


    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public AppState config;
    public ImageButton menuButton;
    public String defaultTitle;
    /**
     * Kept between selections: it is rebuilt only when show_additional_info is on, so otherwise
     * the previous operation's text stays in the summary.
     */
    public String summaryText = "";

    /**
     * These weight and count fields are zeroed in selectOperation before the pass over
     * taskData.Remains, and are then read for the summary and, for expectedWeight, for the
     * tolerance check in printLabel.
     */
    public double expectedWeight;
    public double totalWeight;
    public double actualWeight;
    public int unitCount;
    public int partialCount;
    public int completeCount;
    public int remainingCount;
    /**
     * Copied from the current settings' big_data after each load. While it is true, validateSource
     * re-queries the server with the scanned source, and the scan, reset and print buttons are
     * disabled.
     */
    public boolean bigData;
    /**
     * Collects doc_uid values from every load without duplicates, so it keeps growing across
     * reloads during the activity's life.
     */
    public ArrayList docUids;
    public NavigationLeftWMS leftNavigation;
    public NavigationRightWMS rightNavigation;
    public final ArrayList items = new ArrayList<>();
    public String portionTaskUid = "";

    /**
     * Printers returned by "GetPrinters". printLabel falls back to these when the settings list no
     * portable printers.
     */
    public String[] printers;
    /**
     * Empty means no printer has been chosen yet for the current operation. selectOperation clears
     * it, so each newly selected operation asks again.
     */
    public String selectedPrinter = "";
    /**
     * Index into taskData.OperationData of the operation shown on screen. It is reset to 0 on each
     * load and moved by validateSource when a scan matches another entry.
     */
    public int currentIndex;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Handles the choice made in the operation list dialog built for id 2 in onCreateDialog.
     */
    public final DialogChoiceListener dialogListener = new DialogChoiceListener(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_container_moving);


        config = AppState.getInstance();
        destinationInput = findViewById(R.id.operationContainerMoving_editTextDestinationName);
        sourceInput = findViewById(R.id.operationContainerMoving_editTextSourceName);
        weightInput = findViewById(R.id.operationAllocationInToDoc_editTextWeight);
        sourceLayout = findViewById(R.id.operationContainerMoving_editTextSource_layout);
        destinationLayout = findViewById(R.id.operationCommonMove_editTextDestination_layout);
        summaryView = findViewById(R.id.operationContainerMoving_summaryInfoText);
        transportUnitLayout = findViewById(R.id.operationCommonMove_transportUnitLayout);
        transportUnitInput = findViewById(R.id.operationCommonMove_transportUnitInput);
        resetButton = findViewById(R.id.operationContainerMoving_buttonReset);
        printButton = findViewById(R.id.operationContainerMoving_buttonPrint);
        scanButton = findViewById(R.id.operationContainerMoving_buttonQR);
        confirmButton = findViewById(R.id.operationAllocationInToDoc_button_confirmWeight);
        submitButton = findViewById(R.id.operationContainerMoving_buttonSave);
        // The progress bar is registered with the base activity, which presumably shows it while
        // busy.
        setLoadingView((ProgressBar) findViewById(R.id.operationAllocationInToDoc_progressBar));

        // A missing "DocNum" extra becomes 0 and a missing "OnlyAssigned" or "Paused" extra
        // becomes false; missing string extras stay null.
        var intent = getIntent();
        operationCode = intent.getStringExtra("op");
        docNum = intent.getIntExtra("DocNum", 0);
        operationId = intent.getStringExtra("op_id");
        counterpartId = intent.getStringExtra("counterpart_id");
        zoneBarcode = intent.getStringExtra("ZoneBarcode");
        onlyAssigned = intent.getBooleanExtra("OnlyAssigned", false);
        paused = intent.getBooleanExtra("Paused", false);
        portionTaskUid = intent.getStringExtra("uidPortionTask");
        defaultTitle = intent.getStringExtra("default_title");

        // Optional barcode passed in by the caller. When present, it takes priority over the
        // settings-based source autocomplete below.
        String containerBarcode = intent.getStringExtra("containerBarcode");
        docUids = new ArrayList<>();

        sourceInput.setOnFocusChangeListener(new MovingFocusListener(this, 2));
        sourceInput.setOnKeyListener(new MovingKeyListener(this, 0));

        destinationInput.setOnFocusChangeListener(new MovingFocusListener(this, 0));
        destinationInput.setOnKeyListener(new MovingKeyListener(this, 1));

        transportUnitInput.setOnFocusChangeListener(new MovingFocusListener(this, 1));
        transportUnitInput.setOnKeyListener(new MovingKeyListener(this, 2));

        confirmButton.setOnClickListener(new MovingClickListener(this, 0));
        submitButton.setOnClickListener(new MovingClickListener(this, 1));
        printButton.setOnClickListener(new MovingClickListener(this, 2));
        resetButton.setOnClickListener(new MovingClickListener(this, 3));
        scanButton.setOnClickListener(new MovingClickListener(this, 4));

        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new OperationCallback2(this, 13));
        toolbar.setNavigationOnClickListener(new MovingClickListener(this, 5));
        menuButton = findViewById(R.id.imageButton_appMenu);
        Handler handler = new Handler();

        //..............................................левое..................................................
        DeferredPostTask pendingActionLeft = new DeferredPostTask(this, 5, handler);
        menuButton.setOnClickListener(new ViewClickDispatcher(8, pendingActionLeft));
        NavigationDrawerController controller = new NavigationDrawerController(this, drawerLayout, toolbar);
        controller.setPendingAction(pendingActionLeft, new OperationCallback2(this, 15));
        controller.setMenuFlag(config.menuFlag);
        leftNavigation = controller.bindNavigationView();
        //..............................................правое................................................
        NavigationDrawerHelper rightActions = new NavigationDrawerHelper(this, drawerLayout, toolbar);
        rightActions.setPrimaryAction(new OperationContainerMovingTask(this, 5));
        rightActions.setCancelAction(new OperationContainerMovingTask(this, 6));
        rightActions.setSecondaryAction(new OperationContainerMovingTask(this, 0));
        rightActions.scheduleSecondTask();
        rightActions.setPendingFlag(config.pendingFlag);
        rightActions.scheduleFirstTask();
        rightActions.setPendingFlag(config.flagSecond);
        rightActions.scheduleMultiTask();
        rightActions.eleventhAction = new OperationContainerMovingTask(this, 1);
        rightActions.pendingAction = 16;
        rightNavigation = rightActions.configureNavigation();
        //........................................................................................................
        button = submitButton;
        // The inputs are listed in the order source, destination, transport unit, weight, together
        // with submitButton, for the base activity.
        editTexts = new EditText[]{sourceInput, destinationInput, transportUnitInput, weightInput};

        currentIndex = 0;
        summaryView.setText("");
        sourceInput.setText("");
        destinationLayout.setPlaceholderText(getString(R.string.zone_to));
        sourceLayout.setPlaceholderText(getString(R.string.zone_from));
        // At this point settings is still null, so this call only moves focus. The real readiness
        // check runs again after the prefills below.
        autoCommitIfReady();
        // On failure the activity may already be finishing (empty task list or buffer zone), so
        // none of the prefill steps may run.
        if (!loadContainerMoving("")) {
            return;
        }



        // A passed-in container barcode fills the source. The destination is filled from the first
        // operation only under autocomplete_destination_cell, and printers are loaded for that
        // destination.
        if (!TextUtils.isEmpty(containerBarcode))
        {
            sourceInput.setText(containerBarcode);
            if (settings.autocomplete_destination_cell) {
                destinationInput.setText(currentOperation.location_to);
                loadPrinters();
            }
            autoCommitIfReady();
        } else {
            // Without a passed-in barcode, the source is prefilled from the first operation's
            // container only when autocomplete_source_cell is set.
            if (settings.autocomplete_source_cell) {
                sourceInput.setText(currentOperation.container_from);
                if (settings.autocomplete_destination_cell) {
                    destinationInput.setText(currentOperation.location_to);
                    loadPrinters();
                }
                autoCommitIfReady();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(int id, Bundle args)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(OperationContainerMoving.this);

        switch (id) {
            case 2:
                List<String> list = new ArrayList<>();
                for (OperationData2 mediaRef : taskData.OperationData) {
                    list.add(mediaRef.location_from + "/" + mediaRef.container_from + "/" + mediaRef.transportUnitsFrom + " -> " + mediaRef.location_to + mediaRef.timeContainer);
                }
                builder.setAdapter(new ObjectArrayAdapter(OperationContainerMoving.this, list.toArray(new String[0]), 1), dialogListener);
                return builder.create();

            default:
                return null;
        }
    }


    /**
     * Управление источником и автоматическое получение данных
     */
    public final void validateSource(Boolean strict) {
        final String source = getSourceText();
        sourceInput.setText(source);

        // Пустая строка — дополнительных действий не требуется
        if (source.isEmpty()) {
            return;
        }

        final String USplaceHolder = currentOperation.transportUnitsFrom;

        // Проверка допустимых значений при строгом режиме
        if (strict) {
            final String bc = currentOperation.transportUnitsFrom_bc; // ШК ТЕ

            // A value fits when it equals container_from, or when the operation has a transport
            // unit and the value equals its name or barcode. For example, with container "C7" and
            // an empty unit, only "C7" passes; with unit "TU3", "TU3" and its barcode also pass.
            if (!source.equals(currentOperation.container_from)
                    && (USplaceHolder.equals("") || !source.equals(USplaceHolder) && !source.equals(bc))) {
                sourceInput.setText("");
                return;
            }
        }


        // Поиск среди подходящих операций
        if (!source.equals(currentOperation.container_from)
                && (USplaceHolder.equals("") || !source.equals(USplaceHolder) && !source.equals(currentOperation.transportUnitsFrom_bc))) {

            // Большие данные — повторная загрузка операций
            if (bigData && bigData) {

                // The scanned value is sent in place of the zone barcode. taskData is replaced
                // only when the reply has at least one operation, so an empty reply keeps the old
                // list for the loop below.
                DocumentRequest2 dr2 = new DocumentRequest2(
                        docNum,
                        source,
                        operationCode,
                        operationId,
                        counterpartId,
                        onlyAssigned,
                        paused,
                        portionTaskUid
                );
                DocValueHolder taskBody = new DocValueHolder();
                taskBody = (DocValueHolder) ApiClient.callServer("GetContainerMovingByZone", dr2, DocValueHolder.class, true, this);
                if (taskBody != null) {
                    if (taskBody.value != null && taskBody.error.isEmpty()) {
                        bigData = false;
                        if (taskBody.value.OperationData.length > 0) {
                            taskData = taskBody.value;
                        }
                        bigData = true;
                    }
                }
            }

            // Проверка по всем операциям
            for (int i = 0; i < taskData.OperationData.length; i++) {
                final OperationData2 op = taskData.OperationData[i];

                // Container match and transport-unit match lead to the same selection. The loop
                // stops at the first hit, so with duplicates the lowest index wins.
                if (source.equals(op.container_from)) {
                    currentIndex = i;
                    // selectOperation calls validateSource(true) again. Because the chosen
                    // operation matches this source, that nested call neither searches nor
                    // requests a transport unit, so the recursion stops there.
                    selectOperation(i);

                    if (settings.autocomplete_destination_cell) {
                        destinationInput.setText(currentOperation.location_to);
                        loadPrinters();
                    }
                    break;
                }

                String placeholder = op.transportUnitsFrom;
                if (!source.equals(placeholder)) {
                    placeholder = op.transportUnitsFrom_bc;
                    if (!source.equals(placeholder)) {
                        continue;
                    }
                }

                currentIndex = i;
                selectOperation(i);

                if (settings.autocomplete_destination_cell) {
                    destinationInput.setText(currentOperation.location_to);
                    loadPrinters();
                }
                break;
            }
        }

        // Если после всех проверок источник не соответствует — сбрасываем
        final String placeholder = currentOperation.transportUnitsFrom;
        final String bc = currentOperation.transportUnitsFrom_bc; // ШК ТЕ
        if (!source.equals(currentOperation.container_from)
                && (placeholder.equals("") || !source.equals(placeholder) && !source.equals(bc))) {
            sourceInput.setText("");
            if (settings.autocomplete_destination_cell) {
                destinationInput.setText("");
            }
            androidx.activity.result.c.showInfoDialog(getString(R.string.notAllowedHere), OperationContainerMoving.this);
        }


        // The transport-unit request runs only for a non-strict scan of the current operation's
        // unit name or barcode. It is skipped when that unit is already the one in
        // pendingTransport, which avoids a second identical request.
        if (strict || currentOperation.transportUnitsFrom.equals("")) {
        } else {
            if (source.equals(currentOperation.transportUnitsFrom) || source.equals(currentOperation.transportUnitsFrom_bc)) {
                if (!currentOperation.transportUnitsFrom.equals(pendingTransport.name)) {

                    App.getApiService().getTransportUnit(new BarcodeHolder(currentOperation.transportUnitsFrom_bc))
                            .enqueue(new CardBinding(
                                    new OperationCallback2(this, 8),
                                    9,
                                    new OperationCallback2(this, 9)
                            ));
                }
            }
        }

    }


    /**
     * При автоподтверждении проверяет заполненность полей формы
     * и, если всё заполнено, подтверждает операцию
     */
    public final void autoCommitIfReady() {
        if (settings == null || !settings.autoCommit) {
            focusFirstEmptyOrButton(false);
            return;
        }

        boolean readyToSubmit;

        // With both autocomplete flags and autoCommit set, readiness is forced to false, so
        // prefilled fields alone never trigger a move.
        if (settings.autocomplete_source_cell && settings.autocomplete_destination_cell && settings.autoCommit) {
            readyToSubmit = false;
        } else {
            readyToSubmit = !sourceInput.isBlank() && !destinationInput.isBlank();

            // The transport unit counts only while its field is visible (useTransportsUnits). A
            // typed unit is looked up once, while pendingScan is still empty, before readiness
            // requires the field to be non-blank.
            if (transportUnitLayout.getVisibility() == View.VISIBLE) {
                if (!transportUnitInput.isBlank() && pendingScan.isEmpty()) {
                    lookupTransportUnit();
                }
                readyToSubmit = readyToSubmit && !transportUnitInput.isBlank();
            }
        }

        if (readyToSubmit) {
            confirmPrint(false);
        } else {
            focusFirstEmptyOrButton(false);
        }
    }

    /**
     * Подтверждает операцию; при необходимости спрашивает о печати грузового места
     */

    public final void confirmPrint(boolean isLast) {
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof TextInputEditTextWMS) {
            // When the focused field handles its text as a scanned barcode, that scan is processed
            // instead of confirming.
            if (((TextInputEditTextWMS) currentFocus).handleBarcodeInput()) {
                return;
            }
        }

        if (isLast) {
            autoCommitIfReady();

            if (!submitButton.isFocused()) {
                return;
            }
        }

        // Without the print question, printLabel runs with packageCount 0 and printing on. With
        // it, the dialog's answer is handed to DialogCallback with code 2 and default input "1".
        if (!settings.to_ask_print_cargo_place) {
            printLabel(0, true);
        } else {
            DialogCallback action = new DialogCallback(2, this);
            DialogUtils.showInputDialog(this, getString(R.string.need_print_collet_cargo_title), getString(R.string.need_print_collet_cargo), getString(R.string.yes), getString(R.string.UnUse), "1", 2, action);
        }

    }

    /**
     * Makes OperationData[currentIndex] current. The parameter hides the field of the same name;
     * callers set the field first. Settings are looked up by the operation's settings_id, or
     * defaults are used when the reply has none.
     */
    public final void selectOperation(int currentIndex) {
        currentOperation = taskData.OperationData[currentIndex];

        if (taskData.Settings != null && taskData.Settings.length > 0) {
            settings = taskData.Settings[currentOperation.settings_id];
        } else {
            settings = new OperationSettings();
        }

        rightNavigation.setFinishVisible(settings.allowJobCancellation);
        rightNavigation.setTareVisible(settings != null && settings.use_tare);
        rightNavigation.setFindRestsVisible(settings != null && settings.allow_viewing_balances);
        // Both pending units are reset so that a unit scanned for the previous operation is not
        // reused for this one.
        pendingScan = new BaseUnit("");
        transportUnitInput.setText("");
        // A target unit named by the operation becomes the placeholder. Otherwise a hint is
        // requested asynchronously by route or by route sheet, according to
        // transpostUnitRestriction, and any other mode gets no hint.
        if (!TextUtils.isEmpty(currentOperation.transportUnitsTo)) {
            transportUnitLayout.setPlaceholderText(currentOperation.transportUnitsTo);
        } else {
            OperationSettings.GroupingMode restriction = settings.transpostUnitRestriction;
            if (restriction == OperationSettings.GroupingMode.BY_ROUTE) {
                App.getApiService().getTransportUnitHintByRoute(new DocLocation(currentOperation.doc_uid, currentOperation.location_to))
                        .enqueue(new CardBinding(
                                new OperationCallback2(this, 3),
                                9,
                                new OperationCallback2(this, 4)
                        ));
            } else if (restriction == OperationSettings.GroupingMode.BY_ROUTE_SHEET) {
                App.getApiService().getTransportUnitHintByRouteSheet(new DocLocation(currentOperation.doc_uid, currentOperation.location_to))
                        .enqueue(new CardBinding(
                                new OperationCallback2(this, 5),
                                9,
                                new OperationCallback2(this, 4)
                        ));
            }
        }

        pendingTransport = new BaseUnit("");


        // A strict re-check clears a source that belongs to the previous operation before the
        // placeholders change.
        validateSource(true);

        String destValue = destinationInput.getText().toString();
        // An autocompleted destination is always cleared here for the caller to refill. A manual
        // one survives only if it equals the new location_to or its barcode.
        if (settings.autocomplete_destination_cell) {
            destinationInput.setText("");
        } else if (!destValue.equals(currentOperation.location_to) && !destValue.equals(currentOperation.location_to_bc)) {
            destinationInput.setText("");
        }

        this.rightNavigation.setSuspendVisible(settings.lockTaskUnderResource);
        weightInput.setText("");
        unitCount = 0;
        partialCount = 0;
        totalWeight = 0.0;
        completeCount = 0;
        remainingCount = 0;
        actualWeight = 0.0;
        expectedWeight = 0.0;
        Arrays.stream(taskData.Remains).filter(new SwitchPredicate(2, this)).forEach(new ConsumerAdapter(3, this));

        if (settings.show_additional_info) {

            summaryText =
                    getString(R.string.all_expected_weight, android.support.v4.media.session.a_2.p(expectedWeight, "#.######")) + "\n" +
                            (remainingCount > 0 ? getString(R.string.waintToCome, remainingCount) : "") +
                            (partialCount > 0 ? getString(R.string.partially_accepted, partialCount) : "") +
                            getString(R.string.accepted, completeCount, android.support.v4.media.session.a_2.p(actualWeight, "#.######"), unitCount, android.support.v4.media.session.a_2.p(totalWeight, "#.######"), android.support.v4.media.session.a_2.p(settings.deviationTolerance, "#.######"), settings.deviationToleranceType == OperationSettings.ToleranceUnit.KG ? getString(R.string.gr) : "%");

        }

        // For example, location "A1", container "C7" and unit "TU3" give "A1/C7/TU3". An empty
        // container gives "A1/TU3", and empty container and unit give "A1".
        String srcText = currentOperation.location_from +
                (currentOperation.container_from.isEmpty() ? "" : "/" + currentOperation.container_from) +
                (currentOperation.transportUnitsFrom.isEmpty() ? "" : "/" + currentOperation.transportUnitsFrom);

        sourceLayout.setPlaceholderText(srcText);
        destinationLayout.setPlaceholderText(currentOperation.location_to);

        String dstText = currentOperation.location_to +
                (currentOperation.targetTransportUnits.isEmpty() ? "" : "/" + currentOperation.targetTransportUnits);

        summaryView.setText(srcText + " ➡ " + dstText + " \n" + summaryText);

        String sourceText = getSourceText();

        // Unlike the strict check, this also accepts the bare source location, and it clears the
        // field whenever the text fits none of location, container or (when set) transport unit.
        if (!sourceText.equals(currentOperation.location_from) && !sourceText.equals(currentOperation.container_from)) {
            if (currentOperation.transportUnitsFrom.equals("")) {
                sourceInput.setText("");
            } else if (!sourceText.equals(currentOperation.transportUnitsFrom) && !sourceText.equals(currentOperation.transportUnitsFrom_bc)) {
                sourceInput.setText("");
            }
        }

        toolbar.setTitle(currentOperation.operationNameTSD);
        if (currentOperation != null) {
            // Only the ВесовойКонтроль operation shows the weight block, and it asks the server
            // whether the source cell is attached to scales. Other operations hide both the block
            // and the confirm-weight button.
            if ("ВесовойКонтроль".equals(currentOperation.operation)) {
                findViewById(R.id.operationContainerMoving_weightLayout).setVisibility(View.VISIBLE);
                App.getApiService().isCellAttachedToScales(new Location("", currentOperation.location_from, currentOperation.location_from_bc))
                        .enqueue(new CardBinding(
                                new OperationCallback2(this, 10),
                                9,
                                new OperationCallback2(this, 11)
                        ));
            } else {
                findViewById(R.id.operationContainerMoving_weightLayout).setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            }
            transportUnitLayout.setVisibility(settings.useTransportsUnits ? View.VISIBLE : View.GONE);
        }

        String title = androidx.activity.result.c.getStringAtOrFirst(currentOperation.task_id, taskData.TaskDescription);
        if (title != null && !title.isEmpty()) {
            // The "[I]" marker in the task description is replaced by task_info. When no non-empty
            // description comes back, the intent's default_title is used.
            title = title.replace("[I]", taskData.task_info);
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(defaultTitle);
        }

        if (leftNavigation != null) {
            leftNavigation.refreshMenu();
        }

        if (settings != null) {
            android.support.v4.media.session.a_2.k0(this.menuButton, this.settings.settingsWorks);

            // Manual entry rules are taken per operation, so switching operations can lock or
            // unlock typing in source and destination.
            sourceInput.setDenyManualEntry(this.settings.denyManualEntrySource);
            destinationInput.setDenyManualEntry(this.settings.denyManualEntryDestination);
        }

        selectedPrinter = "";


    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.leftNavigation != null) {
            this.leftNavigation.refreshMenu();
        }
        if (this.settings != null) {
            android.support.v4.media.session.a_2.k0(this.menuButton, this.settings.settingsWorks);
        }
    }

    /**
     * With bufferZone true, the destination text is resolved as a barcode: a known location
     * replaces it with its name and records whether it is a buffer zone, while an unknown one
     * clears it and resets the flag. With false, the destination is simply cleared. Both paths
     * re-run the auto-commit check.
     */
    public final void lookupDestination(boolean bufferZone) {
        if (bufferZone) {
            String zoneName = destinationInput.getText().toString();
            Location zone = androidx.activity.result.c.getLocationByBarcode(zoneName, OperationContainerMoving.this, Boolean.FALSE);

            if (zone != null) {
                destinationInput.setText(zone.locName);
                this.bufferZone = zone.isBufferZone();
            } else {
                destinationInput.setText("");
                this.bufferZone = false;
            }
        } else {
            destinationInput.setText("");
        }

        autoCommitIfReady();
    }

    /**
     * Сканирует тару и запрашивает транспортную единицу на сервере
     */

    public final void lookupTransportUnit() {
        String code = transportUnitInput.getText().toString().trim();
        transportUnitInput.setText(code);
        App.getApiService().getTransportUnit(new BarcodeHolder(code)).enqueue(new CardBinding(
                new OperationCallback2(this, 6),
                9,
                new OperationCallback2(this, 7)
        ));
    }

    /**
     * Unit from the last source-side lookup; its name is compared in validateSource to skip
     * repeated requests.
     */
    public BaseUnit pendingTransport;
    /**
     * printCode and printFlag hold printLabel's arguments while the printer choice dialog is open,
     * so the move can be resumed with the same values after a choice.
     */
    public int printCode;
    public boolean printFlag;
    /**
     * Unit from the transport-unit field; while it is empty, autoCommitIfReady triggers a lookup
     * for the typed code.
     */
    public BaseUnit pendingScan;

    /**
     * Печать этикеток ШК размещения
     */
    public final void printLabel(int packageCount, boolean printLabel) {
        if(!busy){
            if (TextUtils.isEmpty(selectedPrinter)) {
                String[] printerList = (settings.portablePrinters != null && settings.portablePrinters.length > 0)
                        ? settings.portablePrinters
                        : printers;

                if (printerList != null && printerList.length > 0) {
                    printFlag = printLabel;
                    printCode = packageCount;
                    if (printerList.length > 1) {
                        SingleChoiceDialog.showSingleChoice(getString(R.string.choose_printer), Arrays.asList(printerList),null,
                                new OperationCallback2(this, 2),
                                null, OperationContainerMoving.this);
                        return;
                    } else {
                        selectedPrinter = printerList[0];
                    }
                }
            }

            // A hidden destination field means the operation's own location_to is sent.
            String destinationTu = (destinationInput.isShown() ? destinationInput.getString() : currentOperation.location_to);
            // Busy is set before the worker thread starts. The weight branch resets it on its
            // early return, and the runnable presumably clears it when the move ends.
            this.setBusy(true);
            String teNameBc;
            if (currentOperation.operation.equals("ВесовойКонтроль")) {
                Double weight = android.support.v4.media.session.a_2.Y(weightInput.getText().toString(), null);
                // An unusable weight entry aborts before any request and returns focus to the
                // weight field.
                if (weight == null) {
                    this.setBusy(false);
                    weightInput.requestFocus();
                    return;
                }
                // The result is sent as the string "true" or "false". In KG mode, expected 10.0,
                // entered 10.3 and tolerance 0.5 give a difference of 0.3, so "true". In percent
                // mode, the same values give 0.3 × 100 / 10 = 3 %, which is "true" for a tolerance
                // of 5.
                switch (settings.deviationToleranceType) {
                    case KG:
                        teNameBc = Math.abs(expectedWeight - weight) <= settings.deviationTolerance ? "true" : "false";
                        break;
                    default:
                        teNameBc = (Math.abs(expectedWeight - weight) * 100.0) / expectedWeight <= settings.deviationTolerance ? "true" : "false";
                        break;
                }
            } else {
                teNameBc = "";
            }
            ArrayList barcodeList = android.support.v4.media.session.a_2.r(OperationContainerMoving.this, this.settings.settingsWorks);
            Handler handler = new Handler();
            // The handler is created on the UI thread, so the runnable can post its result back to
            // the screen.
            new Thread(new MoveByTaskRunnable(this, destinationTu, printLabel, packageCount, barcodeList, teNameBc, handler)).start();
        }
    }

    public final void loadPrinters() {
        // Printers are fetched only when the print question is enabled, using the trimmed
        // destination as the location. An error or empty reply falls back to a new PrinterList.
        if (settings.to_ask_print_cargo_place) {
            destinationInput.getText().toString().trim();
            String source = destinationInput.getText().toString().trim();
            ServerValueHolder body = (ServerValueHolder) androidx.activity.result.c.fetchOrShowError("GetPrinters", new LocationInfo(source, ""), ServerValueHolder.class, true, this);
            PrinterList list = (body != null && body.value != null && body.error.isEmpty()) ? body.value : new PrinterList();
            printers = list.printers;
        }
    }

    /**
     * Returns the trimmed source text, or "" when the field has no Editable, so callers can
     * compare without null checks.
     */
    public final String getSourceText() {
        Editable text = sourceInput.getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * При нажатии кнопки назад, закрываем открытое меню, если оно открыто,
     * иначе вызываем back на верхнем уровне
     */
    @Override
    public final void onBackPressed() {
        // Either drawer, left or right, is closed first. Only with both closed does back leave the
        // screen.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START) || this.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            this.drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        loadContainerMoving("");
    }

    @Override
    public final void onPrepareDialog(int id, Dialog dialog) {
        // Removing the managed dialog forces onCreateDialog to rebuild it on the next show, so the
        // operation list reflects the current taskData.
        super.onPrepareDialog(id, dialog);
        removeDialog(id);
    }

    /**
     * Returns false when the screen closes for a buffer zone, when the server call yields nothing
     * or an error, or when the list is empty. In the empty case, a non-empty message is shown
     * first and closing is left to its listener; otherwise the screen finishes.
     */
    public final Boolean loadContainerMoving(String message) {
        if (bufferZone) {
            finish();
            return false;
        } else {
            DocumentRequest2 dr2 = new DocumentRequest2(
                    docNum,
                    zoneBarcode,
                    operationCode,
                    operationId,
                    counterpartId,
                    onlyAssigned,
                    paused,
                    portionTaskUid
            );

            DocValueHolder taskBody = new DocValueHolder();
            taskBody = (DocValueHolder) ApiClient.callServer(
                    "GetContainerMovingByZone",
                    dr2,
                    DocValueHolder.class, true, this);

            if (taskBody == null) {
                return false;
            }

            if (taskBody.value != null && taskBody.error.isEmpty()) {


                taskData = taskBody.value;

                if (taskData.OperationData.length == 0) {
                    if (!TextUtils.isEmpty(message)) {
                        androidx.activity.result.c.showMessageDialog(message, OperationContainerMoving.this, new ContainerMovingDialogListener(this, 1));
                    } else {
                        finish();
                    }

                    return false;
                }


                // A reload always restarts at the first operation, whatever was selected before.
                currentIndex = 0;

                // A non-empty message is shown only when operations remain; the empty case shows
                // it above instead.
                if (!TextUtils.isEmpty(message)) {
                    androidx.activity.result.c.showInfoDialog(message, OperationContainerMoving.this);
                }

                if (taskData.DocumentsDescription != null) {
                    for (DocumentItem documentUid : taskData.DocumentsDescription) {
                        if (!docUids.contains(documentUid.doc_uid)) {
                            docUids.add(documentUid.doc_uid);
                        }
                        documentUid.doc_weight.doubleValue();
                        documentUid.doc_capacity.doubleValue();
                    }
                }

                // Selection comes before the bigData update, so settings here belong to operation
                // 0 of the new list.
                selectOperation(currentIndex);
                if (taskBody.value.OperationData.length > 0) {
                    if (settings != null) {
                        this.bigData = settings.big_data;
                    }
                }

                // The scan, reset and print buttons are enabled only outside bigData mode.
                Boolean isEnabled = (!bigData);
                scanButton.setEnabled(isEnabled);
                resetButton.setEnabled(isEnabled);
                printButton.setEnabled(isEnabled);
                return true;
            }
        }

        return false;
    }


}
