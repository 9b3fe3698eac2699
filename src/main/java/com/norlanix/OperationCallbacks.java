/*
 * Serves as many listener and callback interfaces for one OperationControl screen. callbackType,
 * fixed at construction, picks the branch that accept2 and onResult take. onResult type 7 passes a
 * new instance of type 12 as its fallback. The callbacks write straight into the screen's state:
 * packing, goodSerials, measureUnits, the operationBundle arrays and the printer order.
 */
package com.norlanix;

import android.view.MenuItem;
import android.view.View;

import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.dialogs.ServerApi;
import app.gs1.ActionResult;
import app.gs1.ObjectConsumer;
import app.gs1.ObjectListener;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.appcompat.widget.PopupMenu;

public final class OperationCallbacks
        implements ObjectConsumer,
        PopupMenu.OnMenuItemClickListener,
        SelectionCallback,
        ResultCallback,
        MessageSink,
        ObjectListener {

    public final int callbackType;
    public final OperationControl operationControl;

    public OperationCallbacks(final OperationControl operationControl, final int callbackType) {
        this.callbackType = callbackType;
        this.operationControl = operationControl;
    }

    @Override
    public void show2(final String message) {
        androidx.activity.result.c.showInfoDialog(message, operationControl);
    }

    /**
     * Receives a PhotoInfo. Setting the adapter again after changing photoCount makes the pager
     * rebuild. The offscreen limit keeps every photo page plus one alive, for example 4 pages for
     * 3 photos. The tab strip is hidden when there are no photos. When the barcode input is blank,
     * the pager jumps to the adapter's item offset.
     */
    @Override
    public void accept(final Object o) {
        final PhotoInfo photoInfo = (PhotoInfo) o;
        operationControl.pagerAdapter.photoCount = photoInfo.numberOfPhotos;
        operationControl.pager.setAdapter(operationControl.pagerAdapter);
        operationControl.pager.setOffscreenPageLimit(photoInfo.numberOfPhotos + 1);
        final TabLayout tabLayout = operationControl.findViewById(R.id.tab_layout);
        // The tab configurator is empty, so the tabs get no text.
        new TabLayoutMediator(tabLayout, operationControl.pager, (tab, position) -> {
        }).attach();
        tabLayout.setVisibility(photoInfo.numberOfPhotos > 0 ? View.VISIBLE : View.GONE);
        if (operationControl.barcodeInput.isBlank()) {
            operationControl.pager.setCurrentItem(operationControl.pagerAdapter.getItemOffset());
        }
    }

    @Override
    public void accept2(final Object o) {
        // Type 0 expects PackagingRatios and refreshes the label, ratios and quantity input; every
        // other type expects a GoodSeries and passes it to onBarcodeMatched.
        switch (callbackType) {
            case 0:
                operationControl.packing = (PackagingRatios) o;
                operationControl.infoLabel.setText(operationControl.packing.toString());
                operationControl.refreshRatios();
                operationControl.qtyInput.refresh();
                break;
            default:
                operationControl.onBarcodeMatched((GoodSeries) o);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        boolean staleServerDataFetched = false;
        switch (menuItem.getItemId()) {
            case R.id.action_batch_properties:
                // The dialog opens only when the operation has no barcode or the input is blank;
                // it gets a series built from the first barcode item, or null when there are none.
                if (operationControl.operation.noBarcode || operationControl.barcodeInput.isBlank()) {
                    final GoodItem[] goodItems = operationControl.operationBundle.BarcodeData;
                    operationControl.showBatchPropertiesDialog(goodItems.length > 0 ? new GoodSeries(goodItems[0]) : null, false);
                    staleServerDataFetched = true;
                }
                else {
                    operationControl.showFormattedMessage(R.string.barcode_invalid);
                }
                break;
            default:
                break;
        }
        // Returns true only when the dialog was opened, so other items and the invalid-barcode
        // branch report the click as not handled.
        return staleServerDataFetched;
    }

    @Override
    public void onSelected(final BarcodeItem barcodeItem, final String printParameters, final long replicates) {
        ServerApi.addToPrintQueue(operationControl.operation.record_uid, barcodeItem, replicates, printParameters, operationControl);
        int idx = 0;
        // move the chosen printer to the first position
        for (String ppName : operationControl.settings.portablePrinters) {
            // The chosen printer swaps places with the first one: choosing C in [A, B, C] gives
            // [C, B, A]; if it is already first, or not in the list, the order stays as it was.
            if (idx == 0 && ppName.equals(printParameters)) {
                break;
            }
            if (ppName.equals(printParameters)) {
                operationControl.settings.portablePrinters[idx] = operationControl.settings.portablePrinters[0];
                operationControl.settings.portablePrinters[0] = printParameters;
                break;
            }
            ++idx;
        }
    }

    @Override
    public void onResult(final ActionResult actionResult) {
        switch (callbackType) {
            // Types 7, 10, 11 and 13 have their own branches; every other type runs the
            // barcode-and-unit merge under default.
            case 7:
                actionResult.handleResultWithFallback(new OperationCallbacks(operationControl, 12), operationControl);
                break;
            case 10:
                // Finishes the screen unless the result is flagged as a session error.
                if (!actionResult.isFlagged()) {
                    operationControl.finish();
                }
                break;
            case 11:
                if (actionResult.value.isPresent()) {
                    // Server entries are appended to goodSerials, not swapped in; a failure shows
                    // the message and keeps the existing list.
                    operationControl.goodSerials.addAll((Collection<? extends PackagingRatios>) actionResult.getValue());
                } else {
                    androidx.activity.result.c.showInfoDialog(actionResult.getMessage(), operationControl);
                }
                // packing first falls back to the first serial, or null; then the first serial
                // that passes the filter, if any, goes to setPackaging, and the label shows
                // whatever packing holds afterwards, or empty text when it is null.
                operationControl.packing = operationControl.goodSerials.isEmpty() ? null : (PackagingRatios) operationControl.goodSerials.get(0);
                operationControl.goodSerials.stream()
                        .filter(new OperationFilter(operationControl, 6))
                        .findFirst()
                        .ifPresent(operationControl::setPackaging);
                operationControl.infoLabel.setText(Objects.toString(operationControl.packing, ""));
                operationControl.refreshRatios();
                break;
            case 13:
                operationControl.finish();
                break;
            default:
                if (actionResult.value.isPresent()) {
                    final BarcodesAndUnits container = (BarcodesAndUnits) actionResult.getValue();
                    // Local barcodes are added after the server's. The map keeps the first line
                    // for each good_barcode, so the server copy wins: server [X1, X2] plus local
                    // [X2, X3] gives [X1, X2 from the server, X3]. A null good_barcode throws,
                    // since ConcurrentHashMap rejects null keys.
                    container.barcodes.addAll(Arrays.asList(operationControl.operationBundle.BarcodeData));
                    final Map<String, GoodItem> puddy = new ConcurrentHashMap<>();
                    operationControl.operationBundle.BarcodeData = container.barcodes.stream()
                            .filter(line -> puddy.put(line.good_barcode, line) == null)
                            .toArray(GoodItem[]::new);
                    container.units.addAll(Arrays.asList(operationControl.operationBundle.MeasureData));
                    // Units are deduplicated with equals, again with the server entries first.
                    operationControl.operationBundle.MeasureData = container.units.stream().distinct().toArray(GoodMeasure[]::new);
                    operationControl.measureUnits =
                            (java.util.List) container.units.stream()
                                    .filter(new OperationFilter(operationControl, 7))
                                    .distinct()
                                    .map(new MappingFunction(1))
                                    .sorted()
                                    .collect(Collectors.toList());
                    // If no unit survives the filter, the bundle's default unit for the current
                    // ratio and good is used, so the list is never empty before loadGoodSerials
                    // runs.
                    if (operationControl.measureUnits.isEmpty()) {
                        operationControl.measureUnits.add(operationControl.operationBundle.getDefaultMeasureUnit(operationControl.measureKoef, operationControl.operation.good_uid));
                    }
                    operationControl.loadGoodSerials();
                } else {
                    androidx.activity.result.c.showInfoDialog(actionResult.getMessage(), operationControl);
                }
                break;
        }
    }
}
