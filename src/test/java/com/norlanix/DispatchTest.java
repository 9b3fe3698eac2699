/*
 * Robolectric tests for the dispatch screens: route-sheet loading in OperationDelivery, vehicle
 * unloading, cross-transit moving and problem situations. Each test opens its screen from the main
 * menu, scans barcodes into fields, clicks buttons and answers dialogs. It then checks both the
 * widgets and the JSON that the screens have written into server.data or the server's logs. When a
 * test needs other settings or extra lines, it edits server.data before open is called, so the
 * screen starts with those values in place. confirm presses a dialog's positive button and then
 * drains the main looper, so work posted by the click finishes before the next assertion runs.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.operation_unloading.OperationUnloadingActivity;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.remains.RemainsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DispatchTest extends TerminalTest {
    /**
     * Reads operation(code), then its "documents" array, then the entry at index. Gson's
     * JsonArray.get throws IndexOutOfBoundsException when the index is past the end, so a test
     * fails at once if the fixture holds fewer documents.
     */
    private JsonObject document(String code, int index) {
        return operation(code).getAsJsonArray("documents").get(index).getAsJsonObject();
    }

    /**
     * The "loaded" flag of one cargo line in the first ОтгрузкаОтправка document. The tests that
     * scan RS-5001 check exactly these lines, so this document is the route sheet they load.
     */
    private boolean loaded(int line) {
        return document("ОтгрузкаОтправка", 0).getAsJsonArray("lines").get(line).getAsJsonObject().get("loaded").getAsBoolean();
    }

    /**
     * Casts the newest Robolectric dialog to an androidx AlertDialog. If no dialog has been shown
     * this returns null, and any other dialog class raises ClassCastException.
     */
    private static AlertDialog lastDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The positive button of the dialog shown last. */
    private static void confirm() {
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the button's listener posted, such as closing a
        // document, before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedRouteSheetIsLoadedCargoByCargoAndClosedWithWhatIsLoaded() {
        // The route sheet is picked from the refresh list here rather than scanned. The list holds
        // two sheets, and item 0 is the one whose title names №5001.
        OperationDelivery delivery = open(openMainMenu(), "Отправка по маршрутным листам", OperationDelivery.class);
        delivery.findViewById(R.id.refreshButton).performClick();
        ListView sheets = lastDialog().getListView();
        assertEquals(2, sheets.getCount());
        sheets.performItemClick(null, 0, 0);
        assertEquals("Маршрутный лист №5001, ГАЗель А123ВС", delivery.toolbar.getTitle().toString());
        scan(delivery.cargoScanField, "CG-0002");
        assertTrue(loaded(1));
        assertEquals(1, (int) delivery.cargoItems[0].loaded);
        delivery.findViewById(R.id.retrieveButton).performClick();
        // The retrieve list shows two entries, the same number the finish prompt reports as not
        // loaded. The list is dismissed so that the finish dialog becomes the latest one.
        assertEquals(2, lastDialog().getListView().getCount());
        lastDialog().dismiss();
        delivery.findViewById(R.id.finishLoadingButton).performClick();
        assertTrue(dialogText().contains("Не загружено грузомест: 2. Завершить загрузку?"));
        confirm();
        // Closing with cargo still missing ships only what was scanned. "shipped" holds just
        // CG-0002, not all three lines.
        assertTrue(document("ОтгрузкаОтправка", 0).get("closed").getAsBoolean());
        assertEquals("[\"CG-0002\"]", document("ОтгрузкаОтправка", 0).get("shipped").toString());
        assertTrue(dialogText().contains("Список пуст"));
    }

    @Test
    public void theAdditionalKeyFindsItsRouteSheetAChangedKeyIsConfirmedAndAllCargoIsLoadedAndCleared() {
        // The additional-key setting goes into server settings before open, so the delivery screen
        // sees it from the start.
        server.data.getAsJsonObject("settings").addProperty("routeSheetAdditionalKey", "Пломба");
        OperationDelivery delivery = open(openMainMenu(), "Отправка по маршрутным листам", OperationDelivery.class);
        // Scanning PL-5001 into the additional field fills the route-sheet field with RS-5001. The
        // sheet is found by its key, not by its own barcode.
        scan(delivery.additionalBarcodeField, "PL-5001");
        assertEquals("RS-5001", delivery.routeSheetField.getText().toString());
        scan(delivery.cargoScanField, "CG-0001");
        assertTrue(loaded(0));
        // A second, different key on an open sheet is not applied silently. A dialog quotes the
        // old and new values, and only confirming writes PL-7777 to additional_key.
        scan(delivery.additionalBarcodeField, "PL-7777");
        assertTrue(dialogText().contains("текущее значение PL-5001, отсканировано PL-7777"));
        confirm();
        assertEquals("PL-7777", document("ОтгрузкаОтправка", 0).get("additional_key").getAsString());
        delivery.findViewById(R.id.cargoScanButton).performClick();
        assertTrue(dialogText().contains("Восстановить факт (2)?"));
        confirm();
        assertTrue(loaded(1) && loaded(2));
        // The scan button with a confirm clears every loaded flag, which undoes both the scanned
        // and the restored cargo.
        delivery.findViewById(R.id.scanButton).performClick();
        confirm();
        assertFalse(loaded(0) || loaded(1) || loaded(2));
        delivery.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PriroToActivity.class.getName(), shadowOf(delivery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCargoBarcodeNotOnTheRouteSheetShowsItsMessageAndLoadsNothing() {
        OperationDelivery delivery = open(openMainMenu(), "Отправка по маршрутным листам", OperationDelivery.class);
        scan(delivery.routeSheetField, "RS-5001");
        scan(delivery.cargoScanField, "CG-0004");
        // The rejection message is polled with Start.waitFor rather than read at once.
        Start.waitFor(() -> dialogText().contains("Грузоместо «CG-0004» не входит в маршрутный лист"));
        assertFalse(loaded(0) || loaded(1) || loaded(2));
        // The first line of the second document also stays unloaded, so the rejected barcode
        // changes no other route sheet either.
        assertFalse(document("ОтгрузкаОтправка", 1).getAsJsonArray("lines").get(0).getAsJsonObject().get("loaded").getAsBoolean());
    }

    @Test
    public void unloadingIsCompletedAtTheGateOfTheShownRouteSheet() {
        OperationUnloadingActivity unloading = open(openMainMenu(), "Разгрузка автомобиля", OperationUnloadingActivity.class);
        // Unloading opens on sheet №7001, whose description names the vehicle. Scanning gate P-02
        // switches the title to №7002.
        Start.waitFor(() -> unloading.toolbar.getTitle() != null && unloading.toolbar.getTitle().toString().contains("№7001"));
        assertTrue(unloading.binding.routeSheetDescription.getText().toString().contains("КамАЗ Е789КХ"));
        scan((TextView) unloading.binding.barcodeInput, "P-02");
        assertTrue(unloading.toolbar.getTitle().toString().contains("№7002"));
        // Scanning the same gate again and pressing the action button completes sheet №7002. Its
        // lines empty out, one entry moves to "unloaded", and the screen returns to №7001.
        scan((TextView) unloading.binding.barcodeInput, "P-02");
        unloading.binding.actionButton.performClick();
        Start.waitFor(() -> document("РазгрузкаАвто", 1).getAsJsonArray("lines").size() == 0);
        Start.waitFor(() -> unloading.toolbar.getTitle().toString().contains("№7001"));
        assertEquals(1, document("РазгрузкаАвто", 1).getAsJsonArray("unloaded").size());
    }

    @Test
    public void crossTransitCargoIsMovedToItsCellAndAProblemIsRegistered() {
        OperationCrossTransitMoving transit = open(openMainMenu(), "Приёмка кросс-транзита", OperationCrossTransitMoving.class);
        // The source cell P-01 is filled in when the screen opens, before any cargo is scanned.
        assertEquals("P-01", transit.locationFromInput.getText().toString());
        scan(transit.cargoBarcodeInput, "XC-0002");
        // Scanning XC-0002 makes xc-2 the current line, even if another line was current before.
        assertEquals("xc-2", transit.currentLine.cargo_uid);
        scan(transit.targetInput, "X-01");
        // A valid target moves focus to the confirm button. Confirming then logs the move with the
        // scanned cargo, source and target, and advances the current line to xc-1.
        assertTrue(transit.confirmButton.isFocused());
        transit.confirmButton.performClick();
        assertEquals("{\"cargo\":\"XC-0002\",\"from\":\"P-01\",\"to\":\"X-01\"}", server.data.getAsJsonArray("crossTransitMoves").get(0).toString());
        assertEquals("xc-1", transit.currentLine.cargo_uid);
        transit.partialButton.performClick();
        AlertDialog problem = lastDialog();
        ((RadioButton) problem.findViewById(R.id.radioRefuse)).setChecked(true);
        confirm();
        assertEquals("Отказ", server.data.getAsJsonArray("crossTransitProblems").get(0).getAsJsonObject().get("problem").getAsString());
        assertTrue(transit.isFinishing());
    }

    @Test
    public void aProblemSituationIsAnsweredAtItsConfirmedSourceCellAndItsRemainsOpen() {
        OperationProblemSituation situation = open(openMainMenu(), "Проблемные ситуации", OperationProblemSituation.class);
        assertEquals("Ячейка A-01-02", situation.fromLocationText.getText().toString());
        // The right drawer's remains item starts RemainsActivity and leaves the problem screen
        // open.
        tap(((NavigationView) situation.findViewById(R.id.navRightView)).getMenu(), R.id.mi_find_rests);
        assertEquals(RemainsActivity.class.getName(), shadowOf(situation).getNextStartedActivity().getComponent().getClassName());
        // Scanning the source cell confirms it: the field shows the cell's name instead of the
        // barcode. Only after this does the problem button set "confirmed" and finish the screen.
        scan(situation.locationInput, "A-01-02");
        assertEquals("Ячейка A-01-02", situation.locationInput.getText().toString());
        situation.problemButton.performClick();
        assertTrue(document("ОбработкаПроблемныхСитуаций", 0).get("confirmed").getAsBoolean());
        assertTrue(situation.isFinishing());
    }

    @Test
    public void aProblemSituationSwitchesToTheLineOfAnotherScannedCell() {
        JsonArray lines = document("d-problem-1").getAsJsonArray("lines");
        // The copied line gets its own record_uid and source cell A-01-01 and is appended before
        // the screen opens. Scanning A-01-01 must then switch to this line, and the empty
        // dialogText shows that no error dialog appeared.
        JsonObject line = lines.get(0).getAsJsonObject().deepCopy();
        line.addProperty("record_uid", "r-problem-2");
        line.addProperty("location_from_bc", "A-01-01");
        line.addProperty("location_from", "Ячейка A-01-01");
        lines.add(line);
        OperationProblemSituation situation = open(openMainMenu(), "Проблемные ситуации", OperationProblemSituation.class);
        scan(situation.locationInput, "A-01-01");
        assertEquals("Ячейка A-01-01", situation.fromLocationText.getText().toString());
        assertEquals("", dialogText());
    }

    @Test
    public void loadingAllCargoLeavesNoneToPromptForAndTheRouteSheetShipsThemAll() {
        // cargo is the number of lines on rs-5001, read before any loading, so the later prompt
        // and the shipped list can be compared against it.
        int cargo = document("rs-5001").getAsJsonArray("lines").size();
        OperationDelivery delivery = open(openMainMenu(), "Отправка по маршрутным листам", OperationDelivery.class);
        scan(delivery.routeSheetField, "RS-5001");
        delivery.findViewById(R.id.cargoScanButton).performClick();
        confirm();
        // Restoring every line and then clearing them all leaves all cargo unloaded. The finish
        // prompt therefore counts every line.
        delivery.findViewById(R.id.scanButton).performClick();
        confirm();
        delivery.findViewById(R.id.finishLoadingButton).performClick();
        assertTrue(dialogText().contains("Не загружено грузомест: " + cargo + "."));
        // The negative button cancels finishing, so the sheet stays open for the next restore.
        lastDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        delivery.findViewById(R.id.cargoScanButton).performClick();
        confirm();
        // With every line loaded, finishing asks no question and goes straight to the empty-list
        // message. That is why no confirm follows this click.
        delivery.findViewById(R.id.finishLoadingButton).performClick();
        assertTrue(dialogText().contains("Список пуст"));
        assertEquals(cargo, document("rs-5001").getAsJsonArray("shipped").size());
    }

    @Test
    public void theRouteSheetsSettingsShowTheTareAndRemainsItemsAndRemainsOpensTheSearch() {
        JsonObject settings = operation("ОтгрузкаОтправка").getAsJsonObject("settings");
        // use_tare and allow_viewing_balances are set on the ОтгрузкаОтправка operation. Its tare
        // and remains menu items still stay hidden until a route sheet is scanned.
        settings.addProperty("use_tare", true);
        settings.addProperty("allow_viewing_balances", true);
        OperationDelivery delivery = open(openMainMenu(), "Отправка по маршрутным листам", OperationDelivery.class);
        Menu items = delivery.rightNavigation.getMenu();
        assertFalse(items.findItem(R.id.mi_tare).isVisible() || items.findItem(R.id.mi_find_rests).isVisible());
        scan(delivery.routeSheetField, "RS-5001");
        assertTrue(items.findItem(R.id.mi_tare).isVisible() && items.findItem(R.id.mi_find_rests).isVisible());
        tap(items, R.id.mi_find_rests);
        assertEquals(RemainsActivity.class.getName(), shadowOf(delivery).getNextStartedActivity().getComponent().getClassName());
    }

    private JsonObject lastMove() {
        // The newest entry of the crossTransitMoves log. With an empty log, get(-1) throws
        // IndexOutOfBoundsException.
        JsonArray moves = server.log("crossTransitMoves");
        return moves.get(moves.size() - 1).getAsJsonObject();
    }

    @Test
    public void crossTransitMovingShippingAndManualMovingSendTheLinesSourceAndMoveItsCargo() {
        MainOperationChoosingActivity menu = openMainMenu();
        // Moving first takes the task's other cargo, not the current line: it hides that cargo's source, the server knows it.
        String[][] tasks = {{"Перемещение кросс-транзита", "d-31-move", "1", "0"}, {"Отгрузка кросс-транзита", "d-31-ship", "0"},
                {"Ручное перемещение кросс-транзита", "d-31-manual", "0"}};
        for (String[] task : tasks) {
            JsonArray lines = document(task[1]).getAsJsonArray("lines");
            OperationCrossTransitMoving transit = open(menu, task[0], OperationCrossTransitMoving.class);
            for (int i = 2; i < task.length; i++) {
                JsonObject line = lines.get(Integer.parseInt(task[i])).getAsJsonObject();
                scan(transit.cargoBarcodeInput, line.get("cargo_barcode").getAsString());
                assertEquals(task[i].equals("1"), transit.locationFromText.getText().length() == 0);
                scan(transit.targetInput, line.get("location_to").getAsString());
                transit.confirmButton.performClick();
                assertEquals(line.get("cargo_barcode"), lastMove().get("cargo"));
                assertEquals(line.get("location_from"), lastMove().get("from"));
                // The server removes a moved line from its document, so the same JsonObject must
                // no longer be in lines.
                assertFalse(lines.contains(line));
            }
        }
    }

    @Test
    public void theCrossTransitButtonsStepThroughTheCargoAndPickOneFromTheList() {
        OperationCrossTransitMoving transit = open(openMainMenu(), "Перемещение кросс-транзита", OperationCrossTransitMoving.class);
        JsonArray lines = document("d-31-move").getAsJsonArray("lines");
        String first = lines.get(0).getAsJsonObject().get("cargo_barcode").getAsString();
        String last = lines.get(lines.size() - 1).getAsJsonObject().get("cargo_barcode").getAsString();
        // The screen opens on the first line of d-31-move. From there the third button lands on
        // the last line, and the second button goes from the last back to the first.
        assertEquals(first, transit.currentLine.cargo_barcode);
        transit.thirdActionButton.performClick();
        assertEquals(last, transit.currentLine.cargo_barcode);
        assertTrue(transit.cargoInfoText.getText().toString().contains(last));
        transit.secondActionButton.performClick();
        assertEquals(first, transit.currentLine.cargo_barcode);
        transit.firstActionButton.performClick();
        ListView cargo = lastDialog().getListView();
        assertEquals(lines.size(), cargo.getCount());
        // Picking the last row of the list dialog makes that line current and fills the source
        // text with its location_from.
        cargo.performItemClick(null, lines.size() - 1, lines.size() - 1);
        assertEquals(last, transit.currentLine.cargo_barcode);
        assertEquals(lines.get(lines.size() - 1).getAsJsonObject().get("location_from").getAsString(), transit.locationFromText.getText().toString());
    }

    @Test
    public void withBigDataACargoThatJoinedTheTaskAfterLoadingIsFetchedAndMoved() {
        OperationCrossTransitMoving transit = open(openMainMenu(), "Ручное перемещение кросс-транзита", OperationCrossTransitMoving.class);
        // In manual moving, all three step buttons are disabled, so cargo can only be reached by
        // scanning.
        assertFalse(transit.firstActionButton.isEnabled() || transit.secondActionButton.isEnabled() || transit.thirdActionButton.isEnabled());
        JsonArray lines = document("d-31-manual").getAsJsonArray("lines");
        // The copied line is appended to the server document after the screen has opened. Scanning
        // XC-3105 must therefore fetch the new line, and the move then logs it and removes it from
        // the document.
        JsonObject joined = lines.get(0).getAsJsonObject().deepCopy();
        joined.addProperty("cargo_uid", "xc-31-5");
        joined.addProperty("cargo_barcode", "XC-3105");
        lines.add(joined);
        scan(transit.cargoBarcodeInput, "XC-3105");
        assertEquals("xc-31-5", transit.currentLine.cargo_uid);
        scan(transit.targetInput, joined.get("location_to").getAsString());
        transit.confirmButton.performClick();
        assertEquals("XC-3105", lastMove().get("cargo").getAsString());
        assertFalse(lines.contains(joined));
    }

    @Test
    public void withBigDataAnUnknownCargoIsAskedForAgainThenReportedAndNothingMoves() {
        OperationCrossTransitMoving transit = open(openMainMenu(), "Ручное перемещение кросс-транзита", OperationCrossTransitMoving.class);
        // A deep copy taken before the scan. Comparing it with the document afterwards proves the
        // unknown barcode changed no line.
        JsonArray lines = document("d-31-manual").getAsJsonArray("lines").deepCopy();
        scan(transit.cargoBarcodeInput, "XC-3199");
        assertTrue(dialogText().contains(transit.getString(R.string.unknown_barcode, "XC-3199")));
        // After the unknown-barcode message the cargo field is cleared, and the empty move log
        // shows nothing was sent.
        assertEquals("", transit.cargoBarcodeInput.getText().toString());
        assertEquals(lines, document("d-31-manual").getAsJsonArray("lines"));
        assertEquals(0, server.log("crossTransitMoves").size());
    }
}
