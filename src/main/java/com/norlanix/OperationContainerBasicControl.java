/*
 * Activity for moving containers by task. On creation it reads the operation filter from the
 * intent, wires the barcode field, buttons, toolbar and both navigation drawers, then loads the
 * zone's batch of container moves from the server. loadContainers replaces operationBatch and
 * selects the first operation. selectOperation makes one OperationData2 current, picks its
 * settings, and updates the right menu, location label, title and the remains listed for that
 * source container. A scanned container either matches the current operation or jumps to another
 * operation with that source container. executeMove sends MoveByTask for the current operation and
 * reloads the batch after a successful reply.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import app.ui2.BaseActivity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import adapters.CargoItemAdapter;
import base.WareKeyBase;

import java.util.ArrayList;
import java.util.List;

public class OperationContainerBasicControl extends BaseActivity {
    public static final int INITIAL_INDEX = 0;
    /**
     * onlyAssigned and paused come from the intent and are sent unchanged in every
     * GetContainerMovingByZone request.
     */
    public Boolean onlyAssigned = Boolean.FALSE;
    public Boolean paused = Boolean.FALSE;
    public String operation;
    public Integer docNum;
    public String operationId;
    public String counterpartId;
    /**
     * Zone filter for the load request; onCreate overwrites the empty default with the ZoneBarcode
     * extra, which is null when that extra is absent.
     */
    public String zoneBarcode = "";


    /**
     * The whole server batch: OperationData holds the moves, Settings the settings picked by each
     * move's settings_id, and Remains the cargo rows that are filtered per source container.
     */
    public TaskSnapshot operationBatch;
    public OperationSettings operationSettings;
    public OperationData2 currentOperation;

    /**
     * Fields handed to focusFirstInput; onCreate sets this to just containerInput.
     */
    public EditText[] inputFields;


    public EditText containerInput;
    public ListView itemList;
    public TextView locationLabel;
    public AppState session;

    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public NavigationLeftWMS leftMenu;
    public NavigationRightWMS rightMenu;
    public ImageButton menuButton;

    /**
     * Index of currentOperation within operationBatch.OperationData; set to 0 on every successful
     * load.
     */
    public Integer currentIndex;
    /**
     * Passed unchanged as the selection in each MoveByTask request.
     */
    public final ArrayList selectedItems = new ArrayList();
    /**
     * Handles picks in the operation list dialog that onCreateDialog builds for id 2.
     */
    public final DialogChoiceListener dialogListener = new DialogChoiceListener(this, 0);
    public static final int DEFAULT_FLAG = 0;

    public final void scanTareBarcode() {

        // An empty container field shows an info dialog and skips TareActivity, so the tare screen
        // is only opened with a non-empty ContainerBarcode.
        Boolean disableCargoReceipt = WareKeyBase.isEmpty(containerInput);
        if (disableCargoReceipt) {
            androidx.activity.result.c.showInfoDialog(getString(R.string.container_empty), this);
            return;
        }

        // The tare screen gets the operation code, the current record UID, the scanned container
        // and the toolbar title as extras.
        Intent tareIntent = new Intent(this, TareActivity.class);
        tareIntent.putExtra("op", operation);
        tareIntent.putExtra("DocUID", currentOperation.record_uid);
        tareIntent.putExtra("ContainerBarcode", containerInput.getText().toString());
        tareIntent.putExtra("DocTitle", toolbar.getTitle());
        startActivity(tareIntent);
    }

    public final void executeMove(boolean checkValidation) {
        // Focus returns to the input before the checks, so the field is ready for the next scan
        // even when the method stops early.
        androidx.activity.result.c.focusFirstInput(inputFields);
        Boolean disableCargoReceipt = WareKeyBase.isEmpty(containerInput);
        // Without a container nothing is sent, and unlike scanTareBarcode no dialog is shown.
        if (disableCargoReceipt) {
            return;
        }
        // With a container present, the tare screen is started before the move request is built.
        scanTareBarcode();

        ArrayList serialNumbers = android.support.v4.media.session.a_2.r(this, operationSettings.settingsWorks);
        // The request's identifying fields come from currentOperation and the rest are fixed
        // values; selectedItems is the selection, and serialNumbers comes from the a_2.r helper.
        OperationRequest2 opRequest = new OperationRequest2(
                currentOperation.doc_uid, "", currentOperation.operation,
                currentOperation.record_uid, currentOperation.record_count,
                false, "", false, false,
                currentOperation.operation_hash, 0, 0.0,
                -1, selectedItems, 0.0, true, 0, "",
                serialNumbers, "", "", false, ""
        );

        // The validation flag travels as the text "true" or "false" in AdditionalParameterValue.
        opRequest.AdditionalParameterValue = checkValidation ? "true" : "false";

        new ValueHolder();
        // The reply counts as success only when it exists, has a value and has an empty error; in
        // any other case the batch is not reloaded.
        ValueHolder reply = (ValueHolder) ApiClient.callServer("MoveByTask", opRequest, ValueHolder.class, true, this);
        if (reply != null && reply.value != null && reply.error.isEmpty()) {
            android.support.v4.media.session.a_2.h(this);
            // After a successful move the batch is reloaded; if the reload fails or finds no
            // operations, the method returns without refocusing.
            if (!loadContainers()) {
                return;
            }
        }
        androidx.activity.result.c.focusFirstInput(inputFields);
    }

    public final void selectOperation(int index) {
        // index must lie within OperationData; the callers here pass 0 or an index found by
        // scanning that array.
        currentOperation = operationBatch.OperationData[index];

        // settings_id indexes Settings only when the array is non-empty; a null or zero-length
        // Settings falls back to a default OperationSettings.
        operationSettings = operationBatch.Settings != null && operationBatch.Settings.length > 0
                ? operationBatch.Settings[currentOperation.settings_id]
                : new OperationSettings();

        rightMenu.setFinishVisible(operationSettings.allowJobCancellation);
        rightMenu.setFindRestsVisible(operationSettings.allow_viewing_balances);
        rightMenu.setTareVisible(operationSettings.use_tare);
        // With validation on, a typed container that is not this operation's source container is
        // cleared.
        handleContainerInput(true);

        // The label shows the source location, plus "/container" when container_from is non-empty:
        // A1 with C7 gives "A1/C7", and A1 with "" gives "A1".
        String fromLocationText = currentOperation.location_from + (currentOperation.container_from.isEmpty() ? "" : "/" + currentOperation.container_from);
        locationLabel.setText(fromLocationText);
        String containerText = containerInput.getText().toString();
        // A field that matches either the source location or the source container is kept; any
        // other text is cleared.
        if (!(containerText.equals(currentOperation.location_from) || containerText.equals(currentOperation.container_from))) {
            containerInput.setText("");
        }

        toolbar.setTitle(currentOperation.operationNameTSD);

        // Only remains whose Location equals the source container are listed; a move from C7 lists
        // just the rows with Location C7.
        List<CargoItem> filtered = new ArrayList<>();
        for (CargoItem item : operationBatch.Remains) {
            if (item.Location.equals(currentOperation.container_from)) {
                filtered.add(item);
            }
        }

        View headerView = getLayoutInflater().inflate(R.layout.cargo_item_with_checkbox_header, itemList, false);
        // The header is added only on the first selection, so repeated calls leave exactly one
        // header, and it is added before setAdapter, which older Android versions require.
        if (itemList.getHeaderViewsCount() == 0) {
            itemList.addHeaderView(headerView, null, false);
        }
        itemList.setAdapter(new CargoItemAdapter(this, filtered));

        // Refreshes the drawer titles and the menu button for the new settings; onResume repeats
        // the same two steps.
        if (leftMenu != null) leftMenu.refreshMenu();
        if (operationSettings != null)
            android.support.v4.media.session.a_2.k0(menuButton, operationSettings.settingsWorks);
    }

    public final Boolean loadContainers() {
        // The reply is returned directly and built from the filters read in onCreate; on success
        // it replaces the whole batch.
        DocValueHolder batch = (DocValueHolder) ApiClient.callServerByInstance(
                "GetContainerMovingByZone",
                new DocumentRequest2(docNum, zoneBarcode, operation, operationId, counterpartId, onlyAssigned, paused),
                new DocValueHolder(), this
        );
        // A missing reply, a null value or a non-empty error each return false and leave the
        // previous batch in place.
        if (batch == null)
            return false;
        if (batch.value == null || !batch.error.isEmpty())
            return false;

        operationBatch = batch.value;
        // An empty batch closes the activity and reports false, so callers stop processing.
        if (operationBatch.OperationData.length == 0) {
            finish();
            return false;
        }
        // After a reload, selection starts again at the first operation.
        currentIndex = 0;
        selectOperation(currentIndex);
        return true;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data trigger a reload; a result with no intent keeps the current
        // batch.
        if (data == null)
            return;
        loadContainers();
    }

    @Override
    public void onBackPressed() {
        // If either checked drawer is open, Back closes the drawers instead of leaving the
        // activity.
        if (drawerLayout.isDrawerOpen(8388611) || drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.container_moving_activity);
        session = AppState.getInstance();
        containerInput = findViewById(R.id.tbBarcode);
        locationLabel = findViewById(R.id.tvLocation);
        Button moveButton = findViewById(R.id.btnMove);
        Button btnReload = findViewById(R.id.btnRemains);
        Button remainsButton = findViewById(R.id.btnTare);
        itemList = (ListView) findViewById(R.id.lvRemains);



        Intent intent = getIntent();
        // These extras define the batch filter; when absent, DocNum defaults to 0 and the two
        // booleans to false.
        operation = intent.getStringExtra("op");
        docNum = intent.getIntExtra("DocNum", 0);
        operationId = intent.getStringExtra("op_id");
        counterpartId = intent.getStringExtra("counterpart_id");
        zoneBarcode = intent.getStringExtra("ZoneBarcode");
        onlyAssigned = intent.getBooleanExtra("OnlyAssigned", false);
        paused = intent.getBooleanExtra("Paused", false);


        containerInput.setOnFocusChangeListener(new FocusHandler(3, this));
        containerInput.setOnKeyListener(new DispatchingKeyListener(6, this));
        // The buttons share ContainerClickListener with different codes: 0 for btnRemains, 1 for
        // btnTare and 2 for btnMove; the toolbar navigation uses 3.
        btnReload.setOnClickListener(new ContainerClickListener(this, 0));
        remainsButton.setOnClickListener(new ContainerClickListener(this, 1));
        moveButton.setOnClickListener(new ContainerClickListener(this, 2));


        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new ContainerMenuHandler(this));
        toolbar.setNavigationOnClickListener(new ContainerClickListener(this, 3));

        menuButton = findViewById(R.id.ivMenu);
        Handler scheduler = new Handler();
        // One deferred task drives both the menu button and the left drawer's pending action.
        DeferredPostTask menuScheduler = new DeferredPostTask(this, 4, scheduler);

        menuButton.setOnClickListener(new ViewClickDispatcher(7, menuScheduler));
        NavigationDrawerController leftController = new NavigationDrawerController(this, drawerLayout, toolbar);
        leftController.setPendingAction(menuScheduler, new ContainerMenuHandler(this));
        leftController.setMenuFlag(session.menuFlag);
        leftMenu = leftController.bindNavigationView();
        NavigationDrawerHelper rightController = new NavigationDrawerHelper(this, drawerLayout, toolbar);
        rightController.setPrimaryAction(new ContainerControlTask(this,1));
        rightController.setCancelAction(new ContainerControlTask(this,2));
        rightController.setSecondaryAction(new ContainerControlTask(this,3));
        rightController.scheduleSecondTask();
        rightController.setPendingFlag(session.pendingFlag);
        rightController.scheduleFirstTask();
        rightController.setPendingFlag(session.flagSecond);
        rightController.scheduleMultiTask();

        // configureNavigation returns the right drawer view stored as rightMenu, which
        // selectOperation uses; it is set before any load.
        rightMenu = rightController.configureNavigation();

        // These fields are set before loadContainers, because selectOperation reads
        // containerInput, the label and both menus.
        inputFields = new EditText[]{ this.containerInput};
        currentIndex = 0;
        containerInput.setText("");
        locationLabel.setText("");
        androidx.activity.result.c.focusFirstInput(inputFields);


        // The initial load runs last; if it finds no operations, the activity finishes right away.
        loadContainers();
    }

    @Override
    public Dialog onCreateDialog(int id, Bundle params) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        switch (id) {
            case 2:
                List<String> options = new ArrayList<>();
                // Each row joins the source location and container, an arrow, the target location
                // and timeContainer; A1, C7, B2 and T give "A1/C7 -> B2T".
                for (OperationData2 op : operationBatch.OperationData) {
                    options.add(op.location_from + "/" + op.container_from + " -> " +
                            op.location_to + op.timeContainer);
                }
                ObjectArrayAdapter adopters = new ObjectArrayAdapter(this,
                        options.toArray(new String[0]), 1);
                builder.setAdapter(adopters, dialogListener);
                return builder.create();
            default:
                // Any other dialog id produces no dialog.
                return null;
        }
    }


    public final void handleContainerInput(Boolean validation) {
        // The field is trimmed and written back, so later comparisons and the tare extra see no
        // surrounding spaces.
        String cont = containerInput.getText().toString().trim();
        containerInput.setText(cont);
        if (cont.isEmpty())
            return;
        // With validation, only the current source container is accepted and other operations are
        // not searched.
        if (validation && !cont.equals(currentOperation.container_from)) {
            containerInput.setText("");
            return;
        }
        // Without validation, the first operation whose source container matches becomes current;
        // scanning C9 when operation 2 moves C9 selects index 2.
        if (!cont.equals(currentOperation.container_from)) {
            for (int j = 0; j < operationBatch.OperationData.length; ++j) {
                if (cont.equals(operationBatch.OperationData[j].container_from)) {
                    currentIndex = j;
                    selectOperation(currentIndex);
                    break;
                }
            }

        }
        // If there is still no match after the search, the container belongs to no operation, so
        // the field is cleared and the user is told.
        if (!cont.equals(currentOperation.container_from)) {
            containerInput.setText("");
            androidx.activity.result.c.showInfoDialog(getString(R.string.container_not_found), this);
        }
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Removing the dialog after it is prepared makes onCreateDialog rebuild it the next time
        // it is shown, so the list reflects the current batch.
        removeDialog(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the menu refresh each time the screen returns to the foreground, for example
        // after the tare screen closes.
        if (leftMenu != null) leftMenu.refreshMenu();
        if (operationSettings != null)
            android.support.v4.media.session.a_2.k0(menuButton, operationSettings.settingsWorks);
    }
}
