/*
 * Handles clicks on MechanismActivity. Mode 0 opens the start drawer, mode 1 calls
 * ChoiseMechanismTake with the fallback mechanism's barcode, and other modes call
 * ChoiseMechanismLeave with the current mechanism's barcode. Each server response is reduced to a
 * single ActionResult: flagged, message, value, or an "unrecognized model" message. A value
 * finishes the activity. A flagged result with a non-empty userName clears the name and shows a
 * message dialog; a flagged result with an empty name shows nothing. Any other non-value result
 * shows an info dialog.
 */
package com.norlanix;

import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.dialogs.ContextClickListener;
import app.gs1.ActionResult;
import androidx.core.view.GravityCompat;

public final class MechanismClickListener implements View.OnClickListener {
    public final int mode;

    public final MechanismActivity activity;

    @Override
    public final void onClick(final View view) {
        final MechanismActivity activity = this.activity;
        ActionResult result;
        switch(mode) {
            case 0:
                ((DrawerLayout) activity.binding.drawerLayout).openDrawer(GravityCompat.START);
                break;
            case 1: {
                // No call is made when there is no fallback mechanism or its GUIDMech is empty.
                if (activity.fallbackMechanism == null || activity.fallbackMechanism.GUIDMech.isEmpty()) {
                    break;
                }

                final String barcodeMech = activity.fallbackMechanism.BarcodeMech;
                // The barcode is read from fallbackMechanism, while the leave branch reads it from
                // mechanism.
                final ActionResult response = ApiClient.callServerResult("ChoiseMechanismTake", new BarcodeHolder(barcodeMech), BooleanResult2.class, activity);
                if (response.isFlagged()) {
                    result = ActionResult.ofFlagged(response.getMessage());
                } else if (response.message.isPresent()) {
                    result = ActionResult.ofMessage(response.getMessage());
                } else {
                    // The unrecognized-model message is the default; it is replaced only when a
                    // value is present and its inner Boolean is non-null.
                    final boolean present = response.value.isPresent();
                    result = ActionResult.ofMessage(activity.getString(R.string.obtained_unrecognized_model, "ChoiseMechanismTake", BooleanResult2.class.getSimpleName()));
                    if (present) {
                        final Boolean value = ((BooleanResult2) response.getValue()).value;
                        if (value != null) {
                            result = ActionResult.ofValue(((BooleanResult2) response.getValue()).value);
                        }
                    }
                }

                // Any value, true or false, finishes the activity.
                if (result.value.isPresent()) {
                    final Boolean taken = (Boolean) result.getValue();
                    activity.finish();
                    break;
                }

                // Clearing userName before the dialog means a repeated flagged result with the
                // now-empty name shows no dialog.
                if (result.isFlagged()) {
                    if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
                        AppState.getInstance().userName = null;
                        androidx.activity.result.c.showMessageDialog(result.getMessage(), activity, new ContextClickListener(activity, 0));
                        break;
                    }
                } else {
                    androidx.activity.result.c.showInfoDialog(result.getMessage(), activity);
                }
                break;
            }
            default: {
                // The same guard as mode 1, applied to the current mechanism; here the method
                // returns instead of breaking.
                if (activity.mechanism == null || activity.mechanism.GUIDMech.isEmpty()) {
                    return;
                }

                final String barcodeMech = activity.mechanism.BarcodeMech;
                final ActionResult response = ApiClient.callServerResult("ChoiseMechanismLeave", new BarcodeHolder(barcodeMech), BooleanResult2.class, activity);
                if (response.isFlagged()) {
                    result = ActionResult.ofFlagged(response.getMessage());
                } else if (response.message.isPresent()) {
                    result = ActionResult.ofMessage(response.getMessage());
                } else {
                    final boolean present = response.value.isPresent();
                    result = ActionResult.ofMessage(activity.getString(R.string.obtained_unrecognized_model, "ChoiseMechanismLeave", BooleanResult2.class.getSimpleName()));
                    if (present) {
                        final Boolean value = ((BooleanResult2) response.getValue()).value;
                        if (value != null) {
                            result = ActionResult.ofValue(((BooleanResult2) response.getValue()).value);
                        }
                    }
                }

                if (result.value.isPresent()) {
                    final Boolean left = (Boolean) result.getValue();
                    activity.finish();
                    break;
                }

                if (result.isFlagged()) {
                    if (!TextUtils.isEmpty(AppState.getInstance().userName)) {
                        AppState.getInstance().userName = null;
                        androidx.activity.result.c.showMessageDialog(result.getMessage(), activity, new ContextClickListener(activity, 0));
                        break;
                    }
                } else {
                    androidx.activity.result.c.showInfoDialog(result.getMessage(), activity);
                }
                break;
            }
        }
    }

    public MechanismClickListener(final MechanismActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
