/*
 * Exercises the relocation screens under Robolectric against the test server's data: the
 * task-driven OperationRelocationSynetorActivity and the manual RelocationActivity. The task
 * screen's product detail, list, input and hint fragments are found by their canonical class
 * names. Each test reaches a screen through the main menu and feeds it scans and clicks as a
 * terminal user would. It waits with Start.waitFor for answers that arrive in the background, then
 * checks the server's stock, container locations and task documents. The helpers near the end open
 * the screens and fetch the fragments, returning null while a fragment is not shown; the waits and
 * the no-hint check rely on that null.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlanix.remains.RemainsActivity;
import com.norlanix.operationRelocationSynetor.OperationRelocationSynetorActivity;

import app.relocation.HintInputFragment;
import app.relocation.InputFragment;
import app.relocation.ProductDetailFragment;
import app.relocation.RelocationFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RelocationTest extends TerminalTest {
    @Test
    public void relocationByTaskMovesTheWareIntoTheTaskContainer() {
        // The task opens straight onto the product page of its first line. The checks read the
        // ware's name, the source cell shown in the toolbar, and the expected container shown as
        // the scan field's placeholder.
        OperationRelocationSynetorActivity screen = openRelocationTask();
        ProductDetailFragment detail = detail(screen);
        assertEquals("Чай чёрный 100 г", detail.binding.productNameText.getText().toString());
        assertEquals("R-01", detail.binding.toolbar.getTitle().toString());
        assertEquals("C-R01", detail.binding.scanLayout.getPlaceholderText().toString());
        // Three taps of the auto button bring the count up to the line's quantity, shown as "3 /
        // 3", before the container is scanned.
        for (int i = 0; i < 3; i++) {
            detail.binding.autoButton.performClick();
        }
        assertEquals("3 / 3", detail.binding.quantityText.getText().toString());
        scan(detail.binding.scanInput, "C-R01");
        // The activity finishes itself once the last line is confirmed, so finishing marks the
        // point where the move has reached the server.
        Start.waitFor(screen::isFinishing);
        // R-01 holds 12 of the tea before the task, as the refusal test shows, so moving 3 into
        // C-R01 leaves 9 behind.
        assertEquals(3, server.stock("C-R01", TEA), 0);
        assertEquals(9, server.stock("R-01", TEA), 0);
    }

    @Test
    public void aContainerOutsideTheTaskIsRefusedAndNothingMoves() {
        OperationRelocationSynetorActivity screen = openRelocationTask();
        scan(detail(screen).binding.scanInput, "C-R02");
        // A container not named by the task gets a dialog instead of a move, so both stocks stay
        // as they were: 12 in R-01 and none in C-R02.
        Start.waitFor(() -> dialogText().contains(screen.getString(R.string.container_not_found_in_task)));
        assertEquals(12, server.stock("R-01", TEA), 0);
        assertEquals(0, server.stock("C-R02", TEA), 0);
    }

    @Test
    public void afterTheLastLineTheHintTakesACheckedSubstituteCellForThePortableContainer() {
        OperationRelocationSynetorActivity screen = intoThePortableContainer();
        HintInputFragment hint = hint(screen);
        TextInputLayout field = hint.requireView().findViewById(R.id.textHint);
        // The hint names the task's cell R-02 as the cell that a substitute must stand in for.
        assertEquals(screen.getString(R.string.substitution_location_hint, "R-02"), field.getHint().toString());
        // R-03 passes the server's check, so the whole portable container moves there with both
        // wares and the task document is left with no lines.
        scan(hint.requireView().findViewById(R.id.editHint), "R-03");
        Start.waitFor(screen::isFinishing);
        assertEquals("R-03", location("C-R03").get("cell").getAsString());
        assertEquals(2, server.stock("C-R03", TEA), 0);
        assertEquals(1, server.stock("C-R03", SUGAR), 0);
        assertEquals(0, document("d-movet-3").getAsJsonArray("lines").size());
    }

    @Test
    public void aSubstituteCellOfAnotherWarehouseIsRefusedAndTheContainerStays() {
        OperationRelocationSynetorActivity screen = intoThePortableContainer();
        // A-03-01 belongs to another warehouse, so the refusal leaves C-R03 in R-01 and keeps the
        // document's single line open.
        scan(hint(screen).requireView().findViewById(R.id.editHint), "A-03-01");
        Start.waitFor(() -> dialogText().contains("Этой ячейкой нельзя заменить ячейку задания"));
        assertEquals("R-01", location("C-R03").get("cell").getAsString());
        assertEquals(1, document("d-movet-3").getAsJsonArray("lines").size());
    }

    @Test
    public void withTransportUnitsTheInputStepMovesEveryLineIntoTheScannedContainer() {
        OperationRelocationSynetorActivity screen = open(openMainMenu("Склад возвратов"), "Перемещение в переносной контейнер", OperationRelocationSynetorActivity.class);
        // Waiting for the photo pages as well keeps the back press from leaving the page before
        // its answer has come.
        Start.waitFor(() -> detail(screen) != null && detail(screen).binding.viewPager.getAdapter().getItemCount() > 0);
        // Going back shows the task's list of lines in place of the product page.
        screen.onBackPressed();
        RelocationFragment list = (RelocationFragment) screen.getSupportFragmentManager().findFragmentByTag(RelocationFragment.class.getCanonicalName());
        RecyclerView rows = (RecyclerView) list.binding.second;
        Start.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // A RecyclerView under Robolectric gets no size of its own. Measuring and laying it out
        // creates the view holders, and without them findViewHolderForAdapterPosition returns
        // null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // The second row is the line with transport units, and tapping it opens the input step.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        InputFragment input = (InputFragment) screen.getSupportFragmentManager().findFragmentByTag(InputFragment.class.getCanonicalName());
        // One container scan moves every line: C-R03 gets 2 tea and 1 sugar, and R-01 drops from
        // 12 to 10.
        scan(input.binding.containerInput, "C-R03");
        Start.waitFor(screen::isFinishing);
        assertEquals(2, server.stock("C-R03", TEA), 0);
        assertEquals(1, server.stock("C-R03", SUGAR), 0);
        assertEquals(10, server.stock("R-01", TEA), 0);
    }

    @Test
    public void manualRelocationMovesTheWareAndPrintsItsLabel() {
        RelocationActivity screen = openManualRelocation();
        // The first work type reads as its group and its name joined by a dash.
        assertEquals("Погрузка-разгрузка — Перемещение", screen.workTypes.get(0).toString());
        scan(screen.locationEdit, "A-01-01");
        // The scanned cell is shown with a prefix rather than as the bare barcode.
        assertEquals("Ячейка A-01-01", screen.locationEdit.getText().toString());
        scan(screen.barcodeEdit, "4600000000011");
        // Since the settings turned packings on, they load in the background once the ware is
        // known. The label then shows the packing with its piece count.
        Start.waitFor(() -> screen.packagingRatios != null);
        assertEquals("упак (12 шт)", screen.clearView.getText().toString());
        scan(screen.quantityEdit, "5");
        NavigationView drawer = screen.findViewById(R.id.navRightView);
        // Printing from the right drawer first asks for the printer. The positive button sends the
        // label, and idling the main looper runs the queued request before the print queue is
        // read.
        tap(drawer.getMenu(), R.id.barcode_print_item);
        Start.waitFor(() -> dialogText().contains("Принтер этикеток 1"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject label = server.log("printQueue").get(0).getAsJsonObject();
        assertEquals(MILK, label.get("objectUid").getAsString());
        assertEquals("Принтер этикеток 1", label.get("portablePrinter").getAsString());
        // Finding rests opens RemainsActivity without leaving this screen.
        tap(drawer.getMenu(), R.id.mi_find_rests);
        assertEquals(RemainsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // With oversize blocking on, scanning the target cell also starts OversizeActivity and
        // hands it the cell barcode.
        scan(screen.cellEdit, "A-02-01");
        Intent oversize = shadowOf(screen).getNextStartedActivity();
        assertEquals(OversizeActivity.class.getName(), oversize.getComponent().getClassName());
        assertEquals("A-02-01", oversize.getStringExtra("cellBC"));
        // Confirming moves the 5 pieces: A-01-01 falls from 48 to 43, A-02-01 gets 5, and the form
        // is cleared for the next move.
        screen.confirmButton.performClick();
        assertEquals(43, server.stock("A-01-01", MILK), 0);
        assertEquals(5, server.stock("A-02-01", MILK), 0);
        assertEquals("", screen.locationEdit.getText().toString());
    }

    @Test
    public void manualRelocationOfMoreThanTheCellHoldsIsRefusedAndMovesNothing() {
        RelocationActivity screen = openManualRelocation();
        scan(screen.locationEdit, "A-01-01");
        scan(screen.barcodeEdit, "4600000000011");
        // 60 exceeds the 48 held in A-01-01. Confirming therefore shows the shortage dialog, moves
        // nothing and keeps the entered quantity for correction.
        scan(screen.quantityEdit, "60");
        scan(screen.cellEdit, "A-02-01");
        screen.confirmButton.performClick();
        assertTrue(dialogText().contains("недостаточно товара"));
        assertEquals(48, server.stock("A-01-01", MILK), 0);
        assertEquals(0, server.stock("A-02-01", MILK), 0);
        assertEquals("60", screen.quantityEdit.getText().toString());
    }

    /** The main menu's drawer item, with the server's packings and oversize blocking turned on. */
    private RelocationActivity openManualRelocation() {
        // Both settings are written into the server's data before the menu is opened, so the
        // screen starts with packings and oversize blocking already on.
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        server.data.getAsJsonObject("settings").addProperty("UseBlockOversize", true);
        return drawer(openMainMenu(), R.id.mi_container_substitute, RelocationActivity.class);
    }

    /** The returns warehouse's menu (its relocation task), and the task opened from it. */
    private OperationRelocationSynetorActivity openRelocationTask() {
        OperationRelocationSynetorActivity screen = open(openMainMenu("Склад возвратов"), "Перемещение в тару", OperationRelocationSynetorActivity.class);
        // The task arrives in the background, and the detail fragment appears only after it does.
        Start.waitFor(() -> detail(screen) != null);
        return screen;
    }

    /**
     * The two-line task with transport units on its second line: each line's ware scanned into the
     * portable container, then the portable container's own task asks where it goes (the hint).
     */
    private OperationRelocationSynetorActivity intoThePortableContainer() {
        OperationRelocationSynetorActivity screen = open(openMainMenu("Склад возвратов"), "Перемещение в переносной контейнер", OperationRelocationSynetorActivity.class);
        // Each ware is one task line. Both are tapped twice and put into C-R03, and after that the
        // portable container's own task asks for its cell.
        for (String ware : new String[] {"Чай чёрный 100 г", "Сахар-песок 1 кг"}) {
            // the product page shown with its photo pages, whose answer needs the page still open
            Start.waitFor(() -> detail(screen) != null && detail(screen).binding.productNameText.getText().toString().equals(ware)
                    && detail(screen).binding.viewPager.getAdapter().getItemCount() > 0);
            ProductDetailFragment detail = detail(screen);
            detail.binding.autoButton.performClick();
            detail.binding.autoButton.performClick();
            scan(detail.binding.scanInput, "C-R03");
        }
        // The stock check before returning confirms that the lines were moved before the caller
        // works with the hint.
        Start.waitFor(() -> hint(screen) != null);
        assertEquals(2, server.stock("C-R03", TEA), 0);
        return screen;
    }

    private static HintInputFragment hint(OperationRelocationSynetorActivity screen) {
        return (HintInputFragment) screen.getSupportFragmentManager().findFragmentByTag(HintInputFragment.class.getCanonicalName());
    }

    private static ProductDetailFragment detail(OperationRelocationSynetorActivity screen) {
        return (ProductDetailFragment) screen.getSupportFragmentManager().findFragmentByTag(ProductDetailFragment.class.getCanonicalName());
    }

    @Test
    public void aPortableContainerThatMayBeEmptiedIsTakenToItsCellRightAfterTheLastLine() {
        OperationRelocationSynetorActivity screen = open(openMainMenu("Склад возвратов"), "Перемещение с выгрузкой контейнера", OperationRelocationSynetorActivity.class);
        // The last line is the portable container itself. Scanning each page's placeholder puts
        // every line where the task expects it.
        for (String ware : new String[] {"Чай чёрный 100 г", "Сахар-песок 1 кг", "Переносной контейнер C-2922"}) {
            Start.waitFor(() -> detail(screen) != null && detail(screen).binding.productNameText.getText().toString().equals(ware)
                    && detail(screen).binding.viewPager.getAdapter().getItemCount() > 0);
            ProductDetailFragment detail = detail(screen);
            detail.binding.autoButton.performClick();
            detail.binding.autoButton.performClick();
            scan(detail.binding.scanInput, detail.binding.scanLayout.getPlaceholderText().toString());
        }
        // This container may be emptied, so it goes to its cell R-02 at once. The hint never
        // appears and the document ends with no lines.
        Start.waitFor(screen::isFinishing);
        assertEquals(null, hint(screen));
        assertEquals("R-02", location("C-2922").get("cell").getAsString());
        assertEquals(2, server.stock("C-2922", TEA), 0);
        assertEquals(1, server.stock("C-2922", SUGAR), 0);
        assertEquals(0, document("d-29b-5").getAsJsonArray("lines").size());
    }

    @Test
    public void whenAnyCellMayStandInForTheTasksCellTheHintSaysSo() {
        // Only the op-move-t operation whose settings form an array is changed. Its second
        // settings entry is allowed any substitute cell before the screen is opened.
        for (JsonElement operation : server.data.getAsJsonArray("operations")) {
            if (operation.getAsJsonObject().get("operation_id").getAsString().equals("op-move-t") && operation.getAsJsonObject().get("settings").isJsonArray()) {
                operation.getAsJsonObject().getAsJsonArray("settings").get(1).getAsJsonObject().addProperty("substitute_destination_location", true);
            }
        }
        OperationRelocationSynetorActivity screen = intoThePortableContainer();
        TextInputLayout field = hint(screen).requireView().findViewById(R.id.textHint);
        // With that flag set, the hint asks for any cell instead of naming the task's cell.
        assertEquals(screen.getString(R.string.substitution_any_location), field.getHint().toString());
    }
}
