/*
 * Robolectric tests that drive the moving screens the way a user does, by tapping a main-menu row
 * and then scanning or typing a source, a ware, a quantity and a destination, and then check the
 * result in the test server's JSON (server.data, server.stock and server.log). The helpers lay out
 * a RecyclerView so its rows exist, find the newest dialog still showing, and look up operations
 * and their documents by id. Many tests idle the main looper after a click so that posted work and
 * dialog callbacks run before the asserts. Managed dialogs that take a Bundle are routed to real
 * Activity code by the nested shadow.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.remains.RemainsActivity;

import app.adapters.BatchEditDialog;
import app.dialog.OperationDialog;
import app.picker.StockPickerDialog;
import app.search.SearchScreen;
import app.ui.OperationViewHolder;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Registering the shadow here applies it to every test in the class, so a managed dialog with
 * arguments is built the way the device builds it.
 */
@Config(shadows = MovingTest.DialogsWithArgs.class)
public class MovingTest extends TerminalTest {
    /**
     * Robolectric's activity builds a managed dialog through onCreateDialog(int) alone; Android
     * calls onCreateDialog(int, Bundle), the one the moving screen overrides.
     */
    @Implements(Activity.class)
    public static class DialogsWithArgs extends ShadowActivity {
        /**
         * Robolectric injects the activity this shadow is attached to; the reflector call below
         * needs it to reach that activity's own method.
         */
        @RealObject private Activity activity;

        /**
         * Marked as an implementation, this method replaces ShadowActivity's version of
         * showDialog(int, Bundle) for every Activity while the shadow is registered.
         */
        @Implementation
        @Override
        protected boolean showDialog(int id, Bundle args) {
            // The reflector proxy runs Activity's real showDialog, so the framework's own code
            // passes args on to onCreateDialog(int, Bundle) instead of dropping them.
            return reflector(AndroidActivity.class, activity).showDialog(id, args);
        }

        /**
         * Binds the proxy to Activity, so its single method maps onto Activity.showDialog(int,
         * Bundle).
         */
        @ForType(Activity.class)
        interface AndroidActivity {
            @Direct
            boolean showDialog(int id, Bundle args);
        }
    }

    /** The row of a list at that position, the list laid out as the screen shows it. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // RecyclerView creates and binds holders only during layout, so
        // findViewHolderForAdapterPosition returns null until measure and layout have run. The
        // fixed 480 by 1600 area must hold the row asked for; a row outside it has no holder, and
        // the caller's cast or click then fails.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position);
    }
    /** The main menu's operation at that position, tapped: the moving screen it opens. */
    private static OperationMoving open(MainOperationChoosingActivity menu, int position) {
        ((OperationViewHolder) row(menu.recyclerView, position)).binding.titleText.performClick();
        // The tap must have started an OperationMoving; the class is passed to the base helper
        // started, which hands back that screen for the test to drive.
        return started(menu, OperationMoving.class);
    }

    /** One line as the user does it: the source scanned (when it is asked), the ware, the quantity, the destination, then the button. */
    private static void move(OperationMoving screen, String source, String ware, String qty, String destination) {
        // A null source skips the source scan, for lines where the screen does not ask for one:
        // the put-away line and the container line of the big task.
        if (source != null) {
            scan(screen.sourceInput, source);
        }
        // The fields are filled in the screen's own order, ware, quantity, then destination, and
        // the place button then submits the line with all three set.
        scan(screen.goodInput, ware);
        scan(screen.quantityInput, qty);
        scan(screen.destinationInput, destination);
        screen.placeButton.performClick();
    }

    /** Logged in on the picking warehouse: its main menu. */
    private MainOperationChoosingActivity openPickingWarehouse() {
        return openMainMenu("Склад комплектации");
    }

