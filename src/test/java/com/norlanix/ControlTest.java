/*
 * Robolectric tests that drive the receiving-control screen, OperationControl, against the fake
 * server that TerminalTest provides. Each test reaches the screen from the main menu, scans into
 * its inputs and taps its drawer and dialogs. It then checks what the server logged and how the
 * fixture's documents changed. Every tap is followed by idling the main looper, so that posted
 * work and dialog callbacks run before the assertions read anything. Tests that change server or
 * operation settings do so before openControl.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.StockPickerDialog;
import app.ui.unit.UnitEditDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.JsonObject;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.remains.RemainsActivity;
import com.norlanix.view.TextInputEditTextWMS;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ControlTest extends TerminalTest {
    /** The receiving control screen of an operation of the main menu, named as the menu shows it. */
    private OperationControl openControl(String name) {
        // Passes OperationControl.class to open, which returns the screen reached from the
        // main-menu item with this caption. The caption must match the menu text exactly.
        return open(openMainMenu(), name, OperationControl.class);
    }

    /** A right-drawer item, shown, tapped as its listener takes it. */
    private static void tapDrawerItem(OperationControl control, int id) {
        // Visibility is asserted first, so a hidden item fails the test instead of firing a
        // listener the user could not reach.
        assertTrue(control.navigationRight.getMenu().findItem(id).isVisible());
        tap(control.navigationRight.getMenu(), id);
        // Idling runs whatever the listener posted, such as a dialog or an activity start, before
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment dialogFragment(OperationControl control, String tag) {
        // Gives null when no fragment has the tag. Callers cast and use the result without
        // checking, so a missing dialog surfaces as a NullPointerException at first use.
        return (DialogFragment) control.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void tapOk(DialogFragment fragment) {
        ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject lastCheck() {
        // Returns the newest entry of the server's qualityControl log, which is the record the
        // last confirm sent. It throws when the log is empty, so tests expecting no record check
        // server.log size directly.
        return server.log("qualityControl").get(server.log("qualityControl").size() - 1).getAsJsonObject();
    }

    @Test
    public void countsTheReceivedWaresLineByLineInPackingsUnitsAndBatches() {
        // Packings are switched on, so the info label shows the unit and the packing ratio, and a
        // packing barcode selects that packing in the ratio spinner.
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        OperationControl control = openControl("Контроль приёмки");
        // The packing arrives asynchronously, so the label is read only after control.packing is
        // set.
        Start.waitFor(() -> control.packing != null);
        assertEquals("шт 1 / упак 12", control.infoLabel.getText().toString());
        assertEquals("Молоко 3,2% 1 л", control.operation.good_name);
        scan(control.sourceInput, "P-01");
        scan(control.barcodeInput, "4600000000028");
        assertEquals("упак", control.ratioSpinner.getSelectedItem().toString());
        control.qtyInput.setText("1");
        control.confirmButton.performClick();
        // One packing of ratio 12, as the label shows, is sent as 12 pieces, and the line's
        // record_count becomes 12.
        assertEquals(12.0, lastCheck().get("qty").getAsDouble(), 0);
        assertEquals(12.0, control.operation.record_count, 0);

        scan(control.barcodeInput, "4600000000011");
        assertEquals("шт", control.ratioSpinner.getSelectedItem().toString());
        control.qtyInput.setText("12");
        control.confirmButton.performClick();
        assertEquals("Чай чёрный 100 г", control.operation.good_name);

        // This ware's barcode opens the batch dialog, and its series is entered there before the
        // quantity.
        scan(control.barcodeInput, "4600000000042");
        DialogFragment batch = dialogFragment(control, "BatchPropertiesDialog");
        scan((TextInputEditTextWMS) batch.getDialog().findViewById(R.id.seriesInput), "П-0425");
        tapOk(batch);
        control.qtyInput.setText("5");
        control.confirmButton.performClick();
        // Confirming the last line finishes the screen and empties the document. The final record
        // carries the scanned series and the quality Кондиция.
        assertTrue(control.isFinishing());
        assertEquals("П-0425", lastCheck().get("Series").getAsString());
        assertEquals("Кондиция", lastCheck().get("quality").getAsString());
        assertEquals(0, document("d-ctrl-1").getAsJsonArray("lines").size());
    }

    @Test
    public void printsLabelsWritesOffAShortageAndSuspendsTheTask() {
        OperationControl control = openControl("Контроль приёмки");
        tapDrawerItem(control, R.id.barcode_print_item);
        // QuantityDialogFragment is registered under its canonical class name as the tag.
        QuantityDialogFragment print = (QuantityDialogFragment) dialogFragment(control, QuantityDialogFragment.class.getCanonicalName());
        ((TextInputEditTextWMS) print.binding.contentView).setText("3");
        tapOk(print);
        JsonObject label = server.log("printQueue").get(0).getAsJsonObject();
        // The print job is checked as one string: the record uid, the copy count 3 and the
        // portable printer name from the fixture.
        assertEquals("r-ctrl-1 3 Принтер приёмки", label.get("objectUid").getAsString() + " " + label.get("qty").getAsInt()
                + " " + label.get("portablePrinter").getAsString());

        control.portableButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The portable button opens the write-off dialog, which is tagged OperMovingPS.
        DialogFragment writeOff = dialogFragment(control, "OperMovingPS");
        ((EditText) writeOff.getDialog().findViewById(R.id.measure_quantity)).setText("4");
        tapOk(writeOff);
        // Writing off 4 leaves 20 on the line and 20 in cell P-01, and the writeOffs log holds the
        // 4.
        assertEquals(20.0, control.operation.record_count, 0);
        assertEquals(20.0, server.stock("P-01", MILK), 0);
        assertEquals(4.0, server.log("writeOffs").get(0).getAsJsonObject().get("qty").getAsDouble(), 0);

        tapDrawerItem(control, R.id.suspend_item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(control::isFinishing);
        assertTrue(document("d-ctrl-1").get("paused").getAsBoolean());
    }

    @Test
    public void controlsAContainerAndRegistersTheContainersOfAReceipt() {
        server.data.getAsJsonObject("settings").addProperty("addInventory", true);
        OperationControl control = openControl("Контроль приёмки по контейнерам");
        scan(control.sourceInput, "P-01");
        scan(control.destinationInput, "C-0004");
        // In the container variant, confirming with only a cell and a container scanned sends a
        // record for r-ctrlc-1. C-0005 then becomes the expected container.
        control.confirmButton.performClick();
        assertEquals("r-ctrlc-1", lastCheck().get("record_uid").getAsString());
        assertEquals("C-0005", control.operation.container_to);

        tapDrawerItem(control, R.id.mi_receipt_by_container);
        // InputContainerDialog is found under the tag "111".
        InputContainerDialog input = (InputContainerDialog) dialogFragment(control, "111");
        scan((TextInputEditTextWMS) input.getDialog().findViewById(R.id.container_input), "C-0005");
        // The scanned container joins the dialog's list asynchronously, so OK is tapped only once
        // the list holds it.
        Start.waitFor(() -> input.containerList.size() == 1);
        tapOk(input);
        Start.waitFor(control::isFinishing);
        // The receipt document ends up with exactly the one registered container.
        assertEquals("[\"C-0005\"]", document("d-ctrlc-1").get("containers").toString());
    }

    @Test
    public void opensTheWorkRegistration() {
        // allowAddWork is set so that the add_work item is visible. Its tap is checked through the
        // intent of the next started activity.
        server.data.getAsJsonObject("settings").addProperty("allowAddWork", true);
        OperationControl control = openControl("Контроль приёмки");
        tapDrawerItem(control, R.id.add_work);
        assertEquals(PriroToActivity.class.getName(), shadowOf(control).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWareThatIsNotInTheTaskIsNamedAndNothingIsCounted() {
        OperationControl control = openControl("Контроль приёмки");
        scan(control.sourceInput, "P-01");
        // A barcode that is not in the task shows good_not_found with the barcode and clears the
        // barcode input. It logs no check and leaves the line's quantity at 24.
        scan(control.barcodeInput, "4600000000035");
        assertTrue(dialogText().contains(control.getString(R.string.good_not_found, "4600000000035")));
        assertEquals("", control.barcodeInput.getString());
        assertEquals(0, server.log("qualityControl").size());
        assertEquals(24.0, document("d-ctrl-1").getAsJsonArray("lines").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
    }

    @Test
    public void theDrawersReturnableTareGivesTareToTheScannedContainerAndAsksForOneWhenNoneIs() {
        // use_tare goes into this operation's own settings. The task description set here is what
        // the tare screen receives as DocTitle.
        operation("ПриемКонтроль").getAsJsonObject("settings").addProperty("use_tare", true);
        document("d-ctrl-1").addProperty("task_description", "Приёмка от поставщика №3001");
        OperationControl control = openControl("Контроль приёмки");
        scan(control.sourceInput, "P-01");
        // With no destination container scanned, the tare item only shows container_not_specified
        // and starts no activity.
        tapDrawerItem(control, R.id.mi_tare);
        assertTrue(dialogText().contains(control.getString(R.string.container_not_specified)));
        assertNull(shadowOf(control).getNextStartedActivity());
        // The message is dismissed before the container is scanned, so it is not left open under
        // the next step.
        ShadowDialog.getLatestDialog().dismiss();
        scan(control.destinationInput, "C-0004");
        tapDrawerItem(control, R.id.mi_tare);
        // With C-0004 scanned, the tap starts TareActivity with the container barcode and the
        // document title as extras.
        TareActivity tare = started(control, TareActivity.class);
        assertEquals("C-0004", tare.getIntent().getStringExtra("ContainerBarcode"));
        assertEquals("Приёмка от поставщика №3001", tare.getIntent().getStringExtra("DocTitle"));
        scan(tare.barcodeInput, "TR-0002");
        tare.findViewById(R.id.submit_button).performClick();
        assertTrue(tare.isFinishing());
        // Scanning TR-0002 and submitting logs one unit of tare t-pal against C-0004.
        assertEquals("[{\"container\":\"C-0004\",\"tare\":\"t-pal\",\"qty\":1}]", server.log("tareStock").toString());
    }

    /** The juice of the receiving control with a size-and-weight form (its uid). */
    private static final String JUICE = "fcc0fa3d-6928-5039-8dea-5c8776e130be";
    @Test
    public void theSerialNumbersOfALineAreScannedOnTheirScreenAndGoWithTheCount() {
        // serialNumbers enters each number on the serial screen. Two numbers fill the quantity
        // with 2, and confirming logs each number with the line's ware and closes the only line.
        OperationControl control = openControl("Приёмка техники по серийным номерам");
        scan(control.sourceInput, "P-30-01");
        scan(control.barcodeInput, "4600000000059");
        serialNumbers(control, "SN-3001-0001", "SN-3001-0002");
        assertEquals("2", control.qtyInput.getString());
        control.confirmButton.performClick();
        // The log is matched as raw JSON text, so this check depends on the field order barcode,
        // pack, type, ware.
        assertTrue(server.log("serialNumbers").toString().contains("\"barcode\":\"SN-3001-0002\",\"pack\":\"\",\"type\":0,\"ware\":\"" + PHONE));
        assertEquals(0, document("d-30a-sn").getAsJsonArray("lines").size());
    }

    @Test
    public void theRemainsOfTheLinesWareAreFoundFromTheDrawer() {
        OperationControl control = openControl("Приёмка в переносные контейнеры");
        // Find-rests opens RemainsActivity in ItemRemains mode for the current line's ware.
        tapDrawerItem(control, R.id.mi_find_rests);
        RemainsActivity remains = started(control, RemainsActivity.class);
        assertEquals(RemainsType.ItemRemains, remains.mode);
        // The quantities shown for A-01-01 may span several entries, so they are summed before
        // being compared with the server's stock of MILK there.
        double shown = remains.remains.stream().filter(item -> item.Location.equals("A-01-01")).mapToDouble(item -> item.Qty).sum();
        assertEquals(server.stock("A-01-01", MILK), shown, 0);
    }

    @Test
    public void theCountsGoIntoTheScannedPortableContainerThatThenGetsItsTare() {
        OperationControl control = openControl("Приёмка в переносные контейнеры");
        scan(control.sourceInput, "P-30-01");
        // In this variant a count is held until a portable container is scanned. Confirming logs
        // nothing and moves focus to the destination input.
        scan(control.barcodeInput, "4600000000011");
        control.qtyInput.setText("6");
        control.confirmButton.performClick();
        assertEquals(0, server.log("qualityControl").size());
        assertTrue(control.destinationInput.isFocused());
        scan(control.destinationInput, "C-3001");
        // The second confirm sends the held 6 with C-3001 as the destination container.
        control.confirmButton.performClick();
        assertEquals("C-3001", lastCheck().get("DestinationContainerBC").getAsString());

        scan(control.barcodeInput, "4600000000042");
        control.qtyInput.setText("4");
        control.confirmButton.performClick();
        // Finishing the last line starts TareActivity by itself. Tare TR-0001 is then logged as
        // one t-box in C-3001.
        TareActivity tare = started(control, TareActivity.class);
        scan(tare.barcodeInput, "TR-0001");
        tare.findViewById(R.id.submit_button).performClick();
        assertEquals("[{\"container\":\"C-3001\",\"tare\":\"t-box\",\"qty\":1}]", server.log("tareStock").toString());
        assertEquals(0, document("d-30a-pc").getAsJsonArray("lines").size());
    }

    @Test
    public void theTareAskedForBeforeAContainerIsScannedShowsItsMessageAndOpensNothing() {
        OperationControl control = openControl("Приёмка в переносные контейнеры");
        // Tapped before any scan, the tare item stops at container_not_specified: no activity
        // starts and no tare is logged.
        tapDrawerItem(control, R.id.mi_tare);
        assertTrue(dialogText().contains(control.getString(R.string.container_not_specified)));
        assertNull(shadowOf(control).getNextStartedActivity());
        assertEquals(0, server.log("tareStock").size());
    }

    @Test
    public void eachCountGoesToTheDestinationCellScannedForItInsteadOfTheLinesCell() {
        OperationControl control = openControl("Приёмка с выбором ячейки");
        // This variant relabels the container field with hint_destination_cell, because its
        // destination input takes cells.
        assertEquals(control.getString(R.string.hint_destination_cell), ((TextInputLayout) control.findViewById(R.id.containerLayout)).getHint().toString());
        scan(control.sourceInput, "P-30-01");
        scan(control.barcodeInput, "4600000000035");
        control.qtyInput.setText("4");
        // The unknown cell P-30-99 is refused with a not-found message and nothing is logged. The
        // ware and quantity stay entered, so another cell can be scanned and confirmed.
        scan(control.destinationInput, "P-30-99");
        control.confirmButton.performClick();
        assertTrue(dialogText().contains("«P-30-99» не найдены"));
        assertEquals(0, server.log("qualityControl").size());
        scan(control.destinationInput, "P-30-02");
        control.confirmButton.performClick();
        // The record goes to cell P-30-02 with an empty destination container. The destination
        // input is then cleared for the next count.
        assertEquals("P-30-02 ", lastCheck().get("DestinationBC").getAsString() + " " + lastCheck().get("DestinationContainerBC").getAsString());
        assertEquals("", control.destinationInput.getString());

        scan(control.barcodeInput, "4600000000035");
        control.qtyInput.setText("6");
        // The line's own cell P-30-01 is accepted as well, and after both counts the document has
        // no lines left.
        scan(control.destinationInput, "P-30-01");
        control.confirmButton.performClick();
        assertEquals("P-30-01", lastCheck().get("DestinationBC").getAsString());
        assertEquals(0, document("d-30a-sub").getAsJsonArray("lines").size());
    }

    @Test
    public void aWareOutsideTheLoadedPartOfABigTaskIsLoadedByItsBarcode() {
        OperationControl control = openControl("Приёмка большой поставки");
        // At open, only one document of the big task is loaded.
        assertEquals(1, control.operationBundle.OperationData.length);
        scan(control.sourceInput, "P-30-01");
        // A barcode absent from the loaded part loads the document that holds it. The ware becomes
        // TEA and the count goes to r-30a-big-2, while d-30a-big-1 keeps its one line.
        scan(control.barcodeInput, "4600000000042");
        assertEquals(TEA, control.operation.good_uid);
        control.qtyInput.setText("2");
        control.confirmButton.performClick();
        assertEquals("r-30a-big-2", lastCheck().get("record_uid").getAsString());
        assertEquals(0, document("d-30a-big-2").getAsJsonArray("lines").size());
        assertEquals(1, document("d-30a-big-1").getAsJsonArray("lines").size());
    }

    @Test
    public void aWareInNoDocumentOfABigTaskIsNamedAndTheLoadedLinesStay() {
        OperationControl control = openControl("Приёмка большой поставки");
        scan(control.sourceInput, "P-30-01");
        scan(control.barcodeInput, "4600000000035");
        // When no document of the task has the barcode, good_not_found is shown and the loaded
        // data stays at one document.
        assertTrue(dialogText().contains(control.getString(R.string.good_not_found, "4600000000035")));
        assertEquals(1, control.operationBundle.OperationData.length);
        assertEquals(0, server.log("qualityControl").size());
    }

    @Test
    public void eachScanCountsOnePieceUntilTheLineIsFullThenItIsConfirmed() {
        OperationControl control = openControl("Приёмка поштучным сканированием");
        // The piece-by-piece variant hides the portable button. Each scan adds one to the quantity
        // field and sends nothing.
        assertEquals(View.GONE, control.portableButton.getVisibility());
        scan(control.sourceInput, "P-30-01");
        scan(control.barcodeInput, "4600000000042");
        scan(control.barcodeInput, "4600000000042");
        assertEquals("2", control.qtyInput.getString());
        assertEquals(0, server.log("qualityControl").size());
        // The third scan brings the quantity to 3. Confirming then sends 3 and closes the line.
        scan(control.barcodeInput, "4600000000042");
        control.confirmButton.performClick();
        assertEquals(3.0, lastCheck().get("qty").getAsDouble(), 0);
        assertEquals(0, document("d-30a-ms").getAsJsonArray("lines").size());
    }

    @Test
    public void theLotKeepsItsDateTypeAndTheUnmeasuredWareIsMeasuredInTheFormThatOpensByItself() {
        OperationControl control = openControl("Приёмка с обмером");
        scan(control.sourceInput, "P-30-01");
        scan(control.barcodeInput, "4600003000011");
        DialogFragment batch = dialogFragment(control, "BatchPropertiesDialog");
        // The batch dialog hides the shelf-life type toggle here, yet the record later carries
        // type 1 with the date.
        assertEquals(View.GONE, batch.getDialog().findViewById(R.id.shelfLifeTypeToggle).getVisibility());
        scan((TextView) batch.getDialog().findViewById(R.id.shelfLifeInput), "01.12.2026");
        tapOk(batch);
        // The ware has no measurements, so the stock picker opens by itself. Its presenter is
        // awaited before checking that it shows JUICE.
        StockPickerDialog card = (StockPickerDialog) dialogFragment(control, StockPickerDialog.class.getCanonicalName());
        Start.waitFor(() -> !card.presenter.loading);
        assertEquals(JUICE, card.presenter.settings.WareUID);
        RecyclerView list = (RecyclerView) card.binding.barcodeList;
        // The list is measured and laid out by hand so that position 0 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        card.binding.addButton.performClick();
        // The one-element array lets the polling lambda hand back the editor. When several are
        // shown, the loop keeps the last added UnitEditDialogFragment.
        UnitEditDialogFragment[] editors = new UnitEditDialogFragment[1];
        Start.waitFor(() -> {
            for (Fragment shown : control.getSupportFragmentManager().getFragments()) {
                editors[0] = shown instanceof UnitEditDialogFragment && shown.isAdded() ? (UnitEditDialogFragment) shown : editors[0];
            }
            // Opened, the editor asks whether its cell has scales: P-30-01 has none, so its weigh button hides.
            return editors[0] != null && editors[0].viewBinding.locationButton.getVisibility() == View.GONE;
        });
        editors[0].viewBinding.lengthInput.setText("10");
        editors[0].viewBinding.widthInput.setText("7");
        editors[0].viewBinding.heightInput.setText("25");
        editors[0].viewBinding.weightInput.setText("1.05");
        // The adapter is held before OK; a different adapter afterwards shows that the units were
        // reloaded after the save.
        Object units = card.barcodeAdapter;
        tapOk(editors[0]);
        Start.waitFor(() -> card.barcodeAdapter != units);
        // The entered weight 1.05 reaches the first unit of the server's ware record.
        assertEquals(1.05, ware(JUICE).getAsJsonArray("units").get(0).getAsJsonObject().get("weight").getAsDouble(), 1e-9);

        // The picker is dismissed, and the quantity is then confirmed on the screen underneath.
        card.dismiss();
        control.qtyInput.setText("6");
        control.confirmButton.performClick();
        // Date and type are checked together: "01.12.2026" with type 1.
        assertEquals("01.12.2026 1", lastCheck().get("ShelfLife").getAsString() + " " + lastCheck().get("TypeShelfLife").getAsInt());
    }

    @Test
    public void theContainerOfEachLineIsFilledInAndTheLinesAreConfirmedInTurn() {
        OperationControl control = openControl("Приёмка контейнеров по заданию");
        // The first line's container C-3001 is filled in at open. Confirming sends r-30a-cf-1
        // without any ware scan, fills in the next line's C-3002, and leaves one line.
        assertEquals("C-3001", control.destinationInput.getString());
        scan(control.sourceInput, "P-30-01");
        control.confirmButton.performClick();
        assertEquals("r-30a-cf-1", lastCheck().get("record_uid").getAsString());
        assertEquals("C-3002", control.destinationInput.getString());
        assertEquals(1, document("d-30a-cf").getAsJsonArray("lines").size());
    }
}
