/*
 * Drives the main operation menu under Robolectric against the server's JSON data held by
 * TerminalTest. Tests change that data before or after opening the menu, act through the real
 * views, then read back the started intents, the shown dialogs and the server data. The helpers
 * lay the RecyclerView out by hand so that every card has a view holder. They also wait on the
 * menu's isLoading flag after each search or refresh, because loading ends later than the call
 * that starts it.
 */
package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.norlanix.addInventory.AddInventoryActivity;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.remains.RemainsActivity;
import com.norlanix.userStat.UserStatActivity;

import app.ui.ItemHolder;
import app.ui.OperationViewHolder;
import app.ui.SuspendedTaskDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainMenuTest extends TerminalTest {
    /** The operations the list shows: name and count of each card. */
    private static String shown(MainOperationChoosingActivity menu) {
        RecyclerView list = menu.recyclerView;
        // A 20000-pixel-high layout binds a holder to every adapter position;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, which
        // would break the cast below.
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            OperationViewHolder card = (OperationViewHolder) list.findViewHolderForAdapterPosition(i);
            // Each entry is the note text, a space, the title text and a semicolon, so the
            // expected "Отбор заказов 3;" means the note shows the name and the title shows the
            // count.
            shown.append(card.binding.noteText.getText()).append(' ').append(card.binding.titleText.getText()).append(';');
        }
        return shown.toString();
    }

    private static OperationViewHolder card(MainOperationChoosingActivity menu, int position) {
        // This is called only for its layout pass, so that the holder asked for below exists.
        shown(menu);
        return (OperationViewHolder) menu.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The screen the main menu started last, with the operation it was started for. */
    private static Intent opened(MainOperationChoosingActivity menu) {
        // Waits until a start is queued, then takes it off the queue; each call consumes one
        // intent, so consecutive calls return consecutive starts.
        Start.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        return shadowOf(menu).getNextStartedActivity();
    }

    private JsonObject document(int operation, int document) {
        // Indexes into the server data: the operation at that index in "operations", then the
        // document at that index in its "documents". The object returned is live, so edits to it
        // change what the menu loads next.
        return server.data.getAsJsonArray("operations").get(operation).getAsJsonObject()
                .getAsJsonArray("documents").get(document).getAsJsonObject();
    }

    private void searchFor(MainOperationChoosingActivity menu, String barcode) {
        // Expands the toolbar search so that its field exists, scans the barcode into it, then
        // waits for the filtered load to finish.
        menu.searchMenuItem.expandActionView();
        scan(menu.searchEditText, barcode);
        Start.waitFor(() -> !menu.isLoading);
    }

    @Test
    public void listsTheOperationsWithTheirCountsFilteredBySearchAndReloadedByRefresh() {
        MainOperationChoosingActivity menu = openMainMenu();
        // The number after each name counts lines: copying one line of the put-away below raises
        // its count from 1 to 2.
        assertTrue(shown(menu).startsWith("Отбор заказов 3;Размещение 1;Перемещение товара 1;"));
        searchFor(menu, "ZN-P");
        assertTrue(shown(menu).contains("Размещение 1;"));
        assertFalse(shown(menu).contains("Отбор заказов"));
        // Duplicates the first line of the put-away's first document in the server data, so after
        // the refresh the card must show 2, which proves that onRefresh reloads the list.
        document(1, 0).getAsJsonArray("lines").add(document(1, 0).getAsJsonArray("lines").get(0).deepCopy());
        menu.onRefresh();
        Start.waitFor(() -> !menu.isLoading);
        assertTrue(shown(menu).contains("Размещение 2;"));
    }

    @Test
    public void tappingAnOperationOpensItsScreenAndResumesAPausedTaskFirst() {
        // Marks the second picking document as paused and held by u-1 before the menu opens, so
        // its card carries the paused suffix and tapping it must resume the task.
        document(0, 1).addProperty("paused", true);
        document(0, 1).addProperty("blockedBy", "u-1");
        MainOperationChoosingActivity menu = openMainMenu();
        OperationViewHolder picking = card(menu, 0);
        assertTrue(picking.binding.noteText.getText().toString().endsWith(menu.getString(2131886689)));
        picking.binding.titleText.performClick();
        Intent moving = opened(menu);
        assertEquals(OperationMoving.class.getName(), moving.getComponent().getClassName());
        assertEquals("ОтгрузкаОтбор", moving.getStringExtra("op"));
        // The tap resumed the document on the server, clearing its paused flag.
        assertFalse(document(0, 1).get("paused").getAsBoolean());
        // Card 1 is the put-away, which opens under its own operation code.
        card(menu, 1).binding.titleText.performClick();
        assertEquals("ПриемРазмещение", opened(menu).getStringExtra("op"));
    }

    /** The first operation of the list selected, and its documents sheet opened. */
    private static DocumentListFragment documents(MainOperationChoosingActivity menu) {
        // Clicking the card's bottom part selects it; the add button then opens the documents
        // sheet, which is found by the canonical class name used as its fragment tag.
        card(menu, 0).binding.bottomCard.performClick();
        menu.addButton.performClick();
        Start.waitFor(() -> menu.getSupportFragmentManager().findFragmentByTag(DocumentListFragment.class.getCanonicalName()) != null);
        return (DocumentListFragment) menu.getSupportFragmentManager().findFragmentByTag(DocumentListFragment.class.getCanonicalName());
    }

    @Test
    public void theDocumentsOfTheSelectedOperationOpenItOnTheChosenDocument() {
        MainOperationChoosingActivity menu = openMainMenu();
        DocumentListFragment sheet = documents(menu);
        ((View) sheet.binding.firstOptionText).performClick();
        ListView documents = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The picking operation has two documents; position 1 is the second one, whose number 1002
        // the moving screen must receive.
        assertEquals(2, documents.getCount());
        documents.performItemClick(null, 1, 1);
        ((View) sheet.binding.actionButton).performClick();
        Intent moving = opened(menu);
        assertEquals(1002, moving.getIntExtra("DocNum", 0));
    }

    @Test
    public void aScannedContainerOpensTheMovingOperationForItAndAnUnknownBarcodeOpensNothing() {
        MainOperationChoosingActivity menu = openMainMenu();
        // An unknown barcode shows a dialog that names it and says it was not found, and starts
        // nothing. That dialog is dismissed so that it cannot satisfy a later wait.
        searchFor(menu, "NO-SUCH-1");
        Start.waitFor(() -> dialogText().contains("NO-SUCH-1"));
        assertTrue(dialogText().contains("не найдена"));
        assertNull(shadowOf(menu).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        // A container barcode opens the goods-moving operation and passes the container as the
        // containerBarcode extra.
        searchFor(menu, "C-0002");
        Intent moving = opened(menu);
        assertEquals("ПеремещениеТовара", moving.getStringExtra("op"));
        assertEquals("C-0002", moving.getStringExtra("containerBarcode"));
    }

    @Test
    public void simpleModeTakesTheNextTaskAndResumesAChosenSuspendedOne() {
        // Turns on task issuing and pauses the first document of operations 0 and 2 (2 * i for i =
        // 0, 1) for u-1, so that both simple-mode buttons appear and the suspended list holds two
        // tasks.
        server.data.getAsJsonObject("settings").addProperty("useIssuanceOfTasks", true);
        for (int i = 0; i < 2; i++) {
            document(2 * i, 0).addProperty("paused", true);
            document(2 * i, 0).addProperty("blockedBy", "u-1");
        }
        MainOperationChoosingActivity menu = openMainMenu();
        Start.waitFor(() -> menu.secondaryButton.isShown());
        assertTrue(menu.primaryButton.isShown());
        // The primary button takes the next task: a picking one, which leaves the second picking
        // document held by u-1 as well.
        menu.primaryButton.performClick();
        Intent next = opened(menu);
        assertEquals("ОтгрузкаОтбор", next.getStringExtra("op"));
        assertEquals("u-1", document(0, 1).get("blockedBy").getAsString());
        menu.secondaryButton.performClick();
        Start.waitFor(() -> menu.getSupportFragmentManager().findFragmentByTag("suspendedTaskRes") != null);
        SuspendedTaskDialog suspended = (SuspendedTaskDialog) menu.getSupportFragmentManager().findFragmentByTag("suspendedTaskRes");
        RecyclerView tasks = suspended.binding.recyclerView;
        // The list is laid out by hand like the main list, so that position 0 has a holder to tap.
        tasks.measure(0, 0);
        tasks.layout(0, 0, 480, 800);
        assertEquals(2, tasks.getAdapter().getItemCount());
        ((ItemHolder) tasks.findViewHolderForAdapterPosition(0)).binding.bottomCard.performClick();
        assertEquals("ОтгрузкаОтбор", opened(menu).getStringExtra("op"));
    }

    @Test
    public void eachDrawerItemOpensTheScreenItsCodeStarts() {
        // Sets UseChoiseMech before the menu opens. The two arrays below pair each drawer item id
        // with the activity it must start by index, so they must keep the same length and order.
        server.data.getAsJsonObject("settings").addProperty("UseChoiseMech", true);
        MainOperationChoosingActivity menu = openMainMenu();
        Menu items = ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu();
        int[] ids = {R.id.mi_container_substitute, R.id.mi_consolidate_containers, R.id.mi_create_warehouse_space, R.id.spot_control,
                R.id.freeze_containers, R.id.add_work, R.id.add_inventory, R.id.mi_oversize, R.id.mi_new_document, R.id.mi_find_rests,
                R.id.nav_trash, R.id.nav_user};
        Class<?>[] screens = {RelocationActivity.class, ConsolidateContainer.class, CreateCargoSpace.class, ControlCargoSpace.class,
                OperationPalletizing.class, PriroToActivity.class, AddInventoryActivity.class, OversizeActivity.class,
                NewDocumentActivity.class, RemainsActivity.class, MechanismActivity.class, UserStatActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // performIdentifierAction is true only when the item was handled; each opened call
            // consumes that item's start before the next item is tried.
            assertTrue(items.performIdentifierAction(ids[i], 0));
            assertEquals(screens[i].getName(), opened(menu).getComponent().getClassName());
        }
    }

    @Test
    public void anEndedSessionShowsItsMessageAndReturnsToTheLogin() {
        MainOperationChoosingActivity menu = openMainMenu();
        // Ends every session on the server, so the next refresh gets the session-ended answer.
        server.endSessions();
        menu.onRefresh();
        Start.waitFor(() -> dialogText().contains("Сеанс завершён"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button returns to the login screen and clears the stored user name.
        assertEquals(MainActivity.class.getName(), opened(menu).getComponent().getClassName());
        assertNull(AppState.getInstance().userName);
    }

    @Test
    public void eachValueChosenInTheDocumentsFilterShowsInItsOwnRow() {
        // Gives both picking documents the same carrier and date, so that each of the four filter
        // labels has a value to choose and is enabled.
        JsonObject carrier = new JsonObject();
        carrier.addProperty("uid", "tr-31");
        carrier.addProperty("name", "ТК «Магистраль-31»");
        for (int i = 0; i < 2; i++) {
            document(0, i).add("carrier", carrier);
            document(0, i).addProperty("date", "2024-06-03T09:00:00");
        }
        MainOperationChoosingActivity menu = openMainMenu();
        DocumentListFragment sheet = documents(menu);
        for (Object label : new Object[] {sheet.binding.firstOptionText, sheet.binding.secondOptionText, sheet.binding.thirdOptionText, sheet.binding.fourthOptionText}) {
            assertTrue(((View) label).isEnabled());
            ((View) label).performClick();
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            String choice = choices.getAdapter().getItem(0).toString();
            choices.performItemClick(null, 0, 0);
            // After the first value is chosen, the label's row must read exactly the label, the
            // value and a trailing space after each, so a value shown twice or in another row
            // fails.
            assertEquals(((TextView) label).getText() + " " + choice + " ", texts((View) ((View) label).getParent()));
        }
    }

    @Test
    public void theToolbarsFiltersOpenTheEndDrawerWhoseReserveFilterKeepsTheUsersOwnTasks() {
        MainOperationChoosingActivity menu = openMainMenu();
        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        assertTrue(menu.filterMenuItem.isVisible());
        tap(toolbar.getMenu(), R.id.complex_menu_item);
        for (int frame = 0; frame < 10; frame++) { // the drawer slides in frame by frame, as the screen draws it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Ten frames of 100 ms each give the slide one second of drawn frames.
            menu.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(menu.drawerLayout.isDrawerOpen(GravityCompat.END));
        NavigationView filters = menu.findViewById(R.id.nav_filters);
        tap(filters.getMenu(), R.id.nav_filter_on_reserve);
        Start.waitFor(() -> !menu.isLoading);
        assertTrue(menu.filterSwitch.isChecked());
        assertEquals("u-1", document("d-inv-1").get("executor").getAsString());
        assertTrue(shown(menu), shown(menu).contains("Инвентаризация "));
        assertFalse(shown(menu).contains("Отбор заказов")); // none of its tasks is the user's
    }

    @Test
    public void theToolbarsSearchHidesTheFiltersWhileOpenAndBackClosesItShowingAllOperationsAgain() {
        MainOperationChoosingActivity menu = openMainMenu();
        // Opening search hides the filter item; going back closes it and reloads the unfiltered
        // list, which brings picking back.
        tap(((Toolbar) menu.findViewById(R.id.toolbar)).getMenu(), R.id.search);
        assertTrue(menu.searchMenuItem.isActionViewExpanded());
        assertFalse(menu.filterMenuItem.isVisible());
        scan(menu.searchEditText, "ZN-P");
        Start.waitFor(() -> !menu.isLoading);
        assertFalse(shown(menu).contains("Отбор заказов"));
        menu.onBackPressed();
        Start.waitFor(() -> !menu.isLoading);
        assertFalse(menu.searchMenuItem.isActionViewExpanded());
        assertTrue(menu.filterMenuItem.isVisible());
        assertTrue(shown(menu).contains("Отбор заказов"));
    }

    @Test
    public void theUsersOnlyTaskABlockedMoveOfAPortableContainerOpensByItselfAndMovesTheContainer() {
        // With auto-open on and this user's only task being a blocked move, logging into that
        // warehouse starts the container-moving screen without a tap.
        server.data.getAsJsonObject("settings").addProperty("autoOpenMovingConteiner", true);
        assertEquals("u-1", document("d-33-1").get("blockedBy").getAsString());
        MainOperationChoosingActivity menu = openMainMenu("Склад переносных контейнеров");
        OperationContainerMoving moving = started(menu, OperationContainerMoving.class);
        Start.waitFor(() -> moving.currentOperation != null);
        assertEquals("C-3301", moving.currentOperation.container_from);
        scan(moving.sourceInput, "C-3301");
        scan(moving.destinationInput, "A-33-02");
        moving.submitButton.performClick();
        // The server applies the move later, so the cell is polled before the final assert.
        Start.waitFor(() -> "A-33-02".equals(location("C-3301").get("cell").getAsString()));
        assertEquals("A-33-02", location("C-3301").get("cell").getAsString());
    }
}
