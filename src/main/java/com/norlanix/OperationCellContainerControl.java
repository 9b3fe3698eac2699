/*
 * Runs a warehouse control step in which goods are checked out of a source cell, and optionally a
 * container, against task lines loaded from a server. loadOperationsByZone and loadOperation fetch
 * the task into operationData. restoreState then puts back quantities saved in SharedPreferences,
 * and refreshUi draws the list. Each scan goes through processBarcode: it resolves the goods,
 * picks the matching line settings, and may open a batch dialog or the serial-number screen before
 * applyScannedQty spreads the quantity over open lines. In packing mode it also records quantities
 * per cargo place. handleAction sends the result and resets the screen for the next task in the
 * zone.
 */
package com.norlanix;

import androidx.appcompat.app.AlertDialog;
import app.ui2.BaseActivity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.media.session.a_2;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.activity.result.c;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.util.StringUtils;
import app.tasks2.DialogDismissListener;
import functions.OperationConsumer;
import app.navigation.AppUtils;
import app.cargo.ui.CargoItemSelectedListener;
import sorting.RemainsComparator;
import app.adapters.BatchEditDialog;
import app.adapters.FunctionMapper;
import app.gs1.DateUtils;
import app.gs1.DecimalDigitsFilter;
import app.net.TextWatcherAdapter;

import com.norlanix.infoAboutCargoPlace.InfoAboutCargoPlaceActivity;
import com.norlanix.view.AppBarLayoutWMS;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Besides scan control, this activity takes write-off quantities through onQuantityConfirmed for
 * the row last picked by startMoveToCargo. All work runs on the UI thread, including the
 * synchronous server calls.
 */
public class OperationCellContainerControl extends BaseActivity implements QuantityConfirmListener {
    public static final int sharedState = 0;
    public static final int initialValue = 0;
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int CELL_CONTROL_MODE = 0;
    public static final int INITIAL_INDEX = 0;
    public ImageButton menuButton;
    public String titleText;
    public DrawerLayout drawerLayout;
    public NavigationRightWMS navigationRight;
    public NavigationLeftWMS navigationLeft;
    public AppBarLayoutWMS appBarLayout;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public TextInputEditTextWMS locationInput;
    public TextInputEditTextWMS containerInput;
    public EditText scanInput;
    public EditText qtyInput;
    public Location toLocation;
    public Spinner quantitySpinner;
    /**
     * Set in processBarcode when the matched line is weight or average-weight goods. It switches
     * the quantity field to the filter built with 3 and makes type-3 scans add the parsed weight
     * instead of 1.
     */
    public boolean isWeighted;
    /**
     * Chosen in processBarcode from the line's minimum-store-unit coefficient or the goods
     * coefficient. setQuantityOptions preselects it in the spinner, and it is reset to 1 whenever
     * the option list is empty.
     */
    public double measureKoef;
    public ArrayList quantityOptions;
    /**
     * Copied from the matched line's seriesNumberMode. Together with use_serial_numbers it routes
     * a scan to the serial-number screen instead of a direct quantity update.
     */
    public boolean serialNumberMode;
    public String operationCode;
    public String opId;
    public String counterpartId;
    public EditText[] editTexts;
    public RecyclerView recyclerView;
    /**
     * In packing mode, one record per line, series, shelf life and cargo place number, holding the
     * quantity put into that place. It is saved as JSON under "tableRemainsCargoPlace" and rebuilt
     * by restoreState.
     */
    public ArrayList<CargoPlaceRecord> cargoPlaceRecords;
    public Boolean pendingFlag;
    public Integer docNumber;
    public ArrayList<SerialNumberData> serialNumbers;
    public AppState settings;
    public Location lastLocation;
    public Location fromLocation;
    /**
     * The item being scanned: resolved goods, series, shelf life, batch reference and an
     * accumulated QtyControl. matchesCheckedBarcode and updateRemainsList filter lines by it, and
     * it is replaced with a fresh object after an applied scan or a cancelled serial screen.
     */
    public ItemControlData barcodeState;
    public Button serialButton;
    public Button confirmButton;
    public SwitchMaterial noContainerSwitch;
    public View extraButton;
    public SwitchMaterial confirmSwitch;
    public GoodSeries currentGoods;
    /**
     * Starts empty. loadOperation sets it to the first task settings entry, or to the first one
     * with use_serial_numbers when there are several. processBarcode swaps it for the matched
     * line's entry when the task has more than one.
     */
    public OperationSettings operationSettings;
    /**
     * Task data returned by GetInfoControlCellContainer. The ContainerWareLine objects in
     * RemainsControl are changed in place by every quantity update and are what saveState
     * persists.
     */
    public TaskData3 operationData;
    public int defaultTypeSN;
    public boolean hasShelfLife;
    public boolean isSeriable;
    /**
     * The line whose quantity applyQuantity overwrites and whose good_uid is used to total serial
     * numbers on request 106.
     */
    public ContainerWareLine currentRemain;
    public ArrayList<CargoSpaceInfo> cargoPlaceInfos;
    /**
     * skipAutoSelect and skipConfirm go into the OperationRequest sent by handleAction(4) and are
     * set back to false right after it.
     */
    public Boolean skipAutoSelect;
    public Boolean skipConfirm;
    public Boolean controlInPacking;
    public EditText cargoPlaceLabel;
    public Boolean groupByCargoPlace;
    public ViewGroup controlPanel;
    /**
     * Set by startMoveToCargo. onQuantityConfirmed reads it, so a write-off can only refer to the
     * row most recently sent to the tare screen.
     */
    public ContainerWareLine selectedRemain;
    /**
     * Set after handleAction(4) opens CreateCargoSpace. The next onResume clears it and reloads
     * the task for zoneBarcode.
     */
    public Boolean pendingRestart;
    public String snValidationPattern;
    /**
     * Starts as the ZoneBarcode intent extra. It is sent in every GetOperationsControlByZone
     * request and is overwritten with the source location name when a move ends in
     * CreateCargoSpace.
     */
    public String zoneBarcode = "";
    public static final int DEFAULT_VALUE = 0;
    /**
     * True only when the last GetOperationsControlByZone answer had at least one operation row.
     * onCreate uses it to decide whether the container field gets focus.
     */
    public boolean hasOperations;
    public Boolean onlyAssigned;
    public Boolean paused;
    /**
     * While true, updateInputsEnabled and updateRemainsList keep the location, container, extra
     * button and no-container switch disabled. The serial screen path sets it, and clearInputs
     * releases it.
     */
    public Boolean inputLocked;
    public String serialNumberFromBarCode;
    /**
     * Serial numbers parsed from the barcode itself. The mode-5 step of processBarcode counts
     * them, and openSerialNumbersScreen passes them on and then replaces both fields.
     */
    public ArrayList<String> serialNumberFromBarCodeArray;
    public String pendingText;
    /**
     * The cargo place currently being filled. New records take this number, and
     * refreshFilteredRemains shows only this place.
     */
    public Integer cargoPlaceNumber;
    /**
     * Marks that the tare screen was opened for the current task, so handleAction(4) does not open
     * it a second time when tareForced is on. It is reset after each send.
     */
    public Boolean tareRequested;
    public String uidPortionTask;
    /**
     * Serial-number records found for the last scanned barcode, either from the local
     * snDataForControl table or from c.getSerialNumberInfo. They are handed to the serial screen
     * as JSON.
     */
    public ArrayList<SerialNumberData> scannedSerialNumbers;
    /**
     * Collects every snDataForControl array passed through refreshUi and is written to the table
     * of the same name. It is only added to, so entries from earlier loads stay in it.
     */
    public final ArrayList snDataList;
    /**
     * Assigned only in restoreState. saveState and handleAction(4) rely on loadOperation having
     * run restoreState first.
     */
    public SharedPreferences preferences;
    public WmsDatabaseHelper dbHelper;


    /**
     * Boxed flags and lists get non-null defaults here because later code unboxes them (for
     * example paused.booleanValue()) and iterates the lists before any task is loaded.
     */
    public OperationCellContainerControl() {
        this.pendingRestart = false;
        this.onlyAssigned = false;
        this.paused = false;
        this.inputLocked = false;
        this.cargoPlaceRecords = new ArrayList<>();
        this.tareRequested = false;
        this.cargoPlaceNumber = 1;
        this.serialNumbers = new ArrayList<>();
        this.scannedSerialNumbers = new ArrayList<>();
        this.snDataList = new ArrayList<>();
        this.serialNumberFromBarCode = "";
        this.serialNumberFromBarCodeArray = new ArrayList<>();
        this.pendingText = "";
        this.uidPortionTask = "";
    }

    /**
     * Opens the tare screen for the line at position. Nothing happens while the location field is
     * empty or no line is at position. tareRequested stops action 4 from opening it again.
     */
    public final void startMoveToCargo(int position) {
        String zone = locationInput.getText().toString().trim();
        if (zone.isEmpty() || getRemainAt(position) == null) return;
        tareRequested = true;
        ContainerWareLine line = getRemainAt(position);
        selectedRemain = line;
        CharSequence titleChars = toolbar.getTitle();
        String title = titleChars != null ? titleChars.toString().trim() : "";
        AppUtils.startTareActivity(this, zone, operationCode, line.record_uid, false, title, null, 0);
    }

