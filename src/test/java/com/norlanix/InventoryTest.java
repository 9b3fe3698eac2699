package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import app.ui.OperationViewHolder;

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
}