    /** The dialog shown last that is still showing (a managed dialog of the screen too). */
    private static Dialog shown() {
        // The list can still hold dialogs that were dismissed, so it is walked from the newest
        // entry and only one that is still showing is returned. When none is showing the result is
        // null, and a caller that goes on to call getButton fails there.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * Walks the server's operations array and returns the first whose operation_id matches. An
     * unknown id throws an AssertionError carrying that id, so the failure names the operation
     * that was asked for.
     */
    private JsonObject operationById(String operationId) {
        for (JsonElement operation : server.data.getAsJsonArray("operations")) {
            if (operation.getAsJsonObject().get("operation_id").getAsString().equals(operationId)) {
                return operation.getAsJsonObject();
            }
        }
        throw new AssertionError(operationId);
    }

    /**
     * The document is picked by its index in the operation's documents array; an index past the
     * end throws from JsonArray.get.
     */
    private JsonObject document(String operationId, int document) {
        return operationById(operationId).getAsJsonArray("documents").get(document).getAsJsonObject();
    }

    /**
     * Line order comes from the task and not from the order of the scans: after the first line
     * (C-0002) the current line is r-pick-1. Stock check: C-0002 held 20 tea, as the refusal test
     * reads it, so moving 5 leaves 15. The three quantities 5 + 6 + 4 = 15 all reach S-01, and
     * both documents end with no lines left.
     */
    @Test
    public void picksTheTaskLineByLineFromCellsAndContainersAndClosesWhenNoLineIsLeft() {
        // Row 0 of the default main menu opens picking of a three-line task.
        OperationMoving picking = open(openMainMenu(), 0);
        assertEquals(3, picking.taskData.OperationData.length);
        move(picking, "C-0002", "4600000000042", "5", "S-01");
        assertEquals("r-pick-1", picking.currentOperation.record_uid);
        move(picking, "A-01-01", "4600000000011", "6", "S-01");
        move(picking, "A-01-02", "4600000000035", "4", "S-01");
        assertTrue(picking.isFinishing());
        assertEquals(15, server.stock("C-0002", TEA), 0);
        assertEquals(42, server.stock("A-01-01", MILK), 0);
        assertEquals(26, server.stock("A-01-02", SUGAR), 0);
        assertEquals(5 + 6 + 4, server.stock("S-01", TEA) + server.stock("S-01", MILK) + server.stock("S-01", SUGAR), 0);
        assertEquals(0, document("op-pick", 0).getAsJsonArray("lines").size() + document("op-pick", 1).getAsJsonArray("lines").size());
    }

    /**
     * Row 1 is put-away, so no source is scanned. Two packs entered become 24 units: P-01 drops to
     * 0 milk and A-01-01 goes from 48 to 48 + 24. Emptying P-01 brings up the cell-balance
     * question, and the negative answer is logged with the cell and inStock false.
     */
    @Test
    public void putsAwayInPacksAndAnswersTheCheckOfTheCellItEmptied() {
        OperationMoving putAway = open(openMainMenu(), 1);
        move(putAway, null, "4600000000028", "2", "A-01-01");
        AlertDialog check = (AlertDialog) shown();
        assertTrue(text(check).contains(putAway.getString(R.string.cell_balance_question)));
        check.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the work posted by the answer run before the asserts read the screen and the
        // log.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(putAway.isFinishing());
        assertEquals(0, server.stock("P-01", MILK), 0);
        assertEquals(48 + 24, server.stock("A-01-01", MILK), 0);
        JsonObject answer = server.log("cellChecks").get(0).getAsJsonObject();
        assertEquals("P-01", answer.get("cell").getAsString());
        assertEquals(false, answer.get("inStock").getAsBoolean());
    }

    @Test
    public void removesAWeighedWareByTheWeightItsBarcodeCarries() {
        // The removal line takes its quantity from the ware barcode alone: 1.234 appears without a
        // quantity scan, and it leaves K-01-01 (5.5 - 1.234) for K-BR. The 1e-9 tolerance allows
        // for double rounding in the subtraction.
        OperationMoving removal = open(openPickingWarehouse(), 2);
        scan(removal.goodInput, "2212345012340");
        assertEquals("1.234", removal.quantityInput.getText().toString());
        scan(removal.destinationInput, "K-BR");
        removal.placeButton.performClick();
        assertTrue(removal.isFinishing());
        assertEquals(1.234, server.stock("K-BR", CHEESE), 1e-9);
        assertEquals(5.5 - 1.234, server.stock("K-01-01", CHEESE), 1e-9);
    }

    @Test
    public void withItemPackingsTheLineShowsItsWaresPackingAndOffersItsLevelsFromTheLargest() {
        // The setting is written before the screen opens, so the screen reads it when it loads the
        // line. With item packings on, the spinner offers the ware's two levels with the pack,
        // factor 12, selected first.
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        OperationMoving putAway = open(openMainMenu(), 1);
        assertTrue(putAway.descriptionView.getText().toString().contains("Упаковка: шт 1 / упак 12"));
        assertEquals(2, putAway.measureSpinner.getCount());
        assertEquals("упак", putAway.measureSpinner.getSelectedItem().toString());
        assertEquals(12, putAway.unitFactor, 0);
    }

    @Test
    public void aShortageIsWrittenOffInTheQuantityDialogWithinWhatIsLeft() {
        // The line needs 10: after 6 are moved and the follow-up dialog is answered negatively,
        // record_count shows 4 left. The shortage dialog then refuses 5, more than is left, with
        // quantity_invalid and logs no write-off. It accepts 4, which writes off the rest, removes
        // the line and closes the screen, while K-OUT keeps only the 6 that were moved.
        OperationMoving picking = open(openPickingWarehouse(), 0);
        move(picking, "K-01-02", "4600000000042", "6", "K-OUT");
        ((AlertDialog) shown()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, picking.currentOperation.record_count, 0);
        picking.serialButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MeasureDialog shortage = (MeasureDialog) picking.getSupportFragmentManager().findFragmentByTag("OperMovingPS");
        assertTrue(text(shortage.getDialog()).contains("Недостача"));
        shortage.quantityInput.setText("5");
        ((AlertDialog) shortage.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog text is passed as the assert message, so a failure shows what the dialog
        // actually said.
        assertTrue(text(shown()), text(shown()).contains(picking.getString(R.string.quantity_invalid)));
        assertEquals(0, server.log("writeOffs").size());
        shortage.quantityInput.setText("4");
        ((AlertDialog) shortage.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(picking.isFinishing());
        assertEquals(4, server.log("writeOffs").get(0).getAsJsonObject().get("qty").getAsDouble(), 0);
        assertEquals(6, server.stock("K-OUT", TEA), 0);
        assertEquals(0, document("op-pick-k", 0).getAsJsonArray("lines").size());
    }

    @Test
    public void theDrawerGivesTheWareATemporaryBarcodeAndQueuesItsLabel() {
        // With temporary barcodes on, the drawer dialog stores the typed code on the server. The
        // ware scan then accepts that code, and printing from the drawer queues a label for the
        // current line r-pick-k1 on the printer named here.
        server.data.getAsJsonObject("settings").addProperty("UseTemporaryBC", true);
        OperationMoving picking = open(openPickingWarehouse(), 0);
        tap(picking.rightNavigation.getMenu(), R.id.mi_temp_bc);
        AlertDialog temporary = (AlertDialog) shown();
        assertTrue(text(temporary).contains(picking.getString(R.string.temp_barcode_title)));
        ((EditText) temporary.getCurrentFocus()).setText("2990000000011");
        temporary.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.data.toString().contains("\"barcode\":\"2990000000011\""));
        scan(picking.sourceInput, "K-01-02");
        scan(picking.goodInput, "2990000000011");
        assertEquals("2990000000011", picking.goodInput.getText().toString());
        tap(picking.rightNavigation.getMenu(), R.id.barcode_print_item);
        shadowOf(Looper.getMainLooper()).idle();
        QuantityDialogFragment label = (QuantityDialogFragment) picking.getSupportFragmentManager()
                .findFragmentByTag(QuantityDialogFragment.class.getCanonicalName());
        label.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject job = server.log("printQueue").get(0).getAsJsonObject();
        assertEquals("r-pick-k1", job.get("objectUid").getAsString());
        assertEquals("Принтер этикеток 1", job.get("portablePrinter").getAsString());
    }

    @Test
    public void aSuspendedTaskClosesAndShowsSuspendedInTheMainMenu() {
        // Suspending asks for a confirmation. After the positive answer the test waits for the
        // screen to finish, then checks that the document is marked paused. The menu, once
        // refreshed and loaded again, ends row 0's note with the paused text.
        MainOperationChoosingActivity menu = openPickingWarehouse();
        OperationMoving picking = open(menu, 0);
        tap(picking.rightNavigation.getMenu(), R.id.suspend_item);
        ((AlertDialog) shown()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(picking::isFinishing);
        assertTrue(document("op-pick-k", 0).get("paused").getAsBoolean());
        menu.onRefresh();
        Start.waitFor(() -> !menu.isLoading);
        String note = ((OperationViewHolder) row(menu.recyclerView, 0)).binding.noteText.getText().toString();
        assertTrue(note, note.endsWith(menu.getString(R.string.operation_paused)));
    }

    @Test
    public void theScreensItOpensStartFromItsButtonAndDrawer() {
        // The three settings make the serial-number and oversize items available and give the line
        // serial numbers before the screen opens. The destination is scanned first so the drawer
        // items act on a filled line.
        server.data.getAsJsonObject("settings").addProperty("UseBlockOversize", true);
        operationById("op-pick-k").getAsJsonObject("settings").addProperty("use_serial_numbers", true);
        document("op-pick-k", 0).getAsJsonArray("lines").get(0).getAsJsonObject().addProperty("has_serial_numbers", true);
        OperationMoving picking = open(openPickingWarehouse(), 0);
        scan(picking.destinationInput, "K-OUT");
        int[] items = {R.id.mi_serial_numbers, R.id.mi_oversize, R.id.mi_item_replacement, R.id.mi_find_rests};
        Class<?>[] screens = {TareActivity.class, OversizeActivity.class, OperationReplacement.class, RemainsActivity.class};
        // items[i] must start screens[i]; getNextStartedActivity removes each intent it returns,
        // so every pass checks only the activity its own tap started.
        for (int i = 0; i < items.length; i++) {
            tap(picking.rightNavigation.getMenu(), items[i]);
            assertEquals(screens[i].getName(), shadowOf(picking).getNextStartedActivity().getComponent().getClassName());
        }
        picking.printButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent work = shadowOf(picking).getNextStartedActivity();
        assertEquals(PriroToActivity.class.getName(), work.getComponent().getClassName());
        // The print button's work screen receives a settings list with exactly one entry.
        assertEquals(1, work.getParcelableArrayListExtra("settings").size());
    }

    /** Picking without scanning, opened from the picking warehouse's main menu. */
    private OperationMovingWithoutScanActivity openWithoutScanning() {
        // Row 1 of the picking warehouse's menu is the picking that runs without scanning.
        MainOperationChoosingActivity menu = openPickingWarehouse();
        ((OperationViewHolder) row(menu.recyclerView, 1)).binding.titleText.performClick();
        return started(menu, OperationMovingWithoutScanActivity.class);
    }

    @Test
    public void withoutScanningTheTaskIsPrintedItsLinesConfirmedAndItClosesWhenNoneIsLeft() {
        // The title shows the document's task_description, and the list starts with two lines.
        // Printing sends both record uids in one request. Each tap on a row confirms that line and
        // removes it, and confirming the last one closes the screen with 12 milk and 5 sugar at
        // K-OUT.
        OperationMovingWithoutScanActivity picking = openWithoutScanning();
        assertEquals(document("op-pick-ns", 0).get("task_description").getAsString(), picking.collapsingToolbar.getTitle().toString());
        RecyclerView lines = picking.binding.recyclerView;
        assertEquals(2, lines.getAdapter().getItemCount());
        tap(picking.navbar.getMenu(), R.id.print_tasks);
        shadowOf(Looper.getMainLooper()).idle();
        OperationDialog print = (OperationDialog) picking.getSupportFragmentManager().findFragmentByTag("PrintTaskDialog");
        ((AlertDialog) print.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[\"r-pick-ns1\",\"r-pick-ns2\"]", server.log("printTasks").get(0).getAsJsonObject().get("arrayRecordUID").toString());
        row(lines, 0).itemView.performClick();
        assertEquals(1, lines.getAdapter().getItemCount());
        row(lines, 0).itemView.performClick();
        assertTrue(picking.isFinishing());
        assertEquals(12, server.stock("K-OUT", MILK), 0);
        assertEquals(5, server.stock("K-OUT", SUGAR), 0);
    }

    @Test
    public void withoutScanningTheTaskGoesToTheExecutorWhoseCardIsScanned() {
        // The executor card is scanned, then user index 1 is removed from the server before the
        // confirmation, so the lookup fails with the not-found message and the screen stays open.
        // After the user is added back, confirming again hands the task to u-2 and clears
        // blockedBy.
        OperationMovingWithoutScanActivity picking = openWithoutScanning();
        tap(picking.navbar.getMenu(), R.id.change_executor);
        shadowOf(Looper.getMainLooper()).idle();
        SearchScreen executor = (SearchScreen) picking.getSupportFragmentManager().findFragmentByTag("ChangeExecutorDialog");
        scan(executor.binding.input, "2900000000024");
        JsonElement worker = server.data.getAsJsonArray("users").remove(1); // gone from the server meanwhile
        ((AlertDialog) executor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains("Исполнитель не найден"));
        assertFalse(picking.isFinishing());
        server.data.getAsJsonArray("users").add(worker);
        ((AlertDialog) executor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(picking.isFinishing());
        assertEquals("u-2", document("op-pick-ns", 0).get("executor").getAsString());
        assertEquals("", document("op-pick-ns", 0).get("blockedBy").getAsString());
    }

    @Test
    public void leavingPickingWithoutScanningReleasesTheTasksItHeld() {
        // Opening the task holds it for u-1 through blockedBy. Finishing clears that hold, and the
        // test waits for the cleared value before checking that the screen closes.
        OperationMovingWithoutScanActivity picking = openWithoutScanning();
        assertEquals("u-1", document("op-pick-ns", 0).get("blockedBy").getAsString());
        tap(picking.navbar.getMenu(), R.id.mi_finish);
        Start.waitFor(() -> document("op-pick-ns", 0).get("blockedBy").getAsString().isEmpty());
        assertTrue(picking.isFinishing());
    }

    @Test
    public void aCellThatIsNotTheSourceOfAnyLineIsRefusedAndNothingMoves() {
        // A-02-01 is the source of no line. The refusal shows once the ware is scanned, the source
        // field is cleared, and neither the stock (still 20 tea at C-0002) nor the journal
        // changes.
        OperationMoving picking = open(openMainMenu(), 0);
        scan(picking.sourceInput, "A-02-01");
        scan(picking.goodInput, "4600000000042");
        assertTrue(dialogText(), dialogText().contains(picking.getString(R.string.source_location_mismatch)));
        assertEquals("", picking.sourceInput.getText().toString());
        assertEquals(20, server.stock("C-0002", TEA), 0);
        assertEquals(0, server.log("journal").size());
    }

    /** An operation of the picking warehouse, by its name in the main menu: the moving screen it opens. */
    private OperationMoving openPicking(String operation) {
        return open(openPickingWarehouse(), operation, OperationMoving.class);
    }

    @Test
    public void theRemainsOfTheLinesWareAreLookedUpFromTheRightDrawer() {
        // The remains screen loads its list later than its start, so the test waits for a
        // non-empty list. The ternary adds only the entries at K-29-01, and their sum must equal
        // the server's milk stock at that cell.
        OperationMoving picking = openPicking("Отбор с поиском остатков");
        assertTrue(picking.rightNavigation.getMenu().findItem(R.id.mi_find_rests).isVisible());
        tap(picking.rightNavigation.getMenu(), R.id.mi_find_rests);
        RemainsActivity remains = started(picking, RemainsActivity.class);
        Start.waitFor(() -> remains.remains != null && !remains.remains.isEmpty());
        double atCell = 0;
        for (CargoItem item : remains.remains) {
            atCell += "K-29-01".equals(item.Location) ? item.Qty : 0;
        }
        assertEquals(server.stock("K-29-01", MILK), atCell, 0);
    }

    @Test
    public void eachScanOfTheWareCountsOneUntilTheLineIsFull() {
        // Each scan of the ware adds one to the quantity, and focus stays on the ware field for
        // the next scan. Three scans give 3, and placing the line takes 3 milk from K-29-01.
        OperationMoving picking = openPicking("Отбор поштучным сканированием");
        double before = server.stock("K-29-01", MILK);
        scan(picking.sourceInput, "K-29-01");
        scan(picking.goodInput, "4600000000011");
        scan(picking.goodInput, "4600000000011");
        assertEquals("2", picking.quantityInput.getText().toString());
        assertTrue(picking.goodInput.isFocused());
        scan(picking.goodInput, "4600000000011");
        assertEquals("3", picking.quantityInput.getText().toString());
        scan(picking.destinationInput, "K-OUT");
        picking.placeButton.performClick();
        assertTrue(picking.isFinishing());
        assertEquals(before - 3, server.stock("K-29-01", MILK), 0);
    }

    @Test
    public void theDestinationIsFilledInAndAnotherCellTakesItsPlaceOnceConfirmed() {
        // Scanning the source fills the destination with the line's planned location_to. Scanning
        // another cell asks to confirm the substitution, and once confirmed the field shows
        // K-29-02's locName. The 5 units then go to K-29-02 while the planned K-OUT stock stays
        // unchanged.
        OperationMoving moving = openPicking("Перемещение с заменой ячейки");
        double before = server.stock("K-29-02", MILK), planned = server.stock("K-OUT", MILK);
        scan(moving.sourceInput, "K-29-01");
        assertEquals(moving.currentOperation.location_to, moving.destinationInput.getText().toString());
        scan(moving.goodInput, "4600000000011");
        scan(moving.quantityInput, "5");
        scan(moving.destinationInput, "K-29-02");
        AlertDialog substitute = (AlertDialog) shown();
        assertTrue(text(substitute).contains(moving.getString(R.string.confirm_cell_substitution_text)));
        substitute.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(location("K-29-02").get("locName").getAsString(), moving.destinationInput.getText().toString());
        moving.placeButton.performClick();
        assertTrue(moving.isFinishing());
        assertEquals(before + 5, server.stock("K-29-02", MILK), 0);
        assertEquals(planned, server.stock("K-OUT", MILK), 0);
    }

    @Test
    public void aWareEnteredWithTheAutoPrintSwitchOnQueuesItsLabelOnTheOperationsPrinter() {
        // The switch is shown and on for this operation. Typing the ware and then moving focus to
        // the quantity makes the screen take the ware, and idling lets the label request run,
        // queuing record r-29a-4 on the operation's printer. With the switch off, the next ware
        // queues nothing, so the queue keeps one job.
        OperationMoving picking = openPicking("Отбор с автопечатью этикеток");
        assertTrue(picking.autoPrintSwitch.isShown() && picking.autoPrintSwitch.isChecked());
        scan(picking.sourceInput, "K-29-01");
        picking.goodInput.requestFocus();
        picking.goodInput.setText("4600000000011");
        picking.quantityInput.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject label = server.log("printQueue").get(0).getAsJsonObject();
        assertEquals("r-29a-4 Принтер этикеток K-29", label.get("objectUid").getAsString() + " " + label.get("portablePrinter").getAsString());
        picking.autoPrintSwitch.setChecked(false);
        picking.goodInput.requestFocus();
        picking.goodInput.setText("4600000000028");
        picking.quantityInput.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.log("printQueue").size());
    }

    @Test
    public void theLastMoveIntoAPortableContainerOpensTheTareCountOfThatContainer() {
        // The move of 6 tea from container C-2902 into container C-2901 is the last line, so the
        // screen finishes and starts the tare count. Scanning one tare there and submitting logs
        // exactly one record: container C-2901, tare t-box, quantity 1.
        OperationMoving picking = openPicking("Отбор с учётом тары");
        double before = server.stock("C-2902", TEA), held = server.stock("C-2901", TEA);
        move(picking, "C-2902", "4600000000042", "6", "C-2901");
        assertTrue(picking.isFinishing());
        assertEquals(before - 6, server.stock("C-2902", TEA), 0);
        assertEquals(held + 6, server.stock("C-2901", TEA), 0);
        TareActivity tare = started(picking, TareActivity.class);
        scan(tare.barcodeInput, "TR-0001");
        tare.findViewById(R.id.submit_button).performClick();
        assertTrue(tare.isFinishing());
        assertEquals("[{\"container\":\"C-2901\",\"tare\":\"t-box\",\"qty\":1}]", server.log("tareStock").toString());
    }

    /** Where the stand-in now holds a serial number, or null when it was not moved. */
    private String serialLocation(String barcode) {
        // A barcode absent from serialNumbers throws an AssertionError naming it, so a mistyped
        // barcode fails loudly instead of reading as not moved.
        for (JsonElement serial : server.data.getAsJsonArray("serialNumbers")) {
            if (serial.getAsJsonObject().get("barcode").getAsString().equals(barcode)) {
                return serial.getAsJsonObject().has("location") ? serial.getAsJsonObject().get("location").getAsString() : null;
            }
        }
        throw new AssertionError(barcode);
    }

    @Test
    public void theSerialNumbersScannedForALineAreItsQuantityAndMoveWithIt() {
        // The two serial numbers scanned for the ware set the quantity to 2. After the move both
        // are at K-OUT, while SN-NORD-0003, never scanned, has no location.
        OperationMoving picking = openPicking("Отбор техники по серийным номерам");
        assertTrue(picking.rightNavigation.getMenu().findItem(R.id.mi_serial_numbers).isVisible());
        scan(picking.sourceInput, "K-29-01");
        scan(picking.goodInput, "4600000000059");
        serialNumbers(picking, "SN-NORD-0001", "SN-NORD-0002");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", picking.quantityInput.getText().toString());
        scan(picking.destinationInput, "K-OUT");
        picking.placeButton.performClick();
        assertTrue(picking.isFinishing());
        assertEquals("K-OUT K-OUT", serialLocation("SN-NORD-0001") + " " + serialLocation("SN-NORD-0002"));
        assertEquals(null, serialLocation("SN-NORD-0003"));
    }

    @Test
    public void withoutScanningTheDrawerShowsWhereTheLinesWareIsLeft() {
        // Without scanning, the remains screen opens for the line's ware, SUGAR, and every entry's
        // quantity must match the server stock at that entry's location. A space follows each
        // location, so the contains check matches K-01-02 as a whole name and not as the start of
        // a longer one.
        OperationMovingWithoutScanActivity picking = open(openPickingWarehouse(), "Отбор без сканирования с остатками", OperationMovingWithoutScanActivity.class);
        assertTrue(picking.navbar.findRestsItem.isVisible());
        tap(picking.navbar.getMenu(), R.id.mi_find_rests);
        RemainsActivity remains = started(picking, RemainsActivity.class);
        Start.waitFor(() -> remains.remains != null && !remains.remains.isEmpty());
        assertEquals(SUGAR, remains.ware.WareUID);
        StringBuilder cells = new StringBuilder();
        for (CargoItem item : remains.remains) {
            assertEquals(server.stock(item.Location, SUGAR), item.Qty, 1e-9);
            cells.append(item.Location).append(' ');
        }
        assertTrue(cells.toString(), cells.toString().contains("K-01-02 "));
    }

    /** The picking whose settings allow task printing, a new executor and manual quantity, from the picking warehouse's main menu. */
    private OperationMoving openReassignable() {
        return open(openPickingWarehouse(), "Отбор с переназначением", OperationMoving.class);
    }

    @Test
    public void theMovingDrawerPrintsTheTasksLines() {
        // Printing from the moving drawer sends only r-33-2. The dialog is then opened again and
        // the screen recreated; the rebuilt activity, reached through App.instance.currentActivity
        // because recreate replaces the instance, must not carry the dialog over.
        OperationMoving picking = openReassignable();
        tap(picking.rightNavigation.getMenu(), R.id.print_tasks);
        shadowOf(Looper.getMainLooper()).idle();
        OperationDialog print = (OperationDialog) picking.getSupportFragmentManager().findFragmentByTag("PrintTaskDialog");
        ((AlertDialog) print.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[\"r-33-2\"]", server.log("printTasks").get(0).getAsJsonObject().get("arrayRecordUID").toString());

        tap(picking.rightNavigation.getMenu(), R.id.print_tasks);
        shadowOf(Looper.getMainLooper()).idle();
        picking.recreate(); // the system rebuilds the screen, and the dialog without its callback
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ((OperationMoving) App.instance.currentActivity).getSupportFragmentManager().findFragmentByTag("PrintTaskDialog"));
    }

    @Test
    public void theMovingDrawerHandsTheTaskToTheExecutorWhoseCardIsScanned() {
        // The scanned card hands the task to u-2, and the moving screen closes once the dialog's
        // positive button is clicked.
        OperationMoving picking = openReassignable();
        tap(picking.rightNavigation.getMenu(), R.id.change_executor);
        shadowOf(Looper.getMainLooper()).idle();
        SearchScreen executor = (SearchScreen) picking.getSupportFragmentManager().findFragmentByTag("ChangeExecutorDialog");
        scan(executor.binding.input, "2900000000024");
        ((AlertDialog) executor.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(picking.isFinishing());
        assertEquals("u-2", document("op-pick-33", 0).get("executor").getAsString());
    }

    @Test
    public void theMovingDrawersManualQuantityFocusesTheQuantityForTheLine() {
        // Focus is put on the destination first, so the manual-quantity item is seen to move it to
        // the quantity field. The 3 typed there reach K-OUT and leave 4 kefir at K-33-01.
        OperationMoving picking = openReassignable();
        scan(picking.sourceInput, "K-33-01");
        scan(picking.goodInput, "4600000000103");
        picking.destinationInput.requestFocus();
        tap(picking.rightNavigation.getMenu(), R.id.mi_tare);
        assertTrue(picking.quantityInput.hasFocus());
        picking.quantityInput.setText("3");
        scan(picking.destinationInput, "K-OUT");
        picking.placeButton.performClick();
        assertTrue(picking.isFinishing());
        assertEquals(3, server.stock("K-OUT", KEFIR), 0);
        assertEquals(4, server.stock("K-33-01", KEFIR), 0);
    }

    @Test
    public void theMovingDrawersWareInfoShowsTheCardOfTheLinesWare() {
        // The ware card loads through its presenter, so the test waits for loading to end before
        // reading the name and the barcode list.
        OperationMoving picking = openReassignable();
        tap(picking.rightNavigation.getMenu(), R.id.mi_sku_info);
        shadowOf(Looper.getMainLooper()).idle();
        StockPickerDialog card = (StockPickerDialog) picking.getSupportFragmentManager().findFragmentByTag(StockPickerDialog.class.getCanonicalName());
        Start.waitFor(() -> !card.presenter.loading);
        assertTrue(text(card.getDialog()), text(card.getDialog()).contains("Кефир 1% 0,9 л"));
        assertTrue(texts(card.binding.barcodeList), texts(card.binding.barcodeList).contains("4600000000103"));
    }

    @Test
    public void aLineOfTwoOrdersAsksWhoseOrderTheReplacementIsFor() {
        // The line belongs to two documents, joined with ';' in doc_uid. The replacement item
        // therefore lists two orders, and the one whose label matches is tapped. performItemClick
        // takes the position and uses it as the id too. The replacement screen then receives only
        // d-33-4 and the line's ware.
        OperationMoving picking = open(openPickingWarehouse(), "Отбор с заменой товара", OperationMoving.class);
        assertEquals("d-33-3;d-33-4", picking.currentOperation.doc_uid);
        tap(picking.rightNavigation.getMenu(), R.id.mi_item_replacement);
        ListView orders = ((AlertDialog) shown()).getListView();
        assertEquals(2, orders.getCount());
        for (int i = 0; i < orders.getCount(); i++) {
            if (orders.getItemAtPosition(i).toString().equals("Орлова Анна")) {
                orders.performItemClick(null, i, i);
            }
        }
        OperationReplacement replacement = started(picking, OperationReplacement.class);
        assertEquals(1, replacement.taskData.DocumentsDescription.length);
        assertEquals("d-33-4", replacement.taskData.DocumentsDescription[0].doc_uid);
        assertEquals(KEFIR, replacement.taskData.OperationData[0].good_uid);
    }

    @Test
    public void theSeriesAndShelfLifeAskedForTheWareGoWithTheMove() {
        // The serial button stays hidden, and scanning the ware opens the batch dialog. The series
        // and shelf life entered there are logged with the lot at the destination K-OUT.
        OperationMoving picking = openPicking("Отбор с вводом серий");
        assertEquals(View.GONE, picking.serialButton.getVisibility());
        scan(picking.sourceInput, "K-29-01");
        scan(picking.goodInput, "4600000000141");
        BatchEditDialog batch = (BatchEditDialog) picking.getSupportFragmentManager().findFragmentByTag("BatchPropertiesDialog");
        scan((TextView) batch.getDialog().findViewById(R.id.seriesInput), "Л-2901");
        scan((TextView) batch.getDialog().findViewById(R.id.shelfLifeInput), "31.12.2099");
        ((AlertDialog) batch.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        scan(picking.quantityInput, "5");
        scan(picking.destinationInput, "K-OUT");
        picking.placeButton.performClick();
        assertTrue(picking.isFinishing());
        JsonObject lot = server.log("lots").get(0).getAsJsonObject();
        assertEquals("K-OUT Л-2901 31.12.2099", lot.get("location").getAsString() + " " + lot.get("series").getAsString() + " " + lot.get("shelfLife").getAsString());
    }

    @Test
    public void aPortableContainerIsRequiredAndTheSourceContainerIsEmptiedIntoIt() {
        // The container switch is forced on and cannot be changed. With the empty-container switch
        // on, the ware and quantity fields are disabled and the whole source container moves:
        // C-2903 goes to 0 and C-2901 gains what it held. The destination is then cleared, and a
        // normal line of 3 tea closes the task.
        OperationMoving picking = openPicking("Отбор в переносной контейнер");
        double held = server.stock("C-2903", TEA), before = server.stock("C-2902", TEA), into = server.stock("C-2901", TEA);
        assertTrue(picking.containerSwitch.isChecked() && !picking.containerSwitch.isEnabled());
        assertTrue(picking.emptyContainerSwitch.isShown());
        picking.emptyContainerSwitch.setChecked(true);
        assertTrue(!picking.goodInput.isEnabled() && !picking.quantityInput.isEnabled());
        scan(picking.sourceInput, "C-2903");
        scan(picking.destinationInput, "C-2901");
        picking.placeButton.performClick();
        assertEquals(0, server.stock("C-2903", TEA), 0);
        assertEquals(into + held, server.stock("C-2901", TEA), 0);
        assertEquals("", picking.destinationInput.getText().toString());
        picking.emptyContainerSwitch.setChecked(false);
        move(picking, "C-2902", "4600000000042", "3", "C-2901");
        assertTrue(picking.isFinishing());
        assertEquals(before - 3, server.stock("C-2902", TEA), 0);
        assertEquals(into + held + 3, server.stock("C-2901", TEA), 0);
    }

    @Test
    public void aCellScannedWhereThePortableContainerIsRequiredIsRefusedAndNothingMoves() {
        // K-OUT is a cell and not a portable container, so placing is refused with that message.
        // Both stocks keep their values, and the document still has its 2 lines.
        OperationMoving picking = openPicking("Отбор в переносной контейнер");
        double held = server.stock("C-2903", TEA), atCell = server.stock("K-OUT", TEA);
        picking.emptyContainerSwitch.setChecked(true);
        scan(picking.sourceInput, "C-2903");
        scan(picking.destinationInput, "K-OUT");
        picking.placeButton.performClick();
        assertTrue(dialogText(), dialogText().contains("не переносной контейнер"));
        assertEquals(held, server.stock("C-2903", TEA), 0);
        assertEquals(atCell, server.stock("K-OUT", TEA), 0);
        assertEquals(2, document("d-29a-8").getAsJsonArray("lines").size());
    }

    @Test
    public void aBigTaskComesADocumentAtATimeAndTheLinesOfAScannedContainerAreFetched() {
        // Only one document's lines are loaded at a time: 2 at first, 1 after the first move, and
        // the plus, minus and clear buttons are off. Scanning container C-2902 loads its line
        // r-29a-12 in place of r-29a-11. That line is moved without a source scan, r-29a-11 comes
        // back, and moving it ends the task with 2, 3 and 1 added at K-29-02.
        OperationMoving moving = openPicking("Перемещение большого задания");
        double milk = server.stock("K-29-02", MILK), tea = server.stock("K-29-02", TEA), yogurt = server.stock("K-29-02", YOGURT);
        assertEquals(2, moving.taskData.OperationData.length);
        move(moving, "K-29-01", "4600000000011", "2", "K-29-02");
        assertEquals("1 r-29a-11", moving.taskData.OperationData.length + " " + moving.currentOperation.record_uid);
        assertTrue(!moving.increaseButton.isEnabled() && !moving.decreaseButton.isEnabled() && !moving.clearButton.isEnabled());
        scan(moving.sourceInput, "C-2902");
        assertEquals("1 r-29a-12", moving.taskData.OperationData.length + " " + moving.currentOperation.record_uid);
        move(moving, null, "4600000000042", "3", "K-29-02");
        assertEquals("r-29a-11", moving.currentOperation.record_uid);
        move(moving, "K-29-01", "4600000000141", "1", "K-29-02");
        assertTrue(moving.isFinishing());
        assertEquals(milk + 2, server.stock("K-29-02", MILK), 0);
        assertEquals(tea + 3, server.stock("K-29-02", TEA), 0);
        assertEquals(yogurt + 1, server.stock("K-29-02", YOGURT), 0);
    }

    @Test
    public void aBigTaskWhoseFirstDocumentHasOneLineGoesOnToTheNextDocument() {
        // Moving the only line of the first document does not finish the screen; it goes on to
        // r-37-2 of the next document.
        OperationMoving moving = openPicking("Перемещение большого задания по строке");
        assertTrue(!moving.increaseButton.isEnabled() && !moving.decreaseButton.isEnabled() && !moving.clearButton.isEnabled());
        move(moving, "K-29-01", "4600000000011", "1", "K-29-02");
        assertEquals("false r-37-2", moving.isFinishing() + " " + moving.currentOperation.record_uid);
    }
}
