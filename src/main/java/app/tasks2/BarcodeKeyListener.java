/*
 * Handles key events for two text fields of the add-inventory screen, with the field chosen by the
 * mode given at construction. In mode 0, a released Enter reads the barcode field and passes it,
 * with the presenter's current user, to the presenter's addLocationByBarcode. In any other mode, a
 * released Enter searches the presenter's user list for an entry whose barcode equals the trimmed
 * suggestion text and makes that entry the presenter's user. Both paths reach the presenter and
 * its views through the activity's presenter field, so that field must be set before any key
 * arrives.
 */
package app.tasks2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.norlanix.UserInfo;
import com.norlanix.addInventory.AddInventoryActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class BarcodeKeyListener implements View.OnKeyListener {
    public final int mode;
    public final AddInventoryActivity activity;

    public BarcodeKeyListener(AddInventoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Mode 0 tests event.getKeyCode() while the other branch tests the keyCode argument. Both
        // consume only the ACTION_UP of Enter, so the matching ACTION_DOWN returns false and
        // passes on.
        switch (mode) {
            case 0: {
                // Enter released in the barcode field adds the scanned barcode
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    ViewBinder presenter = activity.presenter;
                    String barcode = ((AddInventoryActivity) presenter.third).barcodeInput.getText().toString();
                    presenter.addLocationByBarcode((UserInfo) presenter.user, barcode);
                    return true;
                }
                return false;
            }

            default: {
                // Enter released in the resource field selects the candidate with that barcode
                if (event != null && keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    ViewBinder presenter = activity.presenter;
                    String barcode = ((AddInventoryActivity) presenter.third).suggestionInput.getText().toString().trim();
                    // A blank entry is not consumed and returns false. For example, "  " trims to
                    // "" and the key passes on.
                    if (!TextUtils.isEmpty(barcode)) {
                        ((AddInventoryActivity) presenter.third).suggestionInput.setText("", true);
                        Iterator iterator = ((ArrayList) presenter.userList).iterator();
                        while (iterator.hasNext()) {
                            UserInfo candidate = (UserInfo) iterator.next();
                            // The first candidate whose barcode equals the text wins. The field
                            // then shows that candidate's toString and its dropdown is closed.
                            if (candidate.getBarcode().equals(barcode)) {
                                presenter.user = candidate;
                                AddInventoryActivity inventoryActivity = (AddInventoryActivity) presenter.third;
                                inventoryActivity.suggestionInput.setText(candidate.toString(), false);
                                ((AddInventoryActivity) presenter.third).suggestionInput.dismissDropDown();
                                return true;
                            }
                        }
                        // With no match the event is still consumed, leaving the field empty and
                        // the presenter's user unchanged.
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
