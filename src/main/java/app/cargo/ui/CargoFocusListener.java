/*
 * Commits one dimension field of the cargo-place screen when that field loses focus, while gaining
 * focus does nothing. The mode chooses which navigator setter runs: 0 capacity, 1 weight, 2
 * length, 3 width, and any other value height.
 */
package app.cargo.ui;

import android.view.View;

import com.norlanix.infoAboutCargoPlace.InfoAboutCargoPlaceActivity;

/**
 * Each field gets its own instance with a fixed mode, so a single class serves all five dimension
 * inputs.
 */
public final class CargoFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final InfoAboutCargoPlaceActivity activity;

    public CargoFocusListener(InfoAboutCargoPlaceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                if (!hasFocus)
                    activity.navigator.setCapacity();
                break;
            case 1:
                if (!hasFocus)
                    activity.navigator.setWeight();
                break;
            case 2:
                if (!hasFocus)
                    activity.navigator.setLength();
                break;
            case 3:
                if (!hasFocus)
                    activity.navigator.setWidth();
                break;
            // Every mode above 3 ends here, so passing any unexpected mode commits height.
            default:
                if (!hasFocus)
                    activity.navigator.setHeight();
        }
    }
}
