/*
 * Keeps a button's enabled state and the app's performance-data collection flag in step with a
 * switch, setting both to isChecked on every change.
 */
package com.norlanix;

import android.widget.Button;
import android.widget.CompoundButton;

public final class ButtonToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Button focused;
    public final App app;

    public ButtonToggleListener(Button focused, App app)
    {
        this.focused = focused;
        this.app = app;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        focused.setEnabled(isChecked);
        app.setCollectPerfData(isChecked);
    }
}
