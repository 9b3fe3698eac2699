/*
 * Runs a screen that works through the operation lines of one task, held in
 * operationBundle.OperationData. A scanned barcode, cell or container picks a matching line, and
 * selectOperation loads that line's settings, form and lot fields. confirmCount then sends the
 * entered quantity as a CountQualityControl request and either keeps the line with its remaining
 * quantity or moves on through loadNextOperation. Most methods read and rewrite shared state
 * (operation, selectedIndex, series, shelfLife, batchProperties, measureKoef, serialNumbers), so
 * call order matters. commitIfReady is the gate called after most steps: it confirms automatically
 * when all is filled, or passes focus on. Serial numbers are gathered in ControlSerialNumbers
 * under request code 101 and come back through the serialsSession tables.
 */
package com.norlanix;

import app.dynamite.DialogUtils;
import app.gs1.SingleChoiceDialog;
import app.ui2.BaseActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.a_2;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.c;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.norlanix.view.AppBarLayoutWMS;
import com.norlanix.view.TextInputEditTextWMS;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import app.ui2.PhotoPagerAdapter;
import com.norlanix.CardBinding;
import app.net.WindowInsetsHelper;
import app.adapters.BatchEditDialog;
import app.priroto.RowFilter;
import app.picker.StockPickerDialog;
import app.navigation.AppUtils;
import app.cargo.ui.CargoItemSelectedListener;
import app.gs1.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements QuantityConfirmListener so that onQuantityConfirmed can set a new remaining quantity.
 * Fields such as button and editTexts, and the base focusFirstEmptyOrButton that commitIfReady
 * falls back to, come from BaseActivity.
 */
public class OperationControl extends BaseActivity implements QuantityConfirmListener {

    public static final int initialValue = 0;
    public AppBarLayoutWMS appBarLayout;
    public NavigationRightWMS navigationRight;
    public AppState appSettings;
    public NavigationLeftWMS navigationLeft;
    public ImageButton settingsButton;
    public boolean onlyAssigned;
    /**
     * Weight or quantity taken from the last scanned lot (weightOrQty). When the barcode itself
     * carries no weight, addScannedWeight uses it as the increment and then resets it to 0.
     */
    public double pendingWeight;
    public String operationCode;
    /**
     * When set, refreshRatios takes ratios from it instead of operation.packing, and confirmCount
     * sends its uid.
     */
    public PackagingRatios packing;
    public String operationId;
    public String counterpartId;
    public TextView infoLabel;
    /**
     * docNum, operationId, counterpartId, operationCode, onlyAssigned, paused and fullCode are
     * read from the intent in onCreate and sent unchanged with every GetOperationsByZone request.
     */
    public int docNum;
    public ArrayAdapter ratioAdapter;
    /**
     * Multiplier from entered units to base quantity: confirmCount sends qtyInput times
     * measureKoef, and commitIfReady compares the same product with recordCount. For example, 3
     * entered with koef 12 counts as 36.
     */
    public double measureKoef;
    /**
     * Copy of operation.record_count, kept in step by selectOperation, confirmCount and
     * onQuantityConfirmed. A value of 0 tells loadNextOperation that the current line is finished.
     */
    public double recordCount;
    /**
     * Set to true whenever selectOperation switches to a different line object. confirmCount
     * clears it the first time it considers the measure dialog, so that dialog opens automatically
     * at most once per line.
     */
    public boolean autoOpenPending;
    /**
     * Index of the current line in operationBundle.OperationData. loadNextOperation clamps it
     * after finished lines are removed.
     */
    public int selectedIndex;
    public List batchProperties;
    /**
     * Replaced as a whole by each GetOperationsByZone result. Its OperationData array shrinks
     * locally as finished lines are removed.
     */
    public TaskData2 operationBundle;
    public ViewPager2 pager;
    public WareLine operation;
    public PhotoPagerAdapter pagerAdapter;
    /**
     * Good uid, series, shelf life and quality of the last successful confirmation.
     * selectOperation copies them back when the next line has the same good and the autofill
     * setting is on.
     */
    public GoodDraft previousLotState;
    /**
     * Becomes true once a scanned lot carries a scannedBarcode. Only a line change resets it.
     * Auto-commit of a packed barcode in commitIfReady requires it.
     */
    public boolean serialsFromBarcode;
    public double previousQty;
    /**
     * Result of a_2.L on the last processed barcode. It changes which lot checks commitIfReady
     * applies, and whether selectOperation marks series and shelf life as already filled.
     */
    public boolean barcodeIsPacked;
    public OperationSettings settings;
    /**
     * While this is false, needsLotInput reports the series as missing even when the series text
     * is filled.
     */
    public boolean seriesFilled;
    /**
     * When true, lines are fetched from the server by cell or barcode. loadOperationsByZone clears
     * it while it runs its own processScan, so a miss inside that call does not fetch again.
     */
    public boolean bigData;
    /**
     * While this is false, needsLotInput reports the shelf life as missing even when it is filled.
     */
    public boolean shelfLifeFilled;
    public boolean useTare;
    /**
     * True when both the settings and the line use serial numbers. It disables quantity entry and
     * the ratio spinner, so the quantity comes from serial data.
     */
    public boolean serialMode;
    public AutoCompleteTextView statusDropdown;
    public TextInputEditTextWMS sourceInput;
    public QualityItem quality;
    public TextInputLayout locationLayout;
    public List qualityList;
    public TextInputEditTextWMS destinationInput;
    public LinearLayout statusLayout;
    public TextInputLayout barcodeLayout;
    public LinearLayout infoPanel;
    public TextInputEditTextWMS barcodeInput;
    public TextView detailsLabel;
    public TextView emptyLabel;
    public boolean forceCommit;
    public ImageButton clearButton;
    public SwitchMaterial allowNextStageSwitch;
    public ImageButton addButton;
    public String productionDate;
    public ImageButton removeButton;
    public String shelfLife;
    public StockDateType shelfLifeType;
    public String series;
    public TextInputEditTextWMS qtyInput;
    public Spinner ratioSpinner;
    public Button confirmButton;
    public TextView ratioLabel;
    public Button portableButton;
    public String defaultTitle;
    public TextInputEditTextWMS unitCountInput;
    public TextInputEditTextWMS unitWeightInput;
    public TextInputEditTextWMS tareInput;
    public boolean averageWeight;
    /**
     * Holds the serial number tables shared with ControlSerialNumbers. onCreate creates them, each
     * confirmation clears them, and onDestroy clears and closes them.
     */
    public WmsDatabaseHelper serialsSession;
    public String lastLocation;
    public DrawerLayout drawer;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    /**
     * Cell barcode from the ZoneBarcode extra. loadNextOperation sends it as the location when it
     * reloads the full list.
     */
    public String zoneBarcode = "";
    public Boolean paused = false;
    /**
     * Serial numbers collected for the current count. confirmCount sends them in OperationData and
     * then replaces the list with an empty one.
     */
    public ArrayList serialNumbers = new ArrayList<>();
    /**
     * Serial data of the matched scan lot. updateQuantityFromSerials merges it into serialNumbers.
     */
    public ArrayList scannedSerials = new ArrayList<>();
    public String serialNumberFromBarcode;
    public ArrayList serialsFromBarcodeList;
    /**
     * Number of lines in the first non-empty bundle. It is set once while it is 0 and passed into
     * the title formatting.
     */
    public int operationTotal;
    /**
     * The list object stays the same, since the field is final. loadGoodSerials empties it before
     * each packing request.
     */
    public final ArrayList goodSerials;
    public List measureUnits;
    /**
     * Value of the uidPortionTask extra, sent with every zone request.
     */
    public String fullCode;

    /**
     * Only the list and string defaults are set here. Views, intent values and operation data are
     * filled in onCreate.
     */
    public OperationControl() {
        new ArrayList<>();
        serialNumberFromBarcode = "";
        serialsFromBarcodeList = new ArrayList<>();
        operationTotal = 0;
        goodSerials = new ArrayList<>();
        measureUnits = new ArrayList<>();
        fullCode = "";
    }

    /**
     * An empty location_to accepts any code. Otherwise the code must equal the cell name, its
     * barcode or the container. For example, with location_to "A-01", location_to_bc "0101" and
     * container_to "C7", the codes "A-01", "0101" and "C7" match, but "A-02" does not.
     */
    public static boolean isLocationMatch(String code, WareLine line) {
        return line.location_to.isEmpty() ||
                code.equals(line.location_to) ||
                code.equals(line.location_to_bc) ||
                code.equals(line.container_to);
    }

    /**
     * Static, so the activity is passed in explicitly. OperationCallbacks selector 14 handles
     * success and selector 8 handles failure, and both are wrapped in a CardBinding with selector
     * 9.
     */
    public static void submitRecord(OperationControl control) {
        String recordUid = control.operation.record_uid;
        OperationCallbacks successCallbacks = new OperationCallbacks(control, 14);
        OperationCallbacks failureCallbacks = new OperationCallbacks(control, 8);
        // An empty record uid goes straight to the failure callback with a message, and no request
        // is enqueued.
        if (TextUtils.isEmpty(recordUid)) {
            failureCallbacks.show2("Invalid input parameters");
        } else {
            App.getApi().getUnitsByOperation(new OperationData(recordUid))
                    .enqueue(new CardBinding(successCallbacks, 9, failureCallbacks));
        }
    }

    /**
     * The argument must be a PackagingRatios, or the cast throws. refreshRatios and confirmCount
     * read the stored value.
     */
    public final void setPackaging(Object packing) {
        this.packing = (PackagingRatios) packing;
    }

