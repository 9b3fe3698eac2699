package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlanix.OperationContainerMovingSynetor.OperationContainerMovingSynetorActivity;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.packagingSynetor.PackagingSynetorActivity;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;
import com.norlanix.tasksListSynetorChange.TasksListSynetorChangeActivity;

import app.documents.CardViewHolder;
import app.documents.DocumentItemsFragment;
import app.documents.DocumentsListFragment;
import app.documents.PortionTaskListFragment;
import app.documents.ReloadFragment;
import app.synetor.OperationMovingSynetorFragment;
import app.synetor.change.AddSynetorGoodFragment;
import app.synetor.change.ChangeViewHolder;
import app.synetor.change.SynetorChangeFragment;
import app.synetor.change.SynetorChangeFragment2;
import app.synetor.change.SynetorChangeListFragment;
import app.synetor.change.SynetorScanFragment;
import app.ui.OperationViewHolder;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@Config(qualifiers = "h1200dp")
public class SynetorTest extends TerminalTest {
    /** The internet-order warehouse (the third of the login's choice), its operation tapped. */
    private TasksListSynetorActivity openPicking() {
        OperationMovingSynetorFragment.resumed = false; // static: the last test's screen was never stopped
        MainOperationChoosingActivity menu = openMainMenu("Склад интернет-заказов");
        RecyclerView list = menu.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        ((OperationViewHolder) list.findViewHolderForAdapterPosition(0)).binding.titleText.performClick();
        return started(menu, TasksListSynetorActivity.class);
    }

    /** The picking operation of the internet-order warehouse as the stand-in holds it. */
    private JsonObject picking() {
        for (JsonElement operation : server.data.getAsJsonArray("operations")) {
            if (operation.getAsJsonObject().get("operation_id").getAsString().equals("op-pick-syn")) {
                return operation.getAsJsonObject();
            }
        }
        return null;
    }

    private static OperationMovingSynetorFragment moving(TasksListSynetorActivity screen) {
        screen.getSupportFragmentManager().executePendingTransactions();
        return (OperationMovingSynetorFragment) screen.getSupportFragmentManager().findFragmentByTag("operationMovingSynetorFragment");
    }

    private JsonObject portion(int document, int index) {
        return picking().getAsJsonArray("documents").get(document).getAsJsonObject().getAsJsonArray("portions").get(index).getAsJsonObject();
    }

    /** The dialog shown last, its fragment's transactions done. */
    private static AlertDialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void pickingAPortionTaskMovesEachWareIntoTheOrdersBox() {
        TasksListSynetorActivity screen = openPicking();
        OperationMovingSynetorFragment moving = moving(screen);
        assertEquals("Кефир 1% 0,9 л", moving.binding.goodNameText.getText().toString());
        moving.binding.commentButton.performClick();
        AlertDialog comment = shownDialog();
        ((TextView) comment.findViewById(R.id.commentInput)).setText("Взять с дальней полки");
        comment.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        moving.binding.halfButton.performClick();
        moving.binding.halfButton.performClick();
        assertEquals("2", moving.binding.pieceCountText.getText().toString());
        scan(moving.binding.goodsEdit, "4600000000103");
        scan(moving.binding.containerEdit, "K-0001");
        assertEquals(2, server.stock("K-0001", KEFIR), 0);
        assertEquals(18, server.stock("D-01-01", KEFIR), 0);
        assertEquals(2, portion(0, 0).get("qtyFact").getAsDouble(), 0);
        assertEquals("Взять с дальней полки", portion(0, 0).get("commentProcessing").getAsString());

        moving = moving(screen);
        assertEquals("Яблоки Гала весовые", moving.binding.goodNameText.getText().toString());
        moving.binding.weightCountButton.performClick();
        scan((TextView) shownDialog().findViewById(R.id.quantityInput), "2100501012000");
        assertEquals("1.2", moving.binding.weightCountButton.getText().toString());
        scan(moving.binding.goodsEdit, "2100501012000");
        scan(moving.binding.containerEdit, "K-0001");
        assertEquals(1.2, server.stock("K-0001", APPLE), 1e-9);
        assertEquals(1.2, portion(0, 1).get("qtyFact").getAsDouble(), 1e-9);
        assertEquals("Хлеб бородинский 400 г", moving(screen).binding.goodNameText.getText().toString());
    }

