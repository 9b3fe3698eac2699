/*
 * Runs a route-sheet delivery screen. The user scans a route sheet barcode, then an additional key
 * barcode if one is configured, then cargo barcodes, and each step sends a named server request
 * and redraws the cargo list from the reply. fetchAllRouteSheets and fetchRouteSheet fill
 * routeSheet, works, displayCargoShipment, startTime and both cargo arrays. loadCargo,
 * refreshCargos and loadRouteSheet do nothing useful until routeSheet holds a GUID.
 * displayCargoShipment decides everywhere whether cargoShipments or cargoItems backs the list and
 * the totals in countCargo, and finishLoading either asks for confirmation or sends the sheet and
 * resets the screen through clearFields.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.util.StringUtils;
import app.adapter.MultiTypeAdapter;
import app.gs1.ActionResult;
import app.ui2.BaseActivity;
import java.util.Arrays;
import java.util.stream.IntStream;

import java.util.ArrayList;

public class OperationDelivery extends BaseActivity {
    public static final int NONE = 0;

    public RouteSheet2 routeSheet;
    public RouteSheet[] routeSheets;
    public LoadRow[] cargoItems;
    public ContainerLoad[] cargoShipments;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public ImageButton menuButton;
    public ListView cargoList;
    public View selectedView;
    public EditText routeSheetField;
    public EditText additionalBarcodeField;
    public EditText cargoScanField;
    public TextView statusText;
    public ArrayList works;
    /**
     * Sent with each cargo scan and replaced by the value in each LoadCargo reply, so every
     * request carries the latest one; the first value comes from fetchRouteSheet.
     */
    public String startTime;
    /**
     * This flag and the next two are reset to false when fetchRouteSheet, loadCargo and
     * checkAdditionalBarcode finish, in that order.
     */
    public boolean routeSheetLoaded;
    public boolean cargoLoaded;
    public boolean barcodeChecked;
    /**
     * Set from the server settings in fetchRouteSheet: true lists cargoShipments rows, false lists
     * cargoItems rows.
     */
    public boolean displayCargoShipment;
    /**
     * Label of the extra barcode, taken from app settings. When it is empty, the additional input
     * is hidden and loadCargo does not require that field.
     */
    public String additionalKey;
    public NavigationLeftWMS leftNavigation;
    public NavigationRightWMS rightNavigation;

    /**
     * Sends the scanned cargo barcode for the loaded route sheet and redraws the list from the
     * returned arrays. Three guards run first, in order: a missing additional barcode when one is
     * required, an empty cargo barcode, and no loaded route sheet. Each guard returns before any
     * server call.
     */
    public final void loadCargo() {

        // The cargo field keeps its text here, so once the additional barcode is scanned the same
        // cargo can be submitted again.
        if (StringUtils.isEmptyText(additionalBarcodeField) && !TextUtils.isEmpty(additionalKey)) {
            showFormattedMessage(R.string.scan_message, additionalKey);
            return;
        }

        String cargoBarcode = cargoScanField.getText().toString().trim();

        // The barcode is trimmed first, so input made only of spaces counts as empty and only
        // moves focus.
        if (cargoBarcode.isEmpty()) {
            focusFirstEmptyOrButton(false);
            return;
        }

        // Without a loaded route sheet, move the focus to the first empty field
        if (routeSheet == null || routeSheet.routeSheetGUID == null) {
            if (StringUtils.isEmptyText(routeSheetField)) {
                routeSheetField.requestFocus();
                return;
            }
            // If both the route sheet and additional fields already hold text but no GUID is
            // loaded, focus is left where it is.
            if (StringUtils.isEmptyText(additionalBarcodeField))
                additionalBarcodeField.requestFocus();
            return;
        }

        RouteSheetRequest routeSheetRequest = new RouteSheetRequest(routeSheet.routeSheetGUID, cargoBarcode, startTime, displayCargoShipment);

        // A null result counts as failure. The list keeps its old rows, and the cargo field is
        // still cleared below.
        CargoDataValue result = (CargoDataValue) androidx.activity.result.c.fetchOrShowError("LoadCargo", routeSheetRequest, CargoDataValue.class, true, this);
        if (result != null) {
            CargoShipmentData value = result.value;
            cargoItems = value.cargoData;
            startTime = value.startTime;
            cargoShipments = value.loadingDataCargoShipment;
            if (displayCargoShipment)
                cargoList.setAdapter(new MultiTypeAdapter(this, cargoShipments));
            else
                cargoList.setAdapter(new MultiTypeAdapter(this, cargoItems));

            // With this setting on, a successful scan wipes the additional barcode, and the guard
            // at the top of this method then demands a fresh one before the next cargo.
            if (!TextUtils.isEmpty(additionalKey)) {
                boolean clearGuid = AppState.getInstance().settings.clearRouteSheetAdditionalKeyAfterCargoScan;
                if (clearGuid)
                    additionalBarcodeField.setText("");
            }

        }
        // Cleared on success and on failure alike, so a rejected barcode has to be scanned again.
        cargoScanField.setText("");

        cargoLoaded = false;
    }

    /**
     * Loads a route sheet by the barcode in routeSheetField. It replaces routeSheet, both cargo
     * arrays, works, displayCargoShipment and startTime. On failure the barcode field is cleared,
     * the fill prompt shown and routeSheet reset to null.
     */
    public final void fetchRouteSheet() {
        String routeSheetBarcode = routeSheetField.getText().toString().trim();
        RouteSheetReference routeSheetReference = new RouteSheetReference(routeSheetBarcode);

        RecordValueHolder result = (RecordValueHolder) androidx.activity.result.c.fetchOrShowError("GetRouteSheet", routeSheetReference, RecordValueHolder.class, true, this);
        if (result != null) {

            LoadingInfo response = result.getValue();
            routeSheet = response.loadingData;
            cargoItems = response.loadingCargoData;
            cargoShipments = response.loadingDataCargoShipment;

            OperationSettings settings = response.settings;
            boolean displayCargoShipment = settings.displayCargoShipment;
            works = settings.settingsWorks;

            this.displayCargoShipment = displayCargoShipment;

            if (leftNavigation != null)
                leftNavigation.refreshMenu();

            android.support.v4.media.session.a_2.k0(menuButton, works);

            String routeSheetTitle = routeSheet.routeSheetDescription;
            toolbar.setTitle(routeSheetTitle);

            // The header view is added only while the list has none. Later loads see a non-zero
            // header count and only swap the adapter.
            if (displayCargoShipment) {
                View headerView = getLayoutInflater().inflate(R.layout.headerview_load_cargo_shipments, cargoList, false);
                if (cargoList.getHeaderViewsCount() == 0)
                    cargoList.addHeaderView(headerView, null, false);
                cargoList.setAdapter(new MultiTypeAdapter(this, cargoShipments));
            } else {
                View headerView = getLayoutInflater().inflate(R.layout.headerview_load_cargo_items, cargoList, false);
                if (cargoList.getHeaderViewsCount() == 0)
                    cargoList.addHeaderView(headerView, null, false);
                cargoList.setAdapter(new MultiTypeAdapter(this, cargoItems));
            }

            if (leftNavigation != null)
                leftNavigation.refreshMenu();

            if (rightNavigation != null) {
                rightNavigation.setFindRestsVisible(settings.allow_viewing_balances);
                rightNavigation.setTareVisible(settings.use_tare);
            }

            android.support.v4.media.session.a_2.k0(menuButton, works);

            // A key sent by the server fills the additional field; a null or empty key leaves
            // whatever the user typed.
            String additionalKeyBc = response.additionalKeyBc;
            if (additionalKeyBc != null && !additionalKeyBc.isEmpty())
                additionalBarcodeField.setText(response.additionalKeyBc);

            // This value is the first startTime that loadCargo sends.
            startTime = response.startTime;

        } else {
            routeSheet = null;
            routeSheetField.setText("");
            statusText.setText(R.string.fill_route_sheet);
        }

        routeSheetLoaded = false;
    }

    /**
     * Asks the server for the route sheets tied to the typed additional barcode. One match is
     * loaded at once. Several matches open a picker, and none shows a message, but both of these
     * happen only when showMenuDialog is true, so a caller passing false gets no feedback in those
     * cases.
     */
    public final void fetchAllRouteSheets(boolean showMenuDialog) {

        String cellLabel, cellout;
        AdditionalKeyHolder additionalKeyHolder = new AdditionalKeyHolder(additionalBarcodeField.getText().toString().trim());
        ActionResult result = ApiClient.callServerResult("GetAllRouteSheets", additionalKeyHolder, ArrayResult.class, this);
        if (result.value.isPresent()) {
            routeSheets = ((ArrayResult) result.getValue()).value;
            if (routeSheets.length == 1) {
                cellout = routeSheets[0].cellout;
                // An empty cellout is shown as "-"; for example "" becomes "-", and "B12" stays
                // "B12".
                cellLabel = cellout.isEmpty() ? "-" : cellout;
                routeSheetField.setText(routeSheets[0].routesheet_bc);
                statusText.setText(getString(R.string.cellout_format, cellLabel));
                // fetchRouteSheet reads routeSheetField, so the barcode has to be written there
                // first.
                fetchRouteSheet();
                focusFirstEmptyOrButton(false);
            } else if (routeSheets.length == 0) {
                if (showMenuDialog)
                    showFormattedMessage(R.string.route_sheets_not_found);
            } else {
                if (showMenuDialog) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);

                    MultiTypeAdapter adapter = new MultiTypeAdapter(this, routeSheets);
                    builder.setAdapter(adapter, new DeliveryDialogClickListener(this, 2));

                    Dialog dialog = builder.create();
                    dialog.show();
                }
            }
        } else {
            // When no value is present, the message in the result is shown in an info dialog
            // instead.
            String message = result.getMessage();
            androidx.activity.result.c.showInfoDialog(message, this);
        }
    }

    /**
     * Puts the screen back to its first-scan state. Afterwards loadCargo finds routeSheet null and
     * only moves focus until a new sheet is fetched. startTime and displayCargoShipment also
     * survive the reset.
     */
    public final void clearFields() {
        routeSheet = null;
        routeSheetField.setText("");
        cargoScanField.setText("");
        additionalBarcodeField.setText("");
        toolbar.setTitle(R.string.routesheets);
        cargoList.setAdapter(null);
        statusText.setText(R.string.fill_route_sheet);
    }

    public final void updateProgress() {
        focusFirstEmptyOrButton(false);
    }

    /**
     * Does nothing until a route sheet barcode has been entered. A positive loaded total asks for
     * confirmation through dialog choices 7 and 8. A zero total sends the sheet and clears the
     * screen at once.
     */
    public final void finishLoading() {
        if (StringUtils.isEmptyText(routeSheetField))
            return;

        int count = countCargo(cargoItems, cargoShipments);

        if (count > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
            String message = getString(R.string.finish_load_container_confirm_message, count);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok_button, new DeliveryDialogClickListener(this, 7));
            builder.setNegativeButton(R.string.cancel_button, new DeliveryDialogClickListener(this, 8));
            builder.show();
        } else {
            // The route sheet is sent before the screen is cleared. clearFields resets routeSheet
            // but not works or the cargo arrays.
            loadRouteSheet();
            clearFields();
        }
    }

    /**
     * Sums the loaded quantity for the active mode, and only the array for that mode is read. In
     * shipment mode it adds count + fact for every shipment, so rows (2,1) and (0,3) give 6. In
     * item mode it adds fact, cast to int, for valid rows only, so a valid row with fact 4 and an
     * invalid row with fact 5 give 4.
     */
    public final int countCargo(LoadRow[] cargoItems, ContainerLoad[] cargoShipments) {
        int count;
        if (displayCargoShipment) {
            IntStream intStream = Arrays.stream(cargoShipments).mapToInt(x -> x.count + x.fact);
            count = intStream.sum();
        } else {
            IntStream intStream = Arrays.stream(cargoItems).mapToInt(x -> x.isValid ? (int) x.fact : 0);
            count = intStream.sum();
        }
        return count;
    }

    /**
     * Reloads the cargo arrays for the current route sheet. Only item mode checks the total: a
     * positive count offers dialog choices 0 and 1 with the count in the message, and zero shows
     * the empty-array message. Shipment mode only redraws the list.
     */
    public final void refreshCargos() {
        if (routeSheet != null && !TextUtils.isEmpty(routeSheet.routeSheetGUID)) {
            // Unlike loadCargo, this request sends an empty barcode and no startTime.
            RouteSheetRequest routeSheetRequest = new RouteSheetRequest(routeSheet.routeSheetGUID, "", displayCargoShipment);
            CargoDataValue result = (CargoDataValue) androidx.activity.result.c.fetchOrShowError("RefreshCargos", routeSheetRequest, CargoDataValue.class, true, this);
            if (result != null) {
                CargoShipmentData value = result.value;
                cargoItems = value.cargoData;
                cargoShipments = value.loadingDataCargoShipment;
                if (displayCargoShipment) {
                    cargoList.setAdapter(new MultiTypeAdapter(this, cargoShipments));
                } else {
                    cargoList.setAdapter(new MultiTypeAdapter(this, cargoItems));
                    int count = countCargo(cargoItems, cargoShipments);

                    if (count > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
                        String message = getString(R.string.restore_fact, Integer.toString(count));
                        builder.setMessage(message);
                        builder.setPositiveButton(R.string.ok_button, new DeliveryDialogClickListener(this, 0));
                        builder.setNegativeButton(R.string.cancel_button, new DeliveryDialogClickListener(this, 1));
                        builder.show();
                    } else {
                        showFormattedMessage(R.string.array_empty);
                    }
                }
            }
        }
    }

    /**
     * Sends the route sheet GUID together with a list derived from works. On success it refreshes
     * the cargo list, which in item mode may raise the restore prompt. A null routeSheet makes the
     * call a no-op, so it has to run before clearFields.
     */
    public final void loadRouteSheet() {
        if (routeSheet != null) {
            ArrayList worksList = android.support.v4.media.session.a_2.r(this, works);
            RouteSheetData routeSheetData = new RouteSheetData(routeSheet.routeSheetGUID, worksList);
            FalseResult result = (FalseResult) androidx.activity.result.c.fetchOrShowError("LoadRouteSheet", routeSheetData, FalseResult.class, true, this);
            if (result != null) {
                refreshCargos();
                android.support.v4.media.session.a_2.h(this);
            }
        }
    }

    /**
     * Binds the views, hides the additional barcode input when no key is configured, clears the
     * screen and wires the listeners. The three scan fields go into editTexts in scan order, and
     * the finish button goes into button; both fields belong to BaseActivity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delivery);

        routeSheetField = findViewById(R.id.routesheetEditText);
        additionalBarcodeField = findViewById(R.id.additionalBarcodeField);
        cargoScanField = findViewById(R.id.cargoBarcodeField);
        statusText = findViewById(R.id.statusTextField);
        ImageButton refreshButton = findViewById(R.id.refreshButton);
        Button finishLoadingButton = findViewById(R.id.finishLoadingButton);
        Button cargoScanButton = findViewById(R.id.cargoScanButton);
        ImageButton scanButton = findViewById(R.id.scanButton);
        ImageButton clearButton = findViewById(R.id.clearButton);
        ImageButton retrieveButton = findViewById(R.id.retrieveButton);
        cargoList = findViewById(R.id.cargoList);
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnMenuItemClickListener(new DeliveryMenuHandler(this));
        toolbar.setNavigationOnClickListener(new OperationDeliveryClickListener(this, 0));

        TextInputLayout additional_barcode = findViewById(R.id.additional_barcode);

        additionalKey = AppState.getInstance().settings.routeSheetAdditionalKey;
        if (TextUtils.isEmpty(additionalKey))
            additional_barcode.setVisibility(View.GONE);
        else {
            additional_barcode.setHint(additionalKey);
            additional_barcode.setPlaceholderText(additionalKey);
            additionalBarcodeField.setVisibility(View.VISIBLE);
        }

        // Runs before the text watchers are attached, so its setText calls reach none of them.
        clearFields();

        EditText[] scanningFields = new EditText[]{routeSheetField, additionalBarcodeField, cargoScanField};
        Button actionButton = finishLoadingButton;
        this.button = actionButton;
        this.editTexts = scanningFields;

        // Each field gets key, focus and text listeners with the same index: 0 for the route
        // sheet, 1 for the additional barcode and 2 for the cargo field.
        routeSheetField.setOnKeyListener(new OperationDeliveryKeyListener(this, 0));
        routeSheetField.setOnFocusChangeListener(new OperationDeliveryFocusListener(this, 0));
        routeSheetField.addTextChangedListener(new DeliveryTextWatcher(this, 0));

        additionalBarcodeField.setOnKeyListener(new OperationDeliveryKeyListener(this, 1));
        additionalBarcodeField.setOnFocusChangeListener(new OperationDeliveryFocusListener(this, 1));
        additionalBarcodeField.addTextChangedListener(new DeliveryTextWatcher(this, 1));

        cargoScanField.setOnKeyListener(new OperationDeliveryKeyListener(this, 2));
        cargoScanField.setOnFocusChangeListener(new OperationDeliveryFocusListener(this, 2));
        cargoScanField.addTextChangedListener(new DeliveryTextWatcher(this, 2));

        cargoScanButton.setOnClickListener(new OperationDeliveryClickListener(this, 1));
        finishLoadingButton.setOnClickListener(new OperationDeliveryClickListener(this, 2));
        refreshButton.setOnClickListener(new OperationDeliveryClickListener(this, 3));
        clearButton.setOnClickListener(new OperationDeliveryClickListener(this, 4));
        retrieveButton.setOnClickListener(new OperationDeliveryClickListener(this, 5));
        scanButton.setOnClickListener(new OperationDeliveryClickListener(this, 6));
        cargoList.setOnItemClickListener(new ItemClickListener(this, 4));

        menuButton = findViewById(R.id.menuButton);
        // The Handler is bound to the thread running onCreate. The same DeferredPostTask serves
        // the menu button and the left drawer's pending action.
        Handler handler = new Handler();
        DeferredPostTask deferredPostTask = new DeferredPostTask(this, 7, handler);
        ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(11, deferredPostTask);
        menuButton.setOnClickListener(clickDispatcher);

        NavigationDrawerController navigationDrawerController = new NavigationDrawerController(this, drawerLayout, toolbar);
        navigationDrawerController.setPendingAction(deferredPostTask, new DeliveryMenuHandler(this));
        AppState appState = AppState.getInstance();
        boolean menuFlag = appState.menuFlag;
        navigationDrawerController.setMenuFlag(menuFlag);
        leftNavigation = navigationDrawerController.bindNavigationView();

        // setPendingFlag calls are interleaved with the schedule calls: false before
        // scheduleSecondTask, the app's pendingFlag before scheduleFirstTask, and true before
        // scheduleMultiTask.
        NavigationDrawerHelper navigationDrawerHelper = new NavigationDrawerHelper(this, drawerLayout, toolbar);
        navigationDrawerHelper.setCancelAction(new NavigationRunnable(navigationDrawerHelper, 7));
        navigationDrawerHelper.setPendingFlag(false);
        navigationDrawerHelper.setSecondaryAction(new DeliveryNoopTask());
        navigationDrawerHelper.setPendingFlag(false);
        navigationDrawerHelper.scheduleSecondTask();
        appState = AppState.getInstance();
        navigationDrawerHelper.setPendingFlag(appState.pendingFlag);
        navigationDrawerHelper.scheduleFirstTask();
        navigationDrawerHelper.setPendingFlag(true);
        navigationDrawerHelper.scheduleMultiTask();
        rightNavigation = navigationDrawerHelper.configureNavigation();
    }

    /**
     * Repeats the menu refresh that fetchRouteSheet performs. It uses the current works, which is
     * null until a route sheet has loaded.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (leftNavigation != null)
            leftNavigation.refreshMenu();

        android.support.v4.media.session.a_2.k0(menuButton, works);
    }

    /**
     * Checks the typed additional barcode with the server and sends an empty GUID when no sheet is
     * loaded. An empty field does nothing. A failed call clears the field and the list. A mismatch
     * (IsEqual false) shows the current and scanned values with choices 3 and 4, and a match does
     * nothing more.
     */
    public final void checkAdditionalBarcode(boolean showMessage) {
        String addionalValue = this.additionalBarcodeField.getText().toString();
        if (!addionalValue.isEmpty()) {

            String guid = routeSheet == null ? "" : routeSheet.routeSheetGUID;
            RouteSheetRequest routeSheetRequest = new RouteSheetRequest(guid, addionalValue, showMessage, displayCargoShipment);

            ValueResponse3 result = (ValueResponse3) androidx.activity.result.c.fetchOrShowError("CheckAdditionalBarcode", routeSheetRequest, ValueResponse3.class, true, this);
            barcodeChecked = false;

            if (result == null) {
                additionalBarcodeField.setText("");
                cargoList.setAdapter(null);
            } else {
                BarcodeCheck barcodeCheck = result.value;
                if (!barcodeCheck.IsEqual) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
                    String message = getString(R.string.check_additional_barcode_confirm_message, additionalKey, barcodeCheck.CurrentValue, barcodeCheck.Barcode);
                    builder.setMessage(message);
                    builder.setPositiveButton(R.string.ok_button, new DeliveryDialogClickListener(this, 3));
                    builder.setNegativeButton(R.string.cancel_button, new DeliveryDialogClickListener(this, 4));
                    builder.show();
                }
            }
        }
    }

}
