package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.tasksListSynetor.TasksListSynetorActivity;

import app.synetor.OperationMovingSynetorFragment;
import app.ui.OperationViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SynetorTest extends TerminalTest {
    /** The internet-order warehouse (the third of the login's choice), its operation tapped. */
    private TasksListSynetorActivity openPicking() {
        MainActivity login = logIn("1234");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        MainOperationChoosingActivity menu = started(login, MainOperationChoosingActivity.class);
        Start.waitFor(() -> !menu.isLoading);
        RecyclerView list = menu.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        ((OperationViewHolder) list.findViewHolderForAdapterPosition(0)).binding.titleText.performClick();
        return started(menu, TasksListSynetorActivity.class);
    }

    private static OperationMovingSynetorFragment moving(TasksListSynetorActivity screen) {
        screen.getSupportFragmentManager().executePendingTransactions();
        return (OperationMovingSynetorFragment) screen.getSupportFragmentManager().findFragmentByTag("operationMovingSynetorFragment");
    }

    private JsonObject portion(int document, int index) {
        JsonObject operation = server.data.getAsJsonArray("operations").get(4).getAsJsonObject();
        return operation.getAsJsonArray("documents").get(document).getAsJsonObject().getAsJsonArray("portions").get(index).getAsJsonObject();
    }

    @Test
    public void pickingAPortionTaskMovesTheWareIntoTheOrdersBox() {
        TasksListSynetorActivity screen = openPicking();
        OperationMovingSynetorFragment moving = moving(screen);
        assertEquals("Кефир 1% 0,9 л", moving.binding.goodNameText.getText().toString());
        moving.binding.halfButton.performClick();
        moving.binding.halfButton.performClick();
        assertEquals("2", moving.binding.pieceCountText.getText().toString());
        scan(moving.binding.goodsEdit, "4600000000103");
        scan(moving.binding.containerEdit, "K-0001");
        assertEquals(2, server.stock("K-0001", "g-kefir"), 0);
        assertEquals(18, server.stock("D-01-01", "g-kefir"), 0);
        assertEquals(2, portion(0, 0).get("qtyFact").getAsDouble(), 0);
        assertEquals("Яблоки Гала весовые", moving(screen).binding.goodNameText.getText().toString());
    }
}