    /**
     * Binds the views, reads the task parameters from the intent, builds the empty list adapter
     * and the navigation drawers, then loads the task for the zone. After that, if a ZoneBarcode
     * extra was given, it tries to treat that barcode as the container and, where possible, derive
     * the source location from the matching lines.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492932);
        settings = AppState.getInstance();
        locationInput = findViewById(2131296661);
        containerInput = findViewById(2131296662);
        extraButton = findViewById(2131296663);
        scanInput = findViewById(2131296658);
        qtyInput = findViewById(2131296646);
        quantitySpinner = findViewById(2131296550);
        recyclerView = findViewById(2131296962);
        confirmButton = findViewById(2131296422);
        Button clearButton = findViewById(2131296454);
        noContainerSwitch = findViewById(2131296527);
        controlPanel = findViewById(2131297107);
        cargoPlaceLabel = findViewById(2131296692);
        Button prevNumber = findViewById(2131297108);
        Button cargoInfo = findViewById(2131297023);
        confirmSwitch = findViewById(2131296526);
        serialButton = findViewById(2131296449);
        Intent intent = getIntent();
        // These extras are copied into every DocumentRequest2 that loadOperationsByZone and
        // loadOperation send, so they stay fixed for the life of the activity.
        operationCode = intent.getStringExtra("op");
        final String extraTitle = intent.getStringExtra("default_title");
        docNumber = intent.getIntExtra("DocNum", 0);
        opId = intent.getStringExtra("op_id");
        counterpartId = intent.getStringExtra("counterpart_id");
        zoneBarcode = intent.getStringExtra("ZoneBarcode");
        onlyAssigned = intent.getBooleanExtra("OnlyAssigned", false);
        controlInPacking = intent.getBooleanExtra("controlInPacking", false);
        paused = intent.getBooleanExtra("Paused", false);
        uidPortionTask = intent.getStringExtra("uidPortionTask");
        // In packing mode the cargo-place counter is shown starting at place 1. The label is
        // written before the panel is made visible further down.
        if (controlInPacking) {
            cargoPlaceNumber = 1;
            updateCargoPlaceLabel();
        }
        groupByCargoPlace = Boolean.valueOf(false);
        // The helper's tables must exist before restoreState and refreshUi write serial numbers
        // into them during the first load below.
        dbHelper = new WmsDatabaseHelper(this);
        WmsDatabaseHelper.createTables(this.dbHelper);
        serialButton.setVisibility(View.GONE);
        fromLocation = new Location();
        lastLocation = new Location();
        toLocation = new Location();
        pendingFlag = Boolean.valueOf(false);
        barcodeState = new ItemControlData();
        skipAutoSelect = Boolean.valueOf(false);
        skipConfirm = Boolean.valueOf(false);

        cargoPlaceRecords = new ArrayList<>();
        operationSettings = new OperationSettings();
        // The adapter starts with no rows. updateRemainsList and refreshFilteredRemains later
        // replace its items, cargoRecords and routeSheetItem fields directly and call
        // notifyDataSetChanged.
        ArrayList initialItems = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView2 = recyclerView;
        recyclerView2.setLayoutManager(layoutManager);
        CargoAdapter cargoAdapter = new CargoAdapter(this, initialItems, cargoPlaceRecords, this, operationSettings);
        recyclerView2.setAdapter(cargoAdapter);

        confirmButton.setOnClickListener(new ControlClickListener(this, 3));
        clearButton.setOnClickListener(new ControlClickListener(this, 1));
        drawerLayout = findViewById(2131296630);
        collapsingToolbar = findViewById(2131296549);
        toolbar = findViewById(2131297474);
        appBarLayout = findViewById(2131297475);
        appBarLayout.setupToolbar(drawerLayout, 2131623946, true);
        collapsingToolbar.setTitle(extraTitle);

        toolbar.setOnMenuItemClickListener(new OperationCallback(this, 0));
        toolbar.setNavigationOnClickListener(new ControlClickListener(this, 2));
        menuButton = findViewById(2131296547);
        Handler handler = new Handler();
        DeferredPostTask callback = new DeferredPostTask(this, 3, handler);
        menuButton.setOnClickListener(new ViewClickDispatcher(6, callback));
        NavigationDrawerController navigationDrawerController = new NavigationDrawerController(this, drawerLayout, toolbar);
        navigationDrawerController.setPendingAction(callback, new OperationCallback(this, 1));
        navigationDrawerController.setMenuFlag(settings.menuFlag);
        navigationLeft = navigationDrawerController.bindNavigationView();
        NavigationDrawerHelper navigationDrawerHelper = new NavigationDrawerHelper(this, drawerLayout, toolbar);
        navigationDrawerHelper.setPrimaryAction(new CellContainerActionRunnable(this, 1));
        navigationDrawerHelper.setCancelAction(new CellContainerActionRunnable(this, 2));
        navigationDrawerHelper.setPendingFlag(false);
        navigationDrawerHelper.scheduleSecondTask();
        navigationDrawerHelper.setPendingFlag(settings.pendingFlag);
        navigationDrawerHelper.scheduleFirstTask();
        navigationDrawerHelper.setPendingFlag(settings.flagSecond);
        navigationDrawerHelper.scheduleMultiTask();
        navigationDrawerHelper.eleventhAction = new CellContainerActionRunnable(this, 0);
        navigationDrawerHelper.pendingAction = 16;
        navigationRight = navigationDrawerHelper.configureNavigation();
        locationInput.setOnEnterListener(new OperationCallback(this, 2));

        containerInput.setOnEnterListener(new OperationCallback(this, 8));
        scanInput.setOnKeyListener(new CellKeyListener(this, 0));
        scanInput.addTextChangedListener(new TextWatcherAdapter(6, this));
        qtyInput.setOnKeyListener(new CellKeyListener(this, 1));
        noContainerSwitch.setOnCheckedChangeListener(new ControlCheckListener(this, 0));
        prevNumber.setOnClickListener(new ControlClickListener(this, 4));
        cargoInfo.setOnClickListener(new ControlClickListener(this, 5));
        confirmSwitch.setOnCheckedChangeListener(new ControlCheckListener(this, 1));
        serialButton.setOnClickListener(new ControlClickListener(this, 0));
        controlPanel.setVisibility(controlInPacking ? View.VISIBLE : View.GONE);
        // The four inputs in entry order: location, container, scan, quantity. This array is what
        // every focus call in the activity receives.
        editTexts = new EditText[]{locationInput, containerInput, scanInput, qtyInput};
        // Clearing runs before loadOperationsByZone because the load may write the source location
        // into locationInput. Clearing afterwards would wipe it.
        clearInputs();
        hasOperations = false;
        loadOperationsByZone();
        // Focus moves to the container field only when the load filled the location and the server
        // returned operations. Otherwise the focus set by clearInputs stands.
        if (!locationInput.getText().toString().isEmpty() && hasOperations) {
            containerInput.requestFocus();
        }
        // Until a goods item is matched, the spinner holds the single option 1.0 and measureKoef
        // is 1.
        setQuantityOptions(new ArrayList());
        quantitySpinner.setOnItemSelectedListener(new CargoItemSelectedListener(2, this));
        String str = this.zoneBarcode;
        String trim = str != null ? str.trim() : null;
        // A blank or missing ZoneBarcode skips all of the container handling below.
        if (!TextUtils.isEmpty(trim)) {
            TaskData3 taskData3 = this.operationData;
            if (taskData3 != null) {
                // Stream.of on the array streams its elements. Only lines the StringPredicate
                // accepts for the trimmed barcode are kept, and if none remain nothing below runs.
                List list = (List) Stream.of(taskData3.RemainsControl).filter(new StringPredicate(trim, 3)).collect(Collectors.toList());
                if (!list.isEmpty()) {
                    // fromLocation is null here only when loadOperationsByZone assigned a failed
                    // location lookup. In that case the source location is derived from the lines
                    // that matched the container barcode.
                    if (this.fromLocation == null) {
                        this.toLocation = c.getLocationByBarcode(trim, this, false);
                        if (this.toLocation != null) {
                            containerInput.setText(this.toLocation.locName);
                            List sorted = (List) list.stream().map(new FunctionMapper(29)).distinct().collect(Collectors.toList());
                            // Only one distinct mapped value is taken as the source location. With
                            // two or more, the container is filled but the location is left for
                            // the user.
                            if (sorted.size() == 1) {
                                Location locationByBarcode = c.getLocationByBarcode((String) sorted.get(0), this, true);
                                this.fromLocation = locationByBarcode;
                                if (locationByBarcode != null) {
                                    loadOperation(locationByBarcode.locName);
                                    locationInput.setText(this.fromLocation.locName);
                                    Location location = this.fromLocation;
                                    this.lastLocation = location;
                                    updateTitle();
                                    updateRemainsList(this.operationData.RemainsControl);
                                }
                            }
                            // Focus goes to the first empty input or to the confirm button,
                            // whether or not the source location was found.
                            c.focusFirstEmptyOrButton(this.editTexts, this.confirmButton, false);
                        }
                    } else if (list.stream().anyMatch(new FilterPredicate(this, 2))) {
                        this.toLocation = c.getLocationByBarcode(trim, this, false);
                        if (this.toLocation != null) {
                            containerInput.setText(this.toLocation.locName);
                            updateTitle();
                            updateRemainsList(this.operationData.RemainsControl);
                            c.focusFirstEmptyOrButton(this.editTexts, this.confirmButton, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Before opening the serial-number screen, it checks that the resolved goods still have an
     * open line here and computes how much of it can be handled. The count passed on is the sum of
     * Qty minus QtyPS over every line of those goods, whatever their location. For example, lines
     * with Qty 10 and QtyPS 2 and with Qty 5 and QtyPS 0 give 13. The screen runs as request 101,
     * and its result is handled in onActivityResult.
     */
    public final void openSerialNumbersScreen() {
        double availableCount = 0.0d;
        // Without a resolved goods item there is nothing to show serial numbers for.
        if (this.barcodeState.CheckBarcodeData == null) {
            return;
        }
        // Filtering by goods only happens when there is more than one entry. A single entry is
        // passed on unchanged.
        if (this.scannedSerialNumbers.size() > 1) {
            ArrayList<SerialNumberData> arrayList = this.scannedSerialNumbers;
            this.scannedSerialNumbers = new ArrayList<>();
            for (SerialNumberData serialNumberData : arrayList) {
                if (serialNumberData.BarcodeData.good_uid.equals(this.barcodeState.CheckBarcodeData.good_uid)) {
                    this.scannedSerialNumbers.add(serialNumberData);
                }
            }
        }
        for (ContainerWareLine containerWareLine : this.operationData.RemainsControl) {
            if (containerWareLine.good_uid.equals(this.barcodeState.CheckBarcodeData.good_uid)) {
                availableCount += containerWareLine.Qty - containerWareLine.QtyPS;
            }
        }
        // The open-line check is skipped when the goods have no uid or were parsed with
        // barcodeParseType 0.
        if (!TextUtils.isEmpty(this.barcodeState.CheckBarcodeData.good_uid) && this.barcodeState.CheckBarcodeData.barcodeParseType != 0) {
            ArrayList<ContainerWareLine> arrayList2 = new ArrayList<>();
            if (this.noContainerSwitch.isChecked()) {
                for (ContainerWareLine containerWareLine2 : this.operationData.RemainsControl) {
                    // A line counts as open while Qty is greater than QtyControl plus QtyPS. For
                    // example, Qty 5, QtyControl 3 and QtyPS 2 is closed.
                    if (containerWareLine2.good_uid.equals(this.barcodeState.CheckBarcodeData.good_uid) && matchesCheckedBarcode(containerWareLine2) && containerWareLine2.Qty > containerWareLine2.QtyControl + containerWareLine2.QtyPS) {
                        arrayList2.add(containerWareLine2);
                    }
                }
            } else {
                for (ContainerWareLine containerWareLine3 : this.operationData.RemainsControl) {
                    // With a container in use, the line must also match the source location
                    // barcode, and its container_from must equal the container name held in
                    // toLocation.locName.
                    if (this.fromLocation.locBC.equals(containerWareLine3.location_from_bc) && this.toLocation.locName.equals(containerWareLine3.container_from) && containerWareLine3.good_uid.equals(this.barcodeState.CheckBarcodeData.good_uid) && matchesCheckedBarcode(containerWareLine3) && containerWareLine3.Qty > containerWareLine3.QtyControl + containerWareLine3.QtyPS) {
                        arrayList2.add(containerWareLine3);
                    }
                }
            }
            // No open line means the info dialog is shown and the scan is cleared, so the screen
            // is not opened.
            if (arrayList2.size() == 0) {
                c.showInfoDialog(getString(2131886318, new Object[0]), this);
                this.scanInput.setText("");
                return;
            }
        }
        WareInfo wareInfo = new WareInfo();
        GoodItem goodItem = this.barcodeState.CheckBarcodeData;
        wareInfo.WareUID = goodItem.good_uid;
        wareInfo.WareName = goodItem.good_name;
        wareInfo.Qty = availableCount;
        wareInfo.accountingSerialNumber = this.serialNumberMode;
        wareInfo.hasShelfLife = this.hasShelfLife;
        wareInfo.isSeriable = this.isSeriable;
        wareInfo.isAverageWeight = false;
        wareInfo.isSOF = false;
        wareInfo.defaultTypeSN = this.defaultTypeSN;
        wareInfo.MeasureMultiplier = 0.0d;
        wareInfo.serialNumberData = new SerialNumberWithNomenclature[0];
        ItemControlData itemControlData = this.barcodeState;
        wareInfo.Series = itemControlData.Series;
        wareInfo.ShelfLife = itemControlData.ShelfLife;
        // The goods, settings, task data and barcode parsing data all go as JSON strings. The
        // cargo place number lets the screen tag its serial numbers.
        Intent intent = new Intent(this, ControlSerialNumbers.class);
        Bundle bundle = new Bundle();
        bundle.putString("ware", c.toJson(wareInfo));
        bundle.putBoolean("inventoryMode", false);
        bundle.putString("currentSettings", c.toJson(this.operationSettings));
        bundle.putDouble("record_count", availableCount);
        bundle.putString("currentScanSerialNumberData", c.toJson(this.scannedSerialNumbers));
        bundle.putString("operationCode", this.operationCode);
        bundle.putString("operationData", c.toJson(this.operationData.OperationData));
        bundle.putString("serialNumberFromBarCode", this.serialNumberFromBarCode);
        bundle.putStringArrayList("serialNumberFromBarCodeArray", this.serialNumberFromBarCodeArray);
        bundle.putString("barcodeData", c.toJson(this.operationData.BarcodeData));
        bundle.putString("settingsBarcode", c.toJson(this.operationData.SettingsBarcode));
        bundle.putInt("numberCargoPlace", this.cargoPlaceNumber);
        bundle.putString("snValidationPattern", this.snValidationPattern);
        intent.putExtras(bundle);
        startActivityForResult(intent, 101);
        // Both barcode serial fields are replaced, not cleared, so the list already placed in the
        // bundle keeps its entries while the next scan starts empty.
        this.serialNumberFromBarCode = "";
        this.serialNumberFromBarCodeArray = new ArrayList<>();
    }

