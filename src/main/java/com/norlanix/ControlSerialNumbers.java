/*
 * Collects serial numbers for one ware during a warehouse operation, checks each scan against the
 * operation's rules and quantity limits, and keeps the accepted list in a local database. onCreate
 * restores the working list from the serialNumberData table, reads the ware, settings and limits
 * from the launching Bundle, and replays any serial records or barcodes passed in. A barcode
 * string goes through processBarcodeInput, then addScannedBarcode, then addSerialNumber or
 * processByOperation, which only fill selectedSerialNumbers through addToSelected. commitSelected
 * checks the record count, merges that batch into scannedSerialNumbers and redraws the list.
 * finishWithResult copies quantities edited in the list back into the working list, then either
 * merges and returns or saves to the database.
 */
package com.norlanix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.media.session.a_2;
import androidx.activity.result.c;
import app.gs1.DateUtils;
import app.ui2.BaseActivity;
import app.unloading.UnloadingListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds the screen state that all methods below share: the working list, the pending batch, the
 * ware being controlled and the settings from the Bundle. The methods read ware, currentSettings
 * and barcodeInput without null checks, so they must run after onCreate has set them.
 */
public class ControlSerialNumbers extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_VALUE = 0;
    public EditText barcodeInput;
    public ListView serialList;
    /**
     * Taken from AppState.getInstance() in onCreate. Only its label is read, in the
     * "ОтгрузкаОтбор" branch, where a serial barcode equal to it is accepted.
     */
    public AppState serialNumberSession;
    /**
     * Working list of accepted serial numbers. It is restored from the serialNumberData table in
     * onCreate, grown by commitSelected, filtered for display by updateListView, and saved or
     * merged in finishWithResult. Its quantities are the base for both record-count checks.
     */
    public final ArrayList<SerialNumberData> scannedSerialNumbers = new ArrayList<>();
    /**
     * Second copy loaded from the same table at startup and not otherwise changed in this class.
     * On the non-OK exit it is saved in place of the working list when it holds any entries.
     */
    public final ArrayList savedSerialNumbers = new ArrayList();
    /**
     * Barcode strings passed in under serialNumberFromBarCodeArray. onCreate runs each one through
     * processBarcodeInput without the record-count precheck.
     */
    public ArrayList serialNumbersFromBarcodes;
    public UnloadingListAdapter adapter;
    /**
     * Pending batch between lookup and commit. It is a raw list: processByOperation and
     * addSerialNumber add SerialNumberWithNomenclature objects, while addScannedBarcode adds
     * existing SerialNumberData entries. commitSelected empties it after every commit attempt.
     */
    public final ArrayList selectedSerialNumbers = new ArrayList();
    /**
     * When true, the record-count limits are skipped, and the server path takes the first
     * series/shelf-life pair instead of comparing it. addSerialNumber may also register unknown
     * serials for wares with accountingSerialNumber and isSN set.
     */
    public boolean inventoryMode;
    /**
     * Replaced by an empty list in finishWithResult just before it is written to
     * serialNumberDataToUpdate. onCreate clears that table at startup.
     */
    public ArrayList serialNumbersToUpdate = new ArrayList();
    public WmsDatabaseHelper dbHelper;
    public WareInfo ware;
    public String operationCode;
    /**
     * Regex that must match the whole barcode in addScannedBarcode. It is passed only on the local
     * path, for barcodes with no parse-type-1 GoodItem of the current ware.
     */
    public String snValidationPattern;
    /**
     * Document lines from the Bundle. The field stays null when the value is missing or cannot be
     * parsed, and addScannedBarcode then passes null to the lookup.
     */
    public WareLine[] operationData;
    /**
     * GoodItems from the Bundle, read only when adding serials not from stock is allowed. When the
     * field is null the matching loop is skipped.
     */
    public GoodItem[] barcodeData;
    /**
     * Falls back to an empty array when parsing throws, so the length check in processBarcodeInput
     * has an array to test.
     */
    public BarcodeSettings[] barcodeSettings;
    public OperationSettings currentSettings;
    /**
     * Cargo place number from the Bundle. It is stamped on every selected entry before commit and
     * on each record built by addSerialNumber.
     */
    public int numberCargoPlace;
    /**
     * Upper limit on total quantity outside inventory mode. Bundle.getDouble gives 0.0 when the
     * key is missing, and a limit of 0 refuses any positive quantity.
     */
    public Double recordCount;

    /**
     * Decides by operationCode whether the looked-up records for one barcode join
     * selectedSerialNumbers. Only the first record's fields are tested, but on acceptance the
     * whole list is added. On refusal a message string goes to c.showInfoDialog and the input is
     * cleared. An empty list adds nothing in any branch, and an operationCode that matches no case
     * adds nothing either.
     */
    public final void processByOperation(String barcode, ArrayList<SerialNumberWithNomenclature> serialNumberWithNomenclatures) {
        boolean shouldAdd;
        switch (operationCode) {
            // Inventory accepts every record with no ware, type or quantity check.
            case "Инвентаризация":
                addToSelected(serialNumberWithNomenclatures);
                break;
                
            // For these two codes the first record must belong to the current ware. A type-1
            // record is accepted only when its document quantity is 0, a type-0 record is always
            // accepted, and any other case is refused.
            case "ПеремещениеТовара":
            case "ПриемРазмещение":
                if (serialNumberWithNomenclatures.size() > 0) {
                    if (serialNumberWithNomenclatures.get(0).nomenclatureData.WareUID.equals(ware.WareUID)) {
                        if (serialNumberWithNomenclatures.get(0).barcodeType == 1 &&
                            serialNumberWithNomenclatures.get(0).availableQtyByDoc == 0) {
                            addToSelected(serialNumberWithNomenclatures);
                        } else if (serialNumberWithNomenclatures.get(0).barcodeType == 0) {
                            addToSelected(serialNumberWithNomenclatures);
                        } else {
                            c.showInfoDialog(getString(R.string.control_barcodes_dlg_not_sn_for_document, new Object[0]), this);
                            barcodeInput.setText("");
                        }
                    } else {
                        c.showInfoDialog(getString(R.string.control_barcodes_dlg_product_mismatch, ware.WareName), this);
                        barcodeInput.setText("");
                    }
                }
                break;
                
            // Picking refuses a ware mismatch first. After that, a type-1 record with no document
            // quantity but stock left is taken, and a barcode equal to the session label is taken.
            // A type-0 record is taken freely when adding not from stock is allowed, or otherwise
            // only when canAddSerialNumber confirms there is room.
            case "ОтгрузкаОтбор":
                if (serialNumberWithNomenclatures.size() <= 0) {
                    break;
                }
                boolean productMatches = serialNumberWithNomenclatures.get(0).nomenclatureData.WareUID.equals(ware.WareUID);
                if (!productMatches) {
                    c.showInfoDialog(getString(R.string.control_barcodes_dlg_product_mismatch, ware.WareName), this);
                    barcodeInput.setText("");
                    break;
                }
                if (serialNumberWithNomenclatures.get(0).barcodeType == 1 &&
                    serialNumberWithNomenclatures.get(0).availableQtyByDoc == 0 &&
                    serialNumberWithNomenclatures.get(0).availableQty > 0) {
                    addToSelected(serialNumberWithNomenclatures);
                } else {
                    if (serialNumberWithNomenclatures.get(0).serialNumberBarcode.equals(serialNumberSession.label)) {
                        addToSelected(serialNumberWithNomenclatures);
                    } else if (serialNumberWithNomenclatures.get(0).barcodeType == 0) {
                        if (currentSettings.allowAddingSerialNumbersNotFromStock) {
                            addToSelected(serialNumberWithNomenclatures);
                        } else {
                            // Example: availableQty 2 with one unit of this serial already scanned
                            // gives 1 + 1 <= 2, so it is accepted. A third scan gives 2 + 1 > 2
                            // and is refused.
                            boolean availableQtyCheck = serialNumberWithNomenclatures.get(0).availableQty > 0;
                            boolean qtyDoesNotExceed = canAddSerialNumber(serialNumberWithNomenclatures, false).booleanValue();

                            if (availableQtyCheck && qtyDoesNotExceed) {
                                addToSelected(serialNumberWithNomenclatures);
                            } else {
                                c.showInfoDialog(getString(R.string.control_barcodes_dlg_sn_not_in_stock, new Object[0]), this);
                                barcodeInput.setText("");
                            }
                        }
                    } else {
                        c.showInfoDialog(getString(R.string.control_barcodes_dlg_not_sn_for_document, new Object[0]), this);
                        barcodeInput.setText("");
                    }
                }
                break;
                
            // Control accepts outright when adding not from stock is allowed. Otherwise it accepts
            // a record that still fits its document quantity, or one that has no document quantity
            // but still fits its stock quantity.
            case "ОтгрузкаКонтроль":
            case "ОтгрузкаКонтрольУпаковка":
                if (currentSettings.allowAddingSerialNumbersNotFromStock) {
                    addToSelected(serialNumberWithNomenclatures);
                } else if (serialNumberWithNomenclatures.size() > 0) {
                    // Example: availableQtyByDoc 0, availableQty 5 and 4 units scanned. The first
                    // clause fails on the 0, the second gives 4 + 1 <= 5, so the record is added.
                    shouldAdd = (serialNumberWithNomenclatures.get(0).availableQtyByDoc > 0 &&
                                canAddSerialNumber(serialNumberWithNomenclatures, true)) ||
                               serialNumberWithNomenclatures.get(0).availableQty > 0 &&
                               serialNumberWithNomenclatures.get(0).availableQtyByDoc == 0 &&
                               canAddSerialNumber(serialNumberWithNomenclatures, false);
                    if (shouldAdd) {
                        addToSelected(serialNumberWithNomenclatures);
                    } else {
                        c.showInfoDialog(getString(R.string.control_barcodes_dlg_not_sn_for_document_or_not_in_stock, new Object[0]), this);
                        barcodeInput.setText("");
                    }
                }
                break;
            // Receipt control does not refuse a record for another ware; it sends the barcode to
            // addSerialNumber with an empty BatchInfo, which applies its own rules. For the
            // current ware, type 1 needs availableQty 0, type 0 is always taken, and anything else
            // is refused.
            case "ПриемКонтроль":
                if (serialNumberWithNomenclatures.size() > 0) {
                    if (serialNumberWithNomenclatures.get(0).nomenclatureData.WareUID.equals(ware.WareUID)) {
                        if (serialNumberWithNomenclatures.get(0).barcodeType == 1 &&
                            serialNumberWithNomenclatures.get(0).availableQty == 0) {
                            addToSelected(serialNumberWithNomenclatures);
                        } else {
                            if (serialNumberWithNomenclatures.get(0).barcodeType == 0) {
                                addToSelected(serialNumberWithNomenclatures);
                            } else {
                                c.showInfoDialog(getString(R.string.control_barcodes_dlg_already_used_sn, new Object[0]), this);
                                barcodeInput.setText("");
                            }
                        }
                    } else {
                        addSerialNumber(barcode, new BatchInfo());
                    }
                }
                break;
        }
    }

    /**
     * Gets a list of barcode strings from a_2.W, using the barcodeContainsSpaces setting, and
     * sends each one to addScannedBarcode after ware, series and shelf-life checks. With
     * allowAddingSerialNumbersNotFromStock off, barcodes for seriable or shelf-life wares are
     * looked up on the server one at a time. With it on, barcodes are matched against the local
     * barcodeData. Most refusals return and drop the rest of the input, but a null or error server
     * reply only moves on to the next barcode.
     */
    public final void processBarcodeInput(String input, Boolean shouldRestoreInput) {
        List barcodeList = a_2.W(input, currentSettings.barcodeContainsSpaces);
        // The precheck runs only when shouldRestoreInput is true. onCreate passes false for
        // barcodes from the Bundle, which leaves only the isWithinRecordCount check in
        // commitSelected.
        if (shouldRestoreInput.booleanValue()) {
            Double accumulatedQuantity = 0.0;
            int barcodeCount = barcodeList.size();
            if (!inventoryMode) {
                if (ware.WareUID.isEmpty()) {
                    accumulatedQuantity = c.sumResultQty(scannedSerialNumbers);
                } else {
                    accumulatedQuantity = c.sumQtyForUid(ware.WareUID, scannedSerialNumbers);
                }
                // Each barcode in the input counts as one unit. One barcode over the limit rejects
                // the whole input and adds nothing. Example: recordCount 10, 8 already counted and
                // 3 barcodes gives 10 < 11, so all are rejected. The total comes from c.sumResultQty when the
                // ware has no UID, otherwise from c.sumQtyForUid for that UID.
                if (recordCount < accumulatedQuantity + barcodeCount) {
                    c.showInfoDialog(getString(R.string.record_count_exceeded, new Object[0]), this);
                    selectedSerialNumbers.clear();
                    barcodeInput.setText("");
                    barcodeInput.requestFocus();
                    return;
                }
            }
        }
        Iterator iterator = barcodeList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            String barcodeValue = (String) iterator.next();
            // Created fresh for each barcode, so UIDs collected for one barcode do not carry into
            // the next.
            ArrayList wareUids = new ArrayList();
            if (!currentSettings.allowAddingSerialNumbersNotFromStock) {
                boolean matchBySeries;
                // A ware with neither series nor shelf life needs no batch data, so the barcode
                // goes straight on with an empty BatchInfo.
                if (!ware.isSeriable && !ware.hasShelfLife) {
                    addScannedBarcode(barcodeValue, new BatchInfo(), null);
                } else {
                    // Only the current barcode is sent to the server
                    WareBarcodes wareBarcodes = new WareBarcodes("", Arrays.asList(barcodeValue));
                    UnitArrayHolder unitArrayHolder = new UnitArrayHolder();
                    // ApiClient.callServer is given the result class, so the reply is read as a
                    // UnitArrayHolder. A null reply clears the field, and the loop continues with
                    // the next barcode.
                    unitArrayHolder = (UnitArrayHolder) ApiClient.callServer("GetWareDataByBarcode",
                            wareBarcodes, UnitArrayHolder.class, true, this);
                    if (unitArrayHolder == null) {
                        barcodeInput.setText("");
                        barcodeInput.requestFocus();
                    } else {
                        // A missing value or a non-empty error passes the server's error text to
                        // c.showInfoDialog. Like the null case, this does not stop the remaining
                        // barcodes.
                        if (unitArrayHolder.value == null || !unitArrayHolder.error.isEmpty()) {
                            c.showInfoDialog(unitArrayHolder.error, this);
                        } else {
                            // More than one ware for a single barcode ends the whole input, and
                            // the field is not cleared here.
                            if (unitArrayHolder.value.length > 1) {
                                c.showInfoDialog(getString(R.string.error_receipt_no_such_wares_found, new Object[0]), this);
                                return;
                            }
                            if (unitArrayHolder.value.length == 1) {
                                // In inventory mode the ware is not compared. The first
                                // series/shelf-life pair, if there is one, becomes the batch.
                                if (inventoryMode) {
                                    BatchInfo batchInfo = new BatchInfo();
                                    if (!unitArrayHolder.value[0].seriesShelfLifeSNArray.isEmpty()) {
                                        batchInfo.series = unitArrayHolder.value[0].seriesShelfLifeSNArray.get(0).series;
                                        batchInfo.shelfLife = unitArrayHolder.value[0].seriesShelfLifeSNArray.get(0).shelfLife;
                                    }
                                    addScannedBarcode(barcodeValue, batchInfo, null);
                                } else if (unitArrayHolder.value[0].WareUID.equals(ware.WareUID)) {
                                    // Outside inventory mode the ware must match. More than one
                                    // pair refuses the input. With no pairs at all, nothing is
                                    // added for this barcode and the loop moves on.
                                    if (unitArrayHolder.value[0].seriesShelfLifeSNArray.size() > 1) {
                                        c.showInfoDialog("В данных по сериям срокам годности больше 1 пары серий/СГ - отсканируйте только один СН", this);
                                        barcodeInput.setText("");
                                        barcodeInput.requestFocus();
                                        return;
                                    }
                                    if (unitArrayHolder.value[0].seriesShelfLifeSNArray.size() == 1) {

                                        // The series check passes when the ware is not seriable,
                                        // when either series is empty, or when isSNNotFragment is
                                        // set. Example: ware series A1 and scanned series B2, both
                                        // non-empty and not exempt, give false, so the barcode is
                                        // refused.
                                        matchBySeries = (!ware.isSeriable.booleanValue() ||
                                                unitArrayHolder.value[0].seriesShelfLifeSNArray.get(0).series.equals("") ||
                                                ware.Series.equals("") ||
                                                unitArrayHolder.value[0].isSNNotFragment.booleanValue()) ?
                                                true :
                                                unitArrayHolder.value[0].seriesShelfLifeSNArray.get(0).series.equals(ware.Series);

                                        // The shelf-life rule mirrors the series rule. When every
                                        // exemption fails, c.isSameDateOrBarcode decides the match.
                                        boolean matchByDate = (DateUtils.isNullOrEmpty(unitArrayHolder.value[0].seriesShelfLifeSNArray.get(0).shelfLife) ||
                                                !ware.hasShelfLife ||
                                                DateUtils.isNullOrEmpty(ware.ShelfLife) ||
                                                unitArrayHolder.value[0].isSNNotFragment) ?
                                                true :
                                                c.isSameDateOrBarcode(unitArrayHolder.value[0].seriesShelfLifeSNArray.get(0).shelfLife, ware.ShelfLife);

                                        if (matchBySeries && matchByDate) {
                                            BatchInfo batchInfo3 = new BatchInfo();
                                            batchInfo3.series = unitArrayHolder.value[0].seriesShelfLifeSNArray.get(0).series;
                                            batchInfo3.shelfLife = unitArrayHolder.value[0].seriesShelfLifeSNArray.get(0).shelfLife;
                                            addScannedBarcode(barcodeValue, batchInfo3, null);
                                        } else {
                                            c.showInfoDialog("Не сходится серия или СГ с текущим." +
                                                    " отсканировано серию -" + unitArrayHolder.value[0].seriesShelfLifeSNArray.get(0).series +
                                                    "/ СГ -" + unitArrayHolder.value[0].seriesShelfLifeSNArray.get(0).shelfLife, this);
                                            barcodeInput.setText("");
                                            barcodeInput.requestFocus();
                                            return;
                                        }
                                    }
                                } else {
                                    c.showInfoDialog(getString(R.string.control_barcodes_dlg_wrong_ware, new Object[0]), this);
                                    barcodeInput.setText("");
                                    barcodeInput.requestFocus();
                                    return;
                                }
                            }
                        }
                    }
                }
            } else {
                // Local path, taken when adding serials not from stock is allowed. It scans
                // barcodeData for GoodItems of the current ware with parse type 1.
                BatchInfo batchInfo4 = new BatchInfo();
                boolean productFound = false;

                if (barcodeData != null) {
                    for (GoodItem goodItem : barcodeData) {
                        String barcodeComparison = goodItem.good_barcode;
                        // A UID is collected only when the item's good_barcode is a prefix of the
                        // scanned value, the UID is the current ware's, and it has not been
                        // collected yet.
                        if (goodItem.barcodeParseType != 1 || !barcodeValue.startsWith(barcodeComparison) ||
                                !goodItem.good_uid.equals(ware.WareUID) ||
                                wareUids.contains(goodItem.good_uid)) {

                        } else {
                            wareUids.add(goodItem.good_uid);
                        }

                        // productFound and the parsed batch depend only on UID and parse type, not
                        // on the prefix test. A later matching item therefore overwrites the
                        // batchInfo4 set by an earlier one.
                        if (goodItem.good_uid.equals(ware.WareUID)) {

                            boolean dateTypeMatch = goodItem.barcodeParseType == 1;
                            if (dateTypeMatch) {
                                if (!inventoryMode) {
                                    BarcodeSettings[] barcodeSettingsArray = barcodeSettings;
                                    if (barcodeSettingsArray.length > 0) {
                                        // Batch data is parsed from the barcode only outside
                                        // inventory mode and only when barcode settings exist.
                                        // Otherwise batchInfo4 stays the empty BatchInfo.
                                        batchInfo4 = a_2.u(barcodeValue, barcodeSettingsArray, goodItem.barcodeParseType);
                                    }
                                }
                                productFound = true;
                            }
                        }
                    }
                }


                // The series must equal the ware's only when a product was found, the parsed
                // series is non-empty, inventory mode is off, and the ware is seriable with a
                // series set. Every other case passes.
                boolean batchInfoValid = productFound && !batchInfo4.series.equals("") && !inventoryMode &&
                        ware.isSeriable.booleanValue() && !ware.Series.equals("") ?
                        batchInfo4.series.equals(ware.Series) : true;
                // The shelf-life rule uses the same exemptions, and c.isSameDateOrBarcode decides
                // when none of them applies.
                boolean dateValid = !productFound || DateUtils.isNullOrEmpty(batchInfo4.shelfLife) || inventoryMode ||
                        !ware.hasShelfLife || DateUtils.isNullOrEmpty(ware.ShelfLife) ||
                        c.isSameDateOrBarcode(batchInfo4.shelfLife, ware.ShelfLife);
                if (!batchInfoValid || !dateValid) {
                    c.showInfoDialog("Не сходится серия или СГ с текущим." +
                            " отсканировано серию -" + ware.Series + "/ СГ -" + ware.ShelfLife, this);
                    barcodeInput.setText("");
                    barcodeInput.requestFocus();
                    return;
                } else {
                    // The barcode is accepted without a pattern when a product was found and the
                    // prefix matched the current ware. It is accepted with snValidationPattern
                    // when no GoodItem of this ware has parse type 1. Every other case is refused,
                    // including all of inventory mode.
                    if (productFound && wareUids.size() > 0 && wareUids.contains(ware.WareUID) && !inventoryMode) {
                        addScannedBarcode(barcodeValue, batchInfo4, null);
                    } else {
                        if (!productFound && !inventoryMode) {
                            if (currentSettings.allowAddingSerialNumbersNotFromStock) {
                                addScannedBarcode(barcodeValue, batchInfo4, snValidationPattern);
                            } else addScannedBarcode(barcodeValue, batchInfo4, null);
                        } else {
                            c.showInfoDialog(getString(R.string.control_barcodes_dlg_wrong_ware, new Object[0]), this);
                            barcodeInput.setText("");
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles one barcode. A working-list entry that matches is reused; otherwise the barcode is
     * looked up and routed to addSerialNumber or processByOperation. Whatever ends up selected is
     * then committed. A given pattern must match the whole barcode, so pattern [0-9]{8} refuses
     * 1234567. An empty barcode is ignored.
     */
    public final void addScannedBarcode(String barcode, BatchInfo batchInfo, String pattern) {
        String barcodeLower = barcode;
        if (barcodeLower.isEmpty()) {
            return;
        }

        if (!TextUtils.isEmpty(pattern) && !barcodeLower.matches("^" + pattern + "$")) {
            barcodeInput.setText("");
            showFormattedMessage(R.string.invalid_serial_number, barcodeLower);
            return;
        }

        // Finds the first working-list entry for which doesBarcodeMatch is true. serialNumberData
        // ends as null when none matches.
        Iterator iterator = scannedSerialNumbers.iterator();
        SerialNumberData serialNumberData;
        while (true) {
            if (!iterator.hasNext()) {
                serialNumberData = null;
                break;
            } else {
                serialNumberData = (SerialNumberData) iterator.next();

                if (serialNumberData.doesBarcodeMatch(barcodeLower)) {
                    break;
                }
            }
        }
        // A matching entry is re-selected as it stands, so no lookup or operation rule is applied
        // to it, and commitSelected merges it again.
        if (serialNumberData != null) {
            selectedSerialNumbers.add(serialNumberData);
        }
        // The lookup runs only when nothing is selected, which is the case when no existing entry
        // matched and the batch was empty on entry.
        if (selectedSerialNumbers.isEmpty()) {
            ArrayList<SerialNumberWithNomenclature> serialNumberWithNomenclatures;
            // An empty operationData array is passed as null, the same as a missing one.
            if (operationData == null || operationData.length <= 0) {
                serialNumberWithNomenclatures = c.getSerialNumberInfoForControl(
                        barcodeLower, null, this, ware.WareUID);
            } else {
                serialNumberWithNomenclatures = c.getSerialNumberInfoForControl(
                        barcodeLower, operationData, this, ware.WareUID);
            }

            // With no known record, the barcode may still be registered as new by addSerialNumber.
            if (serialNumberWithNomenclatures.isEmpty()) {
                addSerialNumber(barcodeLower, batchInfo);
            } else {
                processByOperation(barcodeLower, serialNumberWithNomenclatures);
            }
        }

        // Each selected entry gets the current cargo place before the batch is committed.
        if (!selectedSerialNumbers.isEmpty()) {
            Iterator selectedIterator = selectedSerialNumbers.iterator();
            while (selectedIterator.hasNext()) {
                SerialNumberData data = (SerialNumberData) selectedIterator.next();
                data.numberCargoPlace = numberCargoPlace;
            }
            commitSelected();
        }
    }


    /**
     * Registers a barcode unknown to the lookup as a new record built from the current ware. The
     * record has an empty UID and pack barcode, result and available quantities of 0, a GoodItem
     * with quantity 1.0, and the given batch data. This is allowed when adding not from stock is
     * on, or in inventory mode for a ware with accountingSerialNumber and isSN set. In any other
     * case a message goes to c.showInfoDialog and the field is cleared.
     */
    public final void addSerialNumber(String serialNumberBarcode, BatchInfo batchInfo) {
        if (currentSettings.allowAddingSerialNumbersNotFromStock) {
            ArrayList<SerialNumberWithNomenclature> serialNumberWithNomenclatures = new ArrayList<>();
            SerialNumberWithNomenclature registeredSerialNumber = new SerialNumberWithNomenclature();
            registeredSerialNumber.nomenclatureData = ware;
            registeredSerialNumber.serialNumberUID = "";
            registeredSerialNumber.serialNumberPackBarcode = "";
            registeredSerialNumber.serialNumberBarcode = serialNumberBarcode;
            registeredSerialNumber.resultQty = 0.0d;
            registeredSerialNumber.BarcodeData = new GoodItem(ware.WareName, "", ware.WareUID, Double.valueOf(1.0d), "", "", true, 0);
            registeredSerialNumber.availableQty = 0.0d;
            registeredSerialNumber.ranges = new SerialRange[0];
            registeredSerialNumber.isPackaged = false;
            registeredSerialNumber.barcodeType = ware.defaultTypeSN;
            registeredSerialNumber.additionalBarcodeData = batchInfo;
            registeredSerialNumber.numberCargoPlace = numberCargoPlace;
            serialNumberWithNomenclatures.add(registeredSerialNumber);
            // The ware's defaultTypeSN decides the outcome. Type 0 is selected directly, type 1
            // only if no working-list entry already has that barcode, and any other type is
            // dropped without a message.
            if (serialNumberWithNomenclatures.get(0).barcodeType != 1) {
                if (serialNumberWithNomenclatures.get(0).barcodeType == 0) {
                    addToSelected(serialNumberWithNomenclatures);
                    return;
                }
                return;
            }
            boolean shouldAdd = true;
            Iterator it = scannedSerialNumbers.iterator();
            // The loop does not stop at the first duplicate, so the message is passed once for
            // each duplicate found.
            while (it.hasNext()) {
                SerialNumberData existingSerialNumber = (SerialNumberData) it.next();
                if (existingSerialNumber.serialNumberBarcode.equals(serialNumberWithNomenclatures.get(0).serialNumberBarcode)) {
                    c.showInfoDialog(getString(R.string.control_barcodes_dlg_sn_already_scanned, new Object[0]), this);
                    shouldAdd = false;
                }
            }
            if (shouldAdd) {
                addToSelected(serialNumberWithNomenclatures);
                return;
            }
            return;
        }
        // Same construction and type rules as above, reached only when adding not from stock is
        // off.
        if (inventoryMode && ware.accountingSerialNumber && ware.isSN) {
            ArrayList<SerialNumberWithNomenclature> serialNumberWithNomenclatures2 = new ArrayList<>();
            SerialNumberWithNomenclature registeredSerialNumber2 = new SerialNumberWithNomenclature();
            registeredSerialNumber2.nomenclatureData = ware;
            registeredSerialNumber2.serialNumberUID = "";
            registeredSerialNumber2.serialNumberPackBarcode = "";
            registeredSerialNumber2.serialNumberBarcode = serialNumberBarcode;
            registeredSerialNumber2.resultQty = 0.0d;
            registeredSerialNumber2.BarcodeData = new GoodItem(ware.WareName, "", ware.WareUID, Double.valueOf(1.0d), "", "", true, 0);
            registeredSerialNumber2.availableQty = 0.0d;
            registeredSerialNumber2.ranges = new SerialRange[0];
            registeredSerialNumber2.isPackaged = false;
            registeredSerialNumber2.barcodeType = ware.defaultTypeSN;
            registeredSerialNumber2.additionalBarcodeData = batchInfo;
            registeredSerialNumber2.numberCargoPlace = numberCargoPlace;
            serialNumberWithNomenclatures2.add(registeredSerialNumber2);
            if (serialNumberWithNomenclatures2.get(0).barcodeType != 1) {
                if (serialNumberWithNomenclatures2.get(0).barcodeType == 0) {
                    addToSelected(serialNumberWithNomenclatures2);
                    return;
                }
                return;
            }
            boolean shouldAdd2 = true;
            Iterator it2 = scannedSerialNumbers.iterator();
            while (it2.hasNext()) {
                SerialNumberData existingSerialNumber2 = (SerialNumberData) it2.next();
                if (existingSerialNumber2.serialNumberBarcode.equals(serialNumberWithNomenclatures2.get(0).serialNumberBarcode)) {
                    c.showInfoDialog(getString(R.string.control_barcodes_dlg_sn_already_scanned, new Object[0]), this);
                    shouldAdd2 = false;
                }
            }
            if (shouldAdd2) {
                addToSelected(serialNumberWithNomenclatures2);
                return;
            }
            return;
        }
        c.showInfoDialog(getString(R.string.control_barcodes_dlg_sn_add_not_available, new Object[0]), this);
        barcodeInput.setText("");
    }

    // Checks whether one more unit of the serial number still fits into the available quantity
    public final Boolean canAddSerialNumber(ArrayList serialNumberWithNomenclatures, Boolean availableQtyByDoc) {

        // Sums the resultQty of working-list entries that share the first record's UID or barcode.
        // Example: two matching entries of 1.0 each with 3.0 available give 2 + 1 <= 3, which is
        // true; with 2.0 available the result is false. An empty list compares 0 scanned against 0
        // available, so 1 <= 0 is false.
        Double scannedQty = 0.0d;
        for (SerialNumberData snd : scannedSerialNumbers) {
            if (serialNumberWithNomenclatures.size() > 0 &&
                (((SerialNumberWithNomenclature) serialNumberWithNomenclatures.get(0)).serialNumberUID.equals(snd.serialNumberUID) ||
                 ((SerialNumberWithNomenclature) serialNumberWithNomenclatures.get(0)).serialNumberBarcode.equals(snd.serialNumberBarcode))) {
                scannedQty += snd.resultQty;
            }
        }


        Double availableQty;

        if (serialNumberWithNomenclatures.size() > 0) {
            // A true availableQtyByDoc selects the document quantity, and false selects the stock
            // quantity.
            if (availableQtyByDoc) {
                availableQty = ((SerialNumberWithNomenclature) serialNumberWithNomenclatures.get(0)).availableQtyByDoc;
            } else {
                availableQty = ((SerialNumberWithNomenclature) serialNumberWithNomenclatures.get(0)).availableQty;
            }
        } else {
            availableQty = 0.0;
        }
        
        return (scannedQty + 1.0) <= availableQty;
    }

    /**
     * Returns true at once in inventory mode. Otherwise the working list plus the pending batch
     * must not exceed recordCount. The sum covers all entries when the ware has no UID, or only
     * that UID. Example: limit 5 with 4 scanned and 2 selected gives 5 < 6, so the method returns
     * false after the message.
     */
    public final Boolean isWithinRecordCount() {
        if (inventoryMode) {
            return true;
        }
        Double scannedQty = 0.0;
        Double selectedSerialNumbersQty = 0.0;

        if (ware.WareUID.isEmpty()) {
            scannedQty = c.sumResultQty(scannedSerialNumbers);
            selectedSerialNumbersQty = c.sumResultQty(selectedSerialNumbers);

        } else {
            scannedQty = c.sumQtyForUid(ware.WareUID, scannedSerialNumbers);
            selectedSerialNumbersQty = c.sumQtyForUid(ware.WareUID, selectedSerialNumbers);
        }

        if(recordCount <  (scannedQty + selectedSerialNumbersQty)) {
            c.showInfoDialog(getString(R.string.record_count_exceeded, new Object[0]), this);

            return false;
        }

        return true;
    }

    public final void updateListView() {
        // Shows only entries that have at least one of barcode, UID or pack barcode set. Entries
        // with all three empty stay in the working list but are hidden.
        List collect = scannedSerialNumbers.stream().filter(serial -> !serial.serialNumberBarcode.isEmpty() || !serial.serialNumberUID.isEmpty() || !serial.serialNumberPackBarcode.isEmpty()).collect(Collectors.toList());
        View inflate = getLayoutInflater().inflate(R.layout.unloading_list_header, this.serialList, false);
        int headerViewsCount = this.serialList.getHeaderViewsCount();
        ListView listView = this.serialList;
        // The header is inflated on every call but added only the first time, because the ListView
        // keeps header views across setAdapter calls.
        if (headerViewsCount == 0) {
            listView.addHeaderView(inflate, null, false);
        }
        // A new adapter is built each time from the filtered copy, which is why finishWithResult
        // reads edited quantities from adapter.items.
        UnloadingListAdapter unloadingListAdapter = new UnloadingListAdapter(this, collect, new ConsumerAdapter(0, this));
        this.adapter = unloadingListAdapter;
        this.serialList.setAdapter(unloadingListAdapter);
        this.barcodeInput.requestFocus();
    }

    /**
     * First copies resultQty from each adapter item onto working-list entries with the same UID,
     * or the same barcode when the entry has no UID. With i == -1 (Activity.RESULT_OK) it requires
     * isWithinRecordCount, merges the list into itself and finishes; if the limit is exceeded the
     * screen stays open. Any other code saves the lists to the database and finishes with that
     * code.
     */
    public final void finishWithResult(int i) {
        int i2 = 0;
        while (true) {
            int size = this.adapter.items.size();
            ArrayList arrayList = this.scannedSerialNumbers;
            if (i2 < size) {
                // Every working-list entry is compared with item i2, so all entries that share its
                // UID or barcode receive the item's quantity.
                Iterator it = arrayList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        SerialNumberData serialNumberData = (SerialNumberData) it.next();
                        if (!serialNumberData.serialNumberUID.isEmpty()) {
                            if (serialNumberData.serialNumberUID.equals(((SerialNumberData) this.adapter.items.get(i2)).serialNumberUID)) {
                                serialNumberData.resultQty = ((SerialNumberData) this.adapter.items.get(i2)).resultQty;
                            }
                        } else if (serialNumberData.serialNumberBarcode.equals(((SerialNumberData) this.adapter.items.get(i2)).serialNumberBarcode)) {
                            serialNumberData.resultQty = ((SerialNumberData) this.adapter.items.get(i2)).resultQty;
                        }
                    } else {
                        break;
                    }
                }
                i2++;
            } else if (i == -1) {
                if (isWithinRecordCount().booleanValue()) {
                    Intent intent = new Intent();
                    c.mergeSerialNumbers(arrayList, arrayList, this, false, this.dbHelper, true);
                    setResult(-1, intent);
                    finish();
                    return;
                }
                return;
            } else {
                this.serialNumbersToUpdate = new ArrayList();
                Intent intent2 = new Intent();
                // The startup snapshot is saved in place of the current list when it has entries.
                // With an empty snapshot the current list is saved.
                if (this.savedSerialNumbers.size() == 0) {
                    WmsDatabaseHelper.saveSerialNumbers(this.dbHelper, arrayList, "serialNumberData", true);
                } else {
                    WmsDatabaseHelper.saveSerialNumbers(this.dbHelper, this.savedSerialNumbers, "serialNumberData", true);
                }
                // serialNumbersToUpdate was just replaced by an empty list, so an empty list is
                // what is passed for serialNumberDataToUpdate.
                WmsDatabaseHelper.saveSerialNumbers(this.dbHelper, this.serialNumbersToUpdate, "serialNumberDataToUpdate", true);
                setResult(i, intent2);
                finish();
                return;
            }
        }
    }

    /**
     * Only collects records. Nothing reaches the working list until commitSelected.
     */
    public final void addToSelected(List list2) {
        selectedSerialNumbers.addAll(list2);
    }

    /**
     * The batch is merged and shown only if the record limit holds. The batch and the input are
     * cleared either way, so a refused batch is dropped, not kept for retry.
     */
    public final void commitSelected() {
        if (isWithinRecordCount().booleanValue()) {
            ArrayList arrayList = this.selectedSerialNumbers;
            c.mergeSerialNumbers(arrayList, this.scannedSerialNumbers, this, true, this.dbHelper, false);
            updateListView();
        }
        this.selectedSerialNumbers.clear();
        this.barcodeInput.setText("");
    }

    /**
     * Loads state, wires views and replays input in a fixed order: database lists, then Bundle
     * values, then preloaded records, then single and multiple barcodes, then the list and header.
     * The replay steps need ware, currentSettings and operationCode to be read first. The key
     * listener and buttons are attached before the barcodes are replayed.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        SerialNumberData[] serialNumberDataArr;
        String str;
        // Alias of the selectedSerialNumbers field, so when commitSelected clears the field, the
        // later isEmpty checks see it.
        ArrayList selectedSerialNumbers2 = selectedSerialNumbers;
        super.onCreate(bundle);
        setContentView(R.layout.controlserialnumbers);
        getWindow().setSoftInputMode(2);
        serialNumberSession = AppState.getInstance();

        barcodeInput = findViewById(R.id.barcodeScan);
        serialList = findViewById(R.id.listView_1);
        TextView headerText = findViewById(R.id.fio_text);
        Button btnConfirm = findViewById(R.id.btnTransfer);
        Button btnReturn = findViewById(R.id.btnExit);

        dbHelper = new WmsDatabaseHelper(this);
        WmsDatabaseHelper.loadSerialNumbers(dbHelper, scannedSerialNumbers, "serialNumberData");
        // The serialNumberDataToUpdate table is emptied on each start.
        dbHelper.getWritableDatabase().execSQL("DELETE FROM serialNumberDataToUpdate");
        // The same table is loaded a second time into a separate list, which serves as the startup
        // snapshot for the non-OK exit.
        WmsDatabaseHelper.loadSerialNumbers(dbHelper, savedSerialNumbers, "serialNumberData");

        Bundle extras;
        // With setBundlesharedData true, the values come from App.instance.savedState instead of
        // the Intent extras. A missing source becomes an empty Bundle, so the reads below fall
        // back to their defaults.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("setBundlesharedData") && getIntent().getExtras().getBoolean("setBundlesharedData", false)) {
            extras = App.instance.savedState;
        } else {
            extras = getIntent().getExtras();
        }
        if (extras == null) {
            extras = new Bundle();
        }

        inventoryMode = extras.getBoolean("inventoryMode", false);
        currentSettings = (OperationSettings) c.loadTypedValue(OperationSettings.class, extras.getString("currentSettings"));
        recordCount = extras.getDouble("record_count");
        ware = (WareInfo) c.loadTypedValue(WareInfo.class, extras.getString("ware"));
        operationCode = extras.getString("operationCode");
        str = extras.getString("serialNumberFromBarCode");
        numberCargoPlace = extras.getInt("numberCargoPlace");
        snValidationPattern = extras.getString("snValidationPattern");
        // Each array is parsed in its own try, so one bad value affects only that field.
        try {
            operationData = (WareLine[]) c.loadTypedValue(WareLine[].class, extras.getString("operationData"));
        } catch(Exception e) {
            e.printStackTrace();
        }

        try {
            barcodeData = (GoodItem[]) c.loadTypedValue(GoodItem[].class, extras.getString("barcodeData"));
        } catch(Exception e) {
            e.printStackTrace();
        }

        try {
            barcodeSettings = (BarcodeSettings[]) c.loadTypedValue(BarcodeSettings[].class, extras.getString("settingsBarcode"));
        } catch(Exception e) {
            barcodeSettings = new BarcodeSettings[0];
            e.printStackTrace();
        }
        try {
            // Serial records passed in are converted against the ware, run through
            // processByOperation with an empty barcode, and committed if any were accepted. A
            // failure here skips only this step.
            serialNumberDataArr = (SerialNumberData[]) c.loadTypedValue(SerialNumberData[].class, extras.getString("currentScanSerialNumberData"));
            ArrayList arrayList = new ArrayList(Arrays.asList(serialNumberDataArr));
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(new SerialNumberWithNomenclature().transformSerialNumberData((SerialNumberData) it.next(), this.ware));
            }
            processByOperation("", arrayList2);
            if (!selectedSerialNumbers2.isEmpty()) {
                commitSelected();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            this.serialNumbersFromBarcodes = extras.getStringArrayList("serialNumberFromBarCodeArray");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.barcodeInput.setOnKeyListener(new DispatchingKeyListener(2, this));
        btnConfirm.setOnClickListener(new ControlClickListener2(this, 0));
        btnReturn.setOnClickListener(new ControlClickListener2(this, 1));
        // A single serial barcode from the Bundle is replayed only when no preloaded selection is
        // still pending.
        if (!TextUtils.isEmpty(str) && selectedSerialNumbers2.isEmpty()) {
            addScannedBarcode(str, new BatchInfo(), null);
        }
        ArrayList arrayList3 = this.serialNumbersFromBarcodes;
        if (arrayList3 != null && arrayList3.size() > 0 && selectedSerialNumbers2.isEmpty()) {
            Iterator it2 = this.serialNumbersFromBarcodes.iterator();
            while (it2.hasNext()) {
                processBarcodeInput((String) it2.next(), false);
            }
        }
        // Redrawn in every case, so the header and list exist even when nothing was replayed.
        updateListView();
        try {
            WareInfo wareInfo = this.ware;
            // The header text is set only for a ware with a name. An exception here is caught and
            // leaves the layout's text.
            if (wareInfo != null && !wareInfo.WareName.isEmpty()) {
                headerText.setText(this.ware.getDesc());
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate.
        this.dbHelper.close();
    }
}
