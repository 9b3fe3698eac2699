/*
 * Lets a RelocationActivity serve as several callback types at once: result, message sink, object
 * consumer, product listener, selection and toolbar menu listener. Only show2 reads kind: kind 1
 * sends the text to an info dialog and every other kind sends it to the error display. The
 * consumer, product and result callbacks write into the activity's packaging ratios or current
 * ware and refresh its views. The selection callback queues a print job, and the menu callback
 * opens the drawer.
 */
package com.norlanix;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import app.adapters.ProductListener;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;
import app.gs1.ActionResult;
import app.gs1.DateUtils;
import app.gs1.ObjectConsumer;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;


public final class RelocationCallbacks
        implements ResultCallback, MessageSink, ObjectConsumer, ProductListener, SelectionCallback,
        Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final RelocationActivity activity;

    public RelocationCallbacks(RelocationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void show2(String text) {
        switch (this.kind) {
            case 1:
                RelocationActivity activity = this.activity;
                activity.getClass();
                androidx.activity.result.c.showInfoDialog(text, activity);
                break;
            default:
                this.activity.showErrorMessage(text);
                break;
        }
    }

    @Override
    public void onSelected(BarcodeItem barcodeItem, String textToPrint, long totalQty) {
        RelocationActivity activity = this.activity;
        // currentWare must be non-null when a selection arrives, because its WareUID is read
        // without a check.
        String wareUid = activity.currentWare.WareUID;
        // The job carries the ware UID, a fixed label, two null fields, the total quantity and the
        // text to print.
        List list = Collections.singletonList
                (new PrintJob(wareUid, "Номенклатура", null, null, totalQty, textToPrint));
        if (!list.isEmpty()) {
            // The request is sent under the PutInPrintQueue action, with FalseResult passed as the
            // response type.
            androidx.activity.result.c.fetchOrShowError
                    ("PutInPrintQueue", new PrintRequest(list, true), FalseResult.class, true, activity);
        }
    }


    @Override
    public void accept2(Object o) {
        PackagingRatios ratios = (PackagingRatios)o;
        RelocationActivity activity = this.activity;
        activity.packagingRatios = ratios;
        // The label is set from the ratios' toString, so it always shows the value just stored in
        // packagingRatios.
        activity.clearView.setText(ratios.toString());
    }

    @Override
    public void onProduct(WareBatch batch) {
        RelocationActivity activity = this.activity;
        WareInfo ware = activity.currentWare;
        ware.Series = batch.series;
        // The batch's shelf life is turned into dd.MM.yyyy text before it is stored on the ware.
        ware.ShelfLife = DateUtils.formatDate(batch.shelfLife, "dd.MM.yyyy");
        ware = activity.currentWare;
        ware.batchProperties = batch.batchProperties;
        ware.batchPropertiesRef = batch.batchPropertiesRef;
        // refreshInfo runs only after the series, shelf life and both batch property fields are
        // set, so the view shows the whole batch.
        activity.refreshInfo();
    }

    @Override
    public void onResult(ActionResult actionResult) {
        int noFlag = RelocationActivity.NO_FLAG;
        RelocationActivity activity = this.activity;
        activity.getClass();
        boolean present = actionResult.value.isPresent();
        ArrayList results = activity.pendingRequests;
        if (present) {
            results.addAll((Collection)actionResult.getValue());
        } else {
            // When there is no value, the message is shown but the list is still examined below,
            // so an earlier entry can stay selected.
            androidx.activity.result.c.showInfoDialog(actionResult.getMessage(), activity);
        }
        TextView textView = activity.clearView;
        PackagingRatios matchedPackagingRatios;
        // New results are appended rather than replacing earlier ones, so the first entry of the
        // accumulated list wins. With one old entry and two new ones, the old entry is chosen; an
        // empty list clears the selection.
        if (results.isEmpty()) {
            matchedPackagingRatios = null;
        } else {
            matchedPackagingRatios = (PackagingRatios) results.get(0);
        }
        activity.packagingRatios = matchedPackagingRatios;
        // Objects.toString gives an empty label when no ratios were found.
        textView.setText(Objects.toString(activity.packagingRatios, ""));
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean flag;
        int noFlag = RelocationActivity.NO_FLAG;
        RelocationActivity activity = this.activity;
        activity.getClass();
        // Only the pager menu item is handled; false is returned for every other item, which
        // leaves that item unhandled by this listener.
        if(menuItem.getItemId() == R.id.nav_menu_pager) {
            flag = true;
        } else {
            flag = false;
        }
        if(flag) {
            activity.drawerLayout.openDrawer(8388613);
        }
        return flag;
    }
}
