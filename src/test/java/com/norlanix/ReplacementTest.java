/*
 * Robolectric tests that work the replacement screen and the new document screen through their own
 * views against the fake server inherited from TerminalTest. Each test changes `server.data`
 * before a screen opens. It then scans text into inputs, taps drawers, buttons and dialog lists,
 * and checks the server afterwards through `server.stock`, `server.log`, `document` and the
 * operation JSON. Work a screen posts runs only when the main looper is idled. Background loads
 * are awaited with `Start.waitFor`, usually on a field of the screen or its state that the load
 * sets. The private helpers open screens from the main menu and reach into dialogs, drop-downs and
 * list dialogs, so the test bodies read as a user's taps.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.norlanix.containersPurpose.ContainerPurposeActivity;
import com.google.android.material.navigation.NavigationView;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.priroTo.PriroToActivity;

import app.document.ui.DocumentFragment;
import app.document.ui.DocumentState;
import app.document.ui.HeaderFragment;
import app.document.ui.ItemsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * `server`, `open`, `scan`, `tap`, `started`, `dialogText`, `ware`, `document` and the ware uid
 * constants such as `SUGAR`, `TEA` and `MILK` are neither declared nor imported here, so they come
 * through `TerminalTest`.
 */
public class ReplacementTest extends TerminalTest {
    /** The replacement operation tapped in the main menu's list. */
    private OperationReplacement openReplacement() {
        // The main menu comes from `openMainMenu` with no warehouse given, unlike the
        // weighted-ware test, which names one.
        return open(openMainMenu(), "Замена товара", OperationReplacement.class);
    }

    private JsonObject operation() {
        // Tests add properties to this JSON before opening the screen, as the container-purpose
        // test does with its settings.
        return operation("ЗаменаТовара");
    }

    private JsonObject line() {
        // Walks operation → first document → first line; `JsonArray.get(0)` throws
        // `IndexOutOfBoundsException` if either array is empty.
        return operation().getAsJsonArray("documents").get(0).getAsJsonObject().getAsJsonArray("lines").get(0).getAsJsonObject();
    }

