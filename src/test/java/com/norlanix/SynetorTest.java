package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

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
        assertEquals(2, server.stock("K-0001", "g-kefir"), 0);
        assertEquals(18, server.stock("D-01-01", "g-kefir"), 0);
        assertEquals(2, portion(0, 0).get("qtyFact").getAsDouble(), 0);
        assertEquals("Взять с дальней полки", portion(0, 0).get("commentProcessing").getAsString());

        moving = moving(screen);
        assertEquals("Яблоки Гала весовые", moving.binding.goodNameText.getText().toString());
        moving.binding.weightCountButton.performClick();
        scan((TextView) shownDialog().findViewById(R.id.quantityInput), "2100501012000");
        assertEquals("1.2", moving.binding.weightCountButton.getText().toString());
        scan(moving.binding.goodsEdit, "2100501012000");
        scan(moving.binding.containerEdit, "K-0001");
        assertEquals(1.2, server.stock("K-0001", "g-apple"), 1e-9);
        assertEquals(1.2, portion(0, 1).get("qtyFact").getAsDouble(), 1e-9);
        assertEquals("Хлеб бородинский 400 г", moving(screen).binding.goodNameText.getText().toString());
    }
}
