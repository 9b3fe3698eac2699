/*
 * Runs an inventory count one storage location at a time. loadTask fetches the task's locations
 * and showCurrentLocation shows one of them. onLocationEntered confirms the scanned location,
 * reloads its counted lines, blocks it and fetches its remains. A ware barcode goes through
 * processWareBarcode, then applyWare step 1 (batch data) and step 2 (quality, serial numbers,
 * quantity), and addQuantity sends the line through refreshData, which reloads inventoryData and
 * the list. These methods share the public fields ware, currentLocation, measureRatio,
 * serialNumbers and selectedQuality, so loadTask must have set currentLocation before any ware
 * method runs.
 */
package com.norlanix;

import app.gs1.SingleChoiceDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.adapter.MultiTypeAdapter;
import app.ui2.BaseActivity;
import app.adapters.BatchEditDialog;
import com.norlanix.CardBinding;
import app.priroto.RowFilter;
import app.tasks2.DialogDismissListener;
import androidx.appcompat.app.AlertDialog;
import base.WareKeyBase;
import app.gs1.DateUtils;
import app.gs1.ActionResult;
import app.net.TextWatcherAdapter;

import com.google.android.material.textfield.TextInputLayout;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Nearly all state sits in public fields, so the listener objects that onCreate builds with this
 * activity and an index can read and change them.
 */