    /**
     * Without a good, or with an empty ratio list, the adapter, spinner and measureKoef are left
     * unchanged.
     */
    public final void refreshRatios() {
        if (operation.good_uid.isEmpty()) {
            return;
        }

        // Ratios from a separately loaded packing take priority over the ones on the line.
        List<MeasureRatio> ratios =
                packing != null ?
                        packing.getAvailableRatioData() :
                        operation.packing.getAvailableRatioData();
        if (ratios.isEmpty()) {
            return;
        }
        // The adapter is refilled in place. selectOperation turned off notifyOnChange, so the
        // explicit notifyDataSetChanged is needed to show the new items.
        ratioAdapter.clear();
        ratioAdapter.addAll(ratios);
        ratioAdapter.notifyDataSetChanged();

        MeasureRatio selected;
        // The ratio equal to the current coefficient is chosen, else the first one, unless every
        // ratio matches it.
        if (!ratios.stream().allMatch(new OperationFilter(this, 0))) {
            selected = (MeasureRatio) ratios.stream().filter(new OperationFilter(this, 0)).findFirst().orElse(ratios.get(0));
        } else {
            selected = null;
        }

        // When every ratio matches the current coefficient, position 0 is selected.
        if (selected == null) {
            ratioSpinner.setSelection(0);
        } else {
            ratioSpinner.setSelection(ratios.indexOf(selected));
        }
        // measureKoef follows the spinner. selectedRatio turns a missing or zero ratio into 1, so
        // measureKoef never becomes 0 here.
        measureKoef = selectedRatio();

        updateLocationHint();
        // Without multiple scanning, a ratio change can complete the line, so a forced commit
        // check runs.
        if (!settings.use_multiple_scanning) {
            commitIfReady(true);
        }
    }

    /**
     * Does nothing to the fragment when the pager has no first fragment yet.
     */
    public final void updateDescription() {
        DescriptionDialogFragment frag = pagerAdapter.firstFragment;
        if (frag != null) {
            frag.setDescription(buildDescription(), operation.increasedAttention);
            // The same text and flag are stored as arguments as well, so a recreated fragment
            // shows the latest description and not the one it was created with.
            Bundle args = new Bundle();
            args.putCharSequence("desc", buildDescription());
            args.putBoolean("increasedAttention", operation.increasedAttention);
            frag.setArguments(args);
        }

        // Once a barcode is present, the pager jumps to the adapter's offset page.
        if (!barcodeInput.isBlank()) {
            pager.setCurrentItem(pagerAdapter.getItemOffset());
        }
    }

    /**
     * Acts only for the container-control operation code. A scanned container that differs from
     * the current line's container switches to the first line with that container_to. For example,
     * scanning "C7" while on a line for "C5" selects the first line whose container_to is "C7".
     */
    public final void matchContainer() {
        if (operation.operation.equals("ПриемКонтрольПоКонтейнеру")) {
            String containerId = destinationInput.getString().toString();
            // The same container as the current line needs no search or reselection.
            if (!containerId.equals(operation.container_to)) {
                int foundIndex = -1;
                for (int j = 0; j < operationBundle.OperationData.length; j++) {
                    WareLine item = operationBundle.OperationData[j];
                    if (item.container_to.equals(containerId)) {
                        foundIndex = j;
                        break;
                    }
                }

                // No line uses this container, so the field is cleared after the message.
                if (foundIndex == -1) {
                    showFormattedMessage(R.string.error_container_not_found);
                    destinationInput.setText("");
                } else {
                    selectedIndex = foundIndex;
                    selectOperation(selectedIndex);
                }
            }
        }
    }

    public final void onBarcodeMatched(GoodSeries match) {
        int foundIndex = -1;
        // The search runs in array order, so the earliest matching line wins.
        for (int j = 0; j < operationBundle.OperationData.length; j++) {
            WareLine item = operationBundle.OperationData[j];
            if (item.good_uid.equals(match.good_uid) &&
                    (sourceInput.isBlank() || isLocationMatch(sourceInput.getString(), item)) &&
                    (qtyInput.isZeroOrEmpty() || j == selectedIndex)) {
                foundIndex = j;
                break;
            }
        }

        // On a miss, all serial state taken from barcodes is dropped so that it cannot leak into
        // the next scan.
        if (foundIndex == -1) {
            barcodeInput.clear();
            showFormattedMessage(R.string.good_not_found_in_operations, new WareInfo(match.good_uid, match.good_name).getDesc());
            scannedSerials = new ArrayList<>();
            serialNumberFromBarcode = "";
            serialsFromBarcodeList = new ArrayList<>();
            serialsFromBarcode = false;
            return;
        }

        // When serial numbers are in use, units are counted one by one, so the coefficient is 1.
        // Otherwise it comes from the matched barcode.
        measureKoef = (settings.use_serial_numbers &&
                operation.has_serial_numbers)
                ? 1.0
                : match.measure_koef.doubleValue();
        selectedIndex = foundIndex;
        selectOperation(selectedIndex);

        // selectOperation built a new ratio adapter, so the ratios are reloaded after it.
        if (AppState.getInstance().packingEnabled) {
            refreshRatios();
        }

        // Once set, the flag stays true across further scans on the same line.
        serialsFromBarcode = serialsFromBarcode ||
                (!match.seriesShelfLifeSNArray.isEmpty() &&
                        !TextUtils.isEmpty(match.seriesShelfLifeSNArray.get(0).scannedBarcode));
        // With several lots on one barcode, the lot equal to the current series, shelf life and
        // production date (compared through ScannedProduct equality with quantity 0.0) is used.
        // Otherwise the first lot is used. A single lot is always index 0.
        int lotIndex = 0;
        if (match.seriesShelfLifeSNArray.size() != 1) {
            ScannedProduct key = new ScannedProduct(series, shelfLife, 0.0, productionDate);
            if (match.seriesShelfLifeSNArray.contains(key)) {
                lotIndex = match.seriesShelfLifeSNArray.indexOf(key);
            }
        }
        ScannedProduct scan = match.seriesShelfLifeSNArray.get(lotIndex);
        this.scannedSerials = scan.currentScanSerialNumberDataArray;
        serialsFromBarcodeList = scan.serialNumberStringArray;

        // Scanned lot values overwrite the entered ones only when the line tracks them and the
        // scan carries them. The matching filled flag marks them as confirmed.
        if (operation.is_seriable &&
                !scan.series.isEmpty()) {
            series = scan.series;
            seriesFilled = true;
        }
        if (operation.has_shelf_life &&
                !DateUtils.isNullOrEmpty(scan.shelfLife)) {
            shelfLife = scan.shelfLife;
            shelfLifeFilled = true;
        }
        // A production date fills shelfLife, with type ProductionDate, only when no shelf life is
        // known yet. It still marks shelf life as filled.
        if (operation.has_shelf_life &&
                !DateUtils.isNullOrEmpty(scan.prodactionDate)) {
            productionDate = scan.prodactionDate;
            if (DateUtils.isNullOrEmpty(shelfLife)) {
                shelfLife = scan.prodactionDate;
                shelfLifeType = StockDateType.ProductionDate;
            }
            shelfLifeFilled = true;
        }

        // The scanned lot contradicts the lot required by the operation
        if (((operation.is_seriable &&
                !TextUtils.isEmpty(operation.series) &&
                !TextUtils.isEmpty(series) &&
                !Objects.equals(operation.series, series)) ||
                (operation.has_shelf_life &&
                        !Objects.equals(
                                DateUtils.parseDate(operation.shelf_life),
                                DateUtils.parseDate(shelfLife)
                        ) &&
                        !DateUtils.isNullOrEmpty(operation.shelf_life) &&
                        !DateUtils.isNullOrEmpty(shelfLife)))) {
            barcodeInput.clear();
            showFormattedMessage(R.string.good_not_found_in_operations, new WareInfo(match.good_uid, match.good_name).getDesc());
            scannedSerials = new ArrayList<>();
            serialNumberFromBarcode = "";
            serialsFromBarcodeList = new ArrayList<>();
            // On a conflict, series and shelf life fall back to the line's own values, and the
            // shelf life is formatted as dd.MM.yyyy.
            series = operation.series;
            shelfLife = DateUtils.formatDate(
                    DateUtils.parseDate(operation.shelf_life),
                    "dd.MM.yyyy"
            );
            return;
        }

        // The description is redrawn only when the scan supplied a series or a shelf life.
        if (operation.is_seriable && !scan.series.isEmpty() ||
                operation.has_shelf_life && !DateUtils.isNullOrEmpty(scan.shelfLife)) {
            updateDescription();
        }

        // Only a positive scanned amount replaces pendingWeight. Zero keeps whatever was pending.
        if (scan.weightOrQty > 0.0) {
            pendingWeight = scan.weightOrQty;
        }

        // Packed barcodes never open the dialog here. For other barcodes it opens when a required
        // shelf life or series is missing from both the entered values and the scan, or when any
        // batch property is empty.
        boolean needsBatch = !barcodeIsPacked &&
                ((operation.has_shelf_life &&
                        DateUtils.isNullOrEmpty(shelfLife) &&
                        DateUtils.isNullOrEmpty(scan.shelfLife)) ||
                        (!operation.batchProperties.isEmpty() &&
                                operation.batchProperties.stream()
                                        .anyMatch(new RowFilter(15))) ||
                        operation.is_seriable &&
                                series.isEmpty() && scan.series.isEmpty());

        // The batch dialog takes over here. The measure form and serial handling below are skipped
        // on this path.
        if (needsBatch) {
            showBatchPropertiesDialog(match, true);
            return;
        }

        // The measure form is considered before serial numbers, and updateQuantityFromSerials
        // returns at once outside serial mode.
        maybeAutoOpenForm(match);
        updateQuantityFromSerials();
    }

