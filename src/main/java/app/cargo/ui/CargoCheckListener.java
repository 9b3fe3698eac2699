package app.cargo.ui;

import app.wms.view.WmsController;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.norlanix.CargoSpaceInfo;
import com.norlanix.infoAboutCargoPlace.InfoAboutCargoPlaceActivity;
import com.norlanix.remains.RemainsActivity;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * Mode fixes what target must be: 0 the cargo place screen, 1 RemainsActivity, anything else a
 * Chip; a mismatched pair throws ClassCastException.
 */
public final class CargoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public final KeyEvent.Callback target;
    /** Listener that a Chip target forwards its checked changes to. */
    public CompoundButton.OnCheckedChangeListener internalListener;

    public CargoCheckListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                InfoAboutCargoPlaceActivity activity =
                        (InfoAboutCargoPlaceActivity) this.target;
                WmsController navigator = activity.navigator;
                // Reads the switch itself rather than isChecked and stores it on the item at
                // navigator.extra in navigator.model.
                Boolean tyresDisks = activity.toggleSwitch.isChecked();
                ((CargoSpaceInfo) ((ArrayList) navigator.model).get((Integer) navigator.extra)).tyresDisks = tyresDisks;
                androidx.activity.result.c.focusFirstEmptyOrButton(activity.editTexts, activity.commitButton, false);

                break;
            case 1:
                RemainsActivity remainsActivity =
                        (RemainsActivity) this.target;
                // The flag is set before reloading so loadRemains uses the new matching mode.
                remainsActivity.strictMatch = isChecked;
                remainsActivity.loadRemains();
                break;
            default:
                Chip t = (Chip) this.target;
                // Forwards only when t.i is non-null.
                if (this.internalListener != null) {
                    this.internalListener.onCheckedChanged(buttonView, isChecked);
                }
                break;
        }
    }
}