    /** The first field of a view tree, such as the input of an input dialog. */
    private static EditText field(View view) {
        // Depth-first, in child order: the view itself wins, then each child's subtree in turn. A
        // dialog with no `EditText` gives null.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The `instanceof` test sits in the loop condition, so a leaf view that is not an
        // `EditText` skips the loop and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anotherWareTakenForTheLineIsMovedAndTheQuantityLeftIsSentBack() {
        // Both settings go into the server data before `openReplacement`, so they are already set
        // when the screen opens.
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        server.data.getAsJsonObject("settings").addProperty("allowCollaboration", true); // the left drawer's works
        OperationReplacement screen = openReplacement();
        // The line starts at 5; taking 3 below leaves 5 − 3 = 2, which is what the counter, the
        // broadcast and the server line are expected to show afterwards.
        assertEquals("5", screen.binding.countText.getText().toString());
        List<Double> left = new ArrayList<>();
        // Registered before the commit so the `QTY_LEFT_MSG` broadcast is caught. A broadcast
        // without the extra would add −1, and the final check expects exactly one value, 2.0.
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                left.add(intent.getDoubleExtra("QTY_LEFT", -1));
            }
        }, new IntentFilter("QTY_LEFT_MSG"));

        // An unknown barcode only raises a message dialog, which is dismissed so it does not stay
        // over the screen for the next scan.
        scan(screen.binding.serialInput, "NO-SUCH-WARE");
        assertTrue(dialogText().contains("NO-SUCH-WARE» не найден"));
        ShadowDialog.getLatestDialog().dismiss();
        scan(screen.binding.serialInput, "4600000000035");
        // The ware's operations and its status text arrive from the background; both must be
        // present before the selected ware is read.
        Start.waitFor(() -> !screen.operationsList.isEmpty() && screen.binding.statusText.getText().length() > 0);
        assertEquals(SUGAR, screen.selectedWare.WareUID);
        assertEquals("шт 1", screen.binding.statusText.getText().toString());
        // The container field takes the cell's barcode and resolves it to the toolbar's `locUID`.
        scan(screen.binding.containerInput, "A-01-02");
        assertEquals("l-a0102", screen.toolbarHolder.locUID);
        // `locationInput` is the field that takes the quantity here, 3. Once it is entered, focus
        // is expected on the commit button.
        scan(screen.binding.locationInput, "3");
        assertTrue(screen.binding.commitButton.isFocused());
        screen.binding.commitButton.performClick();
        // The commit posts its results to the main looper; idling runs them before the counter and
        // the stocks are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", screen.binding.countText.getText().toString());
        assertEquals(List.of(2.0), left);
        assertEquals(2, line().get("quantity").getAsDouble(), 0);
        // The 3 taken pieces of `SUGAR` are expected at S-01, leaving 27 at A-01-02.
        assertEquals(27, server.stock("A-01-02", SUGAR), 0);
        assertEquals(3, server.stock("S-01", SUGAR), 0);
        // The server's replacement log keeps `TEA` as the ordered ware, although `SUGAR` was the
        // one scanned and moved.
        assertEquals(TEA, server.log("replacements").get(0).getAsJsonObject().get("ordered").getAsString());
    }

    @Test
    public void theDrawerMakesATemporaryBarcodePrintsALabelAndOpensTheWorkRegistration() {
        // `UseTemporaryBC` is what makes the temporary-barcode item visible in the right drawer,
        // as the next check expects.
        server.data.getAsJsonObject("settings").addProperty("UseTemporaryBC", true);
        server.data.getAsJsonObject("settings").addProperty("useItemPackings", true);
        server.data.getAsJsonObject("settings").addProperty("allowCollaboration", true); // the left drawer's works
        OperationReplacement screen = openReplacement();
        assertTrue(screen.rightNavigation.tempBCItem.isVisible());
        tap(screen.rightNavigation.getMenu(), R.id.mi_temp_bc);
        // The input dialog's field is found by walking its decor view, since the test holds no
        // reference to it.
        field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("2990000000019");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new barcode is expected as the last entry of the task's `BarcodeData` array, and
        // also in the server's record for `TEA`.
        assertEquals("2990000000019", screen.taskData.BarcodeData[screen.taskData.BarcodeData.length - 1].good_barcode);
        assertTrue(ware(TEA).toString().contains("{\"barcode\":\"2990000000019\""));

        // Printing first asks for a printer in a dialog; only its positive button puts a label
        // into the print queue.
        tap(screen.rightNavigation.getMenu(), R.id.barcode_print_item);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains("Принтер склада 1"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject label = server.log("printQueue").get(0).getAsJsonObject();
        assertEquals("m-tea-1", label.get("printObjectUid").getAsString());
        // The queued label is for unit m-tea-1 with 5 copies, the same 5 the line's counter shows
        // when the screen opens.
        assertEquals(5, label.get("qty").getAsInt());

        tap(screen.leftNavigation.getMenu(), R.id.nav_send);
        shadowOf(Looper.getMainLooper()).idle();
        // The left drawer's `nav_send` item starts `PriroToActivity`; `started` fails the test if
        // another screen was started.
        started(screen, PriroToActivity.class);
    }

    @Test
    public void theOrderInfoShowsTheContactAndDialsAPhone() {
        OperationReplacement screen = openReplacement();
        tap(screen.rightNavigation.getMenu(), R.id.orderInfo);
        OrderInfoActivity info = started(screen, OrderInfoActivity.class);
        assertEquals("Сидорова Мария", ((TextView) info.binding.extra).getText().toString());
        RecyclerView phones = (RecyclerView) info.binding.model;
        // A `RecyclerView` creates view holders only when laid out. Without `measure` and
        // `layout`, `findViewHolderForAdapterPosition` returns null.
        phones.measure(0, 0);
        phones.layout(0, 0, 480, 800);
        assertEquals(2, phones.getAdapter().getItemCount());
        ((View) ((ItemViewHolder) phones.findViewHolderForAdapterPosition(1)).binding.second).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+79004445566", dial.getDataString());
    }

    @Test
    public void aTaskThatAssignsContainersFirstOpensTheContainerPurpose() {
        // With `useAssignmentTareForTask` set and a tare guid on the line, the screen is expected
        // to go straight to the container purpose screen on opening.
        operation().getAsJsonObject("settings").addProperty("useAssignmentTareForTask", true);
        line().addProperty("guid_Tare", "t-1");
        OperationReplacement screen = openReplacement();
        Intent purpose = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContainerPurposeActivity.class.getName(), purpose.getComponent().getClassName());
        // The whole operation travels as JSON text in the `OperationData` extra, so the check
        // looks for the tare guid inside that string.
        assertTrue(purpose.getStringExtra("OperationData").contains("\"guid_Tare\":\"t-1\""));
    }

    /** A drop-down's item tapped, as its popup list hands it over. */
    private static void pick(AutoCompleteTextView field, int position) {
        // `performCompletion` takes the item at the popup's list selection, so the drop-down must
        // be shown and the selection set first. An index outside the adapter selects nothing.
        field.showDropDown();
        field.setListSelection(position);
        field.performCompletion();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The entry of the drop-down that reads so. */
    private static void pick(AutoCompleteTextView field, String entry) {
        // Compares each adapter entry's `toString` with the text and picks every match. If nothing
        // matches, nothing is picked and no error is raised.
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (field.getAdapter().getItem(i).toString().equals(entry)) {
                pick(field, i);
            }
        }
    }

    private static void choose(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The new document screen, opened from the main menu's drawer. */
    private NewDocumentActivity openNewDocument() {
        // The new document screen is reached from the drawer's `mi_new_document` item, not from
        // the operations list.
        MainOperationChoosingActivity menu = openMainMenu();
        tap(((NavigationView) menu.findViewById(R.id.nav_view)).getMenu(), R.id.mi_new_document);
        NewDocumentActivity screen = started(menu, NewDocumentActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The document type and then the movement type chosen in their dialogs (as listed, sorted by name). */
    private static void chooseTypes(NewDocumentActivity screen, int type, int movement) {
        // `before` holds whatever options the previous type left, so the wait below also works
        // when types are chosen a second time.
        DocumentState state = (DocumentState) screen.controller.model;
        Object before = state.receiptOptions;
        // Tapping the operation label opens the document-type list dialog, and `choose` picks from
        // it.
        screen.getFragmentOne().binding.operationLabel.performClick();
        choose(type);
        // The type's lists load in the background, and a late load clears what was picked after it.
        Start.waitFor(() -> state.receiptOptions != null && state.receiptOptions != before);
        // Once the options have loaded, idling lets the screen apply them before the movement
        // dialog is opened.
        shadowOf(Looper.getMainLooper()).idle();
        // The receipt button opens the movement-type list, which is filled from the options just
        // loaded.
        screen.getFragmentOne().binding.receiptButton.performClick();
        choose(movement);
    }

    @Test
    public void aNewDocumentIsSentWithItsGoodsAndTareAndIsFoundAsTheBaseOfAReturn() {
        NewDocumentActivity screen = openNewDocument();
        DocumentState state = (DocumentState) screen.controller.model;
        HeaderFragment header = screen.getFragmentOne();
        // Type 0 and movement 1 give "Приемка" with "Приёмка от поставщика", as the two label
        // checks confirm.
        chooseTypes(screen, 0, 1);
        assertEquals("Приемка", header.binding.operationLabel.getText().toString());
        assertEquals("Приёмка от поставщика", header.binding.receiptLabel.getText().toString());
        // The second entry of `priorityInput` is the counterparty whose uid the sent document
        // later carries as `counterpartyUid`.
        pick(header.binding.priorityInput, 1);
        pick(header.binding.locationInput, "Ячейка A-03-01");
        assertEquals("Ячейка A-03-01", header.binding.locationInput.getText().toString());
        // The note field takes the incoming number, sent as `numberIn` and later used to find this
        // document again.
        scan(header.binding.noteInput, "ВХ-123");
        scan(header.binding.containerInput, "C-2301");
        // The container's label info loads in the background; the goods page is opened only after
        // it is set.
        Start.waitFor(() -> state.labelInfo != null);

        // The tertiary button moves the pager to the goods page, whose fragment is read next.
        screen.binding.tertiaryButton.performClick();
        DocumentFragment goods = screen.getFragmentTwo();
        scan(goods.binding.barcodeInput, "4600000000134");
        Start.waitFor(() -> state.product != null);
        // Choosing the second unit makes the sent line carry `measureCoef` 6 with `qty` 2, the
        // number typed into `weightInput`.
        goods.binding.unitSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        scan(goods.binding.weightInput, "2");
        assertEquals(1, goods.binding.list.getAdapter().getItemCount());
        scan(goods.binding.barcodeInput, "4600000000011"); // milk, whose uid was once not a UUID
        // `state.product` is already set from the first ware, so the wait also requires the milk
        // uid to know the new lookup has finished.
        Start.waitFor(() -> state.product != null && MILK.equals(state.product.WareUID));
        scan(goods.binding.weightInput, "1");
        assertEquals(2, goods.binding.list.getAdapter().getItemCount());
        ItemsFragment tare = screen.getFragmentThree();
        // The tare page takes a tare barcode, then its quantity once `selectedDetail` has loaded.
        scan((TextView) tare.binding.firstInput, "2500000000018");
        Start.waitFor(() -> state.selectedDetail != null);
        // 2000000 is refused with "Количество слишком большое", both on entry and when the add
        // button is pressed.
        scan((TextView) tare.binding.secondInput, "2000000");
        assertTrue(dialogText().contains("Количество слишком большое"));
        ShadowDialog.getLatestDialog().dismiss();
        ((View) tare.binding.addButton).performClick();
        assertTrue(dialogText().contains("Количество слишком большое"));
        // After a refused quantity the pending tare list is either null or empty, so nothing of it
        // is sent.
        assertTrue(state.pendingDetails == null || state.pendingDetails.isEmpty());
        scan((TextView) tare.binding.secondInput, "3");
        screen.binding.actionButton.performClick();
        // Sending ends with the toast "Документ записан"; the server log is read only after it
        // appears.
        Start.waitFor(() -> "Документ записан".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        JsonObject sent = server.log("movementDocuments").get(0).getAsJsonObject();
        assertEquals("RECEIPT", sent.get("documentType").getAsString());
        assertEquals("ВХ-123", sent.get("numberIn").getAsString());
        assertEquals("9e4a6b2c-1d3f-4a5b-8c7d-2e1f0a9b8c01", sent.get("counterpartyUid").getAsString());
        assertEquals("7c2e9a10-4b3d-4f6e-9a81-0d2c3b4a5e02", sent.get("containerUid").getAsString());
        JsonObject line = sent.getAsJsonArray("lines").get(0).getAsJsonObject();
        assertEquals(6, line.get("measureCoef").getAsDouble(), 0);
        assertEquals(2, line.get("qty").getAsDouble(), 0);
        assertTrue(sent.getAsJsonArray("lines").toString().contains(MILK));
        // The tare line carries the 3 accepted on the second try, not the refused quantity.
        assertEquals(3, sent.getAsJsonArray("tareLines").get(0).getAsJsonObject().get("qty").getAsDouble(), 0);

        // Movement 0 of the same type shows the document number field. Scanning the incoming
        // number there finds the document just sent as the base of a return.
        chooseTypes(screen, 0, 0);
        assertTrue(header.binding.documentNumberLayout.isShown());
        scan(header.binding.documentNumberInput, "ВХ-123");
        Start.waitFor(() -> state.selectedReturn != null);
        assertEquals("ПД-000001", state.selectedReturn.numberErp);
        // The found return also fills the counterparty drop-down with that counterparty's name.
        assertEquals("ООО «Ромашка»", header.binding.priorityInput.getText().toString());
    }

    @Test
    public void sendingWithoutATypeOrWithoutLinesAsksForThemAndSendsNothing() {
        NewDocumentActivity screen = openNewDocument();
        // With no type chosen, the action button only asks for one.
        screen.binding.actionButton.performClick();
        assertTrue(dialogText().contains("Выберите тип документа"));
        ShadowDialog.getLatestDialog().dismiss();
        // Type 2 with movement 0 and no goods: the action button turns the pager to page 1, the
        // goods page, and nothing reaches the server.
        chooseTypes(screen, 2, 0);
        screen.binding.actionButton.performClick();
        assertEquals(1, ((ViewPager2) screen.binding.viewPager).getCurrentItem());
        assertFalse(server.data.has("movementDocuments"));
    }

    /** The replacement into a portable container, with tare counted, tapped in the main menu's list. */
    private OperationReplacement openIntoPortableContainer() {
        // Only the operation's title differs from `openReplacement`; this one enables the quantity
        // field and ends in the tare screen.
        return open(openMainMenu(), "Замена товара в переносной контейнер", OperationReplacement.class);
    }

    @Test
    public void aWareReplacedIntoTheScannedPortableContainerHasTheContainersTareCounted() {
        OperationReplacement screen = openIntoPortableContainer();
        // In this mode `quantityLayout` is enabled, and `quantityInput` takes the portable
        // container's barcode rather than a number.
        assertTrue(screen.binding.quantityLayout.isEnabled());
        scan(screen.binding.serialInput, "4600000000035");
        Start.waitFor(() -> !screen.operationsList.isEmpty());
        scan(screen.binding.containerInput, "A-01-02");
        scan(screen.binding.locationInput, "2");
        scan(screen.binding.quantityInput, "C-2921");
        // The last scan went into `quantityInput`, so focus is moved to the commit button before
        // it is clicked.
        screen.binding.commitButton.requestFocus();
        screen.binding.commitButton.performClick();
        // Committing hands over to `TareActivity` and finishes the replacement screen; the scanned
        // container arrives as `containerBarcode`.
        TareActivity tare = started(screen, TareActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("C-2921", tare.containerBarcode);
        scan(tare.barcodeInput, "TR-0001");
        // Submitting a tare barcode finishes the tare screen and records one tare of t-box for
        // C-2921 in `tareStock`.
        tare.findViewById(R.id.submit_button).performClick();
        assertTrue(tare.isFinishing());
        assertEquals(2, server.stock("C-2921", SUGAR), 0);
        // 2 pieces are expected in C-2921 and 28 left at A-01-02.
        assertEquals(28, server.stock("A-01-02", SUGAR), 0);
        assertEquals("C-2921", server.log("replacements").get(0).getAsJsonObject().get("destination").getAsString());
        assertEquals("[{\"container\":\"C-2921\",\"tare\":\"t-box\",\"qty\":1}]", server.log("tareStock").toString());
    }

    @Test
    public void eachConfirmationOfTheLineAsksForItsOwnPortableContainer() {
        OperationReplacement screen = openIntoPortableContainer();
        String[] containers = {"C-2921", "C-2922"};
        // Each pass takes 1 piece into a different container, so after both passes C-2921 and
        // C-2922 hold 1 each and A-01-02 holds 28.
        for (String container : containers) {
            scan(screen.binding.serialInput, "4600000000035");
            Start.waitFor(() -> !screen.operationsList.isEmpty());
            scan(screen.binding.containerInput, "A-01-02");
            scan(screen.binding.locationInput, "1");
            scan(screen.binding.quantityInput, container);
            screen.binding.commitButton.requestFocus();
            screen.binding.commitButton.performClick();
            assertEquals(1, server.stock(container, SUGAR), 0);
            // After the first confirmation the container field is cleared, so the next pass must
            // scan its own container.
            if (container.equals(containers[0])) {
                assertEquals("", screen.binding.quantityInput.getText().toString());
            }
        }
        assertTrue(screen.isFinishing());
        assertEquals(28, server.stock("A-01-02", SUGAR), 0);
    }

    @Test
    public void theTareOfAPortableContainerNotScannedIsRefusedAndNothingOpens() {
        OperationReplacement screen = openIntoPortableContainer();
        // Asking for tare before any container is scanned shows `container_not_specified` and
        // opens nothing.
        tap(screen.rightNavigation.getMenu(), R.id.mi_tare);
        assertTrue(dialogText().contains(screen.getString(R.string.container_not_specified)));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertFalse(server.data.has("tareStock"));
        // The task's line quantity is still expected at 2, so the refusal has not touched the
        // document.
        assertEquals(2, document("d-29b-1").getAsJsonArray("lines").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
    }

    /** Two wares of one barcode: the juice and the juice of the promotion. */
    private static final String JUICE_PROMO = "d33f5354-d577-55a7-9f4e-0bafcdae58d1";

    @Test
    public void aBarcodeOfTwoWaresAsksWhichOfThemIsTaken() {
        OperationReplacement screen = openReplacement();
        // This barcode maps to two wares, so a list dialog asks which one; the entry whose text
        // contains "(акция)" is clicked.
        scan(screen.binding.serialInput, "4600003300011");
        ListView wares = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, wares.getCount());
        for (int i = 0; i < wares.getCount(); i++) {
            if (wares.getItemAtPosition(i).toString().contains("(акция)")) {
                wares.performItemClick(null, i, i);
            }
        }
        // The chosen ware and its operations load after the click; both are awaited before the
        // cell is scanned.
        Start.waitFor(() -> screen.selectedWare != null && !screen.operationsList.isEmpty());
        assertEquals(JUICE_PROMO, screen.selectedWare.WareUID);
        scan(screen.binding.containerInput, "A-33-03");
        scan(screen.binding.locationInput, "2");
        screen.binding.commitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 2 of the promotion juice are taken, leaving 4 at A-33-03 and 2 at S-01.
        assertEquals(4, server.stock("A-33-03", JUICE_PROMO), 0);
        assertEquals(2, server.stock("S-01", JUICE_PROMO), 0);
    }

    /** The quantity field's text, once the scan's answers have come. */
    private static String quantityAfterScan(OperationReplacement screen, String barcode, String expected) {
        // Scans the barcode, then waits until `locationInput`, the field that shows the quantity
        // here, reads the expected text, and returns that text.
        scan(screen.binding.serialInput, barcode);
        Start.waitFor(() -> screen.binding.locationInput.getText().toString().equals(expected));
        return screen.binding.locationInput.getText().toString();
    }

    @Test
    public void withSeveralScansOfAWareEachScanCountsOnePieceOrItsWeight() {
        // The weighted-ware operation is opened from the menu of a named warehouse, not the
        // default one.
        OperationReplacement screen = open(openMainMenu("Склад комплектации"), "Замена весового товара", OperationReplacement.class);
        // A piece barcode gives 1. The weighted barcode gives 1.234 instead of adding to it, and
        // the same weighted barcode again sums to 2 × 1.234 = 2.468.
        assertEquals("1", quantityAfterScan(screen, "4600000000035", "1"));
        assertEquals("1.234", quantityAfterScan(screen, "2212345012340", "1.234"));
        assertEquals("2.468", quantityAfterScan(screen, "2212345012340", "2.468"));
        scan(screen.binding.containerInput, "K-01-01");
        screen.binding.commitButton.requestFocus();
        screen.binding.commitButton.performClick();
        assertEquals(2.468, server.stock("K-BR", CHEESE), 1e-9);
        // The document's line of 3 keeps 3 − 2.468 = 0.532 after the commit. The 1e-9 tolerance
        // absorbs the floating-point error of that subtraction.
        assertEquals(3 - 2.468, document("d-29b-7").getAsJsonArray("lines").get(0).getAsJsonObject().get("quantity").getAsDouble(), 1e-9);
    }
}
