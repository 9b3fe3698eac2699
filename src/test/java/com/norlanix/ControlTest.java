package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import app.ui.OperationViewHolder;

import org.junit.Test;

public class ControlTest extends TerminalTest {
    /** The receiving control screen of an operation of the main menu, named as the menu shows it. */
    private OperationControl openControl(String name) {
        MainOperationChoosingActivity menu = openMainMenu();
        RecyclerView list = menu.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            OperationViewHolder holder = (OperationViewHolder) list.findViewHolderForAdapterPosition(i);
            if (holder.binding.noteText.getText().toString().equals(name)) {
                holder.binding.titleText.performClick();
            }
        }
        return started(menu, OperationControl.class);
    }

    @Test
    public void countsTheReceivedWareOfALine() {
        OperationControl control = openControl("Контроль приёмки");
        assertEquals("Сахар-песок 1 кг", control.operation.good_name);
        scan(control.sourceInput, "P-01");
        System.out.println("SRC " + control.sourceInput.getString() + " DIALOG " + dialogText());
        scan(control.barcodeInput, "4600000000035");
        System.out.println("BC " + control.barcodeInput.getString() + " focus " + control.getCurrentFocus() + " DIALOG " + dialogText());
        control.qtyInput.setText("10");
        control.confirmButton.performClick();
        System.out.println("DIALOG " + dialogText());
        assertEquals("Чай чёрный 100 г", control.operation.good_name);
    }
}