    /**
     * Opens the measure dialog only for operation code "ПриемКонтроль" with auto_opening_form_VGH
     * set, and only if some MeasureData entry satisfies the ItemPredicate built for this good.
     */
    public final void maybeAutoOpenForm(GoodItem match) {
        if ("ПриемКонтроль".equals(operationCode) &&
                settings.auto_opening_form_VGH &&
                Arrays.stream(operationBundle.MeasureData)
                        .anyMatch(new ItemPredicate(match, 1))) {
            showMeasureDialog();
        }
    }

    /**
     * Handles the code in the barcode field. The result is either one line via onBarcodeMatched, a
     * choice dialog for several matches, a server lookup, or a reset with a message.
     */
    public final void processScan() {
        String code = barcodeInput.getString();
        double qty = qtyInput.getDouble();

        // For a barcode that is not packed, series and shelf life count as filled, so
        // needsLotInput checks only whether they are empty.
        barcodeIsPacked = a_2.L(code);
        if (!barcodeIsPacked) {
            seriesFilled = true;
            shelfLifeFilled = true;
        }

        boolean ignoreSpaces = settings.barcodeContainsSpaces;
        // The ninth argument is true when a series, shelf life or quantity is already entered and
        // serials did not come from a barcode.
        ArrayList matches = a_2.A(
                code,
                operationBundle.OperationData,
                operationBundle.BarcodeData,
                operationBundle.SettingsBarcode,
                serialNumbers,
                this,
                operation.good_uid,
                true,
                (!TextUtils.isEmpty(series) || !DateUtils.isNullOrEmpty(shelfLife) || qty > 0.0) && !serialsFromBarcode,
                ignoreSpaces
        );

        // With no match, the code is first tried as a zone on the server, which only happens in
        // bigData mode. If that also finds nothing, the lot fields, quantity and barcode are
        // reset.
        if (matches.isEmpty()) {
            if (!loadOperationsByZone(code)) {
                series = "";
                shelfLife = "";
                productionDate = "";
                batchProperties = new ArrayList<>();
                qtyInput.clear();
                barcodeInput.clear();
                barcodeInput.requestFocus();
                updateLocationHint();
                commitIfReady(false);
                showFormattedMessage(R.string.good_not_found, code);
            }
        } else if (matches.size() == 1) {
            onBarcodeMatched((GoodSeries) matches.get(0));
        } else {
            // With several candidates, the coefficient returns to 1 until the user picks one. The
            // choice goes to OperationCallbacks selector 4.
            measureKoef = 1.0;
            if (AppState.getInstance().packingEnabled) {
                refreshRatios();
            }
            OperationCallbacks callback = new OperationCallbacks(this, 4);
            SingleChoiceDialog.showSingleChoice(getString(R.string.select_good), matches, null, callback, null, this);
        }
    }

    /**
     * Called from selectOperation to check whether the barcode still in the field fits the newly
     * selected line. The barcode is kept only if it names the same good with the same coefficient,
     * or the line tracks serial numbers. For example, a box barcode with koef 12.0 while
     * measureKoef is 1.0 is cleared, and the coefficient is reset to 1.
     */
    public final void checkScannedQty() {
        if (barcodeInput.isBlank()) {
            return;
        }
        String code = barcodeInput.getString();
        boolean ignoreSpaces = settings.barcodeContainsSpaces;
        ArrayList<GoodSeries> matches = a_2.A(
                code,
                operationBundle.OperationData,
                operationBundle.BarcodeData,
                operationBundle.SettingsBarcode,
                serialNumbers,
                this,
                operation.good_uid,
                true,
                false,
                ignoreSpaces
        );

        // The ninth argument is false here, unlike in processScan.
        for (GoodSeries item : matches) {
            if (item.good_uid.equals(operation.good_uid) &&
                    (item.measure_koef.equals(measureKoef) || operation.has_serial_numbers)) {
                if (!item.seriesShelfLifeSNArray.isEmpty()) {
                    // A kept barcode also restores the pending amount from its first lot.
                    pendingWeight = item.seriesShelfLifeSNArray.get(0).weightOrQty;
                }
                return; // Match found, exit
            }
        }
        // When nothing fits, the barcode is removed and the ratios are reloaded for koef 1.
        barcodeInput.clear();
        measureKoef = 1.0;
        if (AppState.getInstance().packingEnabled) {
            refreshRatios();
        }
    }

    /**
     * Validates the source cell against the current line. An empty cell is ignored.
     */
    public final void checkLocation() {
        String locationStr = sourceInput.getString();
        if (locationStr.isEmpty()) {
            return;
        }
        // On a mismatch, bigData mode first reloads lines for this cell from the server, and that
        // reload may itself reselect a line. Then the first local line whose target matches the
        // cell is selected.
        if (!isLocationMatch(locationStr, operation)) {
            if (bigData) {
                loadOperationsByZone(locationStr);
            }
            for (int j = 0; j < operationBundle.OperationData.length; j++) {
                WareLine d = operationBundle.OperationData[j];
                if (isLocationMatch(locationStr, d)) {
                    selectedIndex = j;
                    selectOperation(selectedIndex);
                    break;
                }
            }
        }
        // Checked again after a possible switch. If no line accepts the cell, the input is
        // cleared.
        if (!isLocationMatch(locationStr, operation)) {
            sourceInput.clear();
            showFormattedMessage(R.string.cell_not_found_in_operations);
            return;
        }
        // The field is normalised to the cell name. For example, a scanned alias "0101" is shown
        // as "A-01".
        if (!operation.location_to.isEmpty()) {
            sourceInput.setText(operation.location_to);
        }
    }

    /**
     * Works only in serial mode. It decides whether the serial screen is needed, then shows the
     * summed serial quantity.
     */
    public final void updateQuantityFromSerials() {
        if (!serialMode) {
            return;
        }
        // With no serial data from the scan, the serial number screen is opened.
        if (scannedSerials.isEmpty()) {
            openSerialNumbers();
        } else {
            SerialNumberData first = (SerialNumberData) scannedSerials.get(0);
            // A first serial of barcode type 1 with availableQty above 0 is rejected with a
            // message, and all barcode serial data is dropped. Any other first serial opens the
            // serial screen.
            if (first.barcodeType == 1 &&
                    first.availableQty > 0.0) {
                showFormattedMessage(R.string.good_serial_numbers_check);
                serialNumberFromBarcode = "";
                serialsFromBarcodeList = new ArrayList<>();
                scannedSerials = new ArrayList<>();
                barcodeInput.clear();
            } else {
                openSerialNumbers();
            }
        }

        // The merge runs right after the checks above, whichever branch was taken.
        c.mergeSerialNumbers(
                scannedSerials,
                serialNumbers,
                this,
                Boolean.FALSE,
                serialsSession,
                Boolean.FALSE
        );
        // The quantity field shows c.sumResultQty(serialNumbers). Reaching the line's record_count
        // triggers a commit check. Otherwise the barcode field is selected for the next scan.
        double total = c.sumResultQty(serialNumbers);
        qtyInput.setText(a_2.p(total, "#.######"));
        // For example, a sum of 3 against record_count 5 keeps scanning, while a sum of 5 checks
        // for commit.
        if (total >= operation.record_count) {
            commitIfReady(false);
        } else {
            barcodeInput.requestFocus();
            barcodeInput.selectAll();
        }
    }

    /**
     * Adds one scan's worth to the quantity field. It uses c.parseBarcodeWeight on the current
     * barcode and the pending amount.
     */
    public final void addScannedWeight() {
        String code = barcodeInput.getString();
        WeightGroup weight = c.parseBarcodeWeight(
                code,
                operationBundle.SettingsBarcode,
                operationBundle.BarcodeData
        );

        // Without multiple scanning, without a barcode weight and without a pending amount,
        // nothing is added. The line is only checked for commit once the lot is complete.
        boolean commitNeeded = settings.use_multiple_scanning ||
                weight.weight.doubleValue() != 0.0 ||
                pendingWeight != 0.0;
        if (!commitNeeded) {
            if (!needsLotInput()) {
                commitIfReady(false);
            }
            return;
        }

        // The increment defaults to 1. Outside serial mode, a list of serials from the barcode
        // counts as that many units, but only for weight lines below.
        double currentTotal = qtyInput.getDouble();
        double increment = 1.0;
        // For example, 4 serials from one barcode give scannedCount 4.0.
        double scannedCount = !serialMode && !serialsFromBarcodeList.isEmpty() ? serialsFromBarcodeList.size() : 1.0;

        boolean fromPending = weight.weight.doubleValue() == 0.0 && pendingWeight > 0.0;
        // A pending amount wins when the barcode has no weight. For weight and average-weight
        // lines the order is: pending amount, then barcode weight, then scannedCount. For example,
        // a weight line with barcode weight 0.75 and no pending amount adds 0.75, so 1.5 becomes
        // 2.25.
        if (fromPending) {
            increment = pendingWeight;
        } else if (operation.is_average_weight || operation.is_weight) {
            increment = pendingWeight;
            if (increment == 0.0) {
                increment = weight.weight;
            }
            if (increment == 0.0) {
                increment = scannedCount;
            }
        }

        // The new total is written back before the completion check.
        double newTotal = currentTotal + increment;
        qtyInput.setText(a_2.p(newTotal, "#.######"));

        // With a barcode weight or a fractional recordCount, the line counts as done one increment
        // early, plus 0.001. For example, with record 5.0 and 1.2 per scan, 3.6 projects to 4.801
        // and scanning continues; 4.8 projects to 6.001, which reaches 5. With whole counts and no
        // barcode weight, the total itself is compared.
        double projected = (weight.weight.doubleValue() != 0.0 ||
                Math.round(recordCount) != recordCount)
                ? newTotal + increment + 0.001
                : newTotal;
        // Completion still waits while needsLotInput reports a missing series, shelf life or batch
        // property.
        if (operation.record_count <= projected) {
            if (!needsLotInput()) {
                commitIfReady(false);
            }
        } else {
            barcodeInput.requestFocus();
            barcodeInput.selectAll();
        }

        // The pending amount is used only once. When it supplied the increment and multiple
        // scanning is off, another commit check follows.
        pendingWeight = 0.0;
        if (fromPending && !settings.use_multiple_scanning) {
            commitIfReady(false);
        }
    }