public class Inventory extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public static final int NO_FLAG = 0;
    public static final int INITIAL_INDEX = 0;
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_MODE = 0;
    /**
     * Set from a_2.L on each ware scan; applyWare reads it to decide between the batch dialog and
     * step 2, and where focus goes.
     */
    public boolean scannedBarcodeHasData;
    /**
     * Sent with InventoryAccept and reset to false after every call, so it affects only the next
     * accept.
     */
    public boolean forceAccept;
    /**
     * The AppState singleton; its text field carries the server time in both directions:
     * onLocationEntered copies it into serverDateTime and acceptInventory writes it back.
     */
    public AppState settings;
    public boolean useMinStoreUnit;
    /**
     * Filled by InventoryGetTask; locationIndex picks the element that showCurrentLocation makes
     * current.
     */
    public InventoryLocation[] locations;
    public InventoryLocation currentLocation;
    /**
     * Counted lines of the current location as returned by InventoryRefreshData. clearWareFields
     * swaps in an empty list, and onActivityResult looks up GoodsLine entries here by equals.
     */
    public List inventoryData;
    /**
     * The ware being counted, or null when none. The placeholder built in processWareBarcode has
     * an empty WareUID, and many methods dereference this field without a null check.
     */
    public WareInfo ware;
    public int locationIndex;
    public EditText zoneEdit;
    public EditText locationEdit;
    public EditText wareKeyEdit;
    public EditText quantityEdit;
    public EditText containerEdit;
    public TextInputLayout containerLayout;
    public TextView wareDescText;
    public LinearLayout averageWeightContainer;
    public EditText boxQtyEdit;
    public EditText unboxedQtyEdit;
    public EditText boxMassEdit;
    /**
     * Chooses the field set in updateInputFields and turns on the box checks in addQuantity and in
     * the automatic add in applyWare.
     */
    public Boolean isAverageWeight;
    public String docUid;
    public CheckBox checkLocationBox;
    public ListView remainsListView;
    public Spinner unitSpinner;
    public View listHeader;
    public View selectedView;
    public boolean quickComplete;
    public boolean finishRequested;
    /**
     * Choices offered when a barcode matches several wares or several serial numbers; dialog 5
     * shows this list.
     */
    public ArrayList wareCandidates;
    public GoodsLine selectedLine;
    public Spinner qualitySpinner;
    public TextView qualityLabel;
    /**
     * Same order as the quality spinner entries, so a spinner position is also an index into this
     * array.
     */
    public QualityItem[] qualities;
    public QualityItem selectedQuality;
    public Boolean serialNumberInventory;
    public Boolean accountingOfContainers;
    public Boolean showRemainingGoods;
    public WmsDatabaseHelper database;
    /**
     * Uid of the ware whose quantity is in quantityEdit, or empty. applyWare compares it with a
     * newly scanned ware so that a pending quantity is not mixed between wares.
     */
    public String currentWareUid;
    public OperationSettings operationSettings;
    public DrawerLayout drawerLayout;
    public NavigationLeftWMS navigation;
    public PackagingRatios packaging;
    public TextView containersText;
    /**
     * True when the last barcode carried a quantity or a net weight; applyWare step 2 then tries
     * addQuantity without a key press.
     */
    public boolean qtyFromBarcode;
    public String serverDateTime = "";
    public StockDateType stockDateType = StockDateType.ShelfLife;
    public Boolean dataChanged = Boolean.FALSE;
    /**
     * Index of the last quality flagged DefaultQuality, because the loop in onCreate overwrites it
     * for each flagged entry; addQuantity and showCurrentLocation reset the spinner to it.
     */
    public Integer defaultQualityIndex = 0;
    /**
     * Serial numbers of the location: replaced by refreshData in refresh mode and reloaded from
     * the local database after ControlSerialNumbers returns; addQuantity sends this list with each
     * line.
     */
    public ArrayList serialNumbers = new ArrayList<>();
    public ArrayList scannedSerialNumbers = new ArrayList<>();
    /**
     * Rows from InventoryLocationRemains; applyWare step 2 uses them to preselect the quality of a
     * matching ware, series and shelf life. Empty after a failed fetch.
     */
    public ArrayList locationRemains = new ArrayList<>();
    public ArrayList serialNumbersFromBarcode = new ArrayList<>();
    public final ArrayList wares = new ArrayList<>();
    /**
     * Units of the displayed measure per base unit. addQuantity multiplies the entry by it and
     * recalculateQuantity divides by it, so with ratio 12 an entry of 2 is sent as 24.
     * updateMeasureUnits turns 0 into 1.
     */
    public double measureRatio = 1.0;
    public ArrayList<MeasureRatio> measureUnits = new ArrayList<>();
    /**
     * The ware whose quantity was last loaded into quantityEdit; applyWare restores ware to it
     * when a different ware with its own quantity is scanned while a quantity is pending.
     */
    private WareInfo countedWare;
    /**
     * Dialog 5 (ware choice) uses this listener and dialog 6 (location choice) the next one; the
     * second constructor argument tells them apart.
     */
    public final InventoryDialogClickListener wareSelectListener = new InventoryDialogClickListener(this, 0);
    public final InventoryDialogClickListener locationSelectListener = new InventoryDialogClickListener(this, 1);

    /**
     * Handles the location entry. On a mismatch the text is cleared; on a match the location's
     * counted lines, block state and remains are loaded. In every case except empty input,
     * dataChanged is reset, the server time is requested and focus moves on.
     */
    public final void onLocationEntered() {
        EditText text = locationEdit;
        // The trimmed text is written back so the comparisons below and later emptiness checks see
        // the same value.
        text.setText(text.getText().toString().trim());
        if (WareKeyBase.isEmpty(locationEdit)) {
            return;
        }
        // The entry must equal the location barcode or name after trimming the stored values; for
        // example an LocBC of " 0123 " accepts "0123".
        if (!locationEdit.getText().toString().equals(currentLocation.LocBC.trim())
                && !locationEdit.getText().toString().equals(currentLocation.LocName.trim())) {
            androidx.activity.result.c.showInfoDialog(getString(2131886209, new Object[0]), this);
            locationEdit.setText("");
        } else {
            InventoryLocation inventoryLocation = currentLocation;
            String invUUID = inventoryLocation.InvUID;
            String locUUID = inventoryLocation.LocUID;
            // Both lines carry no ware and quantity 0, only the current quality, container and
            // packaging, so this refresh loads data without adding to the count.
            ShipmentBatch newLine = new ShipmentBatch("", "", "", stockDateType.getValue(), 0.0,
                    selectedQuality.GUIDQuality, containerEdit.getText().toString(), new ArrayList<>(), 0, 0.0, 0.0,
                    packaging == null ? "00000000-0000-0000-0000-000000000000" : packaging.uid, null);
            ShipmentBatch emptyLine = new ShipmentBatch("", "", "", stockDateType.getValue(), 0.0,
                    selectedQuality.GUIDQuality, containerEdit.getText().toString(), new ArrayList<>(), 0, 0.0, 0.0,
                    packaging == null ? "00000000-0000-0000-0000-000000000000" : packaging.uid, null);
            Boolean refreshMode = Boolean.TRUE;
            // Refresh mode also replaces serialNumbers and stores them locally. On success the
            // field shows the location name in place of the scanned barcode; on failure it is
            // cleared.
            if (refreshData(invUUID, locUUID, newLine, emptyLine, refreshMode)) {
                locationEdit.setEnabled(true);
                locationEdit.setText(currentLocation.LocName.trim());
            } else {
                locationEdit.setText("");
            }
            // The ware field is enabled even if the refresh failed.
            wareKeyEdit.setEnabled(true);
            InventoryLocation blockedLocation = currentLocation;
            BlockLocationRequest blockRequest = new BlockLocationRequest(blockedLocation.LocUID,
                    blockedLocation.InvUID, refreshMode);
            new BooleanResult2();
            BooleanResult2 blockResult = (BooleanResult2) ApiClient.callServer("InventoryBlockLocation", blockRequest,
                    BooleanResult2.class, true, this);
            // The location text is cleared when the block call returns nothing or a value other
            // than true, and also when it returns true together with a non-empty error, which is
            // then shown.
            if (blockResult != null && blockResult.value != null && blockResult.value) {
                if (!blockResult.error.isEmpty()) {
                    androidx.activity.result.c.showInfoDialog(blockResult.error, this);
                    locationEdit.setText("");
                }
            } else {
                locationEdit.setText("");
            }
            // Reset before the request so that a failed fetch leaves an empty remains list rather
            // than the previous location's.
            locationRemains = new ArrayList<>();
            LocationRemainsRequest remainsRequest = new LocationRemainsRequest(currentLocation.LocUID);
            new ItemsResponse();
            ItemsResponse remainsResult = (ItemsResponse) androidx.activity.result.c.fetchOrShowError(
                    "InventoryLocationRemains", remainsRequest, ItemsResponse.class, true, this);
            ArrayList remains = new ArrayList<>();
            if (remainsResult != null && remainsResult.getError().isEmpty()) {
                Collections.addAll(remains, remainsResult.value);
            }
            locationRemains = remains;
            // The container field is shown only for locations that account for containers;
            // otherwise its text is cleared so no container goes into later lines.
            containerLayout.setVisibility(accountingOfContainers.booleanValue() ? View.VISIBLE : View.GONE);
            if (!accountingOfContainers) {
                containerEdit.setText("");
            }
        }
        dataChanged = Boolean.FALSE;
        new BooleanResult2();
        // The returned object is not kept here; serverDateTime is copied from settings.text on the
        // next line.
        androidx.activity.result.c.fetchOrShowError("GetDateTimeFromServer", new EmptyPlaceholder(), BooleanResult2.class, true, this);
        serverDateTime = settings.text;
        focusFirstEmptyOrButton(false);
    }

    /**
     * Resolves a scanned ware barcode. A parse message stops everything. Parsed data without part
     * barcodes is applied directly, creating a placeholder ware if none exists. Otherwise the part
     * barcodes, or the list built from the raw text, go to GetWareDataByBarcode. One distinct ware
     * is applied, several open a choice, and an error or empty reply resets the ware fields.
     */
    public final void processWareBarcode(String barcode) {
        // Cleared first so serial numbers from the previous scan do not carry into this one.
        scannedSerialNumbers.clear();
        List barcodes = android.support.v4.media.session.a_2.W(barcode, operationSettings.barcodeContainsSpaces);
        scannedBarcodeHasData = android.support.v4.media.session.a_2.L(barcode);
        ActionResult parseResult = android.support.v4.media.session.a_2.v(barcode);
        // A present message means the barcode could not be used; ware is left untouched.
        if (parseResult.message.isPresent()) {
            androidx.activity.result.c.showInfoDialog(parseResult.getMessage(), this);
            return;
        }
        BatchInfo barcodeData = (BatchInfo) parseResult.getValue();
        if (!barcodeData.isEmpty()) {
            if (barcodeData.partBarcodes.isEmpty()) {
                // The placeholder has an empty WareUID. It is seriable only when a series was
                // parsed and has a shelf life only when a shelf life or production date was
                // parsed, and its lists start empty so later loops can run over them.
                if (ware == null) {
                    ware = new WareInfo("", Boolean.valueOf(!TextUtils.isEmpty(barcodeData.series)),
                            Boolean.valueOf(!DateUtils.isEmpty(barcodeData.shelfLife)
                                    || !DateUtils.isEmpty(barcodeData.prodactionDate)));
                    ware.measureKoefArray = new ArrayList<>();
                    ware.measureUnitList = new ArrayList<>();
                    ware.batchProperties = new ArrayList<>();
                    ware.serialNumberData = new SerialNumberWithNomenclature[0];
                    ware.seriesShelfLifeSNArray = new ArrayList<>();
                }
                ware.Qty = barcodeData.qty;
                if (ware.isSeriable && !TextUtils.isEmpty(barcodeData.series)) {
                    ware.Series = barcodeData.series;
                }
                // The production date is the fallback when no shelf life was parsed.
                if (ware.hasShelfLife && !DateUtils.isEmpty(barcodeData.shelfLife)) {
                    ware.ShelfLife = barcodeData.shelfLife;
                } else if (ware.hasShelfLife && !DateUtils.isEmpty(barcodeData.prodactionDate)) {
                    ware.ShelfLife = barcodeData.prodactionDate;
                }
                // Enabled only for a ware with a uid, so a placeholder keeps the quantity field
                // disabled.
                quantityEdit.setEnabled(!TextUtils.isEmpty(ware.WareUID));
                applyWare(null, 1);
                return;
            }
            // Part barcodes replace the lookup list, so the server is asked about the parts only.
            barcodes.clear();
            barcodes.addAll(barcodeData.partBarcodes);
        } else if (ware != null) {
            // Nothing was parsed, so the previous quantity is dropped and cannot be added again.
            ware.Qty = 0.0;
        }
        WareBarcodes wareRequest = new WareBarcodes("", barcodes);
        new UnitArrayHolder();
        UnitArrayHolder wareResult = (UnitArrayHolder) ApiClient.callServer("GetWareDataByBarcode",
                wareRequest, UnitArrayHolder.class, true, this);
        // A null reply clears the quantity, ware, key and unit ratio, leaving the screen ready for
        // a new scan.
        if (wareResult == null) {
            quantityEdit.setText("");
            ware = null;
            wareKeyEdit.setText("");
            quantityEdit.setEnabled(false);
            measureRatio = 1.0;
            wareCandidates = new ArrayList<>();
        } else if (wareResult.value != null && wareResult.error.isEmpty()) {
            wareCandidates = new ArrayList<>();
            // Only one entry per ware
            for (WareInfo candidate : wareResult.value) {
                boolean alreadyAdded = false;
                for (Object added : wareCandidates) {
                    if (((WareInfo) added).WareUID.equals(candidate.WareUID)) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (!alreadyAdded) {
                    wareCandidates.add(candidate);
                }
            }
            // Exactly one distinct ware; the ware taken is the first entry the server returned.
            if (wareCandidates.size() == 1) {
                WareInfo previousWare = ware;
                String previousWareUid = previousWare == null ? "" : previousWare.WareUID;
                String previousSeries = previousWare == null ? "" : previousWare.Series;
                String previousShelfLife = previousWare == null ? "" : previousWare.ShelfLife;
                ware = wareResult.value[0];
                ware.Qty = 0.0;
                if (!TextUtils.isEmpty(barcodeData.series)) {
                    ware.Series = barcodeData.series;
                }
                if (!DateUtils.isEmpty(barcodeData.shelfLife)) {
                    ware.ShelfLife = barcodeData.shelfLife;
                } else if (!DateUtils.isEmpty(barcodeData.prodactionDate)) {
                    ware.ShelfLife = barcodeData.prodactionDate;
                }
                // When the previous ware had no uid (a placeholder or none), its series and shelf
                // life fill blanks in the identified ware; a placeholder that got series "A1" from
                // an earlier scan passes "A1" on.
                if (TextUtils.isEmpty(previousWareUid)) {
                    if (TextUtils.isEmpty(ware.Series)) {
                        ware.Series = previousSeries;
                    }
                    if (DateUtils.isEmpty(ware.ShelfLife)) {
                        ware.ShelfLife = previousShelfLife;
                    }
                }
                // When both are positive, net weight wins: qty 3 and net weight 2.5 give Qty 2.5.
                double qty = barcodeData.qty;
                if (qty > 0.0) {
                    ware.Qty = qty;
                }
                double netWeight = barcodeData.netWeight;
                if (netWeight > 0.0) {
                    ware.Qty = netWeight;
                }
                qtyFromBarcode = qty > 0.0 || netWeight > 0.0;
                // The minimum store unit coefficient is used only when the setting is on and the
                // coefficient is neither 0 nor 1; for example 0.5 becomes measureRatio, and
                // otherwise MeasureMultiplier is used.
                if (settings.useMinStoreUnit && ware.measureKoefMinStoreUnit.doubleValue() != 0.0
                        && !ware.measureKoefMinStoreUnit.equals(1.0)) {
                    measureRatio = ware.measureKoefMinStoreUnit;
                } else {
                    measureRatio = ware.MeasureMultiplier;
                }
                // Expects the server to return at least one seriesShelfLifeSNArray entry for a
                // single ware; its non-empty series and shelf life override the barcode values.
                serialNumbersFromBarcode = ware.seriesShelfLifeSNArray.get(0).serialNumberStringArray;
                if (!ware.seriesShelfLifeSNArray.get(0).series.equals("")) {
                    ware.Series = ware.seriesShelfLifeSNArray.get(0).series;
                }
                if (!DateUtils.isEmpty(ware.seriesShelfLifeSNArray.get(0).shelfLife)) {
                    ware.ShelfLife = ware.seriesShelfLifeSNArray.get(0).shelfLife;
                }
                stockDateType = ware.type_shelf_life;
                quantityEdit.setEnabled(true);
                applyWare(barcode, 1);
            } else {
                // Several wares match; processing stops here and the choice goes to MultiCallback
                // together with the parsed barcode data.
                ArrayList candidates = wareCandidates;
                MultiCallback selectListener = new MultiCallback(this, barcodeData, 0);
                SingleChoiceDialog.showSingleChoice(getString(2131886699), candidates, null, selectListener, null, this);
            }
        } else {
            androidx.activity.result.c.showInfoDialog(wareResult.error, this);
            ware = null;
            wareKeyEdit.setText("");
            quantityEdit.setEnabled(false);
            measureRatio = 1.0;
            wareCandidates = new ArrayList<>();
        }
    }

    /**
     * Step 1 asks for batch data when it is missing, step 2 applies the ware to the quantity fields.
     */
    public final void applyWare(String barcode, int step) {
        // Requires a non-null ware. Null series and shelf life become empty strings so the equals
        // calls in step 2 cannot throw; any step other than 1 or 2 ends after this.
        WareInfo previousWare = ware;
        String emptyText = "";
        if (previousWare.Series == null) {
            previousWare.Series = "";
        }
        if (previousWare.ShelfLife == null) {
            previousWare.ShelfLife = "";
        }
        if (step != 1) {
            if (step == 2) {
                // Each remain with the same ware, series and shelf life moves the quality spinner
                // to its quality; when several match, the last one wins.
                for (Object remainItem : locationRemains) {
                    ReportRow remain = (ReportRow) remainItem;
                    if (ware.WareUID.equals(remain.WareUID) && ware.Series.equals(remain.Series)
                            && ware.ShelfLife.equals(remain.ShelfLife)) {
                        for (int i = 0; i < qualities.length; i++) {
                            if (remain.QualityUID.equals(qualities[i].GUIDQuality)) {
                                qualitySpinner.setSelection(i);
                                selectedQuality = qualities[i];
                            }
                        }
                    }
                }
                scannedSerialNumbers = new ArrayList<>(Arrays.asList(ware.serialNumberData));
                // Serial handling runs only for locations with serial-number inventory and for
                // wares that account for serial numbers.
                if (serialNumberInventory) {
                    WareInfo serialWare = ware;
                    if (serialWare == null || serialWare.accountingSerialNumber) {
                        SerialNumberData match = null;
                        for (Object item : serialNumbers) {
                            SerialNumberData candidate = (SerialNumberData) item;
                            // The first known serial number whose barcode matches is added; when
                            // nothing is found, the list is replaced by the result of
                            // getSerialNumberInfo.
                            if (candidate.doesBarcodeMatch(barcode)) {
                                match = candidate;
                                break;
                            }
                        }
                        if (match != null) {
                            scannedSerialNumbers.add(match);
                        }
                        if (scannedSerialNumbers.isEmpty()) {
                            scannedSerialNumbers = androidx.activity.result.c.getSerialNumberInfo(barcode, null, this, "");
                        }
                        if (ware.accountingSerialNumber) {
                            // Several serial numbers turn into one candidate ware each, built from
                            // the serial's barcode data with all batch flags off and multiplier 1,
                            // for dialog 5. A single one opens ControlSerialNumbers, and the
                            // quantity field is disabled because the quantity then comes from that
                            // screen.
                            if (scannedSerialNumbers.size() > 1) {
                                wareCandidates = new ArrayList<>();
                                for (SerialNumberData serial : (ArrayList<SerialNumberData>) scannedSerialNumbers) {
                                    WareInfo candidate = new WareInfo();
                                    var barcodeInfo = serial.BarcodeData;
                                    candidate.WareUID = barcodeInfo.good_uid;
                                    candidate.WareName = barcodeInfo.good_name;
                                    candidate.Qty = 0.0;
                                    candidate.accountingSerialNumber = Boolean.TRUE;
                                    Boolean no = Boolean.FALSE;
                                    candidate.hasShelfLife = no;
                                    candidate.isSeriable = no;
                                    candidate.isSOF = no;
                                    candidate.isAverageWeight = no;
                                    candidate.defaultTypeSN = serial.barcodeType;
                                    candidate.MeasureMultiplier = 1.0;
                                    wareCandidates.add(candidate);
                                }
                                showDialog(5);
                            } else {
                                openSerialNumbers(barcode);
                                quantityEdit.setEnabled(false);
                            }
                        }
                    }
                }
                double enteredQty = androidx.activity.result.c.parseDoubleOrZero(quantityEdit.getText().toString());
                double seriesQty;
                // The quantity carried by the first series entry, or 0 when there is none.
                if (ware.seriesShelfLifeSNArray.size() > 0) {
                    seriesQty = ware.seriesShelfLifeSNArray.get(0).weightOrQty;
                } else {
                    seriesQty = 0.0;
                }
                // Two cases skip accumulation. First, the scan brought no quantity at all (no
                // series quantity, no Qty, no barcode data), so only the fields are set up.
                // Second, a different ware is scanned while a non-zero quantity is pending. If the
                // new ware brings a quantity, it is refused: with currentWareUid W1 and 5 entered,
                // scanning W2 with Qty 2 restores W1 and shows a message.
                if (seriesQty == 0.0 && !(ware.Qty > 0.0) && !scannedBarcodeHasData
                        || !currentWareUid.equals(ware.WareUID) && !currentWareUid.isEmpty() && enteredQty != 0.0) {
                    if (!currentWareUid.equals(ware.WareUID) && (ware.Qty != 0.0 || seriesQty != 0.0)
                            && enteredQty != 0.0) {
                        ware = countedWare;
                        androidx.activity.result.c.showInfoDialog(getString(2131886276, new Object[0]), this);
                        return;
                    }
                    isAverageWeight = ware.isAverageWeight;
                    if (isAverageWeight) {
                        averageWeightContainer.setVisibility(View.VISIBLE);
                    } else {
                        averageWeightContainer.setVisibility(View.GONE);
                    }
                    loadWarePackaging(ware.WareUID);
                    updateInputFields();
                    updateMeasureUnits();
                    focusFirstEmptyOrButton(false);
                    return;
                }
                // Accumulates onto the entry: entered 4 plus Qty 1 gives 5, and with a series
                // quantity of 2.5 the result is 6.5, because a positive series quantity replaces
                // Qty.
                WareInfo scannedWare = ware;
                currentWareUid = scannedWare.WareUID;
                countedWare = scannedWare;
                double totalQty = enteredQty + (!(seriesQty > 0.0) ? scannedWare.Qty : seriesQty);
                androidx.activity.result.c.updateInputType(quantityEdit, scannedWare);
                // The field is left empty when the total is not positive.
                quantityEdit.setText(totalQty > 0.0
                        ? android.support.v4.media.session.a_2.p(totalQty, "#.######") : emptyText);
                quantityEdit.setEnabled(!TextUtils.isEmpty(currentWareUid));
                // True when the barcode carried data but a required shelf life or series is still
                // blank.
                boolean batchDataMissing = scannedBarcodeHasData
                        && (ware.hasShelfLife.booleanValue() && DateUtils.isEmpty(ware.ShelfLife)
                        || ware.isSeriable.booleanValue() && TextUtils.isEmpty(ware.Series));
                // Focus goes back to the ware key when there is no quantity, no ware uid or
                // missing batch data; otherwise the quantity is selected for editing.
                if (ware.Qty == 0.0 && !scannedBarcodeHasData || TextUtils.isEmpty(currentWareUid) || batchDataMissing) {
                    wareKeyEdit.selectAll();
                    wareKeyEdit.requestFocus();
                } else {
                    quantityEdit.selectAll();
                    quantityEdit.requestFocus();
                    if (qtyFromBarcode) {
                        double qty = androidx.activity.result.c.parseDoubleOrZero(quantityEdit.getText().toString());
                        int boxQty = androidx.activity.result.c.parseIntOrZero(boxQtyEdit.getText().toString());
                        double boxMass = androidx.activity.result.c.parseDoubleOrZero(boxMassEdit.getText().toString());
                        double unboxedQty = androidx.activity.result.c.parseDoubleOrZero(unboxedQtyEdit.getText().toString());
                        // Same checks as addQuantity plus the required batch fields. For average
                        // weight, qty 10 with 2 boxes of 3 leaves 4, so 3 unboxed passes and 4
                        // fails.
                        if ((!isAverageWeight || boxQty >= 0 && !(boxMass < 0.0) && !(unboxedQty < 0.0)
                                && !(unboxedQty >= qty - boxQty * boxMass)) && qty > 0.0
                                && (!ware.hasShelfLife || !DateUtils.isEmpty(ware.ShelfLife))
                                && (!ware.isSeriable || !TextUtils.isEmpty(ware.Series))) {
                            addQuantity();
                        }
                    }
                }
                loadWarePackaging(currentWareUid);
                return;
            }
        } else {
            // Step 1: a ware with no series, shelf life or batch properties goes straight to step
            // 2, with the ware key text as the barcode.
            if (!previousWare.isSeriable && !ware.hasShelfLife && ware.batchProperties.isEmpty()) {
                applyWare(wareKeyEdit.getText().toString(), 2);
            } else if (!scannedBarcodeHasData && (ware.isSeriable && TextUtils.isEmpty(ware.Series)
                    || ware.hasShelfLife && DateUtils.isEmpty(ware.ShelfLife))
                    || ware.batchProperties.stream().anyMatch(new RowFilter(15))) {
                WareInfo batchWare = ware;
                BatchEditDialog.newInstance(batchWare, new WareBatch(batchWare.Series,
                                DateUtils.parse(batchWare.ShelfLife), stockDateType, ware.batchProperties, null), true, true,
                        "MOVEMENTS_OR_REMAINS", "", "", new InventoryCallbacks(this), null)
                        .show(getSupportFragmentManager(), "BatchPropertiesDialog");
            } else {
                applyWare(wareKeyEdit.getText().toString(), 2);
            }
            // Packaging is requested here for step 1 as well, whichever branch ran.
            WareInfo currentWare = ware;
            if (currentWare != null) {
                loadWarePackaging(currentWare.WareUID);
            }
        }
    }

    /**
     * Requires currentLocation. Resets every ware-related field and empties inventoryData; the
     * ware key stays enabled only once a location has been entered. measureRatio is reset before
     * updateMeasureUnits so the fallback unit gets ratio 1.
     */
    public final void clearWareFields() {
        this.quantityEdit.setText("");
        this.wareKeyEdit.setText("");
        this.zoneEdit.setText(this.currentLocation.LocName);
        if (WareKeyBase.isEmpty(locationEdit)) {
            wareKeyEdit.setEnabled(false);
        }

        quantityEdit.setEnabled(false);
        containerEdit.setText("");
        inventoryData = new ArrayList<>();
        ware = null;
        isAverageWeight = Boolean.FALSE;
        averageWeightContainer.setVisibility(View.GONE);
        boxQtyEdit.setText("");
        boxMassEdit.setText("");
        unboxedQtyEdit.setText("");
        updateInputFields();
        updateInventoryList();
        currentWareUid = "";
        measureRatio = 1.0;
        updateMeasureUnits();
    }

    /**
     * A null reply finishes the activity and shows an error, an empty list finishes it without a
     * message, and otherwise counting starts again from the first location.
     */
    public final void loadTask() {
        LocationArrayValue value = (LocationArrayValue) ApiClient.callServerByInstance("InventoryGetTask",
                new DocumentRef(this.docUid), new LocationArrayValue(), this);
        if (value == null) {
            finish();
            androidx.activity.result.c.showInfoDialog(getString(R.string.errorCreatingTask, new Object[0]), this);
        } else if (value.value == null || value.value.length == 0) {
            finish();
        } else {
            locations = value.value;
            locationIndex = 0;
            showCurrentLocation();
        }
    }

    /**
     * The stored server time goes back into settings.text before the call. On success the serial
     * lists are emptied and the task is reloaded from location 0; a null reply clears only the
     * quantity, and a false or error reply changes nothing else.
     */
    public final void acceptInventory() {
        settings.text = serverDateTime;
        InventoryPosition request = new InventoryPosition(currentLocation.InvUID, currentLocation.LocUID,
                checkLocationBox.isChecked(), forceAccept);
        new BooleanResult2();
        BooleanResult2 response = (BooleanResult2) ApiClient.callServer("InventoryAccept", request,
                BooleanResult2.class, true, this);
        if (response == null) {
            quantityEdit.setText("");
        } else if (response.value != null && response.value && response.error.isEmpty()) {
            serialNumbers = new ArrayList<>();
            scannedSerialNumbers = new ArrayList<>();
            loadTask();
        }
        forceAccept = false;
    }

    /**
     * Shows the ware's quantity in the current unit, for example Qty 24 with ratio 12 shows 2;
     * nothing happens without a ware or a positive quantity.
     */
    public final void recalculateQuantity() {
        if (ware == null || !(ware.Qty > 0.0))
            return;
        quantityEdit.setText(android.support.v4.media.session.a_2.p(ware.Qty / measureRatio, "#.######"));
    }

    /**
     * Sets the inherited editTexts and button fields. With average weight, the three box fields
     * sit between the ware key and the quantity.
     */
    public final void updateInputFields() {
        EditText[] baseField;
        if (isAverageWeight) {
            baseField = new EditText[]{locationEdit, wareKeyEdit, unboxedQtyEdit, boxQtyEdit, boxMassEdit, quantityEdit};
        } else {
            baseField = new EditText[]{locationEdit, wareKeyEdit, quantityEdit};
        }
        button = null;
        editTexts = baseField;
    }

    /**
     * locationIndex must be inside locations. The location's flags are copied before
     * clearWareFields, because the list it rebuilds reads showRemainingGoods; the base focus
     * method is called directly, skipping this class's special cases.
     */
    public final void showCurrentLocation() {
        currentLocation = locations[locationIndex];
        SettingsFlags settingInventory = currentLocation.settingInventory;
        serialNumberInventory = settingInventory.serialNumberInventory;
        accountingOfContainers = settingInventory.accountingOfContainers;
        showRemainingGoods = settingInventory.showRemainingGoods;
        locationEdit.setText("");
        containerEdit.setText("");
        qualitySpinner.setSelection(defaultQualityIndex.intValue());
        clearWareFields();
        super.focusFirstEmptyOrButton(false);
    }

    /**
     * One server call both records newLine and returns fresh data. On success clearWareFields runs
     * before inventoryData is assigned, since it empties that list. Refresh mode also replaces
     * serialNumbers and saves them locally. Returns FALSE on a null or error reply.
     */
    public final Boolean refreshData(String invUid, String locUid, ShipmentBatch newLine, ShipmentBatch emptyLine,
                                     Boolean refreshMode) {
        RefreshRequest requestData = new RefreshRequest(invUid, locUid, newLine, emptyLine, refreshMode);
        new RefreshResult();
        RefreshResult refreshResult = (RefreshResult) ApiClient.callServer("InventoryRefreshData", requestData,
                RefreshResult.class, true, this);
        if (refreshResult == null) {
            quantityEdit.setText("");
            return Boolean.FALSE;
        }
        if (refreshResult.value != null && refreshResult.error.isEmpty()) {
            clearWareFields();
            this.inventoryData = refreshResult.value.InventoryData;
            if (refreshMode) {
                ArrayList loaded = serialNumbers = refreshResult.value.serialNumberData;
                WmsDatabaseHelper.saveSerialNumbers(database, loaded, "serialNumberData", Boolean.TRUE);
            }
            updateInventoryList();
            return Boolean.TRUE;
        }
        androidx.activity.result.c.showInfoDialog(refreshResult.error, this);
        return Boolean.FALSE;
    }

    /**
     * Rebuilds the unit spinner from the ware's units, skipping nulls, and also sets
     * isAverageWeight and the description line.
     */
    public final void updateMeasureUnits() {
        this.measureUnits = new ArrayList<>();
        if (measureRatio == 0.0) {
            measureRatio = 1.0;
        }
        int currentMeasureUnitPosition = -1;
        if (ware != null) {
            int i = 0;
            for (MeasureRatio unit : ware.measureUnitList) {
                if (unit != null) {
                    this.measureUnits.add(unit);
                    // The first unit whose ratio equals measureRatio exactly is selected: with
                    // ratios 1 and 12 and measureRatio 12, position 1 is chosen. With no match, no
                    // selection is made.
                    if (currentMeasureUnitPosition < 0 && unit.ratio() != null
                            && unit.ratio().doubleValue() == measureRatio) {
                        currentMeasureUnitPosition = i;
                    }
                }
                i++;
            }
            isAverageWeight = ware.isAverageWeight;
            wareDescText.setText(ware.getDesc() + " quality:");
        } else {
            measureRatio = 1.0;
            isAverageWeight = Boolean.FALSE;
            wareDescText.setText("");
        }
        // With no units, a single "?" entry carries the current ratio so the spinner is never
        // empty.
        if (this.measureUnits.isEmpty()) {
            this.measureUnits.add(new MeasureRatio("0", "?", Double.valueOf(measureRatio), ""));
            currentMeasureUnitPosition = 0;
        }
        ArrayAdapter<MeasureRatio> unitsAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, this.measureUnits);
        unitsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitsAdapter.setNotifyOnChange(false);
        unitSpinner.setAdapter(unitsAdapter);
        if (currentMeasureUnitPosition >= 0) {
            unitSpinner.setSelection(currentMeasureUnitPosition);
        }
        if (isAverageWeight) {
            averageWeightContainer.setVisibility(View.VISIBLE);
        }
        else {
            averageWeightContainer.setVisibility(View.GONE);
        }
        updateInputFields();
    }

    /**
     * Both buttons use InventoryDialogListener, with index 5 for the positive choice and 6 for the
     * negative.
     */
    public final void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(2131886254);
        builder.setPositiveButton(2131886600, new InventoryDialogListener(this, 5));
        builder.setNegativeButton(2131886536, new InventoryDialogListener(this, 6));
        builder.show();
    }

    public final void updateInventoryList() {
        // The header layout depends on showRemainingGoods, but a header is added only when none
        // exists, so the first one inflated stays.
        View header = showRemainingGoods.booleanValue()
                ? getLayoutInflater().inflate(2131492912, remainsListView, false)
                : getLayoutInflater().inflate(2131492911, remainsListView, false);
        if (remainsListView.getHeaderViewsCount() == 0) {
            remainsListView.addHeaderView(header, null, false);
        }
        remainsListView.setAdapter(new RemainsAdapter(this, inventoryData, showRemainingGoods.booleanValue(),
                useMinStoreUnit));
        // The adapter holds new rows, so any previous selection no longer applies.
        selectedLine = null;
    }

    /**
     * Runs only with a non-empty uid and packing enabled; the request is queued asynchronously,
     * and its result goes to the InventoryCallbacks through CardBinding.
     */
    public final void loadWarePackaging(String wareUid) {
        if (!TextUtils.isEmpty(wareUid) && AppState.getInstance().packingEnabled) {
            InventoryCallbacks onSuccess = new InventoryCallbacks(this);
            InventoryCallbacks onFailure = new InventoryCallbacks(this);
            if (TextUtils.isEmpty(wareUid)) {
                onFailure.show2("Invalid input parameters");
            } else {
                App.getApiService().getPackings(new WareUidHolder(wareUid))
                        .enqueue(new CardBinding(onSuccess, 9, onFailure));
            }
        }
    }

    /**
     * Opens the serial number screen with the scanned serials, ware and settings as JSON; request
     * code 101 is the one onActivityResult checks.
     */
    public final void openSerialNumbers(String barcode) {
        Intent intent = new Intent(this, ControlSerialNumbers.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("inventoryMode", true);
        bundle.putString("currentScanSerialNumberData", androidx.activity.result.c.toJson(scannedSerialNumbers));
        bundle.putString("ware", androidx.activity.result.c.toJson(ware));
        bundle.putString("currentSettings", androidx.activity.result.c.toJson(operationSettings));
        bundle.putString("operationCode",
                "\u0418\u043d\u0432\u0435\u043d\u0442\u0430\u0440\u0438\u0437\u0430\u0446\u0438\u044f");
        // For serial-number wares, the serials from the barcode are passed when present and
        // nothing is scanned yet, otherwise the raw barcode if nothing is scanned; in every other
        // case an empty string.
        if (ware.isSN) {
            if (serialNumbersFromBarcode.size() > 0 && scannedSerialNumbers.isEmpty()) {
                bundle.putStringArrayList("serialNumberFromBarCodeArray", serialNumbersFromBarcode);
                bundle.putString("serialNumberFromBarCode", "");
            } else if (scannedSerialNumbers.isEmpty()) {
                bundle.putString("serialNumberFromBarCode", barcode);
            } else {
                bundle.putString("serialNumberFromBarCode", "");
            }
        } else {
            bundle.putString("serialNumberFromBarCode", "");
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 101);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. The serial screen leaves its result in the local database, so
        // serialNumbers is reloaded from the table there.
        if (requestCode == 101 && resultCode == -1 && data != null) {
            ArrayList loaded = serialNumbers = new ArrayList<>();
            WmsDatabaseHelper.loadSerialNumbers(database, loaded, "serialNumberData");
            ArrayList serialsToUpdate = new ArrayList<>();
            WmsDatabaseHelper.loadSerialNumbers(database, serialsToUpdate, "serialNumberDataToUpdate");
            ArrayList uniqueLines = new ArrayList<>();
            for (Object item : serialNumbers) {
                SerialNumberData scannedData = (SerialNumberData) item;
                GoodsLine line = new GoodsLine(scannedData.BarcodeData, scannedData.additionalBarcodeData,
                        selectedQuality.GUIDQuality, scannedData.resultQty, containerEdit.getText().toString(),
                        packaging != null ? packaging.uid : "00000000-0000-0000-0000-000000000000", null);
                // Serials that give equal lines are merged, so three serials of 1 each on equal
                // lines become one line of 3.
                if (uniqueLines.contains(line)) {
                    GoodsLine existingLine = (GoodsLine) uniqueLines.get(uniqueLines.indexOf(line));
                    double existingQty = existingLine.Qty;
                    existingLine.Qty = scannedData.resultQty + existingQty;
                    continue;
                }
                uniqueLines.add(line);
            }
            for (GoodsLine newLine : (ArrayList<GoodsLine>) uniqueLines) {
                boolean qtyChanged;
                double qtyToAdd;
                boolean isUpdate;
                // A line already counted with the same quantity is skipped. One with a different
                // quantity sends the new total, not the difference, and a new line sends its
                // quantity.
                if (inventoryData.contains(newLine)) {
                    GoodsLine existingLine = (GoodsLine) inventoryData.get(inventoryData.indexOf(newLine));
                    if (!existingLine.Qty.equals(newLine.Qty)) {
                        qtyToAdd = newLine.Qty;
                        qtyChanged = true;
                    } else {
                        qtyToAdd = 0.0;
                        qtyChanged = false;
                    }
                    isUpdate = true;
                } else {
                    qtyToAdd = newLine.Qty;
                    qtyChanged = false;
                    isUpdate = false;
                }
                if (!qtyChanged && isUpdate) {
                    continue;
                }
                String series = newLine.Series;
                String shelfLife = newLine.ShelfLife;
                ArrayList<SerialNumberData> batch = new ArrayList<>();
                // Only serials whose extra barcode data equals this line's series and shelf life
                // go with the line.
                for (SerialNumberData serial : (ArrayList<SerialNumberData>) serialNumbers) {
                    BatchInfo batchKey = new BatchInfo();
                    batchKey.series = newLine.Series;
                    batchKey.shelfLife = newLine.ShelfLife;
                    BatchInfo additionalBarcodeData = serial.additionalBarcodeData;
                    if (additionalBarcodeData != null && additionalBarcodeData.equals(batchKey)) {
                        batch.add(serial);
                    }
                }
                InventoryLocation lastInventory = currentLocation;
                String invUUID = lastInventory.InvUID;
                String locUUID = lastInventory.LocUID;
                ShipmentBatch request1 = new ShipmentBatch(newLine.WareUID, series, shelfLife,
                        stockDateType.getValue(), qtyToAdd, selectedQuality.GUIDQuality,
                        containerEdit.getText().toString(), batch, 0, 0.0, 0.0,
                        packaging == null ? "00000000-0000-0000-0000-000000000000" : packaging.uid,
                        newLine.batchProperties);
                ShipmentBatch request2 = new ShipmentBatch("", "", "", stockDateType.getValue(), 0.0,
                        selectedQuality.GUIDQuality, containerEdit.getText().toString(), new ArrayList<>(), 0, 0.0,
                        0.0, packaging == null ? "00000000-0000-0000-0000-000000000000" : packaging.uid, null);
                // Each line is sent by its own call, and each call replaces inventoryData, so
                // later lines are compared with the refreshed data.
                refreshData(invUUID, locUUID, request1, request2, Boolean.FALSE);
            }
            wareKeyEdit.setText("");
            wareKeyEdit.requestFocus();
        }
    }

    @Override
    public final void onBackPressed() {
        // The two values are the start and end drawer gravities; back closes an open drawer before
        // leaving the screen.
        if (drawerLayout.isDrawerOpen(8388611) || drawerLayout.isDrawerOpen(8388613)) {
            drawerLayout.closeDrawers();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Binds views, creates the local tables and loads qualities before listeners and the first
     * location. loadTask runs last because showCurrentLocation needs the views, flags and
     * qualities.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);
        settings = AppState.getInstance();
        useMinStoreUnit = settings.useMinStoreUnit;

        zoneEdit = findViewById(R.id.zone);
        locationEdit = findViewById(R.id.location);
        wareKeyEdit = findViewById(R.id.ware_key);
        quantityEdit = findViewById(R.id.quantity);
        containerEdit = findViewById(R.id.quality_container);
        containerLayout = findViewById(R.id.qualityContainerLayout);
        unitSpinner = findViewById(R.id.unit);
        wareDescText = findViewById(R.id.desc_ed);
        ImageButton button1 = findViewById(R.id.b2);
        ImageButton button2 = findViewById(R.id.b3);
        ImageButton button3 = findViewById(R.id.with_descriptions);
        Button button4 = findViewById(R.id.reset);
        Button button5 = findViewById(R.id.checkLocation);
        Button button6 = findViewById(R.id.documents);
        qualitySpinner = findViewById(R.id.qualitySpinner);
        qualityLabel = findViewById(R.id.quality);
        checkLocationBox = findViewById(R.id.check_location);
        remainsListView = findViewById(R.id.remainsListView);
        containersText = findViewById(R.id.goods_from_database_containers);
        TextView textView2 = findViewById(R.id.scan_the_barcodes);
        averageWeightContainer = findViewById(R.id.averageWeightContainer);
        averageWeightContainer.setVisibility(View.GONE);
        boxQtyEdit = findViewById(R.id.boxQty);
        boxMassEdit = findViewById(R.id.boxMass);
        unboxedQtyEdit = findViewById(R.id.unboxedQty);
        isAverageWeight = Boolean.FALSE;
        currentWareUid = "";
        docUid = getIntent().getStringExtra("DocUID");
        database = new WmsDatabaseHelper(this);
        WmsDatabaseHelper.createTables(database);
        updateInputFields();
        new QualityArrayHolder();
        // A synchronous call. When it fails, qualities and selectedQuality stay unset, and every
        // method that builds a line reads selectedQuality.GUIDQuality.
        QualityArrayHolder qualityArrayHolder = (QualityArrayHolder) ApiClient.callServer("GetQuality", "",
                QualityArrayHolder.class, true, this);
        if ((qualityArrayHolder != null) && (qualityArrayHolder.value != null) && qualityArrayHolder.error.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            qualities = qualityArrayHolder.value;
            for (int i = 0; i < qualities.length; i++) {
                list.add(qualityArrayHolder.value[i].NameQuality);
                if (qualityArrayHolder.value[i].DefaultQuality) {
                    defaultQualityIndex = i;
                }
            }
            ArrayAdapter<String> qualitiesAdapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, list);
            qualitiesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            qualitySpinner.setAdapter(qualitiesAdapter);
            qualitySpinner.setSelection(defaultQualityIndex.intValue());
            selectedQuality = qualities[defaultQualityIndex.intValue()];
        }
        operationSettings = new OperationSettings();
        operationSettings.barcodeContainsSpaces = settings.barcodeContainsSpaces;
        if (AppState.getInstance().packingEnabled) {
            containersText.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            InventoryClickListener clickListener = new InventoryClickListener(this, 0);
            containersText.setOnClickListener(clickListener);
            textView2.setOnClickListener(clickListener);
        } else {
            containersText.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        }

        // The location check box is hidden when the app state is flagged as loaded.
        if (AppState.getInstance().loaded) {
            checkLocationBox.setVisibility(View.GONE);
        } else {
            checkLocationBox.setVisibility(View.VISIBLE);
        }
        locationEdit.setOnKeyListener(new InventoryKeyListener(this, 0));
        locationEdit.setOnFocusChangeListener(new InventoryFocusListener(this, 0));
        locationEdit.addTextChangedListener(new TextWatcherAdapter(5, this));
        boxQtyEdit.setOnFocusChangeListener(new InventoryFocusListener(this, 1));
        boxQtyEdit.setOnKeyListener(new InventoryKeyListener(this, 1));
        boxMassEdit.setOnFocusChangeListener(new InventoryFocusListener(this, 2));
        boxMassEdit.setOnKeyListener(new InventoryKeyListener(this, 2));
        unboxedQtyEdit.setOnFocusChangeListener(new InventoryFocusListener(this, 3));
        unboxedQtyEdit.setOnKeyListener(new InventoryKeyListener(this, 3));
        button2.setOnClickListener(new InventoryClickListener(this, 3));
        button1.setOnClickListener(new InventoryClickListener(this, 2));
        button3.setOnClickListener(new InventoryClickListener(this, 4));
        wareKeyEdit.setOnKeyListener(new InventoryKeyListener(this, 4));
        quantityEdit.setOnKeyListener(new InventoryKeyListener(this, 5));
        containerEdit.setOnKeyListener(new InventoryKeyListener(this, 6));
        unitSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        button4.setOnClickListener(new InventoryClickListener(this, 5));
        button5.setOnClickListener(new InventoryClickListener(this, 6));
        button6.setOnClickListener(new InventoryClickListener(this, 7));
        remainsListView.setOnItemClickListener(new ItemClickListener(this, 1));
        qualitySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));
        drawerLayout = findViewById(R.id.my_drawer_layout);
        Toolbar toolbar = findViewById(R.id.inventory_toolbar);

        toolbar.setOnMenuItemClickListener(new InventoryCallbacks(this));
        toolbar.setNavigationOnClickListener(new InventoryClickListener(this, 1));
        navigation = new NavigationDrawerController(this,
                drawerLayout, toolbar).bindNavigationView();
        NavigationDrawerHelper helper = new NavigationDrawerHelper(this, drawerLayout, toolbar);
        helper.setCancelAction(new InventoryTask(this, 0));
        helper.scheduleSecondTask();
        helper.setPendingFlag(settings.pendingFlag);
        helper.scheduleFirstTask();
        helper.setPendingFlag(settings.flagSecond);
        InventoryTask inventoryTask = new InventoryTask(this, 1);
        helper.slot6Visible = true;
        helper.sixthAction = inventoryTask;
        helper.pendingAction = 6;
        helper.configureNavigation();
        helper.configureNavigation();
        // The flags start FALSE until a location provides them; updateInventoryList reads
        // showRemainingGoods, so this must come before loadTask.
        serialNumberInventory = accountingOfContainers = showRemainingGoods = Boolean.FALSE;
        containerLayout.setVisibility(View.GONE);

        // The quality picker and its label are shown only when item status is in use.
        if (settings.useItemStatus) {
            qualitySpinner.setVisibility(View.VISIBLE);
            qualityLabel.setVisibility(View.VISIBLE);
        } else {
            qualitySpinner.setVisibility(View.GONE);
            qualityLabel.setVisibility(View.GONE);
        }
        loadTask();
    }

    @Override
    public final Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Dialog 2 requires selectedLine to be set; dialogs 5 and 6 list wareCandidates and
        // locations; any other id gives null.
        switch (id) {
            case 2: {
                String message = getString(R.string.quantity_more_in_base,
                        this.selectedLine.getDesc(), this.selectedLine.Qty.toString());
                builder.setMessage(message);
                builder.setPositiveButton("OK", new InventoryDialogListener(this, 0));
                builder.setNegativeButton(R.string.cancel, new DialogDismissListener(7));
                dialog = builder.create();
                break;
            }
            case 5: {
                builder.setAdapter(new MultiTypeAdapter(this, wareCandidates), wareSelectListener);
                dialog = builder.create();
                break;
            }
            case 6: {
                builder.setAdapter(new MultiTypeAdapter(this, locations), locationSelectListener);
                dialog = builder.create();
                break;
            }
            default: {
                dialog = null;
            }
        }
        return dialog;
    }

    @Override
    public final void onDestroy() {
        // Tables are cleared before the helper is closed.
        WmsDatabaseHelper.clearTables(database);
        this.database.close();
        super.onDestroy();
    }

    @Override
    public final void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Removing the managed dialog makes the next request for the same id build it again
        // through onCreateDialog, with the current candidates.
        this.removeDialog(id);
    }

    @Override
    public final void onResume() {
        super.onResume();
        NavigationLeftWMS navigationLeft = this.navigation;
        if (navigationLeft != null) {
            navigationLeft.refreshMenu();
        }
    }

    @Override
    public final void focusFirstEmptyOrButton(boolean visible) {
        // In these three focus cases super.focusFirstEmptyOrButton is not reached.
        if ((ware == null || TextUtils.isEmpty(ware.WareUID)) &&
                this.wareKeyEdit.isFocused()) {
            // No ware is identified yet, so the key stays selected for a new scan.
            this.wareKeyEdit.selectAll();
            this.wareKeyEdit.requestFocus();
            return;
        }
        // An empty container field keeps focus; a filled one with location and ware key present
        // passes focus to the quantity.
        if (containerEdit.isFocused() && WareKeyBase.isEmpty(containerEdit)) {
            containerEdit.requestFocus();
            return;
        }
        if (containerEdit.isFocused() &&
                (!WareKeyBase.isEmpty(locationEdit)) &&
                (!WareKeyBase.isEmpty(wareKeyEdit))) {
            quantityEdit.requestFocus();
            return;
        }
        super.focusFirstEmptyOrButton(visible);
    }

    /**
     * Validates the entered quantity and sends it as one line. Returns false on a rejected or
     * non-positive quantity; once the line is sent, added stays true whatever refreshData returns.
     */
    public final boolean addQuantity() {
        double qty = androidx.activity.result.c.parseDoubleOrZero(quantityEdit.getText().toString());
        boolean added;
        // Entries above ten million are rejected and cleared, for example 10,000,001.
        if (qty > 1E07) {
            androidx.activity.result.c.showInfoDialog(getString(R.string.quantity_cant_be_greater_than_10000000, new Object[0]),
                    this);
            quantityEdit.setText("");
            added = false;
        } else {
            double enteredQty = androidx.activity.result.c.parseDoubleOrZero(quantityEdit.getText().toString());
            int boxQty = androidx.activity.result.c.parseIntOrZero(boxQtyEdit.getText().toString());
            double boxMass = androidx.activity.result.c.parseDoubleOrZero(boxMassEdit.getText().toString());
            double unboxedQty = androidx.activity.result.c.parseDoubleOrZero(unboxedQtyEdit.getText().toString());
            added = true;
            if (isAverageWeight) {
                int finalResourceId;
                // Checks run in order: negative box count, negative box mass, negative unboxed
                // quantity, then unboxed quantity not below the total minus the boxes. For qty 10
                // with 2 boxes of 3 the limit is 4, so 4 fails.
                if (boxQty < 0) {
                    finalResourceId = R.string.wrong_box_qty;
                } else if (boxMass < 0.0) {
                    finalResourceId = R.string.wrong_box_mass;
                } else if (unboxedQty < 0.0) {
                    finalResourceId = R.string.wrong_unboxed_qty;
                } else if (!(unboxedQty >= enteredQty - boxQty * boxMass)) {
                    finalResourceId = 0;
                } else {
                    finalResourceId = R.string.unboxed_qty_more_than_total_qty;
                }
                if (finalResourceId != 0) {
                    androidx.activity.result.c.showInfoDialog(getString(finalResourceId, new Object[0]), this);
                    qualitySpinner.setSelection(defaultQualityIndex.intValue());
                    focusFirstEmptyOrButton(false);
                    return false;
                }
            }
            // A non-positive quantity clears the quantity and container instead of sending.
            if (!(enteredQty <= 0.0)) {
                WareInfo currentWare = ware;
                String shelfLife = currentWare.ShelfLife == null ? "" : currentWare.ShelfLife;
                String series = currentWare.Series == null ? "" : currentWare.Series;
                if (stockDateType == null) {
                    stockDateType = StockDateType.ShelfLife;
                }
                // The quantity is converted to base units, for example 2 entered with ratio 12
                // sends 24, together with the location's serial numbers and the box figures.
                ShipmentBatch goodsLine = new ShipmentBatch(currentWare.WareUID,
                        series, shelfLife, stockDateType.getValue(),
                        enteredQty * measureRatio,
                        selectedQuality.GUIDQuality, containerEdit.getText().toString(), serialNumbers, boxQty,
                        boxMass, unboxedQty, (packaging == null) ?
                        "00000000-0000-0000-0000-000000000000" : packaging.uid, ware.batchProperties);
                ShipmentBatch emptyLine = new ShipmentBatch("", "", "", stockDateType.getValue(), 0.0,
                        selectedQuality.GUIDQuality, containerEdit.getText().toString(),
                        new ArrayList<>(), 0, 0.0, 0.0, packaging == null ?
                        "00000000-0000-0000-0000-000000000000" : packaging.uid, null);
                InventoryLocation lastInventory = currentLocation;
                refreshData(lastInventory.InvUID, lastInventory.LocUID, goodsLine, emptyLine, Boolean.FALSE);
            } else {
                quantityEdit.setText("");
                containerEdit.setText("");
                added = false;
            }
        }
        // Quality goes back to the default after each attempt, so it must be picked again for the
        // next line.
        qualitySpinner.setSelection(defaultQualityIndex.intValue());
        focusFirstEmptyOrButton(false);
        return added;
    }
}
