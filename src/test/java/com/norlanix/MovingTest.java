package com.norlanix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.mainOperationChoosing.MainOperationChoosingActivity;

import app.ui.OperationViewHolder;

import org.junit.Test;

public class MovingTest extends TerminalTest {
    /** The main menu's operation at that position, tapped. */
    private static void tap(MainOperationChoosingActivity menu, int position) {
        RecyclerView list = menu.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        ((OperationViewHolder) list.findViewHolderForAdapterPosition(position)).binding.titleText.performClick();
    }

    static void state(String at, OperationMoving m) {
        System.out.println("STATE " + at + " line=" + m.currentOperation.record_uid + " src=" + m.sourceInput.getText() + "(" + m.sourceLayout.isEnabled() + ") good=" + m.goodInput.getText()
                + " dst=" + m.destinationInput.getText() + "(" + m.destinationLayout.isEnabled() + ") qty=" + m.quantityInput.getText() + " sw=" + m.containerSwitch.isChecked()
                + " focus=" + (m.getCurrentFocus() == null ? null : m.getResources().getResourceEntryName(m.getCurrentFocus().getId())) + " dialog=" + dialogText().replace('\n', '|'));
    }

    @Test
    public void probe() {
        MainOperationChoosingActivity menu = openMainMenu();
        tap(menu, 0);
        OperationMoving m = started(menu, OperationMoving.class);
        state("open", m);
        scan(m.sourceInput, "C-0002");
        state("src", m);
        scan(m.goodInput, "4600000000042");
        state("good", m);
        m.quantityInput.requestFocus();
        scan(m.quantityInput, "5");
        state("qty", m);
        scan(m.destinationInput, "S-01");
        state("dst", m);
        m.placeButton.performClick();
        state("click", m);
        Start.waitFor(() -> false);
        state("end", m);
        System.out.println("STOCK " + server.stock("C-0002", "g-tea") + " " + server.stock("S-01", "g-tea") + " finishing=" + m.isFinishing());
    }
}