    /**
     * Sends the current count to the server and updates the line or moves on. With commitIfNeeded,
     * commitIfReady runs first, and confirmation continues only if focus then rests on the confirm
     * button.
     */
    public final void confirmCount(boolean commitIfNeeded) {
        // A focused field still holding pending input is finished first, and nothing is sent.
        View focused = getCurrentFocus();
        if (focused instanceof TextInputEditTextWMS &&
                ((TextInputEditTextWMS) focused).hasPendingInput()) {
            return;
        }

        // The quantity is converted to base units before validation. Zero or a failed
        // c.validateWeightInput clears the field and stops.
        double qty = qtyInput.getDouble() * measureKoef;
        if (qty == 0.0 || !c.validateWeightInput(qtyInput, lastLocation, operation)) {
            qtyInput.clear();
            return;
        }

        if (commitIfNeeded) {
            commitIfReady(true);
            // A field still needing input received focus, so the count waits for it.
            if (!confirmButton.isFocused()) return;
        }

        // For "ПриемКонтроль", an incomplete lot opens the batch dialog, seeded with the first
        // BarcodeData entry, or with null when there is none.
        if ("ПриемКонтроль".equals(operationCode) &&
                ((operation.has_shelf_life &&
                        (DateUtils.isNullOrEmpty(shelfLife) || !shelfLifeFilled)) ||
                        (operation.is_seriable &&
                                (series.isEmpty() || !seriesFilled)) ||
                        (!operation.batchProperties.isEmpty() &&
                                batchProperties.stream()
                                        .anyMatch(new RowFilter(15))))
        ) {
            GoodItem[] goodData = operationBundle.BarcodeData;
            GoodSeries good = goodData.length > 0 ? new GoodSeries(goodData[0]) : null;
            showBatchPropertiesDialog(good, true);
            return;
        }

        // The measure dialog can open here only once per line, only for lines whose barcode field
        // is disabled, and only when a MeasureData entry passes OperationFilter selector 5.
        if (autoOpenPending && !barcodeLayout.isEnabled() &&
                "ПриемКонтроль".equals(operationCode)) {
            autoOpenPending = false;
            if (settings.auto_opening_form_VGH &&
                    Arrays.stream(operationBundle.MeasureData)
                            .anyMatch(new OperationFilter(this, 5))) {
                showMeasureDialog();
                return;
            }
        }

        // For average-weight lines, the counted weight must cover units times unit weight plus
        // tare. For example, qty 10.0 with 4 units of 2.0 and tare 1.5 needs 9.5 and passes. With
        // tare 2.5 it needs 10.5, leaves -0.5, and shows the error.
        int avgQty = 0;
        double avgWeight = 0.0;
        double tare = 0.0;
        if (averageWeight) {
            avgQty = (int) unitCountInput.getDouble();
            avgWeight = unitWeightInput.getDouble();
            tare = tareInput.getDouble();
            // The unit count is truncated to an int before the check.
            if (qty - (avgQty * avgWeight) - tare < 0.0) {
                showFormattedMessage(R.string.error_average_weight);
                return;
            }
        }

        String sourceCell = sourceInput.getString();
        String destCell = destinationInput.getString();
        // A line with a fixed target cell sends no source cell.
        if (!operation.location_to.isEmpty()) {
            sourceCell = "";
        }

        // Without a compulsory portable container, the destination is never sent. With one and
        // substitute_destination_location, the scanned destination is sent as the source cell and
        // the destination is sent empty.
        OperationSettings setting = settings;
        if (setting.compulsory_use_portable_container) {
            if (setting.substitute_destination_location) {
                sourceCell = destCell;
                destCell = "";
            }
        } else {
            destCell = "";
        }

        // Decided before the request, so both result branches clear the destination the same way.
        boolean clearDest = setting.separate_container_for_confirming
                || operationCode.equals("ПриемКонтрольПоКонтейнеру");

        // The list from a_2.r with settingsWorks is sent along as the settings list of the
        // confirmation.
        ArrayList settingsList = a_2.r(this, settings.settingsWorks);
        OperationData confirmation = new OperationData(
                operation.doc_uid,
                operation.doc_line_uid,
                operation.operation,
                operation.record_uid,
                qty,
                sourceCell,
                destCell,
                measureKoef,
                null,
                shelfLife,
                series,
                0,
                shelfLifeType,
                avgQty,
                avgWeight,
                tare,
                serialNumbers,
                settingsList,
                packing == null ? "00000000-0000-0000-0000-000000000000" : packing.uid,
                batchProperties,
                quality,
                forceCommit);

        OperationResultHolder result = new OperationResultHolder();
        result = (OperationResultHolder) c.fetchOrShowError("CountQualityControl", confirmation, OperationResultHolder.class, true, this);
        // A null holder or value resets nothing, so the entered values stay for another attempt.
        if (result == null || result.value == null) return;

        // Stored in base units. selectOperation divides it by measureKoef when it autofills the
        // next line.
        previousQty = qty;

        // Remembered so that a following line with the same good can reuse this lot.
        previousLotState.goodUid = operation.good_uid;
        previousLotState.series = series;
        previousLotState.shelfLife = shelfLife;
        previousLotState.quality = quality;

        barcodeInput.clear();
        a_2.h(this);

        // CountLeftCQty is the quantity still left on the line after this count.
        double remaining = result.value.CountLeftCQty;
        // Nothing left means the line is finished. recordCount becomes 0 so that loadNextOperation
        // removes it or reloads.
        if (remaining == 0.0) {
            operation.record_count = 0.0;
            recordCount = 0.0;
            if (clearDest) destinationInput.clear();
            // When loadNextOperation returns false, the serial state below is not reset.
            if (!loadNextOperation()) return;
        } else {
            // A partial count keeps the line. Its lot fields go back to the line's own values, and
            // the inputs are cleared for the next portion.
            operation.record_count = remaining;
            recordCount = operation.record_count;
            series = operation.series;
            String op_shelf_life = operation.shelf_life;
            // Shelf life and its type are reset only when the line has a shelf_life value.
            if (op_shelf_life != null) {
                shelfLife = DateUtils.formatDate(DateUtils.parseDate(op_shelf_life), "dd.MM.yyyy");
                if (StockDateType.fromInt(operation.type_shelf_life) == StockDateType.ProductionDate) {
                    shelfLifeType = StockDateType.ProductionDate;
                } else {
                    shelfLifeType = StockDateType.ShelfLife;
                }
            }
            // This refers to the line's own list, not a copy.
            batchProperties = operation.batchProperties;
            updateLocationHint();

            if (averageWeight) {
                unitCountInput.clear();
                unitWeightInput.clear();
                tareInput.clear();
            }
            qtyInput.clear();
            if (clearDest) destinationInput.clear();
        }

        // Serial lists and tables are reset for the next count, then commitIfReady moves the
        // focus.
        serialNumbers = new ArrayList<>();
        new ArrayList<>();
        scannedSerials =
                new ArrayList<>();
        serialNumberFromBarcode = "";
        serialsFromBarcodeList =
                new ArrayList<>();
        WmsDatabaseHelper.clearTables(serialsSession);
        WmsDatabaseHelper.clearTables(serialsSession);
        commitIfReady(false);
    }

    /**
     * Opens the tare screen through AppUtils.startTareActivity with the destination cell, the
     * operation code, the record uid and the trimmed toolbar title.
     */
    public final void openOperationInfo() {
        String cell = destinationInput.getString();
        CharSequence title = collapsingToolbar.getTitle();
        // A null toolbar title throws here, before the screen is started.
        Objects.requireNonNull(title);
        AppUtils.startTareActivity(
                this,
                cell,
                operationCode,
                operation.record_uid,
                true,
                title.toString().trim(),
                null,
                0
        );
    }

    /**
     * Requests the packings of the current good, only when packing is enabled.
     */
    public final void loadGoodSerials() {
        if (!AppState.getInstance().packingEnabled) {
            return;
        }
        // Emptied before the request, so old entries do not stay while the new ones load.
        goodSerials.clear();
        String goodUid = operation.good_uid;
        OperationCallbacks successCallbacks = new OperationCallbacks(this, 11);
        OperationCallbacks failureCallbacks = new OperationCallbacks(this, 8);
        // An empty good uid goes straight to failure callback selector 8, without a request.
        if (TextUtils.isEmpty(goodUid)) {
            failureCallbacks.show2("Invalid input parameters");
        } else {
            App.getApi().getPackings(new WareUidHolder(goodUid))
                    .enqueue(new CardBinding(successCallbacks, 9, failureCallbacks));
        }
    }

