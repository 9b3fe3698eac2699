/*
 * Serves as one callback object for several screens. Which interface method fires decides the
 * path, and mode only chooses the branch inside accept2. onSelected queues a label print for a
 * container line and reorders the printer list. accept2 either merges parsed barcode batch data
 * into a ware or opens a replacement flow. onProduct applies a chosen batch to a control
 * operation, and onResult opens a quantity dialog once printers are known. owner and data are cast
 * to the types each path expects, so callers must supply the matching activity and data.
 */
package com.norlanix;

import android.text.TextUtils;

import androidx.activity.result.c;

import app.adapters.ProductListener;
import consumers.LineConsumer;
import app.dialogs.ResultCallback;
import app.dialogs.ServerApi;
import app.gs1.ActionResult;
import app.gs1.DateUtils;
import app.gs1.ObjectConsumer;
import app.ui2.BaseActivity;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.Arrays;
import java.util.List;

public final class MultiCallback implements ObjectConsumer, SelectionCallback, ProductListener, ResultCallback {
    public final int mode;
    public final BaseActivity owner;
    /**
     * Depends on the path: a ContainerWareLine, a BatchInfo, a list used to filter documents, a
     * GoodSeries or null, or a Double copy count or null.
     */
    public final Object data;

    public MultiCallback(BaseActivity baseActivity, Object data, int i) {
        this.mode = i;
        this.owner = baseActivity;
        this.data = data;
    }

    @Override
    public void onSelected(BarcodeItem barcodeItem, String printerName, long copies) {
        int i = OperationCellContainerControl.DEFAULT_INDEX;
        BaseActivity baseActivity = this.owner;
        OperationCellContainerControl operationCellContainerControl = (OperationCellContainerControl) baseActivity;
        ContainerWareLine containerWareLine = (ContainerWareLine) this.data;
        operationCellContainerControl.getClass();
        ServerApi.addToPrintQueue(containerWareLine.record_uid, barcodeItem, copies, printerName, operationCellContainerControl);
        // Move the chosen printer to the front of the list.
        String[] array = operationCellContainerControl.operationSettings.portablePrinters;
        // Index of the current element. When the chosen printer is already first, the loop stops
        // without changing anything.
        int n2 = 0;
        for (String s3 : array) {
            if (n2 == 0 && s3.equals(printerName)) {
                break;
            }
            if (s3.equals(printerName)) {
                // Swaps rather than shifts: ["P1","P2","P3"] with P3 chosen becomes
                // ["P3","P2","P1"]. A printer that is not in the list leaves the array unchanged.
                operationCellContainerControl.operationSettings.portablePrinters[n2] = operationCellContainerControl.operationSettings.portablePrinters[0];
                operationCellContainerControl.operationSettings.portablePrinters[0] = printerName;
                break;
            }
            ++n2;
        }
    }

