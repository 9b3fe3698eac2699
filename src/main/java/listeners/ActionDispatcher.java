/*
 * Toolbar menu listener that turns any item click into a scan request for whichever location field
 * is visible. The activity's binding is read on each click, so the choice follows the screen's
 * current state rather than its state when the listener was made.
 */
package listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.ui2.ClearOrScanClickListener;

import com.norlanix.OperationContainerMovingSynetor.OperationContainerMovingSynetorActivity;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * Toolbar menu of the container moving screen (kind 1): its scan item opens the camera scanner
 * for the input field in use, the location field once it is shown, the scan field before.
 */
public final class ActionDispatcher implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final OperationContainerMovingSynetorActivity activity;

    public ActionDispatcher(int kind, OperationContainerMovingSynetorActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        TextInputEditTextWMS location = (TextInputEditTextWMS) activity.binding.editTextLocation;
        // isShown() is false when the field or any ancestor is hidden, so the scan field is used
        // until the location field and all its parents are visible.
        TextInputEditTextWMS input = location.isShown() ? location : (TextInputEditTextWMS) activity.binding.editTextLocationScan;
        new ClearOrScanClickListener(input, 0).onClick(input);
        // Returns true for every item, so the click counts as handled whichever item it was.
        return true;
    }
}