    /**
     * Returns true only when the server returned at least one line for this code and processScan
     * was rerun on the new bundle. Outside bigData mode it returns false without a request.
     */
    public final boolean loadOperationsByZone(String locationCode) {
        boolean success = false;
        if (bigData) {
            DocumentRequest2 data = new DocumentRequest2(
                    docNum,
                    locationCode,
                    operationCode,
                    operationId,
                    counterpartId,
                    onlyAssigned,
                    paused.booleanValue(),
                    fullCode);
            new ItemValueHolder();
            // The payload is the same as in loadNextOperation, except that the given code replaces
            // zoneBarcode.
            ItemValueHolder result = (ItemValueHolder) c.fetchOrShowError("GetOperationsByZone", data, ItemValueHolder.class, true, this);
            if (result != null) {
                // bigData is off during the nested processScan, so a second miss there returns
                // false instead of requesting again.
                bigData = false;
                TaskData2 tasks = result.value;
                // An empty result leaves the old bundle in place.
                if (tasks.OperationData.length > 0) {
                    operationBundle = tasks;
                    processScan();
                    success = true;
                }
                // Restored whenever a result arrived. A null result never changed it.
                bigData = true;
            }
        }
        return success;
    }

    /**
     * Builds the text shown on the first pager page.
     */
    public final CharSequence buildDescription() {
        new SpannableStringBuilder();
        // Container operations show the line's plain description.
        if (operation.operation.equals("ПриемКонтрольПоКонтейнеру")) {
            return operation.getDescription(this);
        }
        // Entered lot values override the line's values. Each empty one falls back to the line.
        return operation.getDescription(this,
                TextUtils.isEmpty(series) ? operation.series : series,
                DateUtils.isNullOrEmpty(shelfLife) ? operation.shelf_life : shelfLife,
                batchProperties.isEmpty() ? operation.batchProperties : batchProperties);
    }

    /**
     * Returns the selected spinner ratio, or 1.0 when nothing is selected or the ratio is 0. For
     * example, a ratio of 12 gives 12.0.
     */
    public final Double selectedRatio() {
        MeasureRatio selectedRatio = (MeasureRatio) ratioSpinner.getSelectedItem();
        double ratio = (selectedRatio != null) ? selectedRatio.ratio() : 0.0;
        double validRatio = (ratio == 0.0) ? 1.0 : ratio;
        return validRatio;
    }

    /**
     * True when the line tracks shelf life that is empty or not marked filled, when it tracks a
     * series that is empty or not marked filled, or when it has batch properties and an entered
     * property passes RowFilter selector 15.
     */
    public final boolean needsLotInput() {
        return (operation.has_shelf_life &&
                (DateUtils.isNullOrEmpty(shelfLife) || !shelfLifeFilled)) ||
                (operation.is_seriable &&
                        (series.isEmpty() || !seriesFilled)) ||
                (!operation.batchProperties.isEmpty() &&
                        batchProperties.stream()
                                .anyMatch(new RowFilter(15)));
    }

    /**
     * Uses the adapter that selectOperation just created for this line's good.
     */
    public final void setupPagerAdapter() {
        PhotoPagerAdapter adapter = pagerAdapter;
        // The description fragment is placed before the adapter is attached to the pager, so the
        // first page shows it at once.
        adapter.firstFragment =
                DescriptionDialogFragment.newInstance(buildDescription(), operation.increasedAttention);
        adapter.notifyItemChanged(adapter.getItemOffset());
        pager.setAdapter(pagerAdapter);

        // Loads good details through DialogUtils, with OperationCallbacks selector 7 for success
        // and selector 8 for failure.
        DialogUtils.loadGoodInfo(operation.good_uid, new OperationCallbacks(this, 7), new OperationCallbacks(this, 8));
    }

    /**
     * Makes the line at selectedIndex current and rebuilds the form for it. Lot fields are reset
     * only when a different line object is selected.
     */
    public final void selectOperation(int selectedIndex) {
        WareLine d = operationBundle.OperationData[selectedIndex];
        // Compared by reference, so reselecting the same object keeps the entered series, shelf
        // life and quantity.
        boolean changedLine = d != operation;
        operation = d;
        TextInputLayout containerLayout = (TextInputLayout) findViewById(R.id.containerLayout);

        // settings_id indexes the bundle's Settings array. A bundle without settings gets a
        // default OperationSettings.
        OperationSettings[] allSettings = operationBundle.Settings;
        if (allSettings != null &&
                allSettings.length > 0) {
            settings = allSettings[operation.settings_id];
        } else {
            settings = new OperationSettings();
        }

        navigationRight.setFinishVisible(settings.allowJobCancellation);
        String ps = settings.available_PS;
        // An available_PS value of "0000" hides the portable container button.
        portableButton.setVisibility("0000".equals(ps) ? View.GONE : View.VISIBLE);
        useTare = settings.use_tare;
        navigationRight.setTareVisible(useTare);

        navigationRight.setBarcodePrintVisible(settings.print_barcodes);
        navigationRight.setFindRestsVisible(settings.allow_viewing_balances);
        // Recomputed for each line, because it depends on both the settings and the line.
        serialMode = settings.use_serial_numbers && operation.has_serial_numbers;
        navigationRight.setSerialNumbersVisible(serialMode);
        navigationRight.setSuspendVisible(settings.lockTaskUnderResource);
        averageWeight = (operation.is_average_weight);
        recordCount = (operation.record_count);
        // A new pager adapter is created for each line, keyed on its good.
        pagerAdapter = new PhotoPagerAdapter(
                operation.good_uid,
                getSupportFragmentManager(),
                getLifecycle()
        );

        allowNextStageSwitch.setVisibility(
                settings.allowNextStageWithMech ? View.VISIBLE : View.GONE
        );
        // Container lines hide barcode, lot, weight and ratio inputs. The quantity is fixed at 1
        // and hidden, so each confirmation counts one container.
        if (operation.operation.equals("ПриемКонтрольПоКонтейнеру")) {
            containerLayout.setHint(R.string.hint_destination_container);
            containerLayout.setVisibility(View.VISIBLE);

            barcodeLayout.setVisibility(View.GONE);
            infoPanel.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
            setInputVisibility(View.GONE);
            findViewById(R.id.productionDetailsLayout).setVisibility(View.GONE);
            findViewById(R.id.ratioSpinner).setVisibility(View.GONE);
            detailsLabel.setVisibility(View.GONE);
            portableButton.setVisibility(View.GONE);

            // checkLocation and matchContainer find the line's own values here, so they do not
            // select another line.
            if (settings.autocomplete_source_cell) {
                sourceInput.setText(operation.location_to);
                checkLocation();
            }
            // The destination is set to this line's container_to, which matchContainer treats as
            // no change.
            if (settings.autocomplete_destination_cell) {
                destinationInput.setText(operation.container_to);
                matchContainer();
            }

            qtyInput.setText("1");
            qtyInput.setVisibility(View.GONE);
            ratioLabel.setVisibility(View.GONE);

            setupPagerAdapter();
            updateLocationHint();
            // The left drawer is rebuilt on every selection. Poster selector 0 is used for
            // container lines and 1 for the others.
            Handler handler = new Handler();
            OperationControlPoster factory = new OperationControlPoster(this, handler, 0);
            NavigationDrawerController navigationLeft =
                    new NavigationDrawerController(this, drawer, toolbar);
            navigationLeft.setPendingItems(factory, settings.settingsWorks);
            navigationLeft.setMenuFlag(appSettings.menuFlag);
            this.navigationLeft = navigationLeft.bindNavigationView();
            this.navigationLeft.refreshMenu();

            commitIfReady(false);
        } else {
            // Every line that is not a container line takes this branch.
            c.setInputTypeForItem(qtyInput, operation);
            // In serial mode the quantity comes only from serial data.
            qtyInput.setEnabled(!serialMode);

            setInputVisibility(

                    averageWeight ?
                            View.VISIBLE
                            : View.GONE);
            containerLayout.setHint(getString(settings.substitute_destination_location
                    ? R.string.hint_destination_cell
                    : R.string.hint_destination_container));
            containerLayout.setVisibility(settings.compulsory_use_portable_container
                    ? View.VISIBLE
                    : View.GONE);

            // When serial numbers are in use, the barcode field's enabled state is left as it was.
            if (!settings.use_serial_numbers) {
                barcodeLayout.setEnabled(!operation.noBarcode);
            }

            // Runs before the coefficient is recomputed below, so it compares against the
            // coefficient from the earlier line.
            checkScannedQty();
            // A source cell that does not fit the new line is dropped.
            if (!isLocationMatch(sourceInput.getString(), operation)) {
                sourceInput.clear();
            }

            // When the app setting is on and the minimum store unit coefficient is non-zero and
            // differs from the line's own, that coefficient is used. A zero coefficient then
            // becomes 1.
            if (appSettings.useMinStoreUnit &&
                    operation.measureKoefMinStoreUnit.doubleValue() != 0.0 &&
                    !operation.measureKoefMinStoreUnit.equals(operation.measure_koef)) {
                measureKoef = operation.measureKoefMinStoreUnit;
            }
            measureKoef = measureKoef != 0.0 ? measureKoef : 1.0;

            // The units come from MeasureData entries passing OperationFilter selector 1, mapped
            // by MappingFunction selector 1.
            measureUnits = (List) Arrays.stream(operationBundle.MeasureData)
                    .filter(new OperationFilter(this, 1))
                    .map(new MappingFunction(1))
                    .collect(Collectors.toList());
            int ratioSpinnerSelectedPos;
            // No units gives a single default unit for the current coefficient at position 0.
            // Otherwise the first unit passing OperationFilter selector 2 is selected, or -1 when
            // none does.
            if (measureUnits.isEmpty()) {
                measureUnits.add(operationBundle.getDefaultMeasureUnit(measureKoef, operation.good_uid));
                ratioSpinnerSelectedPos = 0;
            } else {
                MeasureRatio match = (MeasureRatio)
                        measureUnits.stream()
                                .filter(new OperationFilter(this, 2))
                                .findFirst()
                                .orElse(null);
                ratioSpinnerSelectedPos = match != null ? measureUnits.indexOf(match) : -1;
            }

            ratioAdapter =
                    new ArrayAdapter<>(
                            this,
                            android.R.layout.simple_spinner_item,
                            measureUnits);
            ratioAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Automatic notification is off, so refreshRatios must notify explicitly after it
            // refills the adapter.
            ratioAdapter.setNotifyOnChange(false);
            ratioSpinner.setAdapter(ratioAdapter);
            ratioSpinner.setSelection(ratioSpinnerSelectedPos);
            ratioSpinner.setEnabled(!serialMode);

            // The toolbar title comes from the task description for task_id. A null description
            // leaves the title unchanged, and an empty one shows defaultTitle.
            String description =
                    c.getStringAtOrFirst(
                            operation.task_id,
                            operationBundle.TaskDescription);
            // A non-empty description has its placeholders filled by c.formatPlaceholderTotals
            // from the bundle lines and operationTotal.
            if (description != null) {
                if (description.isEmpty()) {
                    collapsingToolbar.setTitle(defaultTitle);
                } else {
                    description =
                            c.formatPlaceholderTotals(
                                    description,
                                    operationBundle.OperationData,
                                    operationTotal,
                                    this
                            );
                    collapsingToolbar.setTitle(description);
                }
            }

            // Only a real line change clears quantities and serials and reloads the lot from the
            // line.
            if (changedLine) {
                if (averageWeight) {
                    unitCountInput.clear();
                    unitWeightInput.clear();
                    tareInput.clear();
                }
                qtyInput.clear();
                serialNumbers.clear();
                autoOpenPending = true;
                // A non-seriable line starts with an empty series.
                series = (operation.is_seriable.booleanValue())
                        ? operation.series
                        : "";
                // For a packed barcode, series and shelf life start as not filled, so
                // needsLotInput asks for them even when the line supplies values.
                seriesFilled = !barcodeIsPacked;
                shelfLife = "";
                productionDate = "";
                // A line with shelf life starts with its formatted shelf_life and the line's date
                // type. A line without one starts with type ShelfLife.
                if (operation.has_shelf_life) {
                    shelfLifeType =
                            StockDateType.fromInt(operation.type_shelf_life);
                    shelfLife = DateUtils.formatDate(DateUtils.parseDate(operation.shelf_life), "dd.MM.yyyy");
                } else {
                    shelfLifeType = StockDateType.ShelfLife;
                }
                shelfLifeFilled = !barcodeIsPacked;
                // Empty batch properties on the line give a new empty list, so later stream checks
                // never see null.
                batchProperties =
                        (!operation.batchProperties.isEmpty())
                                ? operation.batchProperties
                                : new ArrayList<>();
                serialsFromBarcode = false;
            }

            // The source cell is filled only while it is empty, so a cell the user entered stays.
            if (settings.autocomplete_source_cell &&
                    sourceInput.isBlank()) {
                sourceInput.setText(operation.location_to);
                checkLocation();
            }

            // qualityList must hold at least one item here, because the dropdown shows its first
            // entry.
            if (appSettings.useItemStatus && settings.allowStatusChange) {
                statusLayout.setVisibility(View.VISIBLE);
                statusDropdown.setText(((QualityItem) qualityList.get(0)).toString(), false);
            } else {
                statusLayout.setVisibility(View.GONE);
            }

            // Any quality index passing OperationPredicate selector 0 is handed to
            // OperationSelectListener.
            IntStream.range(0, qualityList.size())
                    .filter(new OperationPredicate(this, 0))
                    .findAny()
                    .ifPresent(new OperationSelectListener(this));

            setupPagerAdapter();
            updateLocationHint();
            Handler handler = new Handler();
            OperationControlPoster factory = new OperationControlPoster(this, handler, 1);
            NavigationDrawerController navigationLeft =
                    new NavigationDrawerController(this, drawer, toolbar);
            navigationLeft.setPendingItems(factory, settings.settingsWorks);
            navigationLeft.setMenuFlag(appSettings.menuFlag);
            this.navigationLeft = navigationLeft.bindNavigationView();
            this.navigationLeft.refreshMenu();

            // The settings button dispatches through ViewClickDispatcher selector 9 with the same
            // poster given to the drawer.
            settingsButton.setOnClickListener(
                    new ViewClickDispatcher(9, factory)
            );

            if (settings != null) {
                a_2.k0(settingsButton, settings.settingsWorks);

                barcodeInput.setDenyManualEntry(settings.denyManualEntryGood);
                sourceInput.setDenyManualEntry(settings.denyManualEntrySource);
                destinationInput.setDenyManualEntry(settings.denyManualEntryDestination);

                // A following line with the same good can take the previous lot. Its quality must
                // be non-null for the dropdown text.
                if (previousLotState.goodUid.equals(operation.good_uid)) {
                    if (settings.autofillLotParametersFromPreviousOperation) {
                        shelfLife = previousLotState.shelfLife;
                        series = previousLotState.series;
                        quality = previousLotState.quality;
                        statusDropdown.setText(quality.toString(), false);
                    }
                    // The quantity shown is the previous count capped by what remains, in entered
                    // units. For example, a previous 24 with record_count 36 and koef 12 shows 2.
                    if (settings.autofillQtyFromPreviousOperation) {
                        if (measureKoef == 0.0) {
                            qtyInput.setText(a_2.p(
                                    Math.min(previousQty, operation.record_count.doubleValue()), "#.######"));
                        } else {
                            qtyInput.setText(a_2.p(
                                    Math.min(previousQty,
                                            operation.record_count.doubleValue()) / measureKoef, "#.######"));
                        }
                    }
                }
            }

            loadGoodSerials();
        }
    }

