/*
 * Receives the results of the quantity and comment dialogs for one PortionTaskChange. It writes
 * each value into the item and onto the scan fragment's views. After a quantity is set, the
 * keyboard is hidden and focus moves to the first empty input or to the action button.
 */
package app.synetor.change;

import android.widget.Button;

import com.norlanix.PortionTaskChange;
import com.norlanix.R;

public final class QuantityCallback {
    public final SynetorScanFragment fragment;
    public final PortionTaskChange item;

    public QuantityCallback(SynetorScanFragment fragment, PortionTaskChange item) {
        this.fragment = fragment;
        this.item = item;
    }

    public void setQuantity(double quantity) {
        SynetorScanFragment fragment = this.fragment;
        PortionTaskChange item = this.item;
        item.qtyFactNew = quantity;
        // Shown with three decimals, so 2.5 appears as 2.500; the plus and minus buttons redraw
        // the same view with no decimals.
        fragment.binding.quantityView.setText(String.format("%." + 3 + "f", item.qtyFactNew));
        fragment.hideKeyboard();
        androidx.activity.result.c.focusFirstEmptyOrButton(fragment.inputFields, (Button) fragment.binding.actionButton, false);
    }

    public void setComment(String comment) {
        SynetorScanFragment fragment = this.fragment;
        PortionTaskChange item = this.item;
        item.commentProcessing = comment;
        // An empty comment puts the placeholder label back instead of leaving the button blank.
        if (comment.isEmpty()) {
            ((Button) fragment.binding.commentButton).setText(R.string.commentText);
        } else {
            ((Button) fragment.binding.commentButton).setText(item.commentProcessing);
        }
    }
}
