package app.cargo.ui;

import app.navigation.Navigator;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.norlanix.CargoSpaceItem;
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
                Navigator navigator = activity.navigator;
                // Reads the switch itself rather than isChecked and stores it on the item at
                // navigator.index in navigator.data.
                Boolean tyresDisks = activity.toggleSwitch.isChecked();
                ((CargoSpaceItem) ((ArrayList) navigator.data).get((Integer) navigator.index)).tyresDisks = tyresDisks;
                androidx.activity.result.c.d(activity.editTexts, activity.commitButton, false);

                break;
            case 1:
                RemainsActivity remainsActivity =
                        (RemainsActivity) this.target;
                // The flag is set before reloading so readRemains uses the new matching mode.
                remainsActivity.strictMatch = isChecked;
                remainsActivity.readRemains();
                break;
            default:
                Chip t = (Chip) this.target;
                // Forwards only when t.i is non-null.
                if (t.i != null) {
                    t.i.onCheckedChanged(buttonView, isChecked);
                }
                break;
        }
    }
}