    /**
     * Removing the dialog after each preparation makes the next showDialog call onCreateDialog
     * again. Dialog 1 then shows the new goods list, and dialog 4 fetches a new report.
     */
    @Override
    public final void onPrepareDialog(int i, Dialog dialog) {
        super.onPrepareDialog(i, dialog);
        removeDialog(i);
    }

    /**
     * Builds the managed dialogs by id. Id 1 is a choice list of goods candidates from the "goods"
     * bundle entry. Ids 2 and 3 are confirmations whose OK button exists only outside packing
     * mode. Id 4 lists ReportShipmentStatusControlContainer results fetched synchronously. Any
     * other id returns null.
     */
    @Override
    public final Dialog onCreateDialog(int i, Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return null;
                    }
                    new ListResponse();
                    // If the call fails or returns no value, the dialog is still created, but with
                    // no list.
                    ListResponse listResponse = (ListResponse) ApiClient.callServer("ReportShipmentStatusControlContainer", "", ListResponse.class, true, this);
                    if (listResponse != null && listResponse.value != null) {
                        builder.setAdapter(new MultiTypeAdapter(this, listResponse.value), new DialogDismissListener(8));
                    }
                } else {
                    builder.setMessage(2131886262);
                    builder.setCancelable(true);
                    // In packing mode the message is replaced and no OK button is added, so the
                    // only button left is the dismissing negative one.
                    if (controlInPacking) {
                        builder.setMessage(2131886287);
                    } else {
                        builder.setPositiveButton("OK", new OperationCellClickListener(this, 2));
                    }
                    builder.setNegativeButton(2131886398, new DialogDismissListener(8));
                }
            } else {
                builder.setCancelable(true);
                if (controlInPacking) {
                    builder.setMessage(2131886287);
                } else {
                    builder.setMessage(2131886261);
                    builder.setPositiveButton("OK", new OperationCellClickListener(this, 1));
                }
                builder.setNegativeButton(2131886398, new DialogDismissListener(8));
            }
        } else {
            // The goods JSON is the list processBarcode wrote when a barcode matched several
            // candidates. The same array goes to the adapter and to the click listener, so a
            // picked position maps to the same GoodSeries.
            final GoodSeries[] goodSeriesArr = (GoodSeries[]) c.loadTypedValue(GoodSeries[].class, bundle.getString("goods"));
            builder.setAdapter(new ObjectArrayAdapter(this, goodSeriesArr, 0), new GenericClickListener(this, 1, goodSeriesArr));
        }
        return builder.create();
    }

    /**
     * Besides refreshing the menu, this completes a move that ended in CreateCargoSpace:
     * pendingRestart is set at that point, and on return the task for the saved source location is
     * loaded again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        NavigationLeftWMS navigationLeftWMS = this.navigationLeft;
        if (navigationLeftWMS != null) {
            navigationLeftWMS.refreshMenu();
        }
        if (this.operationSettings != null) {
            a_2.k0(menuButton, this.operationSettings.settingsWorks);
        }
        if (this.pendingRestart.booleanValue()) {
            this.pendingRestart = false;
            // zoneBarcode holds the source location name stored by handleAction(4). It is written
            // to the field and looked up again, and if the lookup fails no task is loaded.
            locationInput.setText(this.zoneBarcode);
            Location locationByBarcode = c.getLocationByBarcode(this.zoneBarcode, this, true);
            this.fromLocation = locationByBarcode;
            if (locationByBarcode != null) {
                loadOperation(locationByBarcode.locName);
            }
            c.focusFirstInput(this.editTexts);
        }
    }

    /**
     * Handles one scan in stages chosen by mode. Mode 1 parses the scan text into goods
     * candidates. Mode 4 starts from the goodSeries passed in. Both then match the goods to a task
     * line and settle series, shelf life and quantity, ending in a recursive call with mode 5.
     * Mode 5 applies the quantity or opens the serial-number screen. Any other mode, or an empty
     * scan field, stops after storing goodSeries.
     */
    public final void processBarcode(int mode, GoodSeries goodSeries) {
        this.currentGoods = goodSeries;
        if (StringUtils.isEmptyInput(this.scanInput)) {
            return;
        }
        if (mode != 1) {
            if (mode != 4) {
                if (mode != 5) {
                    return;
                }
                // Redrawing first narrows the list to the newly set barcodeState before the
                // quantity is applied.
                TaskData3 taskData3 = this.operationData;
                if (taskData3 != null) {
                    updateRemainsList(taskData3.RemainsControl);
                }
                // The serial-number screen takes over the quantity. The location, container and
                // switch are locked until clearInputs releases them.
                if (this.operationSettings.use_serial_numbers && this.serialNumberMode) {
                    openSerialNumbersScreen();
                    this.inputLocked = Boolean.TRUE;
                    updateInputsEnabled();
                }
                c.focusFirstInput(this.editTexts);
                // Weighted goods, or goods parsed with type 3, get the filter built with 3 as its
                // second argument. All other goods get the one built with 0.
                if (!this.isWeighted && (this.currentGoods == null || this.currentGoods.barcodeParseType != 3)) {
                    this.qtyInput.setFilters(new InputFilter[]{new DecimalDigitsFilter(10, 0)});
                } else {
                    this.qtyInput.setFilters(new InputFilter[]{new DecimalDigitsFilter(10, 3)});
                }
                GoodSeries goods = this.currentGoods;
                // Type-3 barcodes add up: each scan adds the parsed weight (or 1 when the goods
                // are not weighted) to the accumulated QtyControl, and the total is applied at
                // once. For example, QtyControl 0.5 plus a scanned weight of 0.25 gives 0.75 for
                // weighted goods. Unweighted goods would give 1.5.
                if (goods != null && goods.barcodeParseType == 3 && goods.seriesShelfLifeSNArray.get(0).weightOrQty > 0.0d) {
                    double currentQty = this.barcodeState.QtyControl;
                    double addedQty;
                    if (this.currentGoods.seriesShelfLifeSNArray.get(0).weightOrQty.doubleValue() == 0.0d) {
                        addedQty = 0.0d;
                    } else {
                        addedQty = this.currentGoods.seriesShelfLifeSNArray.get(0).weightOrQty;
                    }
                    if (!this.isWeighted) {
                        addedQty = 1.0d;
                    }
                    double totalQty = currentQty + addedQty;
                    this.barcodeState.QtyControl = this.barcodeState.QtyControl + addedQty;
                    this.qtyInput.setText(String.format(Locale.US, "%.3f", Double.valueOf(totalQty)));
                    this.scanInput.selectAll();
                    this.scanInput.requestFocus();
                    for (ContainerWareLine containerWareLine : this.operationData.RemainsControl) {
                        if (containerWareLine.good_uid.equals(this.barcodeState.CheckBarcodeData.good_uid) && containerWareLine.Series.equals(this.barcodeState.Series) && containerWareLine.ShelfLife.equals(this.barcodeState.ShelfLife)) {
                            Objects.equals(containerWareLine.batchPropertiesRef, this.barcodeState.batchPropertiesRef);
                        }
                    }
                    this.qtyInput.setText(String.format(Locale.US, "%.3f", Double.valueOf(1.0d)));
                    // keepScan is true, so barcodeState survives the apply. Its QtyControl is then
                    // zeroed, so the next type-3 scan starts a new sum.
                    applyScannedQty(totalQty, true);
                    this.barcodeState.QtyControl = 0.0d;
                    this.scanInput.selectAll();
                    this.scanInput.requestFocus();
                } else if (this.operationSettings.use_multiple_scanning || this.barcodeState.QtyControl > 0.0d) {
                    if (!this.serialNumberMode) {
                        this.qtyInput.setText(String.format(Locale.US, "%.3f", Double.valueOf(1.0d)));
                        this.scanInput.selectAll();
                        this.scanInput.requestFocus();
                        applyScannedQty(this.barcodeState.QtyControl.doubleValue() == 0.0d ? 1.0d : this.barcodeState.QtyControl.doubleValue(), true);
                    }
                    // When serial numbers came inside the barcode but the operation does not use
                    // the serial screen, each of them counts as one unit. Three parsed serials
                    // apply a quantity of 3.
                    if (!this.operationSettings.use_serial_numbers && this.serialNumberMode && this.serialNumberFromBarCodeArray.size() > 0 && !this.serialNumberFromBarCodeArray.get(0).equals("")) {
                        this.qtyInput.setText(String.format(Locale.US, "%.3f", Double.valueOf(1.0d)));
                        this.scanInput.selectAll();
                        this.scanInput.requestFocus();
                        applyScannedQty(this.serialNumberFromBarCodeArray.size(), true);
                    }
                }
                // Clearing currentGoods here means the next call must resolve the goods again.
                this.currentGoods = null;
                return;
            }
        } else {
            String scanned = this.scanInput.getText().toString();
            WareLine[] wareLineArr = new WareLine[0];
            boolean barcodeContainsSpaces = operationSettings.barcodeContainsSpaces;
            TaskData3 taskData32 = this.operationData;
            ArrayList parseBarcodeInput = a_2.A(scanned, wareLineArr, taskData32.BarcodeData, taskData32.SettingsBarcode, this.serialNumbers, this, "", true, false, barcodeContainsSpaces);
            // When normal parsing finds nothing but the task carries serial-number data, the scan
            // text is looked up in the local snDataForControl table that refreshUi fills.
            if (parseBarcodeInput.isEmpty() && this.operationData.snDataForControl.length > 0) {
                parseBarcodeInput = new ArrayList();
                // scannedSerialNumbers gets a new list, and foundSerialNumbers is another name for
                // that list, so rows read below go straight into the field.
                ArrayList<SerialNumberData> foundSerialNumbers = this.scannedSerialNumbers = new ArrayList<>();
                SQLiteOpenHelper sQLiteOpenHelper = this.dbHelper;
                SQLiteDatabase readableDatabase = sQLiteOpenHelper.getReadableDatabase();
                Cursor query = readableDatabase.query("snDataForControl", null, "serialNumberBarcode = ?", new String[]{scanned}, null, null, null);
                if (query.moveToFirst()) {
                    do {
                        SerialNumberData serialNumberData = new SerialNumberData();
                        serialNumberData.serialNumberUID = query.getString(query.getColumnIndex("serialNumberUID"));
                        serialNumberData.serialNumberBarcode = query.getString(query.getColumnIndex("serialNumberBarcode"));
                        serialNumberData.serialNumberPackBarcode = query.getString(query.getColumnIndex("serialNumberPackBarcode"));
                        serialNumberData.barcodeType = query.getInt(query.getColumnIndex("barcodeType"));
                        serialNumberData.availableQty = query.getDouble(query.getColumnIndex("availableQty"));
                        serialNumberData.resultQty = query.getDouble(query.getColumnIndex("resultQty"));
                        serialNumberData.availableQtyByDoc = query.getDouble(query.getColumnIndex("availableQtyByDoc"));
                        serialNumberData.BarcodeData = new GoodItem(query.getString(query.getColumnIndex("goodName")), query.getString(query.getColumnIndex("goodBarcode")), query.getString(query.getColumnIndex("goodUid")), query.getDouble(query.getColumnIndex("measureKoef")), query.getString(query.getColumnIndex("measureName")), query.getString(query.getColumnIndex("asgmt")), Boolean.TRUE, 0);
                        serialNumberData.isPackaged = query.getInt(query.getColumnIndex("isPackaged")) != 0;
                        serialNumberData.serialNumberBarcode = query.getString(query.getColumnIndex("serialNumberBarcode"));
                        serialNumberData.additionalBarcodeData = (BatchInfo) c.loadTypedValue(BatchInfo.class, query.getString(query.getColumnIndex("additionalBarcodeData")));
                        serialNumberData.numberCargoPlace = query.getInt(query.getColumnIndex("numberCargoPlace"));
                        SQLiteDatabase sQLiteDatabase = readableDatabase;
                        // Ranges are found by serial-number UID, or by the serial barcode when the
                        // UID is empty.
                        Cursor rawQuery = serialNumberData.serialNumberUID.isEmpty() ? sQLiteDatabase.rawQuery("SELECT * FROM tableRanges WHERE serialNumberBarcode = ?", new String[]{serialNumberData.serialNumberBarcode}) : sQLiteDatabase.rawQuery("SELECT * FROM tableRanges WHERE serialNumberUID = ?", new String[]{serialNumberData.serialNumberUID});
                        // The array is sized from the row count and filled by cursor position, so
                        // the ranges keep the table's row order.
                        SerialRange[] serialRangeArr = new SerialRange[rawQuery.getCount()];
                        if (rawQuery.moveToFirst()) {
                            do {
                                int position = rawQuery.getPosition();
                                SerialRange serialRange = new SerialRange();
                                serialRange.additionalCode = rawQuery.getString(rawQuery.getColumnIndex("additionalCode"));
                                // The stored range bounds are text. Long.parseLong throws
                                // NumberFormatException if a stored value is not a whole number.
                                serialRange.fromNumberSeries = Long.parseLong(rawQuery.getString(rawQuery.getColumnIndex("fromNumberSeries")));
                                serialRange.toNumberSeries = Long.parseLong(rawQuery.getString(rawQuery.getColumnIndex("toNumberSeries")));
                                serialRangeArr[position] = serialRange;
                            } while (rawQuery.moveToNext());
                        }
                        rawQuery.close();
                        serialNumberData.ranges = serialRangeArr;
                        foundSerialNumbers.add(serialNumberData);
                    } while (query.moveToNext());
                }
                query.close();
                // When the local table has no match, the list is filled by c.getSerialNumberInfo instead. The loop
                // below then turns every entry into a GoodSeries candidate.
                if (this.scannedSerialNumbers.isEmpty()) {
                    this.scannedSerialNumbers = c.getSerialNumberInfo(scanned, null, this, "");
                }
                for (SerialNumberData serialNumberData2 : this.scannedSerialNumbers) {
                    GoodItem goodItem = serialNumberData2.BarcodeData;
                    BatchInfo batchInfo = serialNumberData2.additionalBarcodeData;
                    // batchInfo is dereferenced without a check, so each serial record here needs
                    // additionalBarcodeData set.
                    parseBarcodeInput = GoodSeries.addValue(parseBarcodeInput, goodItem, "", batchInfo.series, batchInfo.shelfLife, this.serialNumberFromBarCode, serialNumberData2, 0.0d, false, false, batchInfo.prodactionDate);
                }
            }
            // No candidate from either source: the spinner, scan and quantity fields are reset and
            // the scanned text is reported in an info dialog.
            if (parseBarcodeInput.isEmpty()) {
                setQuantityOptions(new ArrayList());
                this.scanInput.setText("");
                this.qtyInput.setText("");
                c.showInfoDialog(getString(2131886223, scanned), this);
                this.scanInput.requestFocus();
                return;
            }
            // Several candidates end this call. Dialog 1 shows them for the user to choose.
            if (parseBarcodeInput.size() != 1) {
                Bundle bundle = new Bundle();
                bundle.putString("goods", c.toJson(parseBarcodeInput));
                showDialog(1, bundle);
                return;
            }
            this.currentGoods = (GoodSeries) parseBarcodeInput.get(0);
        }
        // While a type-3 weight sum is open, a barcode for different goods is refused so the sum
        // cannot mix goods. For the same goods the existing CheckBarcodeData is kept.
        if (this.currentGoods.barcodeParseType == 3 && this.barcodeState.CheckBarcodeData != null && this.barcodeState.QtyControl > 0.0d) {
            if (!this.barcodeState.CheckBarcodeData.good_uid.equals(this.currentGoods.good_uid)) {
                c.showInfoDialog(getString(2131886317, new Object[0]), this);
                return;
            }
        } else {
            this.barcodeState.CheckBarcodeData = this.currentGoods;
        }
        // The attributes of the previous goods are cleared before the line lookup so they cannot
        // carry over when no line matches.
        this.isSeriable = false;
        this.hasShelfLife = false;
        this.serialNumberMode = false;
        this.snValidationPattern = null;
        StockDateType stockDateType = StockDateType.ShelfLife;
        this.isWeighted = false;
        List batchPropertyList = null;
        boolean lineFound = false;
        if (this.currentGoods != null) {
            for (ContainerWareLine containerWareLine : this.operationData.RemainsControl) {
                // The first line of these goods is used whose container_from equals the container
                // barcode. When toLocation has no barcode, any line of the goods is used.
                if (containerWareLine.good_uid.equals(this.barcodeState.CheckBarcodeData.good_uid) && (this.toLocation.locBC.isEmpty() || containerWareLine.container_from.equals(this.toLocation.locBC))) {
                    OperationSettings[] operationSettingsArr = this.operationData.Settings;
                    // With several settings entries, the line's settings_id indexes the entry,
                    // which then decides whether the serial button is shown.
                    if (operationSettingsArr.length > 1) {
                        OperationSettings operationSettings2 = operationSettingsArr[containerWareLine.settings_id];
                        this.operationSettings = operationSettings2;
                        if (operationSettingsArr.length > 0) {
                            this.serialButton.setVisibility(operationSettings2.use_serial_numbers ? View.VISIBLE : View.GONE);
                        }
                    }
                    this.isSeriable = containerWareLine.isSeriable;
                    this.hasShelfLife = containerWareLine.hasShelfLife;
                    this.serialNumberMode = containerWareLine.seriesNumberMode;
                    this.snValidationPattern = containerWareLine.snValidationPattern;
                    stockDateType = containerWareLine.typeDateShelfLife;
                    this.defaultTypeSN = containerWareLine.defaultTypeSN;
                    if (containerWareLine.isWeight || containerWareLine.isAverageWeight) {
                        this.isWeighted = true;
                    }
                    batchPropertyList = (List) containerWareLine.batchProperties.stream().map(new FunctionMapper(28)).peek(new OperationConsumer(2)).collect(Collectors.toList());
                    if (this.settings.useMinStoreUnit && containerWareLine.measureKoefMinStoreUnit.doubleValue() != 0.0d && !containerWareLine.measureKoefMinStoreUnit.equals(this.currentGoods.measure_koef)) {
                        this.measureKoef = containerWareLine.measureKoefMinStoreUnit;
                    } else {
                        this.measureKoef = this.currentGoods.measure_koef;
                    }
                    setQuantityOptions(containerWareLine.measureKoefArray);
                    lineFound = true;
                    break;
                }
            }
        }
        // Without a matching line only the info dialog is shown. barcodeState keeps the goods set
        // above.
        if (!lineFound) {
            c.showInfoDialog(getString(2131886216, new Object[0]), this);
        } else if (this.currentGoods.seriesShelfLifeSNArray.size() == 0) {
            processBarcode(5, this.currentGoods);
            ItemControlData itemControlData = this.barcodeState;
            itemControlData.ShelfLife = "0001-01-01T00:00:00";
            itemControlData.Series = "";
            itemControlData.batchPropertiesRef = null;
        } else {
            // Only the first parsed entry supplies serial numbers, series, shelf life and
            // quantity.
            ScannedProduct itemFilterInput = this.currentGoods.seriesShelfLifeSNArray.get(0);
            this.serialNumberFromBarCodeArray = itemFilterInput.serialNumberStringArray;
            if (this.isSeriable && !itemFilterInput.series.equals("")) {
                this.barcodeState.Series = itemFilterInput.series;
            } else {
                this.barcodeState.Series = "";
            }
            if (this.hasShelfLife && !itemFilterInput.shelfLife.equals("")) {
                this.barcodeState.ShelfLife = itemFilterInput.shelfLife;
            } else {
                this.barcodeState.ShelfLife = "0001-01-01T00:00:00";
            }
            // A quantity carried in the barcode becomes QtyControl, except for type 3, whose
            // weights are summed in the mode-5 step instead.
            if (!(this.currentGoods.barcodeParseType == 3) && itemFilterInput.weightOrQty > 0.0d) {
                this.barcodeState.QtyControl = itemFilterInput.weightOrQty;
            }
            // A required attribute is still missing when shelf-life goods have an empty date,
            // seriable goods have no series, or the line has batch properties but no batch
            // reference was scanned.
            if ((this.hasShelfLife && DateUtils.isEmptyDate(this.barcodeState.ShelfLife)) || ((this.isSeriable && TextUtils.isEmpty(this.barcodeState.Series)) || (!batchPropertyList.isEmpty() && this.barcodeState.batchPropertiesRef == null))) {
                ArrayList<ContainerWareLine> arrayList2 = new ArrayList<>();
                for (ContainerWareLine containerWareLine2 : this.operationData.RemainsControl) {
                    if (this.barcodeState.CheckBarcodeData.good_uid.equals(containerWareLine2.good_uid)) {
                        arrayList2.add(containerWareLine2);
                    }
                }
                // At least one line of these goods exists here, because the match above required
                // one. With more than one, the batch dialog asks the user to pick. With exactly
                // one, its series, shelf life and batch reference are taken.
                if (arrayList2.size() > 1) {
                    BatchEditDialog.newInstance(new WareInfo(this.barcodeState.CheckBarcodeData.good_uid, Boolean.valueOf(this.isSeriable), Boolean.valueOf(this.hasShelfLife)), new WareBatch(this.barcodeState.Series, DateUtils.parseShelfLife(this.barcodeState.ShelfLife), stockDateType, batchPropertyList, null), false, false, this.fromLocation.locBC, this.toLocation.locBC, "", new OperationCallback(this, 3), new OperationCallback(this, 4)).show(getSupportFragmentManager(), "BatchPropertiesDialog");
                } else if (arrayList2.size() == 1) {
                    ItemControlData itemControlData2 = this.barcodeState;
                    itemControlData2.Series = arrayList2.get(0).Series;
                    itemControlData2.ShelfLife = arrayList2.get(0).ShelfLife;
                    itemControlData2.batchPropertiesRef = arrayList2.get(0).batchPropertiesRef;
                    processBarcode(5, this.currentGoods);
                }
            } else {
                processBarcode(5, this.currentGoods);
            }
        }
    }

    /**
     * A task description from the server, when present, is the title. Otherwise the title sums
     * capacity and weight over header rows for the source location and container (any container
     * when there is no container barcode), then lists the distinct counterparties. For example,
     * rows with capacity "1.5" and "2" and weight "10" and "5" give "/C. 3.5 /W. 15.0" followed by
     * the names. Double.parseDouble throws on a non-numeric capacity or weight.
     */
    public final void updateTitle() {
        if (TextUtils.isEmpty(this.titleText)) {
            ArrayList<String> arrayList = new ArrayList<>();
            ShipmentRecord[] shipmentRecordArr = this.operationData.HeaderData;
            double capacity = 0.0d;
            double weight = 0.0d;
            String counterparties = "";
            if (shipmentRecordArr.length > 0) {
                for (ShipmentRecord shipmentRecord : shipmentRecordArr) {
                    if (shipmentRecord.location_from.equals(this.fromLocation.locName) && (this.toLocation.locBC.isEmpty() || shipmentRecord.container_from.equals(this.toLocation.locBC))) {
                        capacity = Double.parseDouble(shipmentRecord.capacity) + capacity;
                        weight = Double.parseDouble(shipmentRecord.weight) + weight;
                        if (!arrayList.contains(shipmentRecord.counterparty)) {
                            arrayList.add(shipmentRecord.counterparty);
                        }
                    }
                }
                for (String counterparty : arrayList) {
                    counterparties = counterparties + counterparty + " ";
                }
            }
            collapsingToolbar.setTitle("/C. " + capacity + " /W. " + weight + " " + counterparties);
            return;
        }
        collapsingToolbar.setTitle(titleText);
    }

    /**
     * Returns the screen to the empty scan state while keeping the loaded task and fromLocation.
     * The list is redrawn before cargoPlaceRecords is replaced, so the adapter holds the previous
     * list until the next redraw.
     */
    public final void clearInputs() {
        this.inputLocked = false;
        updateInputsEnabled();
        locationInput.setText("");
        containerInput.setText("");
        scanInput.setText("");
        qtyInput.setText("");
        noContainerSwitch.setChecked(false);
        this.barcodeState = new ItemControlData();
        TaskData3 taskData3 = this.operationData;
        if (taskData3 != null) {
            updateRemainsList(taskData3.RemainsControl);
        }
        this.cargoPlaceRecords = new ArrayList<>();
        new CargoPlaceRecord();
        this.lastLocation = new Location();
        this.toLocation = new Location();
        setQuantityOptions(new ArrayList());
        c.focusFirstInput(this.editTexts);
        a_2.h(this);
    }

    /**
     * Request 101 (serial screen from a scan) reloads serialNumbers from the "serialNumberData"
     * table and applies only the increase. For example, serials totalling 5 for the goods, against
     * lines already at 3, apply 2. Request 106 applies the serial total as the absolute quantity
     * of currentRemain. A cancelled result (0) from either clears the scan. Request 102 takes the
     * cargo-place info and sends the task.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == -1) {
                if (data != null) {
                    ArrayList<SerialNumberData> arrayList = new ArrayList<>();
                    this.serialNumbers = arrayList;
                    WmsDatabaseHelper.loadSerialNumbers(this.dbHelper, arrayList, "serialNumberData");
                    // CheckBarcodeData must still be set from the scan that opened the screen,
                    // because both totals are keyed by its good_uid.
                    double d = c.sumQtyForUid(this.barcodeState.CheckBarcodeData.good_uid, this.serialNumbers);
                    double d2 = 0.0d;
                    for (ContainerWareLine containerWareLine : this.operationData.RemainsControl) {
                        if (containerWareLine.good_uid.equals(this.barcodeState.CheckBarcodeData.good_uid)) {
                            d2 += containerWareLine.QtyControl;
                        }
                    }
                    applyScannedQty(d - d2, false);
                }
            } else if (resultCode == 0) {
                this.scanInput.setText("");
                this.barcodeState = new ItemControlData();
                c.focusFirstEmptyOrButton(this.editTexts, this.confirmButton, false);
            }
        }
        if (requestCode == 106) {
            if (resultCode == -1) {
                if (data != null) {
                    ArrayList<SerialNumberData> arrayList2 = new ArrayList<>();
                    this.serialNumbers = arrayList2;
                    WmsDatabaseHelper.loadSerialNumbers(this.dbHelper, arrayList2, "serialNumberData");
                    applyQuantity(c.sumQtyForUid(this.currentRemain.good_uid, this.serialNumbers));
                }
            } else if (resultCode == 0) {
                this.scanInput.setText("");
                this.barcodeState = new ItemControlData();
                c.focusFirstEmptyOrButton(this.editTexts, this.confirmButton, false);
            }
        }
        if (requestCode == 102 && data != null) {
            this.cargoPlaceInfos = new ArrayList<>(Arrays.asList((CargoSpaceInfo[]) c.loadTypedValue(CargoSpaceInfo[].class, data.getExtras().getString("deliveryInfoCargoSpace"))));
            // Cargo-place details come back as JSON under the same key they were sent with.
            // Sending goes straight to step 4, which passes them in the request.
            handleAction(4);
        }
    }

    /**
     * Action 1 finishes the task, first asking for cargo-place details in packing mode when
     * requestInfoAboutCargoPlace is on. Action 4 sends the move to MoveByTaskControlCellConteiner.
     * Whatever the server answers, it then resets the screen and loads the next task for the zone.
     */
    public final void handleAction(Integer num) {
        if (num.equals(1)) {
            if (this.controlInPacking && this.operationSettings.requestInfoAboutCargoPlace) {
                ArrayList<CargoSpaceInfo> arrayList = new ArrayList<>();
                // One CargoSpaceInfo is collected per distinct cargo place number. A record is
                // skipped when an earlier collected entry's uidContainer equals its number written
                // as text.
                for (CargoPlaceRecord next : this.cargoPlaceRecords) {
                    boolean isNewPlace = true;
                    for (CargoSpaceInfo info : arrayList) {
                        if (info.uidContainer.equals(String.valueOf(next.numberCargoPlace))) {
                            isNewPlace = false;
                            break;
                        }
                    }
                    CargoSpaceInfo cargoSpaceInfo = new CargoSpaceInfo(next);
                    if (isNewPlace) {
                        arrayList.add(cargoSpaceInfo);
                    }
                }
                // With no cargo records nothing is sent, and the screen stays as it is.
                if (arrayList.size() > 0) {
                    Intent intent = new Intent(this, InfoAboutCargoPlaceActivity.class);
                    intent.putExtra("deliveryInfoCargoSpace", c.toJson(arrayList));
                    startActivityForResult(intent, 102);
                }
            } else {
                handleAction(4);
            }
        } else if (num.equals(4)) {
            // Both locations are captured before clearInputs replaces toLocation, because
            // CreateCargoSpace and the onResume reload need them afterwards.
            Location location = this.toLocation;
            Location location2 = this.fromLocation;
            ArrayList settingsList = a_2.r(this, operationSettings.settingsWorks);
            OperationRequest request = new OperationRequest(this.operationCode, this.skipAutoSelect, this.skipConfirm, this.fromLocation, this.toLocation, this.operationData.RemainsControl, this.cargoPlaceRecords, this.serialNumbers, settingsList, this.cargoPlaceInfos);
            new WrappedValueResponse();
            WrappedValueResponse response = (WrappedValueResponse) ApiClient.callServer("MoveByTaskControlCellConteiner", request, WrappedValueResponse.class, true, this);
            // Saved progress is wiped only on a successful answer. clear removes every key in the
            // default preferences file, and clearTables empties the helper's tables. After a
            // failure the saved quantities remain, and restoreState picks them up on the next
            // load.
            if (response != null && response.value != null && response.error.isEmpty()) {
                SharedPreferences.Editor edit = this.preferences.edit();
                edit.clear();
                edit.apply();
                WmsDatabaseHelper.clearTables(this.dbHelper);
            }

            // With tareForced, the tare screen opens for the first list row if it was not already
            // opened for this task. This must run before clearInputs empties the location field
            // that startMoveToCargo checks.
            if (this.operationSettings.tareForced && !this.tareRequested.booleanValue()) {
                startMoveToCargo(0);
            }
            Boolean reset = false;
            this.tareRequested = reset;
            clearInputs();
            // An empty placeholder task keeps RemainsControl non-null for the redraw and any code
            // that runs before loadOperationsByZone replaces it.
            TaskData3 taskData3 = new TaskData3();
            this.operationData = taskData3;
            taskData3.RemainsControl = new ContainerWareLine[0];
            updateRemainsList(this.operationData.RemainsControl);
            this.skipAutoSelect = reset;
            this.skipConfirm = reset;
            this.titleText = null;
            loadOperationsByZone();
            // When set, the CreateCargoSpace screen gets the container name as its ZoneBarcode.
            // The source location name is kept in zoneBarcode so onResume can reload that location
            // afterwards.
            if (this.operationSettings.blockNextTaskStageUnderResource) {
                Intent intent2 = new Intent(this, CreateCargoSpace.class);
                intent2.putExtra("ZoneBarcode", location.locName);
                startActivity(intent2);
                this.zoneBarcode = location2.locName;
                this.pendingRestart = true;
            }
            c.focusFirstInput(this.editTexts);
        }
    }

    /**
     * Spreads qty over the open lines that match the scanned goods, series, shelf life and batch
     * and the current location and container. Lines are filled in array order. For example, 7
     * units over lines with 5 and 4 open gives 5 to the first line and 2 to the second. keepScan
     * true keeps the scan text and barcodeState for further scans. Otherwise both are cleared once
     * the quantity is applied.
     */
    public final void applyScannedQty(double qty, boolean keepScan) {
        boolean applied = true;
        this.barcodeState.QtyControl = qty;
        ContainerWareLine[] containerWareLineArr = this.operationData.RemainsControl;
        // Nothing is distributed until a source location barcode and either a container barcode or
        // the no-container switch are present. The fields are still reset below.
        if (this.fromLocation.locBC != null && (this.toLocation.locBC != null || this.noContainerSwitch.isChecked())) {
            GoodItem checkBarcodeData = this.barcodeState.CheckBarcodeData;
            if (checkBarcodeData == null) {
                c.showInfoDialog(getString(2131886216, new Object[0]), this);
            } else if (!TextUtils.isEmpty(checkBarcodeData.good_uid)) {
                ArrayList<Integer> indexes = new ArrayList<>();
                if (this.noContainerSwitch.isChecked()) {
                    for (int i = 0; i < containerWareLineArr.length; i++) {
                        if (containerWareLineArr[i].good_uid.equals(this.barcodeState.CheckBarcodeData.good_uid) && matchesCheckedBarcode(containerWareLineArr[i])) {
                            ContainerWareLine line = containerWareLineArr[i];
                            // A line is open only while Qty is greater than QtyControl plus QtyPS,
                            // so lines already fully checked or written off are skipped.
                            if (line.Qty > line.QtyControl + line.QtyPS) {
                                indexes.add(Integer.valueOf(i));
                            }
                        }
                    }
                } else {
                    for (int i2 = 0; i2 < containerWareLineArr.length; i2++) {
                        if (this.fromLocation.locBC.equals(containerWareLineArr[i2].location_from_bc) && this.toLocation.locName.equals(containerWareLineArr[i2].container_from) && containerWareLineArr[i2].good_uid.equals(this.barcodeState.CheckBarcodeData.good_uid) && matchesCheckedBarcode(containerWareLineArr[i2])) {
                            ContainerWareLine line = containerWareLineArr[i2];
                            if (line.Qty > line.QtyControl + line.QtyPS) {
                                indexes.add(Integer.valueOf(i2));
                            }
                        }
                    }
                }
                Double remaining = this.barcodeState.QtyControl;
                double controlledQty = 0.0d;
                double docQty = 0.0d;
                double writtenOffQty = 0.0d;
                for (Integer index : indexes) {
                    controlledQty += containerWareLineArr[index].QtyControl;
                    docQty += containerWareLineArr[index].Qty;
                    writtenOffQty += containerWareLineArr[index].QtyPS;
                }
                boolean rejected;
                // The whole scan is refused if it would exceed what is left over the open lines.
                // For example, 4 new units with 3 controlled, 10 in the document and 4 written off
                // gives 7 > 6, and the message shows 10 - (4 + 3) = 3.
                if (remaining + controlledQty > docQty - writtenOffQty) {
                    c.showInfoDialog(getString(2131886217, String.valueOf(Double.valueOf(docQty - (writtenOffQty + controlledQty)))), this);
                    rejected = true;
                } else {
                    rejected = false;
                }
                // In packing mode with a line limit, the distribution is simulated first to count
                // lines that would get quantity but have no cargo record yet. If the existing
                // records counted by FilterPredicate mode 0 plus those new lines exceed
                // maxLinesNumberInCargo, the scan is refused.
                if (!rejected && this.controlInPacking && this.operationSettings.maxLinesNumberInCargo > 0) {
                    double left = remaining;
                    int newLines = 0;
                    for (Integer index : indexes) {
                        ContainerWareLine line = containerWareLineArr[index];
                        double min = Math.min(left, line.Qty - line.QtyControl - line.QtyPS);
                        left -= min;
                        if (min > 0.0d && this.cargoPlaceRecords.stream().noneMatch(new ItemMatchPredicate(this, 2, line))) {
                            newLines++;
                        }
                    }
                    if (newLines > 0 && this.cargoPlaceRecords.stream().filter(new FilterPredicate(this, 0)).count() + newLines > this.operationSettings.maxLinesNumberInCargo) {
                        showFormattedMessage(2131886392);
                        rejected = true;
                    }
                }
                if (rejected) {
                    applied = false;
                } else {
                    boolean sameLocation = true;
                    for (Integer index : indexes) {
                        // Once a no-container line with a container and a different source
                        // location name is met, sameLocation stays false. The remaining lines get
                        // nothing, and saveState is skipped.
                        if (this.noContainerSwitch.isChecked() && !containerWareLineArr[index].container_from.isEmpty() && !Objects.equals(containerWareLineArr[index].location_from, this.fromLocation.locName)) {
                            sameLocation = false;
                        }
                        if (sameLocation) {
                            double min = Math.min(remaining.doubleValue(), containerWareLineArr[index].Qty - containerWareLineArr[index].QtyControl - containerWareLineArr[index].QtyPS);
                            containerWareLineArr[index].QtyControl += min;
                            containerWareLineArr[index].HeldControl = true;
                            ContainerWareLine containerWareLine = containerWareLineArr[index];
                            Double addedQty = min;
                            if (this.controlInPacking) {
                                // The last record matching goods, container, line, series, shelf
                                // life and current cargo place is the one that grows.
                                int recordIndex = -1;
                                for (int i6 = 0; i6 < cargoPlaceRecords.size(); i6++) {
                                    if (cargoPlaceRecords.get(i6).good_uid.equals(containerWareLine.good_uid) && cargoPlaceRecords.get(i6).container_from.equals(containerWareLine.container_from) && cargoPlaceRecords.get(i6).record_uid.equals(containerWareLine.record_uid) && cargoPlaceRecords.get(i6).series.equals(containerWareLine.Series) && cargoPlaceRecords.get(i6).shelfLife.equals(containerWareLine.ShelfLife) && Objects.equals(cargoPlaceRecords.get(i6).numberCargoPlace, cargoPlaceNumber)) {
                                        recordIndex = i6;
                                    }
                                }
                                if (recordIndex == -1) {
                                    // When the place already holds maxLinesNumberInCargo records,
                                    // the line still takes the quantity but no cargo record is
                                    // created for it.
                                    if (operationSettings.maxLinesNumberInCargo > 0 && cargoPlaceRecords.stream().filter(new FilterPredicate(this, 1)).count() >= operationSettings.maxLinesNumberInCargo) {
                                        showFormattedMessage(2131886392);
                                    } else {
                                        CargoPlaceRecord cargoPlaceRecord = new CargoPlaceRecord();
                                        cargoPlaceRecord.good_uid = containerWareLine.good_uid;
                                        cargoPlaceRecord.container_from = containerWareLine.container_from;
                                        cargoPlaceRecord.record_uid = containerWareLine.record_uid;
                                        cargoPlaceRecord.series = containerWareLine.Series;
                                        cargoPlaceRecord.shelfLife = containerWareLine.ShelfLife;
                                        cargoPlaceRecord.numberCargoPlace = cargoPlaceNumber;
                                        cargoPlaceRecord.qty = addedQty;
                                        cargoPlaceRecords.add(cargoPlaceRecord);
                                    }
                                } else {
                                    CargoPlaceRecord cargoPlaceRecord2 = cargoPlaceRecords.get(recordIndex);
                                    cargoPlaceRecord2.qty = cargoPlaceRecord2.qty + min;
                                }
                            }
                            remaining = remaining - min;
                        }
                    }
                    // applied is true even when the distribution stopped early, so the scan is
                    // still cleared when keepScan is false.
                    applied = true;
                    if (sameLocation) {
                        saveState();
                    }
                    updateRemainsList(this.operationData.RemainsControl);
                }
            } else {
                updateRemainsList(this.operationData.RemainsControl);
            }
        }
        // A refused scan keeps its text and barcodeState so the user can correct the quantity.
        if (applied && !keepScan) {
            scanInput.setText("");
            this.barcodeState = new ItemControlData();
        }
        qtyInput.setText("");
        this.scanInput.requestFocus();
        SwitchMaterial switchMaterial = this.confirmSwitch;
        // The confirm switch works for one scan only and is turned off after every call.
        if (switchMaterial.isChecked()) {
            switchMaterial.setChecked(false);
        }
        updateRemainsList(this.operationData.RemainsControl);
    }

    /**
     * Packing mode ignores inputLocked and always keeps these inputs enabled.
     */
    public final void updateInputsEnabled() {
        if (this.controlInPacking) {
            this.inputLocked = false;
        }
        boolean z = !this.inputLocked;
        locationInput.setEnabled(z);
        containerInput.setEnabled(z);
        extraButton.setEnabled(z);
        noContainerSwitch.setEnabled(z);
    }

    /**
     * An empty value on either side acts as a wildcard. A line with series "" matches any scanned
     * series, and an empty or zero-date scanned shelf life matches any line. The batch reference
     * matches when both are equal or either is null.
     */
    public final boolean matchesCheckedBarcode(ContainerWareLine line) {
        return (c.isSameDateOrBarcode(line.ShelfLife, this.barcodeState.ShelfLife) || DateUtils.isEmptyDate(this.barcodeState.ShelfLife) || this.barcodeState.ShelfLife.isEmpty()) && (line.Series.equals(this.barcodeState.Series) || line.Series.equals("") || this.barcodeState.Series.isEmpty()) && (Objects.equals(line.batchPropertiesRef, this.barcodeState.batchPropertiesRef) || line.batchPropertiesRef == null || this.barcodeState.batchPropertiesRef == null);
    }

    /**
     * Shows the lines for the current source location and container, narrowed to the scanned goods
     * and batch once barcodeState holds goods. No rows show until a source barcode, and a
     * container barcode or the switch, are present. The no-container switch is also set from
     * whether the lines passed in have containers.
     */
    public final void updateRemainsList(ContainerWareLine[] containerWareLineArr) {
        boolean z;
        ArrayList<ContainerWareLine> arrayList = new ArrayList<>();
        if (this.noContainerSwitch.isChecked()) {
            Location location = this.fromLocation;
            z = (location == null || location.locBC == null) ? false : true;
        } else {
            Location location2 = this.fromLocation;
            z = (location2 == null || location2.locBC == null || this.toLocation.locBC == null) ? false : true;
        }
        boolean z2 = false;
        boolean z3 = false;
        for (ContainerWareLine containerWareLine : containerWareLineArr) {
            // In no-container mode only the location barcode must match. Otherwise the line must
            // match both barcodes, or the location alone when the container barcode is empty.
            if (z && (this.noContainerSwitch.isChecked() ? containerWareLine.location_from_bc.equals(this.fromLocation.locBC) : containerWareLine.location_from_bc.equals(this.fromLocation.locBC) && containerWareLine.container_from.equals(this.toLocation.locBC) || containerWareLine.location_from_bc.equals(this.fromLocation.locBC) && this.toLocation.locBC.isEmpty() && !this.noContainerSwitch.isChecked())) {
                GoodItem goodItem = this.barcodeState.CheckBarcodeData;
                if (goodItem == null) {
                    arrayList.add(containerWareLine);
                } else if (goodItem.good_uid.equals(containerWareLine.good_uid) && matchesCheckedBarcode(containerWareLine)) {
                    arrayList.add(containerWareLine);
                }
            }
            if (containerWareLine.container_from.isEmpty()) {
                z2 = true;
            } else {
                z3 = true;
            }
        }
        // The switch is checked over every line passed in, not only the shown ones. If some line
        // has a container, the user may toggle it. If every line lacks a container, it is forced
        // on and disabled.
        if (z3) {
            noContainerSwitch.setEnabled(!inputLocked);
            if (noContainerSwitch.isChecked()) {
                containerInput.setText("");
                extraButton.setEnabled(false);
            } else {
                extraButton.setEnabled(!inputLocked);
            }
        } else if (z2) {
            noContainerSwitch.setChecked(true);
            noContainerSwitch.setEnabled(false);
            extraButton.setEnabled(false);
        }
        // With multiple scanning on, focus is left where it is so repeated scans stay in the scan
        // field.
        if (!operationSettings.use_multiple_scanning) {
            c.focusFirstEmptyOrButton(editTexts, confirmButton, false);
        }
        Collections.sort(arrayList, new RemainsComparator(3));
        CargoAdapter cargoAdapter = (CargoAdapter) recyclerView.getAdapter();
        cargoAdapter.items = arrayList;
        cargoAdapter.cargoRecords = cargoPlaceRecords;
        cargoAdapter.routeSheetItem = operationSettings;
        cargoAdapter.notifyDataSetChanged();
    }

    /**
     * position indexes the adapter's current filtered and sorted rows, not RemainsControl. In
     * grouped mode those rows are copies made by refreshFilteredRemains.
     */
    public final ContainerWareLine getRemainAt(int i) {
        CargoAdapter cargoAdapter = (CargoAdapter) recyclerView.getAdapter();
        if (cargoAdapter == null) {
            return null;
        }
        return (ContainerWareLine) cargoAdapter.items.get(i);
    }

    /**
     * Handles a write-off quantity for selectedRemain. It is refused with a message when there is
     * no setting, when the setting excludes kit lines and the line has a kit, or when the quantity
     * is not positive or exceeds the available amount under limitQuantity. On success the server's
     * countPS is added to QtyPS. HeldControl becomes true once nothing is left: for example, Qty
     * 10, QtyControl 6 and QtyPS 4 leaves 0.
     */
    @Override
    public final void onQuantityConfirmed(double qty, OperationSetting operationSetting) {
        if (operationSetting == null) {
            showFormattedMessage(2131886306);
        } else if (operationSetting.disableForKit && !this.selectedRemain.set_kitGUID.isEmpty()) {
            showFormattedMessage(2131886265);
        } else if (qty <= 0.0d || (operationSetting.limitQuantity && qty > this.selectedRemain.getAvailableQty())) {
            showFormattedMessage(2131886218);
        } else {
            ProblemRecord problemRecord = new ProblemRecord("", "", this.operationCode, this.selectedRemain.record_uid, "", qty, "", operationSetting, "");
            new ValueHolder();
            ValueHolder valueHolder = (ValueHolder) c.fetchOrShowError("WriteOff", problemRecord, ValueHolder.class, true, this);
            if (valueHolder != null) {
                double countPS = valueHolder.getValue().countPS;
                // In packing mode with grouping, countPS goes to every RemainsControl line with
                // the same goods, line, series and shelf life. selectedRemain also gets it once
                // per such line, and the method returns without redrawing.
                if (this.controlInPacking && this.groupByCargoPlace) {
                    for (int i = 0; i < this.operationData.RemainsControl.length; i++) {
                        if (this.selectedRemain.good_uid.equals(this.operationData.RemainsControl[i].good_uid) && this.selectedRemain.record_uid.equals(this.operationData.RemainsControl[i].record_uid) && this.selectedRemain.Series.equals(this.operationData.RemainsControl[i].Series) && this.selectedRemain.ShelfLife.equals(this.operationData.RemainsControl[i].ShelfLife)) {
                            this.operationData.RemainsControl[i].QtyPS += countPS;
                            ContainerWareLine containerWareLine = this.selectedRemain;
                            double qtyPS = containerWareLine.QtyPS += countPS;
                            containerWareLine.HeldControl = containerWareLine.HeldControl || (containerWareLine.Qty - containerWareLine.QtyControl) - qtyPS == 0.0d;
                        }
                    }
                    return;
                }
                ContainerWareLine containerWareLine2 = this.selectedRemain;
                double qtyPS2 = containerWareLine2.QtyPS += countPS;
                containerWareLine2.HeldControl = containerWareLine2.HeldControl || (containerWareLine2.Qty - containerWareLine2.QtyControl) - qtyPS2 == 0.0d;
                updateRemainsList(this.operationData.RemainsControl);
            }
        }
    }

    /**
     * Asks the server for the operations in zoneBarcode. When rows come back, the first row's
     * source location goes into the location field, the task description becomes the title, and
     * the location is resolved and its task loaded. On failure or no rows only hasOperations and
     * the cleared title change.
     */
    public final void loadOperationsByZone() {
        this.titleText = null;
        DocumentRequest2 request = new DocumentRequest2(this.docNumber, this.zoneBarcode, this.operationCode, this.opId, this.counterpartId, this.onlyAssigned, this.paused.booleanValue(), this.uidPortionTask);
        new ItemValueHolder();
        ItemValueHolder response = (ItemValueHolder) ApiClient.callServer("GetOperationsControlByZone", request, ItemValueHolder.class, true, this);
        if (response == null) {
            this.hasOperations = false;
        } else if (response.value == null || !response.error.isEmpty()) {
            this.hasOperations = false;
        } else {
            WareLine[] operationDataArray = response.value.OperationData;
            if (operationDataArray.length > 0) {
                this.hasOperations = true;
                locationInput.setText(operationDataArray[0].location_from);
                this.titleText = TextUtils.join("; ", response.value.TaskDescription);
                // The lookup uses the text just written to the field. A successful lookup replaces
                // that text with the location's name.
                Location locationByBarcode = c.getLocationByBarcode(locationInput.getText().toString(), this, true);
                this.fromLocation = locationByBarcode;
                if (locationByBarcode != null) {
                    loadOperation(locationByBarcode.locName);
                    locationInput.setText(this.fromLocation.locName);
                }
            }
        }
    }

    /**
     * Loads the task lines for the location name str, then restores saved progress before drawing.
     * For example, settings [no SN, SN, SN] make the second entry current, and a single entry is
     * used as is. When the task has no operation rows, the settings are left unchanged but saved
     * state is still restored and the screen refreshed. A failed call leaves everything as it was.
     */
    public final void loadOperation(String str) {
        ObjectValueItem objectValueItem = (ObjectValueItem) ApiClient.callServerByInstance("GetInfoControlCellContainer", new DocumentRequest2(this.docNumber, str, this.operationCode, this.opId, this.counterpartId, this.onlyAssigned, this.paused.booleanValue(), this.uidPortionTask), new ObjectValueItem(), this);
        if (objectValueItem != null && objectValueItem.value != null && objectValueItem.error.isEmpty()) {
            TaskData3 value = objectValueItem.value;
            this.operationData = value;
            if (value.OperationData.length == 0) {
                // restoreState must precede refreshUi so the list shows restored QtyControl and
                // QtyPS values and the cargo records.
                restoreState();
                refreshUi();
                return;
            }
            OperationSettings[] settingsArr = value.Settings;
            if (settingsArr.length > 0) {
                this.operationSettings = settingsArr[0];
                if (settingsArr.length > 1) {
                    int i = 0;
                    while (true) {
                        TaskData3 taskData3 = this.operationData;
                        if (i >= taskData3.Settings.length) {
                            break;
                        }
                        OperationSettings operationSettings2 = taskData3.Settings[i];
                        if (operationSettings2.use_serial_numbers) {
                            this.operationSettings = operationSettings2;
                            break;
                        }
                        i++;
                    }
                }
            }
            restoreState();
            refreshUi();
        }
    }

    /**
     * Rebuilds the spinner from the given coefficients. An empty or null list gives the single
     * option 1.0 with measureKoef 1 at index 0. Otherwise the entry equal to measureKoef is
     * preselected, so measureKoef must be set before this call.
     */
    public final void setQuantityOptions(ArrayList arrayList) {
        this.quantityOptions = new ArrayList();
        int i = 0;
        if (arrayList == null || arrayList.size() <= 0) {
            this.measureKoef = 1.0d;
            this.quantityOptions.add(Double.valueOf(1.0d));
        } else {
            this.quantityOptions.addAll(arrayList);
            i = this.quantityOptions.indexOf(Double.valueOf(this.measureKoef));
        }
        // The adapter gets its own copy of the options, and notifyOnChange is off, so later
        // changes to quantityOptions do not reach the spinner.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new ArrayList(this.quantityOptions));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arrayAdapter.setNotifyOnChange(false);
        quantitySpinner.setAdapter(arrayAdapter);
        quantitySpinner.setSelection(i);
    }

    /**
     * Sets currentRemain's checked quantity to qty, limited by Qty minus QtyPS. For example, Qty
     * 10 and QtyPS 2 allow up to 8; 9 is refused with the limit shown.
     */
    public final void applyQuantity(Double qty) {
        double newQty = qty;
        ContainerWareLine containerWareLine = this.currentRemain;
        double maxQty = containerWareLine.Qty - containerWareLine.QtyPS;
        if (newQty <= maxQty) {
            // In packing mode the difference from the current QtyControl is what gets added. For
            // example, 3 becoming 5 adds 2 to each line with the same goods, line, series and
            // shelf life.
            double qtyControl = qty - this.currentRemain.QtyControl;
            if (this.controlInPacking) {
                // A quantity of 0 removes every cargo record, in all cargo places, not only the
                // current one.
                if (qty.doubleValue() == 0.0d) {
                    this.cargoPlaceRecords.clear();
                } else {
                    for (int i = 0; i < this.cargoPlaceRecords.size(); i++) {
                        if (Objects.equals(this.cargoPlaceRecords.get(i).numberCargoPlace, this.cargoPlaceNumber) && this.cargoPlaceRecords.get(i).good_uid.equals(this.currentRemain.good_uid) && this.cargoPlaceRecords.get(i).record_uid.equals(this.currentRemain.record_uid) && this.cargoPlaceRecords.get(i).series.equals(this.currentRemain.Series) && this.cargoPlaceRecords.get(i).shelfLife.equals(this.currentRemain.ShelfLife)) {
                            this.cargoPlaceRecords.get(i).qty = qty;
                        }
                    }
                }
                for (int i2 = 0; i2 < this.operationData.RemainsControl.length; i2++) {
                    if (this.operationData.RemainsControl[i2].good_uid.equals(this.currentRemain.good_uid) && this.operationData.RemainsControl[i2].record_uid.equals(this.currentRemain.record_uid) && this.operationData.RemainsControl[i2].Series.equals(this.currentRemain.Series) && this.operationData.RemainsControl[i2].ShelfLife.equals(this.currentRemain.ShelfLife)) {
                        this.operationData.RemainsControl[i2].QtyControl += qtyControl;
                    }
                }
            } else {
                ContainerWareLine containerWareLine2 = this.currentRemain;
                containerWareLine2.QtyControl = qty;
                containerWareLine2.HeldControl = true;
            }
            if (this.operationData != null) {
                if (this.groupByCargoPlace) {
                    refreshFilteredRemains();
                } else {
                    updateRemainsList(this.operationData.RemainsControl);
                }
                saveState();
            }
        } else {
            c.showInfoDialog(getString(2131886217, String.valueOf(maxQty)), this);
        }
    }

    /**
     * Writes progress to the default preferences: each line's record_uid maps to
     * "QtyControl_QtyPS", for example "3.0_1.0". It also writes the cargo records as JSON, the
     * last-action time, and the serial numbers as a count plus indexed entries. Lines sharing a
     * record_uid overwrite each other's key, so the last one wins. preferences must already be set
     * by restoreState.
     */
    public final void saveState() {
        SharedPreferences.Editor edit = this.preferences.edit();
        int i = 0;
        while (true) {
            ContainerWareLine[] containerWareLineArr = this.operationData.RemainsControl;
            if (i >= containerWareLineArr.length) {
                break;
            }
            edit.putString(containerWareLineArr[i].record_uid, this.operationData.RemainsControl[i].QtyControl + "_" + this.operationData.RemainsControl[i].QtyPS);
            i++;
        }
        edit.putString("tableRemainsCargoPlace", c.toJson(this.cargoPlaceRecords.toArray(new CargoPlaceRecord[0])));
        edit.putString("DateTimeLastAction", this.settings.text);
        edit.putInt("serialNumberData_size", this.serialNumbers.size());
        for (int i2 = 0; i2 < this.serialNumbers.size(); i2++) {
            edit.putString(StringUtils.buildIndexedKey("serialNumberData_", i2), c.toJson(this.serialNumbers.get(i2)));
        }
        edit.apply();
    }

    /**
     * Reverses saveState for the current task. Quantities are read per record_uid, and cargo
     * records whose line and goods still exist are kept. Serial numbers are reloaded and copied
     * into the "serialNumberData" table, which the serial result handling reads back.
     */
    public final void restoreState() {
        ArrayList<CargoPlaceRecord> arrayList = new ArrayList<>();
        this.cargoPlaceRecords.clear();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        CargoPlaceRecord[] cargoPlaceRecordArr = (CargoPlaceRecord[]) c.loadTypedValue(CargoPlaceRecord[].class, this.preferences.getString("tableRemainsCargoPlace", ""));
        if (cargoPlaceRecordArr != null) {
            arrayList = new ArrayList<>(Arrays.asList(cargoPlaceRecordArr));
        }
        for (int i = 0; i < this.operationData.RemainsControl.length; i++) {
            String string2 = this.preferences.getString(this.operationData.RemainsControl[i].record_uid, "");
            if (!(string2 == null || string2.isEmpty())) {
                String[] split = string2.split("_");
                // Only values that split into exactly two parts are used, for example "3.0_1.0"
                // giving QtyControl 3 and QtyPS 1. Other values are ignored, and
                // Double.parseDouble throws if a part is not a number.
                if (split.length == 2) {
                    this.operationData.RemainsControl[i].QtyControl = Double.parseDouble(split[0]);
                    this.operationData.RemainsControl[i].QtyPS = Double.parseDouble(split[1]);
                    ContainerWareLine containerWareLine = this.operationData.RemainsControl[i];
                    // A line with any restored quantity is marked as held, as if it had been
                    // checked in this session.
                    if (containerWareLine.QtyControl != 0.0d || containerWareLine.QtyPS != 0.0d) {
                        containerWareLine.HeldControl = true;
                    }
                }
            }
            // Saved cargo-place records are kept only when they match a current line by record_uid
            // and good_uid. They replace the list already held.
            Iterator<CargoPlaceRecord> it = arrayList.iterator();
            while (it.hasNext()) {
                CargoPlaceRecord cargoPlaceRecord = it.next();
                if (cargoPlaceRecord.record_uid.equals(this.operationData.RemainsControl[i].record_uid) && cargoPlaceRecord.good_uid.equals(this.operationData.RemainsControl[i].good_uid)) {
                    this.cargoPlaceRecords.add(cargoPlaceRecord);
                }
            }
        }
        AppState appState = this.settings;
        appState.text = this.preferences.getString("DateTimeLastAction", appState.text);
        this.serialNumbers.clear();
        int i2 = this.preferences.getInt("serialNumberData_size", 0);
        // Keys are built here by plain concatenation, so they match saveState only while
        // buildIndexedKey yields the same "serialNumberData_" plus index text. Missing keys load
        // as null.
        for (int i3 = 0; i3 < i2; i3++) {
            this.serialNumbers.add((SerialNumberData) c.loadTypedValue(SerialNumberData.class, this.preferences.getString("serialNumberData_" + i3, null)));
        }
        WmsDatabaseHelper.saveSerialNumbers(this.dbHelper, this.serialNumbers, "serialNumberData", true);
    }

    public final void updateCargoPlaceLabel() {
        this.cargoPlaceLabel.setText("" + this.cargoPlaceNumber);
    }

    /**
     * Draws the title and list for the newly loaded task and stores its serial-number data in the
     * local table that processBarcode searches. It then updates the menu and drawer options from
     * the current settings.
     */
    public final void refreshUi() {
        updateTitle();
        updateRemainsList(this.operationData.RemainsControl);
        Collections.addAll(this.snDataList, this.operationData.snDataForControl);
        WmsDatabaseHelper.saveSerialNumbers(this.dbHelper, this.snDataList, "snDataForControl",
                false);

        OperationSettings operationSettings2 = this.operationSettings;
        if (operationSettings2 != null) {
            a_2.k0(this.menuButton, operationSettings2.settingsWorks);
            NavigationLeftWMS navigationLeftWMS = this.navigationLeft;
            if (navigationLeftWMS != null) {
                navigationLeftWMS.refreshMenu();
            }
            NavigationRightWMS navigationRightWMS = this.navigationRight;
            if (navigationRightWMS != null) {
                navigationRightWMS.setFindRestsVisible(this.operationSettings.allow_viewing_balances);
                navigationRight.setFinishVisible(this.operationSettings.allowJobCancellation);
                navigationRight.setSuspendVisible(this.operationSettings.lockTaskUnderResource);
            }
        }
    }

    /**
     * In grouped mode, shows only the current cargo place. Each record there becomes a copy of its
     * line, with QtyControl set to the record's quantity and Qty reduced by the same goods, series
     * and shelf life placed in other cargo places. For example, a line with Qty 10 and another
     * place holding 3 shows Qty 7. The copies leave RemainsControl untouched.
     */
    public final void refreshFilteredRemains() {
        if (!this.groupByCargoPlace) {
            TaskData3 taskData3 = this.operationData;
            if (taskData3 != null) {
                updateRemainsList(taskData3.RemainsControl);
            }
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.cargoPlaceRecords.size(); i++) {
            if (Objects.equals(this.cargoPlaceRecords.get(i).numberCargoPlace, this.cargoPlaceNumber)) {
                int i2 = 0;
                while (true) {
                    ContainerWareLine[] containerWareLineArr2 = this.operationData.RemainsControl;
                    if (i2 >= containerWareLineArr2.length) {
                        break;
                    }
                    ContainerWareLine containerWareLine = containerWareLineArr2[i2];
                    if (this.cargoPlaceRecords.get(i).good_uid.equals(containerWareLine.good_uid) && this.cargoPlaceRecords.get(i).record_uid.equals(containerWareLine.record_uid) && this.cargoPlaceRecords.get(i).series.equals(containerWareLine.Series) && this.cargoPlaceRecords.get(i).shelfLife.equals(containerWareLine.ShelfLife)) {
                        ContainerWareLine containerWareLine2 = new ContainerWareLine(containerWareLine);
                        containerWareLine2.QtyControl = this.cargoPlaceRecords.get(i).qty.doubleValue();
                        double d = containerWareLine2.Qty;
                        String str = this.cargoPlaceRecords.get(i).good_uid;
                        String str2 = this.cargoPlaceRecords.get(i).series;
                        String str3 = this.cargoPlaceRecords.get(i).shelfLife;
                        double d2 = 0.0d;
                        for (int i3 = 0; i3 < this.cargoPlaceRecords.size(); i3++) {
                            if (!Objects.equals(this.cargoPlaceRecords.get(i3).numberCargoPlace, this.cargoPlaceNumber) && this.cargoPlaceRecords.get(i3).good_uid.equals(str) && this.cargoPlaceRecords.get(i3).series.equals(str2) && this.cargoPlaceRecords.get(i3).shelfLife.equals(str3)) {
                                d2 += this.cargoPlaceRecords.get(i3).qty.doubleValue();
                            }
                        }
                        containerWareLine2.Qty = d - d2;
                        arrayList.add(containerWareLine2);
                    }
                    i2++;
                }
            }
        }
        CargoAdapter cargoAdapter = (CargoAdapter) this.recyclerView.getAdapter();
        cargoAdapter.items = arrayList;
        cargoAdapter.cargoRecords = this.cargoPlaceRecords;
        cargoAdapter.routeSheetItem = this.operationSettings;
        cargoAdapter.notifyDataSetChanged();
    }

    /**
     * Back first closes an open drawer and then collapses an expanded app bar. Only when neither
     * applies does it leave the screen.
     */
    @Override
    public final void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (drawerLayout.isDrawerOpen(8388611) || drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawers();
        } else if (appBarLayout.titleEnabled) {
            appBarLayout.setExpandedState(false, true, true);
        } else if (currentTimeMillis + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            c.showToastFromRes(2131886255, getBaseContext());
        }
    }

    @Override
    public final void onDestroy() {
        // The database helper is closed here, so no serial-number table access may follow
        // destruction.
        this.dbHelper.close();
        super.onDestroy();
    }
}