    /**
     * The tare, unit count and unit weight fields are always shown or hidden together.
     */
    public final void setInputVisibility(int visibility) {
        ((TextInputLayout) findViewById(R.id.tareLayout)).setVisibility(visibility);
        ((TextInputLayout) findViewById(R.id.unitCountLayout)).setVisibility(visibility);
        ((TextInputLayout) findViewById(R.id.unitWeightLayout)).setVisibility(visibility);
    }

    /**
     * Opens ControlSerialNumbers for the current line. When a_2.d rejects the record count, the
     * barcode serial count, the serial list and the good, an error is shown and the barcode is
     * cleared instead.
     */
    public final void openSerialNumbers() {
        if (!a_2.d(
                operation.record_count,
                serialsFromBarcodeList.size(),
                serialNumbers,
                operation.good_uid
        )) {
            showFormattedMessage(R.string.operation_serial_numbers_error);
            barcodeInput.clear();
            commitIfReady(false);
            return;
        }

        // The screen opens only when both the settings and the line use serial numbers.
        boolean needSerials =
                (settings.use_serial_numbers) &&
                        (operation.has_serial_numbers);
        if (!needSerials) {
            return;
        }

        // Build WareInfo
        WareInfo ware = operation.getWare();
        ware.Qty = operation.record_count;
        ware.accountingSerialNumber = operation.has_serial_numbers;
        ware.defaultTypeSN = operation.defaultTypeSN;
        ware.Series = series;
        ware.ShelfLife = shelfLife;
        ware.batchProperties = batchProperties;

        // The ware carries the line's quantity and the current entered lot, so the serial screen
        // checks against the same lot.
        Intent intent = new Intent(this, ControlSerialNumbers.class);
        Bundle args = new Bundle();
        args.putString("ware", c.toJson(ware));
        args.putBoolean("inventoryMode", false);
        args.putString("currentSettings", c.toJson(settings));
        args.putDouble("record_count", operation.record_count);
        args.putString("operationCode", operationCode);
        args.putString("operationData", c.toJson(operationBundle.OperationData));
        args.putString("serialNumberFromBarCode", serialNumberFromBarcode);
        args.putString("barcodeData", c.toJson(operationBundle.BarcodeData));
        args.putStringArrayList("serialNumberFromBarCodeArray", serialsFromBarcodeList);
        args.putString("settingsBarcode", c.toJson(operationBundle.SettingsBarcode));
        args.putString("snValidationPattern", operation.snValidationPattern);
        // The payload travels in App.instance.savedState. The intent carries only the
        // setBundlesharedData flag.
        App.instance.savedState = args;

        Bundle extras = new Bundle();
        extras.putBoolean("setBundlesharedData", true);
        intent.putExtras(extras);
        // The result returns to onActivityResult under request code 101.
        startActivityForResult(intent, 101);
    }

    /**
     * Opens BatchEditDialog on the current series, shelf life, date type and batch properties. The
     * date type can be changed unless ban_changes_type_shelf_life is set. MultiCallback selector 2
     * receives the good, and OperationActionListener receives the success flag.
     */
    public final void showBatchPropertiesDialog(GoodSeries good, boolean success) {
        BatchEditDialog dialog = BatchEditDialog.newInstance(
                operation.getWare(),
                new WareBatch(
                        series,
                        DateUtils.parseDate(shelfLife),
                        shelfLifeType,
                        batchProperties, null),
                !settings.ban_changes_type_shelf_life,
                true,
                "ALL_MOVEMENT",
                "",
                operation.record_uid,
                new MultiCallback(this, good, 2),
                new OperationActionListener(this, success, 0)
        );
        dialog.show(getSupportFragmentManager(), "BatchPropertiesDialog");
    }

    /**
     * Opens StockPickerDialog for the current good, with OperationCallbacks selector 1 and
     * selector 9.
     */
    public final void showMeasureDialog() {
        WareInfo ware = operation.getWare();
        // An entered source cell takes priority over the line's location_from.
        Location from = sourceInput.isBlank()
                ? operation.getLocationFrom()
                : new Location(sourceInput.getString());
        StockPickerDialog dialog = StockPickerDialog.newInstance(
                ware, from,
                !settings.ban_changes_type_shelf_life,
                settings.allowUnfilledWdParameters,
                new OperationCallbacks(this, 1),
                new OperationCallbacks(this, 9)
        );
        dialog.show(getSupportFragmentManager(), StockPickerDialog.class.getCanonicalName());
    }

