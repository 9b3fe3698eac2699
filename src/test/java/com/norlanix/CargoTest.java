/*
 * Robolectric tests that drive the packing, spot control, consolidation, palletizing and tare
 * screens through their fields and buttons, then check both the screens and the server object's
 * data. Each test opens a screen from the main menu or the drawer, scans barcodes into fields,
 * clicks buttons and picks up the activities they start. Afterwards it reads stock, locations and
 * logs back from server. The main looper is idled after dialog buttons, so posted work runs before
 * assertions, and the clock is advanced before certain clicks.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norlanix.containersPurpose.ContainerPurposeActivity;
import com.norlanix.infoAboutCargoPlace.InfoAboutCargoPlaceActivity;
import com.norlanix.operationMovingWithoutScan.OperationMovingWithoutScanActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

public class CargoTest extends TerminalTest {
    /** The ware that the packing and consolidation containers of tag 34 hold. */
    private static final String COOKIES = "77774cb5-c15e-528f-bbb6-a2d41bb5ead3";
    @Test
    public void packsTheContainersOfACellIntoACargoPlaceThroughTheInfoStep() {
        CreateCargoSpace packing = open(openMainMenu(), "Упаковка", CreateCargoSpace.class);
        // Scanning the source U-01 loads its containers; two are expected, and the info screen
        // later shows them as C-0101 and C-0102.
        scan((TextInputEditTextWMS) packing.views.serialNumbers, "U-01");
        assertEquals(2, packing.adapter.items.size());
        // Moves the Robolectric clock two seconds ahead before the presenter button is clicked, so
        // time-based code in the screen sees that much time as passed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((Button) packing.views.presenter).performClick();
        // The click starts the cargo place info activity, which the test then drives container by
        // container.
        InfoAboutCargoPlaceActivity info = started(packing, InfoAboutCargoPlaceActivity.class);
        assertEquals("Контейнер C-0101", info.containerNameField.getText().toString());
        // The next and previous buttons step to the second container and back to the first.
        info.findViewById(R.id.buttonNextCargo).performClick();
        assertEquals("Контейнер C-0102", info.containerNameField.getText().toString());
        info.findViewById(R.id.buttonPreviosCargo).performClick();
        // Scanning TR-0001 fills the tare name and a length of 0.6 from the tare record; the width
        // is then entered by scanning a value into its field.
        scan(info.tareUidField, "TR-0001");
        assertEquals("Ящик пластиковый", info.tareNameField.getText().toString());
        assertEquals("0.6", info.lengthField.getText().toString());
        // A width of 0 is refused, so the commit leaves the screen on the first container.
        scan(info.widthField, "0");
        info.commitButton.performClick();
        assertEquals("Контейнер C-0101", info.containerNameField.getText().toString());
        // A nonzero width lets the commit move on to the second container.
        scan(info.widthField, "0.4");
        info.commitButton.performClick();
        assertEquals("Контейнер C-0102", info.containerNameField.getText().toString());
        // The second container gets tare TR-0002, and its commit is the last one, so the info
        // screen finishes.
        scan(info.tareUidField, "TR-0002");
        info.commitButton.performClick();
        assertTrue(info.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // After the info screen's result is handed back, the positive button of the packing
        // screen's dialog confirms creation.
        handBack(info, packing);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the confirmation posted before the dialog text and
        // the server state are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains("Грузоместо создано"));
        // Once the cargo place is created, the packing list is empty and cargo place GM-0002 holds
        // 6 of MILK and 4 of SUGAR.
        assertEquals(0, packing.adapter.items.size());
        assertEquals(6, server.stock("GM-0002", MILK), 0);
        assertEquals(4, server.stock("GM-0002", SUGAR), 0);
        // C-0102 is recorded as packed into GM-0002. C-0101 keeps the 0.6 length that TR-0001 gave
        // it, while C-0102 has tare t-pal with length 1.2, so TR-0002 resolves to t-pal.
        assertEquals("GM-0002", location("C-0102").get("packedInto").getAsString());
        assertEquals(0.6, location("C-0101").getAsJsonObject("dimensions").get("length").getAsDouble(), 0);
        assertEquals("t-pal", location("C-0102").get("tare").getAsString());
        assertEquals(1.2, location("C-0102").getAsJsonObject("dimensions").get("length").getAsDouble(), 0);
        ((Button) packing.views.docUid).performClick();
        // The docUid button opens a report list. Each row must show 100 percent exactly when its
        // location is the named packing table, and some other percent otherwise.
        Adapter report = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        for (int i = 0; i < report.getCount(); i++) {
            LocationPercentComment row = (LocationPercentComment) report.getItem(i);
            assertEquals(row.Location.equals("Стол упаковки 1"), row.Percent == 100);
        }
    }

    @Test
    public void spotControlChecksACargoPlaceThenConfirmsIt() {
        // Turns on spotControlCargo in the server settings before the screen opens, so the screen
        // starts with that setting.
        server.data.getAsJsonObject("settings").addProperty("spotControlCargo", true);
        ControlCargoSpace control = drawer(openMainMenu(), R.id.spot_control, ControlCargoSpace.class);
        // After the cargo place is scanned into the title field, focus moves to surfaceView, and
        // clicking it confirms the check and closes the screen.
        scan((TextView) control.bindingHolder.titleView, "GM-0001");
        assertTrue(control.bindingHolder.surfaceView.isFocused());
        control.bindingHolder.surfaceView.performClick();
        assertTrue(control.isFinishing());
        // The server stores u-1 as the controller of GM-0001.
        assertEquals("u-1", location("GM-0001").get("controlledBy").getAsString());
    }

    @Test
    public void consolidatesContainersIntoATargetContainer() {
        ConsolidateContainer consolidation = drawer(openMainMenu(), R.id.mi_consolidate_containers, ConsolidateContainer.class);
        // The field named destinationInput collects the containers that move, while sourceInput
        // takes the container they move into; both scans here are kept in the list.
        scan(consolidation.destinationInput, "C-0201");
        scan(consolidation.destinationInput, "C-0202");
        assertEquals(2, consolidation.containers.size());
        scan(consolidation.sourceInput, "C-0203");
        // The info line is matched against a pattern with wildcards for the parts that vary; it
        // must end with U-02 followed by the arrow.
        assertTrue(consolidation.sourceInfo.getText().toString().matches("ИП Смирнов \\(.* 2\\.0/.*\\)U-02 --> "));
        consolidation.confirmButton.performClick();
        // Confirming moves both containers into C-0203, and the dialog lists them in scan order.
        assertTrue(dialogText().contains("Контейнер C-0201, Контейнер C-0202 переложены в Контейнер C-0203"));
        assertEquals(0, consolidation.containers.size());
        // C-0201 starts with 5 of TEA, as the next test shows, so those 5 are part of the 8 in
        // C-0203, and none remain in the source.
        assertEquals(8, server.stock("C-0203", TEA), 0);
        assertEquals(0, server.stock("C-0201", TEA), 0);
    }

    @Test
    public void aContainerScannedTwiceOrOfAnotherCellShowsItsMessageAndNothingMoves() {
        ConsolidateContainer consolidation = drawer(openMainMenu(), R.id.mi_consolidate_containers, ConsolidateContainer.class);
        scan(consolidation.destinationInput, "C-0201");
        // C-0101 lies in another cell than C-0201, so it is refused with that message and the list
        // stays at one container.
        scan(consolidation.destinationInput, "C-0101");
        assertTrue(dialogText().contains("в другой ячейке"));
        assertEquals(1, consolidation.containers.size());
        // Using C-0201 as the target as well repeats a container already in the list. The confirm
        // is refused and nothing moves, so C-0201 still holds its 5 of TEA.
        scan(consolidation.sourceInput, "C-0201");
        consolidation.confirmButton.performClick();
        assertTrue(dialogText().contains("Контейнер уже добавлен"));
        assertEquals(1, consolidation.containers.size());
        assertEquals(5, server.stock("C-0201", TEA), 0);
    }

    @Test
    public void palletizesTheZonesOperationsLocationThenContainer() {
        OperationPalletizing palletizing = open(openMainMenu(), "Паллетирование PBL", OperationPalletizing.class);
        // The screen opens on the zone's first operation, and containerText shows its location
        // B-01-01.
        assertEquals("B-01-01", palletizing.containerText.getText().toString());
        scan(palletizing.locationField, "B-01-01");
        scan(palletizing.containerField, "PL-0001");
        // Confirming after the location and then the container moves the 12 of MILK at B-01-01
        // onto PL-0001, and the screen advances to B-01-02.
        palletizing.confirmButton.performClick();
        assertEquals("B-01-02", palletizing.containerText.getText().toString());
        assertEquals(12, server.stock("PL-0001", MILK), 0);
        assertEquals(0, server.stock("B-01-01", MILK), 0);
    }

    @Test
    public void givesReturnableTareToAPallet() {
        OperationPalletizing palletizing = open(openMainMenu(), "Паллетирование PBL", OperationPalletizing.class);
        scan(palletizing.containerField, "PL-0001");
        // With only the container scanned, the cancel button opens the tare screen for that
        // container.
        palletizing.findViewById(R.id.button_cancel).performClick();
        TareActivity tare = started(palletizing, TareActivity.class);
        // The tare list holds one row per tare in the server data.
        assertEquals(server.data.getAsJsonArray("tares").size(), tare.tareAdapter.getCount());
        scan(tare.barcodeInput, "TR-0002");
        // Scanning TR-0002 counts 1 on the row at index 1.
        assertEquals(1, ((TareInfo3) tare.tareAdapter.getItem(1)).Qty.intValue());
        tare.findViewById(R.id.submit_button).performClick();
        assertTrue(tare.isFinishing());
        // Submit writes one tareStock entry that pairs PL-0001 with t-pal, which is the tare that
        // TR-0002 stands for.
        assertEquals("[{\"container\":\"PL-0001\",\"tare\":\"t-pal\",\"qty\":1}]", server.log("tareStock").toString());
    }

    @Test
    public void assignsTareContainersToTheTaskLinesAndHandsThemBack() {
        OperationMovingWithoutScanActivity moving = open(openMainMenu(), "Отбор в тару", OperationMovingWithoutScanActivity.class);
        // Opening the operation starts the container purpose screen at once, and its info shows
        // the same tare name that TR-0001 has in the packing test.
        ContainerPurposeActivity purpose = started(moving, ContainerPurposeActivity.class);
        assertTrue(((TextView) purpose.binding.infoText).getText().toString().contains("Ящик пластиковый"));
        // Scanning C-0301 finishes the purpose screen; once its result is handed back, the barcode
        // is stored on the first operation line.
        scan((TextView) purpose.binding.input, "C-0301");
        assertTrue(purpose.isFinishing());
        handBack(purpose, moving);
        assertEquals("C-0301", ((TaskData2) moving.presenter.taskData).OperationData[0].container_Tare_bc);
        // The server's operations also receive the tare container's name and barcode for task tare
        // tt-1.
        assertTrue(server.data.getAsJsonArray("operations").toString().contains("\"guid_Task_Tare\":\"tt-1\",\"container_Tare\":\"Ящик C-0301\",\"container_Tare_bc\":\"C-0301\""));
    }

    @Test
    public void aContainerThatUsesTareGetsItsTareFromThePackingDrawer() {
        CreateCargoSpace packing = open(openMainMenu(), "Упаковка", CreateCargoSpace.class);
        scan((TextInputEditTextWMS) packing.views.serialNumbers, "U-3401");
        // After U-3401 is scanned, the right drawer shows the tare item, and tapping it opens the
        // tare screen for container C-3403.
        assertTrue(packing.navigationRight.tareItem.isVisible());
        tap(packing.navigationRight.getMenu(), R.id.mi_tare);
        TareActivity tare = started(packing, TareActivity.class);
        assertEquals("Контейнер C-3403", tare.containerBarcode);
        // Submitting without a scanned tare shows the empty-quantity message and writes nothing to
        // tareStock.
        tare.findViewById(R.id.submit_button).performClick();
        assertTrue(dialogText().contains(tare.getString(R.string.tare_qty_empty)));
        assertEquals(0, server.log("tareStock").size());
        // Once TR-0001 is scanned, the submit succeeds and records t-box for C-3403.
        scan(tare.barcodeInput, "TR-0001");
        tare.findViewById(R.id.submit_button).performClick();
        assertTrue(tare.isFinishing());
        assertEquals("[{\"container\":\"C-3403\",\"tare\":\"t-box\",\"qty\":1}]", server.log("tareStock").toString());
    }

    @Test
    public void consolidationWithTheCargoPlaceCheckboxReturnsToTheTargetAndThenGivesTheTargetItsTare() {
        ConsolidateContainer consolidation = drawer(openMainMenu(), R.id.mi_consolidate_containers, ConsolidateContainer.class);
        // Here the target C-3405 is scanned first, and the cargo checkbox is ticked before the
        // container that moves is scanned.
        scan(consolidation.sourceInput, "C-3405");
        consolidation.cargoCheck.setChecked(true);
        scan(consolidation.destinationInput, "C-3404");
        // After that scan, focus returns to the target field with its whole text selected, so the
        // next typed scan replaces it.
        assertTrue(consolidation.sourceInput.isFocused());
        assertEquals(consolidation.sourceInput.length(), consolidation.sourceInput.getSelectionEnd() - consolidation.sourceInput.getSelectionStart());
        consolidation.confirmButton.performClick();
        assertTrue(dialogText().contains("Контейнер C-3404 переложены в Контейнер C-3405"));
        // C-3405 ends with 3 of COOKIES. A tare screen then opens for the ConsolidateContainer
        // operation, and its submit records t-box on the target.
        assertEquals(3, server.stock("C-3405", COOKIES), 0);
        TareActivity tare = started(consolidation, TareActivity.class);
        assertEquals("ConsolidateContainer", tare.operation);
        scan(tare.barcodeInput, "TR-0001");
        tare.findViewById(R.id.submit_button).performClick();
        assertEquals("[{\"container\":\"C-3405\",\"tare\":\"t-box\",\"qty\":1}]", server.log("tareStock").toString());
    }

    @Test
    public void consolidationIntoANewContainerTakesCargoPlacesAndRefusesAContainer() {
        ConsolidateContainer consolidation = drawer(openMainMenu(), R.id.mi_consolidate_containers, ConsolidateContainer.class);
        // Ticking tareCheck disables the target field, because the target becomes a new cargo
        // place that the confirm creates.
        consolidation.tareCheck.setChecked(true);
        assertFalse(consolidation.sourceInput.isEnabled());
        scan(consolidation.destinationInput, "GM-3401");
        scan(consolidation.destinationInput, "GM-3402");
        consolidation.confirmButton.performClick();
        // The new cargo place's barcode is read from the dialog text with a pattern, because its
        // number is only known after it is created.
        java.util.regex.Matcher made = java.util.regex.Pattern.compile("Грузоместо GM-3401, Грузоместо GM-3402 переложены в Грузоместо (GM-\\d+)").matcher(dialogText());
        assertTrue(made.find());
        assertEquals(3, server.stock(made.group(1), COOKIES), 0);
        // The new location holds the 3 of COOKIES from the two cargo places and is marked as
        // cargo.
        assertTrue(location(made.group(1)).get("cargo").getAsBoolean());
        // A plain container is then refused with the no-cargo-place message, so C-3404 keeps its 2
        // of COOKIES and stays the only list entry.
        scan(consolidation.destinationInput, "C-3404");
        consolidation.confirmButton.performClick();
        assertTrue(dialogText().contains("Нет грузоместа"));
        assertEquals(2, server.stock("C-3404", COOKIES), 0);
        assertEquals(1, consolidation.containers.size());
    }
}
