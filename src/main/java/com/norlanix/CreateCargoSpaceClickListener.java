/*
 * Routes a click on the CreateCargoSpace screen to one of several actions, chosen by the integer
 * code fixed at construction. Each instance holds one code and the screen it acts on. The quantity
 * steps edit the number shown in scannedSerialNumbers. Removal edits the screen's adapter list and
 * selection. The remaining codes call into the screen or open its drawer.
 */
package com.norlanix;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.view.TextInputEditTextWMS;
import androidx.core.view.GravityCompat;

/**
 * Обработчик нажатий кнопок экрана CreateCargoSpace.
 * action:
 *   0 = уменьшить количество, 1 = увеличить количество,
 *   2 = searchByBarcode, 3 = удалить выбранную строку,
 *   4 = processCargoAction, 5 = showDialog(1),
 *   прочее = DrawerLayout
 */
public final class CreateCargoSpaceClickListener implements View.OnClickListener {
    public final int action;
    public final CreateCargoSpace cargoSpace;
    public CreateCargoSpaceClickListener(CreateCargoSpace cs, int actionCode) { this.action = actionCode; this.cargoSpace = cs; }
    @Override
    public final void onClick(View view) {
        CreateCargoSpace cs = cargoSpace;
        switch (action) {
            case 0: // quantity - 1
                // Empty text counts as 0, so pressing minus on an empty field changes nothing;
                // otherwise the text is parsed, e.g. "3" becomes "2".
                int qty = TextUtils.isEmpty(((TextInputEditTextWMS) cs.views.scannedSerialNumbers).getText().toString()) ? 0 : androidx.activity.result.c.parseIntOrNull(((TextInputEditTextWMS) cs.views.scannedSerialNumbers).getText().toString());
                // The qty > 0 guard keeps the shown count from going below zero.
                if (qty > 0) ((TextInputEditTextWMS) cs.views.scannedSerialNumbers).setText(String.valueOf(qty - 1));
                return;
            case 1: // quantity + 1
                // Parsed the same way as the decrement, so an empty field becomes "1".
                int qtyPlus = TextUtils.isEmpty(((TextInputEditTextWMS) cs.views.scannedSerialNumbers).getText().toString()) ? 0 : androidx.activity.result.c.parseIntOrNull(((TextInputEditTextWMS) cs.views.scannedSerialNumbers).getText().toString());
                ((TextInputEditTextWMS) cs.views.scannedSerialNumbers).setText(String.valueOf(qtyPlus + 1));
                return;
            case 2: // searchByBarcode
                cs.searchByBarcode();
                return;
            case 3: // remove the selected row
                int pos = cs.adapter.selectedPosition;
                if (pos != -1) {
                    // Clearing the selection first leaves no index pointing at a row that has
                    // moved up after the removal.
                    cs.adapter.selectedPosition = -1;
                    cs.adapter.items.remove(pos);
                    cs.adapter.notifyItemRangeRemoved(pos, 1);
                }
                ((Button) cs.views.taskData).setEnabled(false);
                // Once the last row is gone, cellUid is reset to null.
                if (cs.adapter.items.isEmpty()) { cs.cellUid = null; }
                return;
            case 4: // processCargoAction
                cs.processCargoAction(1, true);
                return;
            case 5: // showDialog(1)
                cs.showDialog(1);
                return;
            default:
                ((DrawerLayout) cs.views.settingsArray).openDrawer(GravityCompat.START);
                return;
        }
    }
}