    /**
     * Refreshes the remaining-quantity label, the location placeholder and the description.
     */
    public final void updateLocationHint() {
        if (ratioSpinner.getSelectedItem() != null) {
            // The remaining quantity is shown in selected units. For example, 36 with ratio 12
            // shows 3.
            String text = a_2.p(recordCount / selectedRatio(), "#.######");
            ratioLabel.setText(text);
        } else {
            ratioLabel.setText("");
        }

        // From and to are joined with an arrow only when both are set and differ, as in "A-01 ➡
        // B-02". An empty from shows only the to cell.
        String loc = operation.location_from;
        if (loc.isEmpty()) {
            loc = operation.location_to;
        } else if (!loc.equals(operation.location_to)) {
            if (!operation.location_to.isEmpty()) {
                loc += " " + "➡" + " " + operation.location_to;
            }
        }

        locationLayout.setHint(getString(R.string.hint_container));
        locationLayout.setPlaceholderText(loc);
        updateDescription();
    }

    /**
     * Returns false when the activity finishes or a reload returns nothing. Otherwise it selects a
     * line and returns true.
     */
    public final boolean loadNextOperation() {
        if (operationBundle != null && recordCount == 0.0 &&
                operationBundle.OperationData.length == 1 &&
                !bigData) {
            if (useTare) {
                openOperationInfo();
            }
            finish();
            return false;
        }

        // A finished line among several is removed locally, without a request. For example,
        // finishing the line at index 2 of [A, B, C] leaves [A, B], and the index is then clamped
        // to 1.
        if (operationBundle != null && recordCount == 0.0) {
            ArrayList list = new ArrayList<>(Arrays.asList(operationBundle.OperationData));
            list.remove(selectedIndex);
            operationBundle.OperationData = (WareLine[]) list.toArray(new WareLine[0]);
        } else {
            // An unfinished line, or a missing bundle, reloads the whole list for zoneBarcode.
            DocumentRequest2 fetchResult = new DocumentRequest2(docNum, zoneBarcode, operationCode, operationId, counterpartId, onlyAssigned, paused.booleanValue(), fullCode);
            ItemValueHolder opcontainer = new ItemValueHolder();
            opcontainer = (ItemValueHolder) c.fetchOrShowError("GetOperationsByZone", fetchResult, ItemValueHolder.class, true, this);

            if (opcontainer == null) {
                return false;
            }
            operationBundle = opcontainer.value;
        }

        // An empty list, whether after removal or from the server, closes the screen.
        WareLine[] data = operationBundle.OperationData;
        if (data.length == 0) {
            finish();
            return false;
        } else {
            if (selectedIndex >= data.length) {
                selectedIndex = data.length - 1;
            }
            // Set only from the first non-empty list, so the title keeps the original line count.
            if (operationTotal == 0) {
                operationTotal = data.length;
            }
            // The quality list must be replaced before selectOperation, which reads its first
            // item.
            qualityList = operationBundle.tableQuality;
            statusDropdown.setAdapter(
                    new ArrayAdapter<>(
                            this,
                            android.R.layout.simple_expandable_list_item_1,
                            qualityList));

            selectOperation(selectedIndex);
            // bigData follows the settings of the line just selected.
            bigData = settings != null && settings.big_data;
            // Adding, removing and clearing are disabled while lines come from the server.
            removeButton.setEnabled(!bigData);
            addButton.setEnabled(!bigData);
            clearButton.setEnabled(!bigData);
            return true;
        }
    }

    /**
     * Takes a new remaining quantity for the current line. Zero moves on to the next line.
     */
    @Override
    public final void onQuantityConfirmed(double quantity, OperationSetting setting) {
        operation.record_count = quantity;
        recordCount = operation.record_count;
        if (operation.record_count.doubleValue() == 0.0) {
            loadNextOperation();
            return;
        }
        // The entered lot is saved because selectOperation's autofill from the previous lot can
        // overwrite series and shelf life even without a line change.
        String savedSeries = series;
        String savedShelfLife = shelfLife;
        StockDateType savedShelfLifeType = shelfLifeType;
        ArrayList savedBatchProperties = null;
        if (batchProperties != null) {
            savedBatchProperties = new ArrayList<>(batchProperties);
        }

        // Reselecting the same line object redraws the form without resetting the quantity fields.
        selectOperation(selectedIndex);
        series = savedSeries;
        shelfLife = savedShelfLife;
        shelfLifeType = savedShelfLifeType;
        if (savedBatchProperties != null) {
            batchProperties = new ArrayList<>(savedBatchProperties);
        }

        // The hint is refreshed after the restored lot values are back in place.
        updateLocationHint();
    }

    /**
     * Handles the result of the serial number screen.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // On RESULT_OK with data, the serial list is reloaded from the "serialNumberData"
            // table, and the quantity field shows c.sumResultQty of it.
            if (resultCode == -1 && data != null) {
                serialNumbers =
                        new ArrayList<>();
                WmsDatabaseHelper.loadSerialNumbers(serialsSession, serialNumbers, "serialNumberData");
                ArrayList toUpdate =
                        new ArrayList<>();
                WmsDatabaseHelper.loadSerialNumbers(serialsSession, toUpdate, "serialNumberDataToUpdate");
                double value = c.sumResultQty(serialNumbers).doubleValue();
                qtyInput.setText(a_2.p(value, "#.######"));
                updateDescription();
                commitIfReady(false);
                return;
            }

            // On RESULT_CANCELED the barcode is dropped and focus moves on.
            if (resultCode == 0) {
                barcodeInput.clear();
                commitIfReady(false);
            }
        }
    }

    /**
     * Back first closes an open drawer, on the start or the end side, then collapses an expanded
     * app bar. Only then does it leave the screen.
     */
    @Override
    public final void onBackPressed() {
        if (drawer.isDrawerOpen(8388611) ||
                drawer.isDrawerOpen(8388613)) {
            drawer.closeDrawers();
            return;
        }

        // titleEnabled on the custom app bar stands for the expanded state.
        boolean expanded = appBarLayout.titleEnabled;
        if (expanded) {
            appBarLayout.setExpandedState(false, true, true);
            return;
        }

        super.onBackPressed();
    }

