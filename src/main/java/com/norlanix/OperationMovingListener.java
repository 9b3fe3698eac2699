/*
 * Callback object for the OperationMoving screen, registered under many listener interfaces; each
 * callback reads and updates the screen's shared state: its current operation, settings, task
 * data, inputs and pager. A scanned barcode is registered as temporary on the server and added to
 * the task's barcode list. An entered quantity becomes the record count and the remainder, a
 * chosen batch updates the draft lot, and photo info rebuilds the info pager. The constructor's
 * type is read only by onResult, where 6 finishes the screen and any other value hands off to a
 * fallback built with type 9.
 */
package com.norlanix;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import androidx.activity.result.c;
import android.support.v4.media.session.a_2;

import app.adapters.ProductListener;
import callbacks.ActionListener;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.dialogs.ServerApi;
import app.gs1.ActionResult;
import app.gs1.DateUtils;
import app.gs1.ObjectListener;
import app.gs1.StringConsumer;
import app.net.ListenerDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import com.google.android.material.tabs.TabLayoutMediator;

public final class OperationMovingListener implements QuantityListener, StringConsumer, SelectionCallback, ProductListener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, ActionListener, ResultCallback, MessageSink, ObjectListener {
    public final OperationMoving moving;

    public OperationMovingListener(OperationMoving moving, final int type) {
        this.type = type;
        this.moving = moving;
    }

    public final int type;

    @Override
    public void onAction() {
        // Nothing to do when the dialog closes.
        int flagConstant = OperationMoving.MODE_NONE;
    }

    @Override
    public void show2(String message) {
        c.showInfoDialog(message, moving);
    }

    @Override
    public void accept(String accumulator) {
        int flagConstant = OperationMoving.MODE_NONE;
        
        var barcodeInput = accumulator;
        

        // An empty scan is ignored, and nothing below runs, including the focus changes.
        if (barcodeInput.isEmpty())
            return;

        var wareBarcodeRequest = new WareBarcode(moving.currentOperation.good_uid, barcodeInput);
        new BooleanResult2();
        // The temporary barcode is added locally only when the server call returns a result; on
        // failure the focus handling below still runs.
        var barcodeTempCreated = (BooleanResult2) c.fetchOrShowError("CreateTempBarcode", wareBarcodeRequest, BooleanResult2.class, true, moving);
        if (barcodeTempCreated != null) {

            moving.rightNavigation.setTempBCEnabled(moving.operationSettings.use_multiple_scanning);
            
            var currentOperation = moving.currentOperation;
            
            GoodItem barcodeData = new GoodItem(currentOperation.good_name, barcodeInput, currentOperation.good_uid, moving.unitFactor, "", "", true, 0);
            // BarcodeData is an array, so it is copied into a list, extended by one entry and
            // turned back into a new array that replaces the old one.
            var barcodesList = new ArrayList<>(Arrays.asList(moving.taskData.BarcodeData));
            barcodesList.add(barcodeData);
            moving.taskData.BarcodeData = barcodesList.toArray(new GoodItem[0]);
        }
        
        if (moving.operationSettings.use_multiple_scanning) {            
            // In multiple-scanning mode, focus goes back to the ware input for the next scan until
            // record_count is at most what a_2.Y returns for the quantity text; after that, focus
            // moves on.
            if (moving.currentOperation.record_count <= a_2.Y(moving.quantityInput.getText().toString(), 0.0)) {
                moving.focusFirstEmptyOrButton(false);
            }
            else {
                moving.goodInput.requestFocus();
                moving.goodInput.selectAll();                
            }
        }
        else {
            // Without multiple scanning, the quantity field is cleared before focus moves.
            moving.quantityInput.setText("");
            moving.focusFirstEmptyOrButton(false);
        }
    }

