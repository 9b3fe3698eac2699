/*
 * Robolectric tests for inventory counting, creating inventory tasks, remains lookups, the PBL
 * check and oversize cell blocking. Each test opens its screen from the main menu, its drawer or
 * AppUtils, scans barcodes and presses buttons. It then checks the screen's fields and the
 * server's documents, stock and printQueue log. Small helpers return the Инвентаризация operation,
 * the lines of its first task and stock rows from server.data. They also format the remains
 * quantities as a "a / b / c" string, so each test compares one line of text.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlanix.addInventory.AddInventoryActivity;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.remains.RemainsActivity;

import app.navigation.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InventoryTest extends TerminalTest {
    /** The inventory task as a user opens it: the Инвентаризация operation tapped in the main menu's list. */
    private Inventory openInventory() {
        return open(openMainMenu(), "Инвентаризация", Inventory.class);
    }

    @Test
    public void aCountedCellIsAcceptedAndItsStockBecomesTheCount() {
        // useItemPackings and the stock row's quality are set before the screen opens. The
        // container text "шт 1" and the spinner's "Брак" follow from them.
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        stockRow("A-01-02", SUGAR).addProperty("quality", "q-defect");
        Inventory inventory = openInventory();
        // The task opens on cell A-01-02 before anything is scanned. Its remains show the 30 units
        // held there.
        assertEquals("A-01-02", inventory.currentLocation.LocBC);
        scan(inventory.locationEdit, "A-01-02");
        assertEquals("Ячейка A-01-02", inventory.locationEdit.getText().toString());
        assertEquals(30.0, ((ReportRow) inventory.locationRemains.get(0)).Qty, 1e-9);
        scan(inventory.wareKeyEdit, "4600000000035");
        Start.waitFor(() -> inventory.containersText.getText().toString().equals("шт 1"));
        assertEquals("Брак", inventory.qualitySpinner.getSelectedItem().toString());
        inventory.quantityEdit.setText("28");
        // The documents button takes the 28 typed into the quantity field as the counted line and
        // asks whether to finish.
        inventory.findViewById(R.id.documents).performClick();
        assertEquals(28.0, ((GoodsLine) inventory.inventoryData.get(0)).Qty, 1e-9);
        assertTrue(dialogText().contains(inventory.getString(R.string.inventory_finish_question)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the finish sets the server stock to the count, 30 becomes 28, and the screen
        // moves on to the next cell, A-02-01.
        assertEquals(28.0, server.stock("A-01-02", SUGAR), 1e-9);
        assertEquals("A-02-01", inventory.currentLocation.LocBC);
    }

    @Test
    public void aCountEnteredLineByLineIsFinishedWithTheFieldsEmpty() {
        Inventory inventory = openInventory();
        scan(inventory.locationEdit, "A-01-02");
        scan(inventory.wareKeyEdit, "4600000000035");
        Start.waitFor(() -> inventory.containersText.getText().toString().equals("шт 1"));
        // Typing the quantity through scan commits the line at once and clears the ware field. The
        // finish question then appears without an open line.
        scan(inventory.quantityEdit, "28");
        assertEquals("", inventory.wareKeyEdit.getText().toString());
        inventory.findViewById(R.id.documents).performClick();
        assertTrue(dialogText().contains(inventory.getString(R.string.inventory_finish_question)));
    }

    @Test
    public void aWareCountedBySerialNumbersOpensTheSerialNumbersInTheirInventoryMode() {
        Inventory inventory = openInventory();
        // Button b2 passes over the current cell to A-02-01 without counting it.
        inventory.findViewById(R.id.b2).performClick();
        assertEquals("A-02-01", inventory.currentLocation.LocBC);
        scan(inventory.locationEdit, "A-02-01");
        scan(inventory.wareKeyEdit, "4600000000059");
        // This ware is counted by serial numbers, so scanning it starts ControlSerialNumbers with
        // inventoryMode set.
        ControlSerialNumbers serials = started(inventory, ControlSerialNumbers.class);
        assertTrue(serials.inventoryMode);
    }

    @Test
    public void anotherCellOrAnUnknownWareIsRefusedAndNothingIsBlockedOrCounted() {
        Inventory inventory = openInventory();
        // A cell other than the task's is refused with location_mismatch and the field is emptied.
        // The task's line gets no blockedBy, so a wrong scan blocks nothing.
        scan(inventory.locationEdit, "A-01-01");
        assertTrue(dialogText().contains(inventory.getString(R.string.location_mismatch)));
        assertEquals("", inventory.locationEdit.getText().toString());
        assertFalse(line(0).has("blockedBy"));
        scan(inventory.locationEdit, "A-01-02");
        scan(inventory.wareKeyEdit, "4699999999999");
        // An unknown ware shows the not-found message, adds nothing to "counted" and leaves the
        // stock at 30.
        assertTrue(dialogText().contains("«4699999999999» не найден"));
        assertEquals(0, line(0).getAsJsonArray("counted").size());
        assertEquals(30.0, server.stock("A-01-02", SUGAR), 1e-9);
    }

    @Test
    public void aNewInventoryTaskGoesToThePickedUsersAndOpensForTheCurrentOne() {
        MainOperationChoosingActivity menu = openMainMenu();
        tap(((NavigationView) menu.findViewById(R.id.nav_view)).getMenu(), R.id.add_inventory);
        AddInventoryActivity add = started(menu, AddInventoryActivity.class);
        // The suggestion field starts with the current user's name.
        assertEquals("Иванов Иван", add.suggestionInput.getText().toString());
        scan(add.barcodeInput, "NO-SUCH-1");
        // An unknown barcode adds no item and shows a message naming it.
        assertTrue(dialogText().contains("NO-SUCH-1") && dialogText().contains("не найдены"));
        assertEquals(0, add.itemAdapter.items.size());
        scan(add.barcodeInput, "A-01-01");
        scan(add.suggestionInput, "2900000000024");
        scan(add.barcodeInput, "4600000000042");
        // The item for cell PBL-01 is found by its barcode. After the scans above, its executor is
        // Петрова Анна.
        LocationItem pbl = (LocationItem) add.itemAdapter.items.stream()
                .filter(item -> ((LocationItem) item).location.locBC.equals("PBL-01")).findFirst().get();
        assertEquals("Петрова Анна", pbl.resource.getUserName());
        add.commitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Inventory inventory = started(add, Inventory.class);
        // Committing starts Inventory for the current user, with A-01-01 as its last cell. The
        // third task in the server's documents holds executor u-2 and a line for PBL-01.
        assertEquals("A-01-01", inventory.locations[inventory.locations.length - 1].LocBC);
        JsonArray tasks = inventoryOperation().getAsJsonArray("documents");
        assertEquals("u-2", tasks.get(2).getAsJsonObject().get("executor").getAsString());
        assertTrue(tasks.get(2).getAsJsonObject().getAsJsonArray("lines").toString().contains("\"location_from_bc\":\"PBL-01\""));
    }

    @Test
    public void theRemainsOfACellFollowTheStockAndItsFreeRemainsLeaveOutWhatTasksTake() {
        MainOperationChoosingActivity menu = openMainMenu();
        // An extra stock row with 3 units of sugar, plus a series and shelf life, is added before
        // remains open. It appears as the third row of the list.
        JsonObject moved = new JsonObject();
        moved.addProperty("location", "C-0002");
        moved.addProperty("ware", SUGAR);
        moved.addProperty("qty", 3);
        moved.addProperty("series", "С-3201");
        moved.addProperty("shelf_life", "2027-03-01T00:00:00");
        server.data.getAsJsonArray("stock").add(moved);
        RemainsActivity remains = remains(menu);
        scan((TextView) remains.binding.barcodeInput, "A-01-01");
        assertEquals(RemainsType.LocationRemains, remains.mode);
        assertEquals("48 / 20 / 3", quantities(remains));
        ListView list = (ListView) remains.binding.remainsList;
        // The row index skips the list's header views. getHeaderViewsCount() + 2 is the third data
        // row, the one added above.
        assertTrue(texts(list.getAdapter().getView(list.getHeaderViewsCount() + 2, null, list)).contains("С-3201 01.03.2027"));
        ((SwitchMaterial) remains.binding.optionSwitch).setChecked(true);
        assertEquals("40 / 15 / 3", quantities(remains));
    }

    @Test
    public void theRemainsOfAWareShowWhereItIsAndItsLabelGoesToThePrinter() {
        RemainsActivity remains = remains(openMainMenu());
        // A ware barcode switches remains to ItemRemains, which lists six places holding the ware.
        scan((TextView) remains.binding.barcodeInput, "4600000000042");
        assertEquals(RemainsType.ItemRemains, remains.mode);
        assertEquals("20 / 5 / 3 / 10 / 40 / 40", quantities(remains));
        tap(((NavigationView) remains.findViewById(R.id.navRightView)).getMenu(), R.id.barcode_print_item);
        // Printing asks which printer to use. Confirming puts a label with the ware's uid and that
        // printer's name first in printQueue.
        Start.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("Принтер этикеток 1"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject label = server.log("printQueue").get(0).getAsJsonObject();
        assertEquals(TEA, label.get("objectUid").getAsString());
        assertEquals("Принтер этикеток 1", label.get("portablePrinter").getAsString());
    }

    @Test
    public void thePblCheckListsWhatIsLeftInThePblZone() {
        MainOperationChoosingActivity menu = openMainMenu();
        // The PBL check is started directly through AppUtils, with no barcode.
        AppUtils.startRemainsActivity(menu, RemainsType.CheckPBL, null);
        RemainsActivity remains = started(menu, RemainsActivity.class);
        ((SwitchMaterial) remains.binding.optionSwitch).setChecked(true);
        // With the switch on, one row of 10 is left, and it lies in PBL-01.
        assertEquals("10", quantities(remains));
        assertEquals("PBL-01", remains.remains.get(0).Location);
    }

    @Test
    public void oversizedCargoAtACellBlocksTheCellsScannedAfterIt() {
        MainOperationChoosingActivity menu = openMainMenu();
        OversizeActivity oversize = oversize(menu);
        scan((TextView) oversize.binding.itemInput, "A-01-02");
        // An item cell scanned before any oversize cell is rejected with empty_cell_msg and lists
        // nothing.
        assertTrue(dialogText().contains(oversize.getString(R.string.empty_cell_msg)));
        assertEquals(0, oversize.adapter.getCount());
        int[] shown = {0};
        // The observer counts adapter changes. Scanning the oversize cell A-01-01 must notify
        // exactly once before any item cells are scanned.
        oversize.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                shown[0]++;
            }
        });
        scan((TextView) oversize.binding.cellInput, "A-01-01");
        Start.waitFor(() -> shown[0] == 1);
        scan((TextView) oversize.binding.itemInput, "A-01-02");
        // Each later scan adds one blocked cell to the adapter: A-01-02 makes 1, and A-02-01 makes
        // 2.
        Start.waitFor(() -> oversize.adapter.getCount() == 1);
        scan((TextView) oversize.binding.itemInput, "A-02-01");
        Start.waitFor(() -> oversize.adapter.getCount() == 2);
        oversize.binding.recordButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(oversize::isFinishing);
        // Reopening oversize and scanning A-01-01 again lists the two cells that were recorded,
        // with A-02-01 second.
        OversizeActivity again = oversize(menu);
        scan((TextView) again.binding.cellInput, "A-01-01");
        Start.waitFor(() -> again.adapter.getCount() == 2);
        assertEquals("A-02-01", ((Location) again.adapter.getItem(1)).locBC);
    }

    private OversizeActivity oversize(MainOperationChoosingActivity menu) {
        // Opens OversizeActivity through the main menu drawer's mi_oversize item.
        return drawer(menu, R.id.mi_oversize, OversizeActivity.class);
    }

    private RemainsActivity remains(MainOperationChoosingActivity menu) {
        // Opens RemainsActivity through the main menu drawer's mi_find_rests item.
        return drawer(menu, R.id.mi_find_rests, RemainsActivity.class);
    }

    /** The quantities of the remains list, as its rows show them. */
    private static String quantities(RemainsActivity remains) {
        StringBuilder shown = new StringBuilder();
        for (CargoItem item : remains.remains) {
            // Format "#.##" drops trailing zeros and rounds to two decimals, so 48.0 prints as
            // "48" and 2.5 as "2.5". Values are joined with " / ", and an empty list gives "".
            shown.append(shown.length() == 0 ? "" : " / ").append(new java.text.DecimalFormat("#.##").format(item.Qty));
        }
        return shown.toString();
    }

    /** The stock row of a ware at a location, as the stand-in holds it. */
    private JsonObject stockRow(String location, String ware) {
        // Returns the first matching row as the live object held in server.data, so changes to it
        // alter the server's stock. A missing row fails the test with an AssertionError naming the
        // cell and ware.
        for (JsonElement row : server.data.getAsJsonArray("stock")) {
            if (row.getAsJsonObject().get("location").getAsString().equals(location) && row.getAsJsonObject().get("ware").getAsString().equals(ware)) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError(location + " holds no " + ware);
    }

    private JsonObject inventoryOperation() {
        return operation("Инвентаризация");
    }

    /** A cell of the inventory task as the stand-in holds it. */
    private JsonObject line(int index) {
        // Always reads the first document of the operation, the task that openInventory starts on.
        JsonObject task = inventoryOperation().getAsJsonArray("documents").get(0).getAsJsonObject();
        return task.getAsJsonArray("lines").get(index).getAsJsonObject();
    }

    @Test
    public void aCountedLineChosenInTheListIsDeletedFromTheCount() {
        Inventory inventory = openInventory();
        scan(inventory.locationEdit, "A-01-02");
        scan(inventory.wareKeyEdit, "4600000000035");
        scan(inventory.quantityEdit, "28");
        // Entering the quantity records the count on the server at once, before anything is
        // finished.
        assertEquals(1, line(0).getAsJsonArray("counted").size());
        inventory.findViewById(R.id.checkLocation).performClick();
        // With no row chosen, the check button shows no dialog.
        assertEquals("", dialogText());
        ListView rows = inventory.remainsListView;
        // Clicking row 1 chooses it, and the next press of the check button asks to delete that
        // counted line.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        inventory.findViewById(R.id.checkLocation).performClick();
        assertTrue(dialogText().contains("Сахар-песок 1 кг"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the line empties both the screen's inventoryData and the task's "counted", and
        // the stock stays at 30.
        assertEquals(0, inventory.inventoryData.size());
        assertEquals(0, line(0).getAsJsonArray("counted").size());
        assertEquals(30.0, server.stock("A-01-02", SUGAR), 1e-9);
    }
}