    /**
     * Binds the views, builds the right-hand navigation, reads the intent, wires listeners, sets
     * defaults and loads the first line. loadNextOperation must run before anything that reads
     * operation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation);
        appSettings = AppState.getInstance();

        locationLayout = (TextInputLayout) findViewById(R.id.locationLayout);
        sourceInput = (TextInputEditTextWMS) findViewById(R.id.sourceInput);
        destinationInput = (TextInputEditTextWMS) findViewById(R.id.destinationInput);
        barcodeInput = (TextInputEditTextWMS) findViewById(R.id.barcodeInput);
        barcodeLayout = (TextInputLayout) findViewById(R.id.barcodeLayout);
        emptyLabel = (TextView) findViewById(R.id.emptyLabel);
        clearButton = (ImageButton) findViewById(R.id.clearButton);
        addButton = (ImageButton) findViewById(R.id.addButton);
        removeButton = (ImageButton) findViewById(R.id.removeButton);
        qtyInput = (TextInputEditTextWMS) findViewById(R.id.qtyInput);

        TextInputLayout qtyLay = (TextInputLayout) findViewById(R.id.qtyLayout);
        ratioSpinner = (Spinner) findViewById(R.id.ratioSpinner);
        confirmButton = (Button) findViewById(R.id.confirmButton);
        portableButton = (Button) findViewById(R.id.portableButton);
        ratioLabel = (TextView) findViewById(R.id.ratio_label);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayoutWMS) findViewById(R.id.appbar);
        appBarLayout.setupToolbar(drawer, R.menu.menu_bottom, true);
        settingsButton = (ImageButton) findViewById(R.id.settings_button);
        unitCountInput = (TextInputEditTextWMS) findViewById(R.id.unitCountInput);
        unitWeightInput = (TextInputEditTextWMS) findViewById(R.id.unitWeightInput);
        tareInput = (TextInputEditTextWMS) findViewById(R.id.tareInput);
        infoPanel = (LinearLayout) findViewById(R.id.infoPanel);
        infoLabel = (TextView) findViewById(R.id.infoLabel);
        TextView moreLabel = (TextView) findViewById(R.id.moreLabel);
        pager = (ViewPager2) findViewById(R.id.pager);
        statusDropdown = (AutoCompleteTextView) findViewById(R.id.statusDropdown);
        statusLayout = (LinearLayout) findViewById(R.id.lay_status);
        allowNextStageSwitch =
                (SwitchMaterial) findViewById(R.id.switchAllowNextStage);
        // Starts with an empty lot, so the first comparison in selectOperation has a value to
        // read.
        previousLotState = new GoodDraft();

        // Each action slot is assigned, its visibility flag set and pendingAction set before the
        // schedule calls. configureNavigation then returns the right-hand panel.
        NavigationDrawerHelper navHelper = new NavigationDrawerHelper(this, drawer, toolbar);

        navHelper.setPrimaryAction(new OperationAction(this, 1));
        OperationAction searchAction = new OperationAction(this, 0);
        navHelper.slot6Visible = true;
        navHelper.sixthAction = searchAction;
        navHelper.pendingAction = 6;
        navHelper.setSecondaryAction(new OperationAction(this, 2));
        OperationAction addRecordAction = new OperationAction(this, 3);
        navHelper.slot4Visible = true;
        navHelper.fifthAction = addRecordAction;
        navHelper.pendingAction = 4;
        navHelper.setCancelAction(new OperationAction(this, 4));
        OperationAction copyRecordAction = new OperationAction(this, 5);
        navHelper.slot7Visible = true;
        navHelper.seventhAction = copyRecordAction;
        navHelper.pendingAction = 7;
        navHelper.scheduleSecondTask();
        navHelper.setPendingFlag(appSettings.pendingFlag);
        navHelper.scheduleFirstTask();
        OperationAction deleteAction = new OperationAction(this, 6);
        navHelper.slot8Visible = true;
        navHelper.fourthAction = deleteAction;
        navHelper.pendingAction = 8;
        navHelper.setPendingFlag(appSettings.pendingFlag);
        navHelper.scheduleMultiTask();
        navHelper.setPendingFlag(appSettings.flagSecond);
        navHelper.eleventhAction = new OperationAction(this, 7);
        navHelper.menuAction = new OperationAction(this, 8);
        navHelper.pendingAction = 17;

        navigationRight = navHelper.configureNavigation();

        // These extras feed every server request for lines.
        Intent intent = getIntent();
        defaultTitle = intent.getStringExtra("default_title");
        operationCode = intent.getStringExtra("op");
        operationId = intent.getStringExtra("op_id");
        counterpartId = intent.getStringExtra("counterpart_id");
        docNum = intent.getIntExtra("DocNum", 0);
        zoneBarcode = intent.getStringExtra("ZoneBarcode");
        onlyAssigned = intent.getBooleanExtra("OnlyAssigned", false);
        // A missing Paused extra reads as false.
        paused = intent.getBooleanExtra("Paused", false);
        fullCode = intent.getStringExtra("uidPortionTask");
        qtyInput.setSelectAllOnFocus(true);

        // The serial tables exist from here on, before any scan can reach the serial screen.
        serialsSession = new WmsDatabaseHelper(this);
        WmsDatabaseHelper.createTables(serialsSession);
        qualityList = new ArrayList<>();

        // Each input gets a focus listener and a key listener, with its own selector number.
        barcodeInput.setOnFocusChangeListener(new FocusChangeListener(this, 3));
        barcodeInput.setOnKeyListener(new KeyEventListener(this, 3));
        confirmButton.setOnKeyListener(new KeyEventListener(this, 4));
        sourceInput.setOnFocusChangeListener(new FocusChangeListener(this, 4));
        sourceInput.setOnKeyListener(new KeyEventListener(this, 5));
        qtyInput.setOnFocusChangeListener(new FocusChangeListener(this, 5));
        qtyInput.setOnKeyListener(new KeyEventListener(this, 6));
        ratioSpinner.setOnItemSelectedListener(new CargoItemSelectedListener(3, this));
        destinationInput.setOnFocusChangeListener(new FocusChangeListener(this, 6));
        destinationInput.setOnKeyListener(new KeyEventListener(this, 7));
        unitCountInput.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        unitCountInput.setOnKeyListener(new KeyEventListener(this, 0));
        unitWeightInput.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        unitWeightInput.setOnKeyListener(new KeyEventListener(this, 1));
        tareInput.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        tareInput.setOnKeyListener(new KeyEventListener(this, 2));
        confirmButton.setOnClickListener(new OperationClickListener(this, 0));
        clearButton.setOnClickListener(new OperationClickListener(this, 1));
        addButton.setOnClickListener(new OperationClickListener(this, 2));
        removeButton.setOnClickListener(new OperationClickListener(this, 3));
        portableButton.setOnClickListener(new OperationClickListener(this, 4));
        statusDropdown.setOnClickListener(new OperationClickListener(this, 5));
        statusDropdown.setOnItemClickListener(new ItemClickListener(this, 3));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowInsetsHelper.setInputMethodNeeded(statusDropdown);
        }
        detailsLabel = (TextView) findViewById(R.id.detailsLabel);
        detailsLabel.setOnClickListener(new OperationClickListener(this, 6));
        allowNextStageSwitch.setOnCheckedChangeListener(
                new ConsolidateCheckListener(this, 1)
        );

        // These are the confirm button and the input fields handed to the base activity for its
        // focus handling.
        this.button = confirmButton;
        this.editTexts = new EditText[]{
                sourceInput,
                barcodeInput,
                destinationInput,
                tareInput,
                unitCountInput,
                unitWeightInput,
                qtyInput
        };
        // The defaults are set before the first load so that needsLotInput and commitIfReady never
        // see null lot strings.
        selectedIndex = 0;
        barcodeInput.clear();
        emptyLabel.setText("");
        series = "";
        shelfLife = "";
        productionDate = "";
        shelfLifeType = StockDateType.ShelfLife;
        qtyInput.clear();
        measureKoef = 1.0;
        recordCount = 0.0;
        pendingWeight = 0.0;
        if (averageWeight) {
            unitCountInput.clear();
            unitWeightInput.clear();
            tareInput.clear();
        }
        // With settings still null, only the packed-barcode check and the base focus step can run.
        commitIfReady(false);
        // When no line was loaded, the screen is finishing or the request returned nothing, and
        // the packing panel setup is skipped.
        if (!loadNextOperation()) {
            return;
        }

        // The packing info panel opens through OperationClickListener selector 7, from either of
        // its labels.
        if (AppState.getInstance().packingEnabled) {
            infoPanel.setVisibility(View.VISIBLE);
            OperationClickListener listener = new OperationClickListener(this, 7);
            infoLabel.setOnClickListener(listener);
            moreLabel.setOnClickListener(listener);
        } else {
            infoPanel.setVisibility(View.GONE);
        }
        commitIfReady(false);

    }

    @Override
    public final void onDestroy() {
        // The tables are emptied before the helper is closed, so serials do not carry over to the
        // next screen.
        WmsDatabaseHelper.clearTables(serialsSession);
        serialsSession.close();
        super.onDestroy();
    }

    /**
     * Redraws the menu and the settings button, whose states may change while another screen is in
     * front.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (navigationLeft != null) {
            navigationLeft.refreshMenu();
        }

        if (settings != null) {
            a_2.k0(settingsButton, settings.settingsWorks);
        }
    }

    /**
     * Base activity focus requests are routed through commitIfReady, so that automatic
     * confirmation gets a chance first. commitIfReady calls the base method directly, which avoids
     * recursion.
     */
    @Override
    public final void focusFirstEmptyOrButton(boolean forceFlag) {
        commitIfReady(forceFlag);
    }

    /**
     * With autoCommit on, confirms automatically when the lot is complete, a source cell is set, a
     * barcode (or an allowed lack of one) is present, any required container is entered, the
     * quantity times koef reaches recordCount, and average-weight fields are filled. For example,
     * recordCount 36 with koef 12 commits at 3. Otherwise focus moves on.
     */
    public final void commitIfReady(boolean forceFlag) {
        boolean canProceed = true;
        if (settings != null && settings.autoCommit) {
            boolean hasLotInput = needsLotInput();
            // For a packed barcode in a control operation while the barcode field has focus, a
            // non-zero quantity and barcode serials are also required. In all other cases a
            // complete lot is enough.
            boolean isValid = (!hasLotInput && barcodeIsPacked &&
                    (Objects.equals(operationCode, "ПриемКонтроль") ||
                            Objects.equals(operationCode, "ПриемКонтрольПоКонтейнеру")) &&
                    barcodeInput.isFocused())
                    ? qtyInput.getDouble() != 0.0 && serialsFromBarcode
                    : !hasLotInput;
            OperationSettings current = settings;
            // With both cells autocompleted the operation is never committed automatically
            if ((current.autocomplete_source_cell &&
                    current.autocomplete_destination_cell &&
                    current.autoCommit ? false : isValid) &&
                    !sourceInput.isBlank() &&
                    (operation.noBarcode && !settings.use_serial_numbers ||
                            !barcodeInput.isBlank() ||
                            Objects.equals(operationCode, "ПриемКонтрольПоКонтейнеру") && barcodeInput.isBlank()) &&
                    (!settings.compulsory_use_portable_container || !destinationInput.isBlank()) &&
                    qtyInput.getDouble() * measureKoef >= recordCount &&
                    (!operation.is_average_weight ||
                            !tareInput.isBlank() &&
                                    !unitCountInput.isBlank() &&
                                    !unitWeightInput.isBlank())) {
                confirmCount(false);
                return;
            }
        }

        if (barcodeIsPacked &&
                Objects.equals(operationCode, "ПриемКонтроль") &&
                barcodeInput.isFocused()) {
            // Here the batch properties of the line are checked, not the entered list that
            // needsLotInput uses.
            boolean emptyFields = (operation.has_shelf_life &&
                    (DateUtils.isNullOrEmpty(shelfLife) || !shelfLifeFilled))
                    || (operation.is_seriable &&
                    (series.isEmpty() || !seriesFilled))
                    || (!operation.batchProperties.isEmpty() &&
                    operation.batchProperties.stream()
                            .anyMatch(new RowFilter(15)));
            boolean zeroQty = qtyInput.getDouble() == 0.0;
            // A packed "ПриемКонтроль" barcode keeps focus on the barcode field until the lot is
            // complete, a quantity is entered and serials came from the barcode.
            canProceed = !emptyFields && !zeroQty && serialsFromBarcode;
        }
        // Otherwise the base activity chooses the next field or the button.
        if (canProceed) {
            super.focusFirstEmptyOrButton(forceFlag);
            return;
        }
        // The barcode text is selected so that the next scan replaces it.
        barcodeInput.selectAll();
        barcodeInput.requestFocus();
    }

    /**
     * A code delivered through onScan goes to c.showInfoDialog with this activity, not to
     * processScan.
     */
    @Override
    public final void onScan(String code) {
        c.showInfoDialog(code, this);
    }
}
