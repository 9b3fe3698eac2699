package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import app.ui.OperationViewHolder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InventoryTest extends TerminalTest {
    /** The inventory task as a user opens it: the Инвентаризация operation tapped in the main menu's list. */
    private Inventory openInventory() {
        MainOperationChoosingActivity menu = openMainMenu();
        RecyclerView list = menu.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            OperationViewHolder card = (OperationViewHolder) list.findViewHolderForAdapterPosition(i);
            if (card.binding.noteText.getText().toString().equals("Инвентаризация")) {
                card.binding.titleText.performClick();
            }
        }
        return started(menu, Inventory.class);
    }

    @Test
    public void aCountedCellIsAcceptedAndItsStockBecomesTheCount() {
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        Inventory inventory = openInventory();
        assertEquals("A-01-02", inventory.currentLocation.LocBC);
        scan(inventory.locationEdit, "A-01-02");
        assertEquals("Ячейка A-01-02", inventory.locationEdit.getText().toString());
        assertEquals(30.0, ((ReportRow) inventory.locationRemains.get(0)).Qty, 1e-9);
        scan(inventory.wareKeyEdit, "4600000000035");
        Start.waitFor(() -> inventory.containersText.getText().toString().equals("шт 1"));
        inventory.quantityEdit.setText("28");
        inventory.findViewById(R.id.documents).performClick();
        assertEquals(28.0, ((GoodsLine) inventory.inventoryData.get(0)).Qty, 1e-9);
        assertTrue(dialogText().contains(inventory.getString(R.string.inventory_finish_question)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(28.0, server.stock("A-01-02", "g-sugar"), 1e-9);
        assertEquals("A-02-01", inventory.currentLocation.LocBC);
    }

    @Test
    public void aWareCountedBySerialNumbersOpensTheSerialNumbersInTheirInventoryMode() {
        Inventory inventory = openInventory();
        inventory.findViewById(R.id.b2).performClick();
        assertEquals("A-02-01", inventory.currentLocation.LocBC);
        scan(inventory.locationEdit, "A-02-01");
        scan(inventory.wareKeyEdit, "4600000000059");
        ControlSerialNumbers serials = started(inventory, ControlSerialNumbers.class);
        assertTrue(serials.inventoryMode);
    }

    @Test
    public void anotherCellOrAnUnknownWareIsRefusedAndNothingIsBlockedOrCounted() {
        Inventory inventory = openInventory();
        scan(inventory.locationEdit, "A-01-01");
        assertTrue(dialogText().contains(inventory.getString(R.string.location_mismatch)));
        assertEquals("", inventory.locationEdit.getText().toString());
        assertFalse(line(0).has("blockedBy"));
        scan(inventory.locationEdit, "A-01-02");
        scan(inventory.wareKeyEdit, "4699999999999");
        assertTrue(dialogText().contains("«4699999999999» не найден"));
        assertEquals(0, line(0).getAsJsonArray("counted").size());
        assertEquals(30.0, server.stock("A-01-02", "g-sugar"), 1e-9);
    }

    /** A cell of the inventory task as the stand-in holds it. */
    private JsonObject line(int index) {
        JsonArray operations = server.data.getAsJsonArray("operations");
        JsonObject task = operations.get(operations.size() - 1).getAsJsonObject().getAsJsonArray("documents").get(0).getAsJsonObject();
        return task.getAsJsonArray("lines").get(index).getAsJsonObject();
    }
}