    @Override
    public void accept2(Object object) {
        Object data = this.data;
        BaseActivity owner = this.owner;
        // Any mode other than 0 and 3 takes the relocation branch.
        switch (this.mode) {
            case 0: {
                WareInfo wareInfo = (WareInfo) object;
                int i = Inventory.INITIAL_STATE;
                Inventory inventory = (Inventory) owner;
                inventory.getClass();
                BatchInfo parsedBarcode = (BatchInfo) data;
                // Barcode data overrides the looked-up ware only where present. Series is taken
                // when non-empty; shelf life comes from the barcode's shelf life, or failing that
                // from its production date.
                if (!TextUtils.isEmpty(parsedBarcode.series)) {
                    wareInfo.Series = parsedBarcode.series;
                }
                if (!DateUtils.isEmptyDate(parsedBarcode.shelfLife)) {
                    wareInfo.ShelfLife = parsedBarcode.shelfLife;
                } else if (!DateUtils.isEmptyDate(parsedBarcode.prodactionDate)) {
                    wareInfo.ShelfLife = parsedBarcode.prodactionDate;
                }
                WareInfo current = inventory.ware;
                // When the screen's current ware has no WareUID, its series and shelf life fill
                // whatever the barcode and the lookup left empty.
                if (current != null && TextUtils.isEmpty(current.WareUID)) {
                    if (TextUtils.isEmpty(wareInfo.Series)) {
                        wareInfo.Series = inventory.ware.Series;
                    }
                    if (TextUtils.isEmpty(wareInfo.ShelfLife)) {
                        wareInfo.ShelfLife = inventory.ware.ShelfLife;
                    }
                }
                // The new ware replaces the current one before quantity entry is enabled and the
                // key text is applied.
                inventory.stockDateType = wareInfo.type_shelf_life;
                inventory.ware = wareInfo;
                inventory.quantityEdit.setEnabled(true);
                inventory.applyWare(inventory.wareKeyEdit.getText().toString(), 1);
                return;
            }
            case 3: {
                OwnedName documentFilter = (OwnedName) object;
                OperationMoving moving = (OperationMoving) owner;
                // Documents are filtered by the data list and the chosen owner-name filter, then
                // mapped. The result is sent with the zone request.
                List list = (List) Arrays.stream(moving.taskData.DocumentsDescription)
                        .filter(new ItemMatchPredicate((List) data, 5, documentFilter))
                        .map(new MappingFunction(8)).collect(Collectors.toList());
                ActionResult actionResult = ServerApi.getOperationsByZone(moving, moving.operationCode, moving.operationId,
                        moving.counterpartId, 0, moving.zoneBarcode, moving.onlyAssigned, list, moving.paused);
                if (actionResult.value.isPresent()) {
                    // The current operation's record_uid may hold several uids joined by ';'. For
                    // example, "u1;u2" gives [u1, u2], and these uids limit the returned task
                    // data.
                    List uidList = Arrays.asList(moving.currentOperation.record_uid.split(";"));
                    TaskData2 filtered = TaskData2.filterByUidList((TaskData2) actionResult.getValue(), list, uidList);
                    Arrays.stream(filtered.OperationData).forEach(new LineConsumer(4));
                    moving.replacementLauncher.launch(OperationReplacement.createIntent(moving, null, moving.operationCode,
                            moving.operationId, moving.counterpartId, moving.docNumber, moving.zoneBarcode, moving.onlyAssigned, filtered));
                } else {
                    // Without a value, the server message is shown and no screen is launched.
                    c.showInfoDialog(actionResult.getMessage(), moving);
                }
                return;
            }
            default: {
                WareInfo wareInfo = (WareInfo) object;
                int n = RelocationActivity.NO_FLAG;
                RelocationActivity activity = (RelocationActivity) owner;
                activity.getClass();
                BatchInfo parsedBarcode = (BatchInfo) data;
                if (!TextUtils.isEmpty(parsedBarcode.series)) {
                    wareInfo.Series = parsedBarcode.series;
                }
                if (!DateUtils.isEmptyDate(parsedBarcode.shelfLife)) {
                    wareInfo.ShelfLife = parsedBarcode.shelfLife;
                } else if (!DateUtils.isEmptyDate(parsedBarcode.prodactionDate)) {
                    wareInfo.ShelfLife = parsedBarcode.prodactionDate;
                }
                WareInfo current = activity.currentWare;
                // Applies the same fallback as the inventory branch, using the relocation screen's
                // current ware.
                if (current != null && TextUtils.isEmpty(current.WareUID)) {
                    if (TextUtils.isEmpty(wareInfo.Series)) {
                        wareInfo.Series = activity.currentWare.Series;
                    }
                    if (TextUtils.isEmpty(wareInfo.ShelfLife)) {
                        wareInfo.ShelfLife = activity.currentWare.ShelfLife;
                    }
                }
                activity.handleWareInput(1, wareInfo);
                return;
            }
        }
    }

    @Override
    public void onProduct(WareBatch wareBatch) {
        int i = OperationControl.initialValue;
        OperationControl operationControl = (OperationControl) this.owner;
        GoodSeries goodSeries = (GoodSeries) this.data;
        operationControl.getClass();
        operationControl.series = wareBatch.series;
        // The batch shelf life is stored as text in dd.MM.yyyy form.
        operationControl.shelfLife = DateUtils.formatDate(wareBatch.shelfLife, "dd.MM.yyyy");
        operationControl.shelfLifeType = wareBatch.typeDateShelfLife;
        operationControl.batchProperties = wareBatch.batchProperties;
        operationControl.updateLocationHint();
        // With multiple scanning on, focus returns to the barcode field for the next scan;
        // otherwise the entry is committed at once.
        if (operationControl.settings.use_multiple_scanning) {
            operationControl.barcodeInput.requestFocus();
            operationControl.barcodeInput.selectAll();
        } else {
            operationControl.commitIfReady(true);
        }
        if (goodSeries != null) {
            operationControl.maybeAutoOpenForm(goodSeries);
        }
        // Runs last, after any commit and auto-open, on every path.
        operationControl.updateQuantityFromSerials();
    }

    @Override
    public void onResult(ActionResult actionResult) {
        int n = RelocationActivity.NO_FLAG;
        BaseActivity baseActivity = this.owner;
        RelocationActivity relocationActivity = (RelocationActivity) baseActivity;
        relocationActivity.getClass();
        if (!actionResult.value.isPresent()) {
            c.showInfoDialog(actionResult.getMessage(), relocationActivity);
        } else {
            String[] printers = (String[]) actionResult.getValue();
            if (printers.length == 0) {
                c.showInfoDialog("No printers found.", relocationActivity);
            } else {
                Double d = (Double) this.data;
                // The default copy count is data rounded to the nearest whole number, or 1 when
                // data is null; for example, 2.5 gives 3.
                long l = d == null ? 1L : Math.round(d.doubleValue());
                QuantityDialogFragment.newInstance(l, 0L, null, null, printers, new RelocationCallbacks(relocationActivity, 5)).show(relocationActivity.getSupportFragmentManager(), QuantityDialogFragment.class.getCanonicalName());
            }
        }
    }
}
