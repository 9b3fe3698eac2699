/*
 * Serves MechanismActivity both as the toolbar menu listener and as a scan result listener.
 * onResult ignores empty input. Otherwise it sends the input to ChoiseMechanismScanBarcode and
 * reduces the response to an ActionResult the same way MechanismClickListener does. The result
 * goes to ServerApi.handleMechanismResult with a mode-3 listener as the follow-up, and then the
 * keyboard is hidden and the button states are refreshed. onMenuItemClick opens the end drawer for
 * the settings item.
 */
package com.norlanix;

import app.dialogs.ServerApi;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.view.TextInputEditTextWMS;

import app.ui2.ResultListener;
import app.gs1.ActionResult;
import androidx.appcompat.widget.Toolbar;

public final class MechanismMenuListener implements Toolbar.OnMenuItemClickListener, ResultListener {
    public final int mode;

    public final MechanismActivity activity;

    public MechanismMenuListener(MechanismActivity mechanismActivity, int i) {
        mode = i;
        activity = mechanismActivity;
    }

    @Override
    public void onResult(String input, boolean isCode39) {
        int i = MechanismActivity.DEFAULT_POSITION;
        MechanismActivity mechanismActivity = activity;
        mechanismActivity.getClass();
        if (!TextUtils.isEmpty(input)) {
            // The input is sent whatever isCode39 says.
            ActionResult response = ApiClient.callServerResult("ChoiseMechanismScanBarcode", new BarcodeHolder(input), MechResult.class, mechanismActivity);
            ServerApi.handleMechanismResult(response.isFlagged() ? ActionResult.ofFlagged(response.getMessage())
                    : response.message.isPresent() ? ActionResult.ofMessage(response.getMessage())
                    : response.value.isPresent() && ((MechResult) response.getValue()).value != null ? ActionResult.ofValue(((MechResult) response.getValue()).value)
                    : ActionResult.ofMessage(mechanismActivity.getString(R.string.obtained_unrecognized_model, "ChoiseMechanismScanBarcode", MechResult.class.getSimpleName())),
                    new MechanismMenuListener(mechanismActivity, 3), mechanismActivity);
            // These steps run after the result is handed off, so the button states reflect
            // whatever handleMechanismResult changed.
            androidx.activity.result.c.hideKeyboard((TextInputEditTextWMS) mechanismActivity.binding.wmsField);
            mechanismActivity.updateButtonStates();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = MechanismActivity.DEFAULT_POSITION;
        MechanismActivity mechanismActivity = activity;
        mechanismActivity.getClass();
        // Returns true only for the settings item, leaving other menu items to other handling.
        boolean z = menuItem.getItemId() == R.id.settings;
        if (z) {
            // 8388613 is Gravity.END
            ((DrawerLayout) mechanismActivity.binding.drawerLayout).openDrawer(8388613);
        }
        return z;
    }
}
