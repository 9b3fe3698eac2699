package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import app.ui.OperationViewHolder;

import org.junit.Test;

public class MainMenuTest extends TerminalTest {
    @Test
    public void listsTheWarehouseOperationsWithTheirCountsAndOpensOneByItsCode() {
        MainOperationChoosingActivity menu = openMainMenu();
        RecyclerView list = menu.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        OperationViewHolder picking = (OperationViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Отбор заказов", picking.binding.noteText.getText().toString());
        assertEquals("3", picking.binding.titleText.getText().toString());
        picking.binding.titleText.performClick();
        assertEquals(OperationMoving.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
