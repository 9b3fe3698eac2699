/*
 * Robolectric tests that open each distribution-centre operation through the private open helper,
 * scan into fields, click buttons, and then check the screen along with the server object's
 * locations, documents and logs. Where a screen updates later, Start.waitFor holds the test until
 * the condition is true instead of asserting at once. Dialogs shown through showDialog are checked
 * by id and then rebuilt with onCreateDialog(id, null) and shown by hand.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.norlanix.infoAboutCargoPlace.InfoAboutCargoPlaceActivity;
import com.norlanix.OperationContainerMovingSynetor.OperationContainerMovingSynetorActivity;
import com.norlanix.remains.RemainsActivity;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Container moving by task, weight control, visual control and shipment control by cell and container. */
public class ContainersTest extends TerminalTest {
    /** Logged in to the distribution centre, the operation of that name tapped in the main menu. */
    private <T extends Activity> T open(String operationName, Class<T> screen) {
        // Set before the screen is created, so the new activity starts in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the user taps the screen
        return open(openMainMenu("Распределительный центр"), operationName, screen);
    }

    @Test
    public void containerPutAwayMovesTheContainerOntoAPalletInTheDestinationCellAndPrintsItsLabel() {
        OperationContainerMoving moving = open("Размещение контейнеров", OperationContainerMoving.class);
        // The summary shows source cell and container, an arrow and the destination, so the first
        // operation moves C-1901 to D-02.
        assertEquals("Ворота приёмки РЦ/C-1901 ➡ Стеллаж D-02 \n", moving.summaryView.getText().toString());
        // The pallet placeholder is filled in later, so the test waits for it before scanning
        // anything.
        Start.waitFor(() -> "Паллета П-01".contentEquals(moving.transportUnitLayout.getPlaceholderText()));
        scan(moving.sourceInput, "C-1901");
        scan(moving.destinationInput, "D-02");
        scan(moving.transportUnitInput, "TE-01");
        // The transport unit TE-01 resolves to uid te-1 in pendingScan, and submit is clicked only
        // after that.
        Start.waitFor(() -> "te-1".equals(moving.pendingScan.uid));
        moving.submitButton.performClick();
        // Submit shows a labels dialog, and its positive button sends the label to print.
        AlertDialog labels = (AlertDialog) ShadowDialog.getLatestDialog();
        labels.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The container lands in D-02 on te-1, and one print job for C-1901 goes to the rack
        // printer.
        Start.waitFor(() -> "D-02".equals(location("C-1901").get("cell").getAsString()));
        assertEquals("te-1", location("C-1901").get("transportUnit").getAsString());
        assertEquals("{\"printer\":\"Принтер стеллажей D\",\"barcode\":\"C-1901\",\"qty\":1}", server.log("printQueue").get(0).toString());

        // After the move the screen takes the next operation, C-1902. The suspend item in the
        // right drawer, once confirmed, pauses document d-cput-2 and closes the screen.
        Start.waitFor(() -> "C-1902".equals(moving.currentOperation.container_from));
        assertTrue(moving.rightNavigation.suspendItem.isVisible());
        tap(moving.rightNavigation.getMenu(), R.id.suspend_item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitFor(moving::isFinishing);
        assertTrue(document("d-cput-2").get("paused").getAsBoolean());
    }

    @Test
    public void weightControlReadsTheCellsScalesAndSendsTheCheckOfTheWeightAgainstTheContainersContents() {
        OperationContainerMoving moving = open("Весовой контроль", OperationContainerMoving.class);
        // The summary contains the expected weight of 10.2, and the confirm button appears only
        // after loading, hence the wait.
        assertTrue(moving.summaryView.getText().toString().contains("Ожидаемый вес: 10.2"));
        Start.waitFor(() -> moving.confirmButton.getVisibility() == View.VISIBLE);
        scan(moving.sourceInput, "C-1904");
        scan(moving.destinationInput, "K-02");
        // Confirm reads the cell's scales: the weight field gets 10.4, and a message reports the
        // weight as entered.
        moving.confirmButton.performClick();
        Start.waitFor(() -> "10.4".equals(moving.weightInput.getText().toString()));
        assertTrue(dialogText().contains("Вес введен"));
        // Submit moves C-1904 to K-02 and logs a passed weight check, so 10.4 against an expected
        // 10.2 counts as passed.
        moving.submitButton.performClick();
        Start.waitFor(() -> "K-02".equals(location("C-1904").get("cell").getAsString()));
        assertEquals("{\"container\":\"C-1904\",\"operation\":\"ВесовойКонтроль\",\"passed\":\"true\"}", server.log("containerChecks").get(0).toString());
    }

    @Test
    public void aContainerThatIsNotTheTasksShowsItsMessageAndNothingMoves() {
        OperationContainerMoving moving = open("Перемещение на отгрузку", OperationContainerMoving.class);
        Start.waitFor(() -> "Паллета П-02".contentEquals(moving.transportUnitLayout.getPlaceholderText()));
        scan(moving.sourceInput, "C-1901");
        // K-03 is refused for this operation with its message, and the source field is cleared.
        scan(moving.destinationInput, "K-03");
        assertTrue(dialogText().contains("Здесь нельзя"));
        assertEquals("", moving.sourceInput.getText().toString());
        // Submit after the refusal changes nothing. Idling the looper lets any posted work finish
        // before the cells are read, and both C-1901 and C-1903 stay in D-01.
        moving.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("D-01", location("C-1901").get("cell").getAsString());
        assertEquals("D-01", location("C-1903").get("cell").getAsString());
    }

    @Test
    public void visualControlListsTheContainersRemainsOpensItsTareAndMovesTheCheckedContainer() {
        OperationContainerBasicControl control = open("Визуальный контроль", OperationContainerBasicControl.class);
        // The label joins the control table and the container with a slash.
        assertEquals("Стол контроля K-02/C-1905", control.locationLabel.getText().toString());
        // Row 1 of the item list shows a ware and its count of 6, read by building the row view
        // directly from the adapter.
        assertEquals("Молоко 3,2% 1 л: 6", ((TextView) control.itemList.getAdapter().getView(1, null, control.itemList)).getText().toString());
        scan(control.containerInput, "C-1905");
        // The remains button opens the tare screen for C-1905 and also completes the check: the
        // container moves to K-03, a passed visual check is logged and the screen finishes.
        control.findViewById(R.id.btnRemains).performClick();
        assertEquals("C-1905", started(control, TareActivity.class).getIntent().getStringExtra("ContainerBarcode"));
        assertEquals("K-03", location("C-1905").get("cell").getAsString());
        assertEquals("{\"container\":\"C-1905\",\"operation\":\"ВизуальныйКонтроль\",\"passed\":\"true\"}", server.log("containerChecks").get(0).toString());
        assertTrue(control.isFinishing());
    }

    @Test
    public void shipmentControlChecksAContainersLinesWritesOffAProblemAndReportsTheStatus() {
        OperationCellContainerControl control = open("Контроль отгрузки", OperationCellContainerControl.class);
        // The location field is filled in with the control table before anything is scanned.
        assertEquals("Стол контроля K-02", control.locationInput.getText().toString());
        scan(control.containerInput, "C-1906");
        // C-1906 has two remains lines.
        assertEquals(2, control.recyclerView.getAdapter().getItemCount());
        // A ware barcode followed by a quantity of 6 adds 6 to the controlled quantity; summing
        // both lines keeps the check independent of line order.
        scan(control.scanInput, "4600000000011");
        scan(control.qtyInput, "6");
        assertEquals(6.0, control.getRemainAt(0).QtyControl + control.getRemainAt(1).QtyControl, 0);

        // Line order is not fixed, so the TEA line's index is chosen by its ware uid.
        int tea = TEA.equals(control.getRemainAt(0).good_uid) ? 0 : 1;
        // The line's extra-info item shows order 5101 together with its customer.
        tapCardMenu(control, tea, "Дополнительно");
        assertTrue(dialogText().contains("Заказ №5101, ООО «Ромашка»"));
        // The problem item opens a dialog. Entering 2 and confirming records 2 as QtyPS on the TEA
        // line and leaves C-1906 with 0 of TEA.
        tapCardMenu(control, tea, "Проблема");
        AlertDialog problem = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) problem.findViewById(R.id.measure_quantity)).setText("2");
        problem.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(2.0, control.getRemainAt(tea).QtyPS, 0);
        assertEquals(0.0, server.stock("C-1906", TEA), 0);

