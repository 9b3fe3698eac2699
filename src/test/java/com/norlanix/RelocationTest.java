package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;
import com.norlanix.operationRelocationSynetor.OperationRelocationSynetorActivity;

import app.relocation.ProductDetailFragment;
import app.ui.OperationViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RelocationTest extends TerminalTest {
    @Test
    public void relocationByTaskMovesTheWareIntoTheTaskContainer() {
        OperationRelocationSynetorActivity screen = openRelocationTask();
        ProductDetailFragment detail = detail(screen);
        assertEquals("Чай чёрный 100 г", detail.binding.productNameText.getText().toString());
        assertEquals("R-01", detail.binding.toolbar.getTitle().toString());
        assertEquals("C-R01", detail.binding.scanLayout.getPlaceholderText().toString());
        for (int i = 0; i < 3; i++) {
            detail.binding.autoButton.performClick();
        }
        assertEquals("3 / 3", detail.binding.quantityText.getText().toString());
        scan(detail.binding.scanInput, "C-R01");
        Start.waitFor(screen::isFinishing);
        assertEquals(3, server.stock("C-R01", "g-tea"), 0);
        assertEquals(9, server.stock("R-01", "g-tea"), 0);
    }

    /** The returns warehouse's menu (its relocation task), and the task opened from it. */
    private OperationRelocationSynetorActivity openRelocationTask() {
        MainActivity login = logIn("1234");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        MainOperationChoosingActivity menu = started(login, MainOperationChoosingActivity.class);
        Start.waitFor(() -> !menu.isLoading);
        RecyclerView list = menu.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            OperationViewHolder item = (OperationViewHolder) list.findViewHolderForAdapterPosition(i);
            if (item.binding.noteText.getText().toString().equals("Перемещение в тару")) {
                item.binding.titleText.performClick();
            }
        }
        OperationRelocationSynetorActivity screen = started(menu, OperationRelocationSynetorActivity.class);
        Start.waitFor(() -> detail(screen) != null);
        return screen;
    }

    private static ProductDetailFragment detail(OperationRelocationSynetorActivity screen) {
        return (ProductDetailFragment) screen.getSupportFragmentManager().findFragmentByTag(ProductDetailFragment.class.getCanonicalName());
    }
}
