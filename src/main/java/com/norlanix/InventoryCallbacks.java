/*
 * Single adapter that lets an Inventory screen receive menu clicks, chosen objects, product
 * batches, server results and messages. Each callback writes its result into the shared Inventory
 * fields and updates the views that show them. The packaging field and the containers text are
 * kept in step, so whatever is chosen is also what is displayed.
 */
package com.norlanix;

import androidx.appcompat.widget.Toolbar;
import app.gs1.DateUtils;

import android.view.MenuItem;
import android.widget.TextView;

import app.adapters.ProductListener;
import app.gs1.ActionResult;

import app.gs1.ObjectConsumer;
import app.dialogs.MessageSink;
import app.dialogs.ResultCallback;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;

public final class InventoryCallbacks implements Toolbar.OnMenuItemClickListener, ObjectConsumer, ProductListener, ResultCallback, MessageSink {
    public final Inventory inventory;

    public InventoryCallbacks(Inventory inventory) {
        this.inventory = inventory;
    }

    @Override // app.dialogs.MessageSink
    public void show2(String message) {
        Inventory inventory = this.inventory;
        inventory.getClass();
        androidx.activity.result.c.showInfoDialog(message, inventory);
    }

    @Override // app.gs1.ObjectConsumer
    public void accept2(Object obj) {
        // The chosen object must be PackagingRatios; it becomes the current packaging, and its
        // toString is shown as the container text.
        PackagingRatios packagingRatios = (PackagingRatios) obj;
        Inventory inventory = this.inventory;
        inventory.packaging = packagingRatios;
        inventory.containersText.setText(packagingRatios.toString());
    }

    @Override // app.adapters.ProductListener
    public void onProduct(WareBatch wareBatch) {
        // inventory.ware must already be non-null, because the batch's series, shelf life, date
        // type and batch properties are copied straight onto it.
        Inventory inventory = this.inventory;
        WareInfo wareInfo = inventory.ware;
        wareInfo.setSeries(wareBatch.series);
        var shelfLife = wareBatch.shelfLife;
        // The shelf life is formatted as dd.MM.yyyy before it is stored on the ware.
        inventory.ware.setShelfLife(DateUtils.formatDate(shelfLife, "dd.MM.yyyy"));
        inventory.stockDateType = wareBatch.typeDateShelfLife;
        WareInfo ware = inventory.ware;
        ware.batchProperties = wareBatch.batchProperties;
        ware.batchPropertiesRef = wareBatch.batchPropertiesRef;
        // After the batch is applied, the ware is applied again from the current key text with
        // mode 2, and the unit choices are refreshed.
        inventory.applyWare(inventory.wareKeyEdit.getText().toString(), 2);
        inventory.updateMeasureUnits();
    }

    @Override // dialogs.ResultCallback
    public void onResult(ActionResult actionResult) {
        Inventory inventory = this.inventory;
        // The list is cleared first, so a failed result leaves it empty rather than stale, and the
        // failure message is shown instead.
        ArrayList list = inventory.wares;
        list.clear();
        if (actionResult.value.isPresent()) {
            list.addAll((Collection) actionResult.getValue());
        } else {
            androidx.activity.result.c.showInfoDialog(actionResult.getMessage(), inventory);
        }
        TextView textView = inventory.containersText;
        // The first entry becomes the default packaging. For an empty result both packaging and
        // text reset, to null and "" respectively, through Objects.toString's default.
        PackagingRatios packagingRatios = list.isEmpty() ? null : (PackagingRatios) list.get(0);
        inventory.packaging = packagingRatios;
        textView.setText(Objects.toString(packagingRatios, ""));
    }

    @Override // Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = Inventory.NO_FLAG;
        Inventory inventory = this.inventory;
        inventory.getClass();
        // Only the navigation_inventory item is consumed and opens the drawer; any other item
        // returns false, so it is left to other handlers.
        boolean z = menuItem.getItemId() == R.id.navigation_inventory;
        if (z) {
            inventory.drawerLayout.openDrawer(8388613);
        }
        return z;
    }
}