        // Confirm logs one shipment control record with qty 6.0, no shortage and no cargo places,
        // empties the document's lines and moves the container to K-03.
        control.confirmButton.performClick();
        assertEquals("{\"record_uid\":\"r-sctrl-1\",\"container\":\"C-1906\",\"qty\":6.0,\"shortage\":0.0,\"cargoPlaces\":[]}",
                server.log("shipmentControl").get(0).toString());
        assertEquals(0, document("d-sctrl-1").getAsJsonArray("lines").size());
        assertEquals("K-03", location("C-1906").get("cell").getAsString());
        // The clear button shows dialog 4; only its id can be read from the shadow, so the dialog
        // is then built and shown by hand.
        control.findViewById(R.id.cellContainerControlClearButton).performClick();
        // Robolectric's showDialog asks only onCreateDialog(int); Android asks onCreateDialog(int, Bundle).
        assertEquals(4, (int) shadowOf(control).getLastShownDialogId());
        AlertDialog dialog = (AlertDialog) control.onCreateDialog(4, null);
        dialog.show();
        ListView report = dialog.getListView();
        View status = report.getAdapter().getView(0, null, report);
        // The first status row joins location, percent and the controlled count: C-1906 at 100
        // with 2 of 2 lines.
        assertEquals("C-1906 100 Проконтролировано строк: 2 из 2", ((TextView) status.findViewById(R.id.textLocation)).getText() + " "
                + ((TextView) status.findViewById(R.id.textView19)).getText() + " " + ((TextView) status.findViewById(R.id.textView16)).getText());
    }

    @Test
    public void shipmentControlHeadsTheCellWithTheVolumeAndWeightOfItsWaresAndTheirCounterparty() {
        OperationCellContainerControl control = open("Контроль отгрузки бытовой техники", OperationCellContainerControl.class);
        assertEquals("Стол контроля K-32-01", control.locationInput.getText().toString());
        // Two kettles of 25 × 18 × 26 cm and 1.2 kg each.
        assertEquals("/C. 0.0234 /W. 2.4 ИП Смирнов ", control.collapsingToolbar.getTitle().toString());
    }

    @Test
    public void controlInPackingCollectsTheCargoPlacePrintsItsLabelsAndOpensTheCargoPlaceScreens() {
        OperationCellContainerControl control = open("Контроль с упаковкой", OperationCellContainerControl.class);
        // Packing control shows the control panel and starts at cargo place 1.
        assertEquals(View.VISIBLE, control.controlPanel.getVisibility());
        assertEquals("1", control.cargoPlaceLabel.getText().toString());
        scan(control.containerInput, "C-1907");
        scan(control.scanInput, "4600000000035");
        scan(control.qtyInput, "3");
        // After 3 of the ware are counted, the first cargo place record has number 1, record
        // r-spack-1 and qty 3.0.
        CargoPlaceRecord place = control.cargoPlaceRecords.get(0);
        assertEquals("1 r-spack-1 3.0", place.numberCargoPlace + " " + place.record_uid + " " + place.qty);

        // The print item, once confirmed and the looper idled, queues one label with the record,
        // the print object, quantity 3 and the packing table's portable printer.
        tapCardMenu(control, 0, "Печать этикеток");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject label = server.log("printQueue").get(0).getAsJsonObject();
        assertEquals("r-spack-1 m-sugar-1 3 Принтер упаковки K-04", label.get("objectUid").getAsString() + " " + label.get("printObjectUid").getAsString()
                + " " + label.get("qty").getAsInt() + " " + label.get("portablePrinter").getAsString());

        // Confirm starts the cargo place info screen for a result, with cargo place 1 in its
        // delivery data.
        control.confirmButton.performClick();
        Intent info = shadowOf(control).getNextStartedActivityForResult().intent;
        assertEquals(InfoAboutCargoPlaceActivity.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getStringExtra("deliveryInfoCargoSpace").contains("\"uidContainer\":\"1\""));
        // The right drawer's create item opens the packing screen.
        tap(control.navigationRight.getMenu(), R.id.mi_create_warehouse_space);
        started(control, CreateCargoSpace.class);
    }

    /** A tap on the card of the remains line at that position, then on its menu item of that title. */
    private static void tapCardMenu(OperationCellContainerControl control, int position, String title) {
        RecyclerView list = control.recyclerView;
        // The list is measured and laid out by hand so that its view holders exist; without a
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The card menu is searched for in every window root, and the first ListView under each
        // root is checked for an item whose text is the title.
        for (View root : ((ShadowWindowManagerImpl) shadowOf(control.getWindowManager())).getViews()) {
            ListView items = findList(root);
            for (int i = 0; items != null && i < items.getCount(); i++) {
                if (items.getItemAtPosition(i).toString().equals(title)) {
                    // The position is passed as both position and id, with no view.
                    items.performItemClick(null, i, i);
                    // Idling lets the item's handler run before control returns to the test.
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached only when no window's list has an item with that title.
        throw new AssertionError(title + " is not in the card's menu");
    }

    /**
     * Depth-first search that returns the first ListView found, the view itself included, or null
     * when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The loop condition also ends at once for a view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aContainerTakenForControlGoesToTheControlTable() {
        // Both operations share one flow and differ only by operation name, container and task
        // document.
        moveTheTasksContainer("Приём контейнеров на контроль", "C-3401", "d-34-1");
    }

    @Test
    public void aPortableContainerIsMovedByItsTaskOutsideTheTaskListForm() {
        moveTheTasksContainer("Перенос переносных контейнеров", "C-3402", "d-34-2");
    }

    /** The operation's task opened from the menu: its container scanned, then the control table, then saved. */
    private void moveTheTasksContainer(String operationName, String container, String task) {
        OperationContainerMoving moving = open(operationName, OperationContainerMoving.class);
        // The screen opens on the task line that names this container.
        assertEquals(container, moving.currentOperation.container_from);
        scan(moving.sourceInput, container);
        scan(moving.destinationInput, "K-3401");
        moving.submitButton.performClick();
        Start.waitFor(() -> "K-3401".equals(location(container).get("cell").getAsString()));
        // Once the move is saved, the task document has no lines left.
        assertEquals(0, document(task).getAsJsonArray("lines").size());
    }

    @Test
    public void aLineMovedToACargoPlaceGetsTheTareOfItsContainer() {
        OperationCellContainerControl control = open("Контроль отгрузки", OperationCellContainerControl.class);
        scan(control.containerInput, "C-1906");
        tapCardMenu(control, 0, "Переложить в грузоместо");
        TareActivity tare = started(control, TareActivity.class);
        assertEquals(control.getRemainAt(0).record_uid, tare.docUid);
        scan(tare.barcodeInput, "TR-0001");
        tare.findViewById(R.id.submit_button).performClick();
        assertTrue(tare.isFinishing());
        // TR-0001 records t-box on C-1906.
        assertEquals("[{\"container\":\"C-1906\",\"tare\":\"t-box\",\"qty\":1}]", server.log("tareStock").toString());
    }

    @Test
    public void containerMovingTakesTheNextContainerOnceTheFirstHasMoved() {
        OperationContainerMoving moving = open("Перемещение контейнеров к стеллажу", OperationContainerMoving.class);
        // Each of the two rounds scans the current source, finds D-30-22 already filled in as
        // destination, submits, waits for the next container and checks that the previous one
        // arrived.
        for (int moved = 0; moved < 2; moved++) {
            String container = moving.currentOperation.container_from;
            scan(moving.sourceInput, container);
            assertEquals("Стеллаж D-30-22", moving.destinationInput.getText().toString());
            moving.submitButton.performClick();
            Start.waitFor(() -> !container.equals(moving.currentOperation.container_from));
            assertEquals("D-30-22", location(container).get("cell").getAsString());
        }
    }

    @Test
    public void containerMovingListsItsContainersStepsThroughThemAndOpensTheTareAndRemainsOfTheSource() {
        OperationContainerMoving moving = open("Перемещение контейнеров к стеллажу", OperationContainerMoving.class);
        OperationData2[] lines = moving.taskData.OperationData;
        // The print button shows dialog 2, which is rebuilt with onCreateDialog(2, null) and
        // shown.
        moving.printButton.performClick();
        assertEquals(2, (int) shadowOf(moving).getLastShownDialogId());
        AlertDialog list = (AlertDialog) moving.onCreateDialog(2, null);
        list.show();
        ListView rows = list.getListView();
        // The dialog lists three rows, and clicking row 2 makes that row's container the current
        // one; the row's text contains the container and a slash.
        assertEquals(3, rows.getAdapter().getCount());
        String row = texts(rows.getAdapter().getView(2, null, rows));
        rows.performItemClick(null, 2, 2);
        assertTrue(row.contains(moving.currentOperation.container_from + "/"));
        moving.resetButton.performClick();
        assertEquals(lines[0].container_from, moving.currentOperation.container_from);
        moving.scanButton.performClick();
        assertEquals(lines[2].container_from, moving.currentOperation.container_from);

        String container = moving.currentOperation.container_from;
        scan(moving.sourceInput, container);
        // With the source scanned, the drawer shows both the tare and the remains item. Tare opens
        // for this container, and the first remains row's quantity matches the server stock.
        assertTrue(moving.rightNavigation.tareItem.isVisible() && moving.rightNavigation.findRestsItem.isVisible());
        tap(moving.rightNavigation.getMenu(), R.id.mi_tare);
        assertEquals(container, started(moving, TareActivity.class).getIntent().getStringExtra("ContainerBarcode"));
        tap(moving.rightNavigation.getMenu(), R.id.mi_find_rests);
        RemainsActivity remains = started(moving, RemainsActivity.class);
        Start.waitFor(() -> remains.remains != null && !remains.remains.isEmpty());
        assertEquals(server.stock(container, remains.remains.get(0).wareUid), remains.remains.get(0).Qty, 0);
    }

    @Test
    public void containerMovingTakesAnotherCellInsteadOfTheTasksAndRefusesAnUnknownOne() {
        OperationContainerMoving moving = open("Перемещение контейнеров к стеллажу", OperationContainerMoving.class);
        String container = moving.currentOperation.container_from;
        scan(moving.sourceInput, container);
        // D-30-99 is unknown: the message names it, the field is cleared and submit does nothing,
        // so the container stays in D-30-21.
        scan(moving.destinationInput, "D-30-99");
        assertTrue(dialogText().contains("D-30-99"));
        assertEquals("", moving.destinationInput.getText().toString());
        moving.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("D-30-21", location(container).get("cell").getAsString());

        // D-30-23 is not the task's cell but is accepted and shown with its rack name, and the
        // container moves there.
        scan(moving.destinationInput, "D-30-23");
        assertEquals("Стеллаж D-30-23", moving.destinationInput.getText().toString());
        moving.submitButton.performClick();
        Start.waitFor(() -> !container.equals(moving.currentOperation.container_from));
        assertEquals("D-30-23", location(container).get("cell").getAsString());
    }

    @Test
    public void aBigContainerTaskComesInPortionsAndAScannedContainerBringsItsOwn() {
        OperationContainerMoving moving = open("Перемещение контейнеров большого задания", OperationContainerMoving.class);
        // The big task arrives one line at a time, and the list, reset and scan buttons are all
        // disabled.
        assertEquals(1, moving.taskData.OperationData.length);
        assertFalse(moving.printButton.isEnabled() || moving.resetButton.isEnabled() || moving.scanButton.isEnabled());
        // Whichever of C-3024 and C-3025 is current, the other one is scanned, and the screen
        // takes that container's own line before moving it to D-30-22.
        String other = "C-3024".equals(moving.currentOperation.container_from) ? "C-3025" : "C-3024";
        scan(moving.sourceInput, other);
        assertEquals(other, moving.currentOperation.container_from);
        scan(moving.destinationInput, "D-30-22");
        moving.submitButton.performClick();
        Start.waitFor(() -> "D-30-22".equals(location(other).get("cell").getAsString()));
        assertEquals("D-30-22", location(other).get("cell").getAsString());
    }

    @Test
    public void shipmentControlCountsEachScanOpensTheSerialNumbersOfALineAndFindsTheCellsRemains() {
        OperationCellContainerControl control = open("Контроль отгрузки поштучно", OperationCellContainerControl.class);
        scan(control.containerInput, "C-3026");
        // Here every barcode scan counts one, so three scans give 3.0 on the MILK line with no
        // quantity entered.
        for (int i = 0; i < 3; i++) {
            scan(control.scanInput, "4600000000011");
        }
        int milk = MILK.equals(control.getRemainAt(0).good_uid) ? 0 : 1;
        assertEquals(3.0, control.getRemainAt(milk).QtyControl, 0);
        // Scanning the barcode of a ware with serial numbers opens the serial numbers screen for
        // PHONE.
        scan(control.scanInput, "4600000000059");
        assertTrue(started(control, ControlSerialNumbers.class).getIntent().getStringExtra("ware").contains(PHONE));

        // The drawer's remains item lists the cell's stock, including MILK at the server's
        // quantity.
        assertTrue(control.navigationRight.findRestsItem.isVisible());
        tap(control.navigationRight.getMenu(), R.id.mi_find_rests);
        RemainsActivity remains = started(control, RemainsActivity.class);
        Start.waitFor(() -> remains.remains != null && !remains.remains.isEmpty());
        assertTrue(remains.remains.stream().anyMatch(item -> MILK.equals(item.wareUid) && item.Qty == server.stock("C-3026", MILK)));
    }

    @Test
    public void shipmentControlWithForcedTareStoresTheTareOnTheControlledContainerAndOpensItsNextStage() {
        OperationCellContainerControl control = open("Контроль отгрузки с тарой и упаковкой", OperationCellContainerControl.class);
        scan(control.containerInput, "C-3027");
        scan(control.scanInput, "4600000000035");
        scan(control.qtyInput, "2");
        // Confirm logs qty 2 and starts more than one activity; the loop drains every started
        // intent into a map by class name, so their order does not matter.
        control.confirmButton.performClick();
        assertEquals(2.0, server.log("shipmentControl").get(0).getAsJsonObject().get("qty").getAsDouble(), 0);
        Map<String, Intent> next = new HashMap<>();
        for (Intent intent; (intent = shadowOf(control).getNextStartedActivity()) != null; ) {
            next.put(intent.getComponent().getClassName(), intent);
        }
        // The tare screen gets record r-30b-8, and the packing screen gets the container as its
        // zone barcode.
        assertEquals("r-30b-8", next.get(TareActivity.class.getName()).getStringExtra("DocUID"));
        assertEquals("C-3027", next.get(CreateCargoSpace.class.getName()).getStringExtra("ZoneBarcode"));
        // The tare activity is built directly from its intent, and scanning TR-0001 there stores
        // t-box on C-3027.
        TareActivity tare = Robolectric.buildActivity(TareActivity.class, next.get(TareActivity.class.getName())).setup().get();
        scan(tare.barcodeInput, "TR-0001");
        tare.findViewById(R.id.submit_button).performClick();
        assertEquals("[{\"container\":\"C-3027\",\"tare\":\"t-box\",\"qty\":1}]", server.log("tareStock").toString());
    }

    @Test
    public void visualControlOpensTheTareOfTheScannedContainerAndItsRemainsFromTheDrawer() {
        OperationContainerBasicControl control = open("Визуальный контроль тары", OperationContainerBasicControl.class);
        assertTrue(control.rightMenu.tareItem.isVisible() && control.rightMenu.findRestsItem.isVisible());
        // Before any container is scanned, the tare item shows the container-empty message and
        // starts nothing.
        tap(control.rightMenu.getMenu(), R.id.mi_tare);
        assertTrue(dialogText().contains(control.getString(R.string.container_empty)));
        assertNull(shadowOf(control).getNextStartedActivity());
        // Once C-3028 is scanned, both drawer items pass it on: as ContainerBarcode to the tare
        // screen and as barcode to the remains screen.
        scan(control.containerInput, "C-3028");
        tap(control.rightMenu.getMenu(), R.id.mi_tare);
        assertEquals("C-3028", started(control, TareActivity.class).getIntent().getStringExtra("ContainerBarcode"));
        tap(control.rightMenu.getMenu(), R.id.mi_find_rests);
        assertEquals("C-3028", started(control, RemainsActivity.class).getIntent().getStringExtra("barcode"));
    }

    @Test
    public void carryingContainersFromTheTaskListTakesAnotherCellWhereSubstitutionIsAllowed() {
        TasksListSynetorActivity list = open("Перенос контейнеров на стеллаж", TasksListSynetorActivity.class);
        // The task list opens straight into the carrying screen.
        OperationContainerMovingSynetorActivity carrying = started(list, OperationContainerMovingSynetorActivity.class);
        ((View) carrying.binding.moveItemsButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the move button and its confirmation, scanning D-30-23 into the location field
        // finishes the screen, and C-3029 lands in that cell.
        scan((TextView) carrying.binding.editTextLocation, "D-30-23");
        Start.waitFor(carrying::isFinishing);
        assertEquals("D-30-23", location("C-3029").get("cell").getAsString());
    }
}