    @Override
    public void onSelected(BarcodeItem item, String selector, long copies) {
        ServerApi.addToPrintQueue(moving.currentOperation.record_uid, item, copies, selector, moving);

        // Move the chosen printer to the front of the list.
        var printers = moving.operationSettings.portablePrinters;
        // Swaps the chosen printer with the first entry of the settings array in place; for
        // example, [A, B, C] with C chosen becomes [C, B, A]. Nothing changes if the printer is
        // already first or is absent.
        int index = 0;

        for (var p : printers) {
            if (index == 0 && p.equals(selector)) {
                break;
            }

            if (p.equals(selector)) {
                printers[index] = printers[0];
                printers[0] = selector;
                break;
            }
            index++;
        }
    }
    
    @Override
    public void applyQuantity(double qty) {
        // Both the record count and the remaining quantity take the new value.
        moving.currentOperation.record_count = qty;
        moving.remainingQty = qty;

        // Zero completes or reloads the operation instead of refreshing the remainder display.
        if (qty == 0) {
            moving.completeOrReload(false);
            return;
        }
        
        moving.updateRemainingInfo();
    }

    @Override
    public void onProduct(WareBatch batchInfo) {
        var batchEdit = moving.goodDraft;
        batchEdit.series = batchInfo.series;
        // The shelf life passes through DateUtils.reformat with dd.MM.yyyy before it is compared
        // with the operation's shelf life below.
        batchEdit.shelfLife = DateUtils.reformat(batchInfo.shelfLife, "dd.MM.yyyy");
        // isChanged is true when either the series or the shelf life differs from the current
        // operation's values.
        batchEdit.isChanged = !batchEdit.shelfLife.equals(moving.currentOperation.shelf_life) || !moving.goodDraft.series.equals(moving.currentOperation.series);

        if (moving.operationSettings.use_multiple_scanning) {
            moving.goodInput.requestFocus();
            moving.goodInput.selectAll();
        }
        else
            moving.focusFirstEmptyOrButton(true);
        
        moving.updateRemainingInfo();     
        moving.focusFirstEmptyOrButton(false);               
        moving.batchDialogShown = false;
    }

    @Override
    public void onResult(ActionResult result) {
        switch (type) {
            // Type 6 finishes the screen unless the result is flagged.
            case 6:
                if (!result.isFlagged())
                    moving.finish();

                break;
            
            default: {
                var caller = moving;
                
                // Other types pass a new listener of type 9, which also takes this default branch
                // if its own onResult is called.
                result.handleResultWithFallback(new OperationMovingListener(caller, 9), caller);
                break;
            }
        }
    }
    
    @Override
    public void accept(Object value) {
        PhotoInfo photoInfo = (PhotoInfo) value;
        
        var adapter = moving.pagerAdapter;
        // The adapter is reassigned after photoCount changes, so the pager picks up the new count.
        adapter.photoCount = photoInfo.numberOfPhotos;
        
        moving.infoPager.setAdapter(adapter);
        
        // Keeps every page alive; for example, with 3 photos the limit is 4.
        moving.infoPager.setOffscreenPageLimit(photoInfo.numberOfPhotos + 1);
        final TabLayout tabLayout = moving.findViewById(R.id.tab_dots);        
        new TabLayoutMediator(tabLayout, moving.infoPager, new ListenerDispatcher(20)).attach();
        // The dot tabs are hidden when there are no photos.
        tabLayout.setVisibility(photoInfo.numberOfPhotos > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int flagConstant = OperationMoving.MODE_NONE;
        
        var target = moving;        
        var boolResult = false;
        
        switch (item.getItemId()) {
            case R.id.btn_batch_properties:
                // Batch properties open only for an operation without a barcode, or once the ware
                // input holds text; otherwise a message is shown and the click is reported as
                // unhandled.
                if (target.currentOperation.noBarcode || !target.goodInput.isBlank()) {
                    target.showBatchPropertiesDialog(false);
                    boolResult = true;
                }
                else
                    target.showFormattedMessage(2131886305);
                
                break;
        }
        
        return boolResult;
    }
}