    /** The screen's pending fragment changes done and its window laid out. */
    private static void layout(TasksListSynetorActivity screen) {
        screen.getSupportFragmentManager().executePendingTransactions();
        for (int pass = 0; pass < 3; pass++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of a list's rows, one row a line. */
    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(texts(list.getChildAt(i))).append('\n');
        }
        return rows.toString();
    }

    private static <T extends Fragment> T page(TasksListSynetorActivity screen, Class<T> type) {
        layout(screen);
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.isResumed()) {
                    return type.cast(child);
                }
            }
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown" + screen.getSupportFragmentManager().getFragments() + (TasksListSynetorActivity.fragmentManager == screen.getSupportFragmentManager()));
    }

    /** The toolbar's back arrow tapped. */
    private static void back(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** Kefir picked into its box, then the picker back on the list. */
    private OperationMovingSynetorFragment pickKefir(TasksListSynetorActivity screen) {
        OperationMovingSynetorFragment moving = moving(screen);
        moving.binding.halfButton.performClick();
        moving.binding.halfButton.performClick();
        scan(moving.binding.goodsEdit, "4600000000103");
        scan(moving.binding.containerEdit, "K-0001");
        Start.waitFor(() -> !moving(screen).binding.goodNameText.getText().toString().startsWith("Кефир"));
        return moving(screen);
    }

    @Test
    public void aPickedWareOfAnOrderIsShownFinishedAndPutBackOnItsShelf() {
        TasksListSynetorActivity screen = openPicking();
        back(pickKefir(screen).binding.toolbar);
        Start.waitFor(() -> rows(page(screen, PortionTaskListFragment.class).binding.recyclerView).startsWith("2 2 "));
        RecyclerView portions = page(screen, PortionTaskListFragment.class).binding.recyclerView;
        assertEquals("2 2  Кефир 1% 0,9 л \n1.2 0  Яблоки Гала весовые \n1 0  Хлеб бородинский 400 г \n", rows(portions));

        ReloadFragment pager = (ReloadFragment) screen.getSupportFragmentManager().findFragmentByTag("viewPageAdapterFragment");
        ((ViewPager2) pager.binding.viewPager).setCurrentItem(1, false);
        RecyclerView orders = page(screen, DocumentsListFragment.class).binding.recyclerView;
        assertTrue(rows(orders).startsWith("Кузнецова Мария"));
        ((View) ((CardViewHolder) orders.findViewHolderForAdapterPosition(0)).state.commitFlag).performClick();
        AlertDialog order = shownDialog();
        assertTrue(text(order).contains("Кузнецова Мария (ИМ-5001)"));
        order.findViewById(R.id.secondButton).performClick();

        RecyclerView wares = (RecyclerView) page(screen, DocumentItemsFragment.class).binding.selected;
        wares.findViewHolderForAdapterPosition(0).itemView.performClick();
        OperationMovingSynetorFragment finished = moving(screen);
        assertEquals("Кефир 1% 0,9 л", finished.binding.goodNameText.getText().toString());
        assertEquals("2", finished.binding.pieceCountText.getText().toString());
        scan(finished.binding.goodsEdit, "4600000000103");
        scan(finished.binding.containerEdit, "K-0001");
        assertEquals(0, server.stock("K-0001", KEFIR), 0);
        assertEquals(20, server.stock("D-01-01", KEFIR), 0);
        assertEquals(0, portion(0, 0).get("qtyFact").getAsDouble(), 0);
        assertEquals("0001-01-01T00:00:00", portion(0, 0).get("dateProcessing").getAsString());
    }

    @Test
    public void thePickerCallsTheClientThroughTheServerAndSuspendsTheTask() {
        server.data.getAsJsonObject("settings").addProperty("useSIPCallPhone", true);
        TasksListSynetorActivity screen = openPicking();
        OperationMovingSynetorFragment moving = moving(screen);
        tap(moving.binding.toolbar.getMenu(), R.id.action_call_client);
        AlertDialog info = shownDialog();
        assertTrue(text(info).contains("Замены согласовать с клиентом"));
        info.findViewById(R.id.substitutionInfoCloseButton).performClick();
        Start.waitFor(() -> server.log("calls").size() == 1);
        assertEquals("+7 900 111-22-33", server.log("calls").get(0).getAsJsonObject().get("phone").getAsString());

        tap(moving.binding.toolbar.getMenu(), R.id.suspend_item);
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JsonObject order = picking().getAsJsonArray("documents").get(0).getAsJsonObject();
        Start.waitFor(() -> order.get("paused").getAsBoolean() && screen.isFinishing());
        assertEquals("u-1", order.get("blockedBy").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anotherWareOfTheTaskIsRefusedAndNothingMoves() {
        TasksListSynetorActivity screen = openPicking();
        OperationMovingSynetorFragment moving = moving(screen);
        moving.binding.halfButton.performClick();
        scan(moving.binding.goodsEdit, "4600000000110");
        assertTrue(dialogText().contains(screen.getString(R.string.other_ware, "")));
        assertEquals("", moving.binding.goodsEdit.getText().toString());
        assertEquals(20, server.stock("D-01-01", KEFIR), 0);
        assertEquals(0, portion(0, 0).get("qtyFact").getAsDouble(), 0);
        assertEquals("Кефир 1% 0,9 л", moving(screen).binding.goodNameText.getText().toString());
    }

    /** The three wares of the portion task picked into their orders' boxes. */
    private void pickAll(TasksListSynetorActivity screen) {
        pickKefir(screen);
        OperationMovingSynetorFragment moving = moving(screen);
        moving.binding.weightCountButton.performClick();
        scan((TextView) shownDialog().findViewById(R.id.quantityInput), "2100501012000");
        scan(moving.binding.goodsEdit, "2100501012000");
        scan(moving.binding.containerEdit, "K-0001");
        Start.waitFor(() -> moving(screen).binding.goodNameText.getText().toString().startsWith("Хлеб"));
        moving = moving(screen);
        moving.binding.halfButton.performClick();
        scan(moving.binding.goodsEdit, "4600000000110");
        scan(moving.binding.containerEdit, "K-0002");
    }

    /** The result the screen returned, handed back to the screen that started it for it. */
    private static void returned(Activity from, Activity to) {
        Intent request;
        do {
            request = shadowOf(to).getNextStartedActivityForResult().intent;
        } while (request.getComponent() == null || !request.getComponent().getClassName().equals(from.getClass().getName()));
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void pickedBoxesArePackedThenCarriedToTheDispatchGate() {
        TasksListSynetorActivity screen = openPicking();
        pickAll(screen);
        layout(screen);
        PackagingSynetorActivity packing = started(screen, PackagingSynetorActivity.class);
        assertEquals("[K-0001, K-0002]", packing.controller.barcodes.toString());
        scan((TextView) packing.binding.contentView, "K-0001");
        scan((TextView) packing.binding.containerView, "4600000000103");
        Start.waitFor(() -> packing.controller.items.size() == 1);
        assertEquals("Упаковка(0/2)", ((Toolbar) packing.binding.toolbarView).getTitle().toString());
        ((View) packing.binding.labelView).performClick();
        scan((TextView) packing.binding.contentView, "K-0002");
        scan((TextView) packing.binding.containerView, "4600000000110");
        Start.waitFor(() -> packing.controller.items.size() == 1);
        ((View) packing.binding.labelView).performClick();
        assertTrue(packing.isFinishing());

        returned(packing, screen);
        OperationContainerMovingSynetorActivity carrying = started(screen, OperationContainerMovingSynetorActivity.class);
        ((View) carrying.binding.moveItemsButton).performClick();
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        scan((TextView) carrying.binding.editTextLocation, "V-01");
        Start.waitFor(carrying::isFinishing);
        for (JsonElement box : server.data.getAsJsonArray("locations")) {
            if (box.getAsJsonObject().get("locBC").getAsString().startsWith("K-000")) {
                assertEquals("V-01", box.getAsJsonObject().get("cell").getAsString());
            }
        }
        assertEquals(1, server.stock("K-0002", BREAD), 0);
    }

    /** From the list's orders page: the dialog of the order at that position, its changes opened. */
    private TasksListSynetorChangeActivity openChanges(TasksListSynetorActivity screen, int order) {
        layout(screen);
        ReloadFragment pager = (ReloadFragment) screen.getSupportFragmentManager().findFragmentByTag("viewPageAdapterFragment");
        ((ViewPager2) pager.binding.viewPager).setCurrentItem(1, false);
        RecyclerView orders = page(screen, DocumentsListFragment.class).binding.recyclerView;
        ((View) ((CardViewHolder) orders.findViewHolderForAdapterPosition(order)).state.commitFlag).performClick();
        shownDialog().findViewById(R.id.firstButton).performClick();
        TasksListSynetorChangeActivity changes = started(screen, TasksListSynetorChangeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return changes;
    }

    private static <T extends Fragment> T shown(TasksListSynetorChangeActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.isResumed()) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    @Test
    public void aSubstitutionApprovedByTheClientReplacesTheOrdersWare() {
        TasksListSynetorActivity screen = openPicking();
        back(moving(screen).binding.toolbar);
        TasksListSynetorChangeActivity changes = openChanges(screen, 1);
        SynetorChangeListFragment list = shown(changes, SynetorChangeListFragment.class);
        RecyclerView rows = (RecyclerView) list.binding.fourth;
        assertTrue(rows(rows).contains("Хлеб бородинский 400 г") && rows(rows).contains("Хлеб дарницкий 700 г"));
        SynetorChangeFragment page = (SynetorChangeFragment) changes.getSupportFragmentManager().findFragmentByTag("viewPageAdapterChangeFragment");
        tap(((Toolbar) page.binding.toolbar).getMenu(), R.id.menu_call);
        AlertDialog info = shownDialog();
        assertTrue(text(info).contains("Без согласия замену не делать"));
        info.findViewById(R.id.substitutionInfoCloseButton).performClick();
        assertEquals("tel:+7 900 444-55-66", shadowOf(changes).getNextStartedActivity().getData().toString());
        ((ChangeViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.approveButton.performClick();
        JsonObject change = picking().getAsJsonArray("documents").get(1).getAsJsonObject()
                .getAsJsonArray("changes").get(0).getAsJsonObject();
        assertEquals("approved", change.get("approvedStatus").getAsString());

        ((View) list.binding.second).performClick();
        assertEquals("approveOnClient", change.get("approvedStatusClient").getAsString());
        assertTrue(changes.isFinishing());
        returned(changes, screen);

        change.addProperty("approvedStatusClient", "approvedClient");
        changes = openChanges(screen, 1);
        ((View) shown(changes, SynetorChangeListFragment.class).binding.third).performClick();
        assertTrue(changes.isFinishing());
        JsonObject order = picking().getAsJsonArray("documents").get(1).getAsJsonObject();
        assertEquals(BREAD2, order.getAsJsonArray("lines").get(0).getAsJsonObject().get("good_uid").getAsString());
        assertEquals("Хлеб дарницкий 700 г", portion(1, 0).get("goodName").getAsString());
    }

    /** The fragment the changes screen shows under that tag, its transactions done. */
    private static <T extends Fragment> T tagged(TasksListSynetorChangeActivity screen, String tag) {
        screen.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked") T fragment = (T) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment;
    }

    /** A row of the list of changes shown again, scrolled to. */
    private static ChangeViewHolder changeRow(TasksListSynetorChangeActivity screen, int index) {
        tagged(screen, "viewPageAdapterChangeFragment");
        RecyclerView list = (RecyclerView) shown(screen, SynetorChangeListFragment.class).binding.fourth;
        list.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        return (ChangeViewHolder) list.findViewHolderForAdapterPosition(index);
    }

    /** The second order's changes as the stand-in holds them. */
    private JsonArray changes() {
        return picking().getAsJsonArray("documents").get(1).getAsJsonObject().getAsJsonArray("changes");
    }

    /** The new good taken from its cell (the scan screen's cell, ware and box fields). */
    private static void takeFromCell(SynetorScanFragment scanning, String cell, String ware, String box) {
        scan((TextView) scanning.binding.cellInput, cell);
        scan(scanning.binding.goodInput, ware);
        scan((TextView) scanning.binding.containerInput, box);
    }

    @Test
    public void aSubstituteIsScannedFromItsCellIntoTheOrdersBox() {
        TasksListSynetorActivity screen = openPicking();
        back(moving(screen).binding.toolbar);
        TasksListSynetorChangeActivity changes = openChanges(screen, 1);
        changeRow(changes, 0).itemView.performClick();
        SynetorChangeFragment2 change = tagged(changes, "taskChangeFragment");
        assertEquals("Хлеб бородинский 400 г", change.binding.goodNameText.getText().toString());
        scan(change.binding.goodEditText, "4600000000127");
        SynetorScanFragment scanning = tagged(changes, "addChangeFragment");
        assertEquals("Хлеб дарницкий 700 г", scanning.binding.goodNameView.getText().toString());
        assertEquals("D-01-02", ((TextView) scanning.binding.cellInput).getText().toString());
        scanning.binding.firstButton.performClick();
        takeFromCell(scanning, "D-01-02", "4600000000127", "K-0002");
        assertEquals("2", changeRow(changes, 0).binding.qtyFactNewView.getText().toString());
        JsonObject saved = changes().get(0).getAsJsonObject();
        assertEquals(1, changes().size());
        assertEquals(2, saved.get("qtyFactNew").getAsDouble(), 0);
        assertEquals("D-01-02", saved.get("cell").getAsString());
        assertEquals("k-0002", saved.get("uidContainer").getAsString());
    }

    /** The second order agreed with its client by phone (the picker may add goods), its add-good screen opened. */
    private AddSynetorGoodFragment openAdding() {
        picking().getAsJsonArray("documents").get(1).getAsJsonObject().getAsJsonObject("description").addProperty("communicationMethod", "PHONE");
        TasksListSynetorActivity screen = openPicking();
        back(moving(screen).binding.toolbar);
        TasksListSynetorChangeActivity changes = openChanges(screen, 1);
        ((View) shown(changes, SynetorChangeListFragment.class).binding.first).performClick();
        return tagged(changes, "newTaskFragment");
    }

    @Test
    public void aGoodAddedToAnOrderIsTakenFromItsCellIntoTheBox() {
        AddSynetorGoodFragment adding = openAdding();
        TasksListSynetorChangeActivity changes = (TasksListSynetorChangeActivity) adding.requireActivity();
        scan((TextView) adding.binding.first, "4600000000103");
        SynetorScanFragment scanning = tagged(changes, "addChangeFragment");
        assertEquals("Кефир 1% 0,9 л", scanning.binding.goodNameView.getText().toString());
        assertEquals("1", scanning.binding.quantityView.getText().toString());
        takeFromCell(scanning, "D-01-01", "4600000000103", "K-0002");
        assertEquals("Кефир 1% 0,9 л", changeRow(changes, 1).binding.goodNewNameView.getText().toString());
        assertEquals(2, changes().size());
        JsonObject added = changes().get(1).getAsJsonObject();
        assertEquals(KEFIR, added.get("goodNewUid").getAsString());
        assertEquals("", added.get("goodUid").getAsString());
        assertEquals(1, added.get("qtyFactNew").getAsDouble(), 0);
        assertEquals("D-01-01", added.get("cell").getAsString());
        assertEquals("k-0002", added.get("uidContainer").getAsString());
    }

    @Test
    public void anUnknownBarcodeAddsNoGoodToTheOrder() {
        AddSynetorGoodFragment adding = openAdding();
        scan((TextView) adding.binding.first, "4699999999999");
        assertTrue(dialogText().contains("«4699999999999» не найден"));
        assertEquals("", ((TextView) adding.binding.first).getText().toString());
        assertTrue(adding.isResumed());
        assertEquals(1, changes().size());
    }

    /** The serial-number order opened from the menu, its smartphones scanned into their box with two serial numbers. */
    private TasksListSynetorActivity pickPhones() {
        OperationMovingSynetorFragment.resumed = false;
        TasksListSynetorActivity screen = open(openMainMenu("Склад интернет-заказов"), "Сборка техники по серийным номерам", TasksListSynetorActivity.class);
        OperationMovingSynetorFragment moving = moving(screen);
        assertEquals("Смартфон Норд 64 ГБ", moving.binding.goodNameText.getText().toString());
        scan(moving.binding.goodsEdit, "4600000000059");
        scan(moving.binding.containerEdit, "K-2921");
        serialNumbers(screen, "SN-NORD-0001", "SN-NORD-0002");
        Start.waitFor(() -> server.stock("K-2921", PHONE) > 0);
        return screen;
    }

    @Test
    public void aWarePickedBySerialNumbersGoesIntoTheBoxWithTheNumbersScanned() {
        pickPhones();
        assertEquals(2, server.stock("K-2921", PHONE), 0);
        assertEquals(1, server.stock("D-2921", PHONE), 0);
        String picked = document("d-29b-6").getAsJsonArray("picked").get(0).getAsJsonObject().get("SerialNumberData").toString();
        assertTrue(picked, picked.contains("SN-NORD-0001") && picked.contains("SN-NORD-0002"));
    }

    @Test
    public void aWarePickedAtTheTurnOfAMinuteShowsItsPickedCountOnTheList() {
        server.clock = Clock.fixed(Instant.parse("2026-12-15T09:00:00Z"), ZoneOffset.UTC);
        TasksListSynetorActivity screen = openPicking();
        back(pickKefir(screen).binding.toolbar);
        assertEquals("", dialogText());
        assertTrue(rows(page(screen, PortionTaskListFragment.class).binding.recyclerView).startsWith("2 2  Кефир"));
    }

    @Test
    public void boxesAreCarriedToAnotherCellWhenTheOperationAllowsASubstituteDestination() {
        JsonObject carrying = null;
        for (JsonElement operation : server.data.getAsJsonArray("operations")) {
            if (operation.getAsJsonObject().get("operation_id").getAsString().equals("op-pc-syn")) {
                carrying = operation.getAsJsonObject();
            }
        }
        carrying.getAsJsonObject("settings").addProperty("substitute_destination_location", true);
        String box = carrying.getAsJsonArray("documents").get(0).getAsJsonObject().getAsJsonArray("lines").get(0).getAsJsonObject().get("container_from").getAsString();
        TasksListSynetorActivity screen = pickPhones();
        Start.waitFor(() -> {
            layout(screen); // the list shown again, its portions all picked
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        OperationContainerMovingSynetorActivity boxes = started(screen, OperationContainerMovingSynetorActivity.class);
        ((View) boxes.binding.moveItemsButton).performClick();
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        scan((TextView) boxes.binding.editTextLocation, "D-01-02");
        Start.waitFor(boxes::isFinishing);
        assertEquals("D-01-02", location(box).get("cell").getAsString());
        assertEquals(0, carrying.getAsJsonArray("documents").get(0).getAsJsonObject().getAsJsonArray("lines").size());
    }

    @Test
    public void aSubstituteCountedBySerialNumbersKeepsTheNumbersScannedWithIt() {
        OperationMovingSynetorFragment.resumed = false;
        TasksListSynetorActivity screen = open(openMainMenu("Склад интернет-заказов"), "Сборка техники по серийным номерам", TasksListSynetorActivity.class);
        back(moving(screen).binding.toolbar);
        TasksListSynetorChangeActivity changes = openChanges(screen, 0);
        changeRow(changes, 0).itemView.performClick();
        SynetorChangeFragment2 change = tagged(changes, "taskChangeFragment");
        scan(change.binding.goodEditText, "4600029210012");
        SynetorScanFragment scanning = tagged(changes, "addChangeFragment");
        scanning.binding.firstButton.performClick();
        scan((TextView) scanning.binding.cellInput, "D-2921");
        scan(scanning.binding.goodInput, "4600029210012");
        serialNumbers(changes, "SN-2921-0001", "SN-2921-0002");
        scan((TextView) scanning.binding.containerInput, "K-2921");
        JsonObject saved = document("d-29b-6").getAsJsonArray("changes").get(0).getAsJsonObject();
        assertEquals("k-2921", saved.get("uidContainer").getAsString());
        assertEquals(2, saved.get("qtyFactNew").getAsDouble(), 0);
        String numbers = saved.get("serialNumberData").toString();
        assertTrue(numbers, numbers.contains("SN-2921-0001") && numbers.contains("SN-2921-0002"));
    }
}
