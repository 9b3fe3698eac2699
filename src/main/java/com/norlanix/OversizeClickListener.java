/*
 * Handles clicks on the oversize screen, and the kind fixed at construction chooses the action.
 * Kind 0 opens the drawer from the start edge, and kind 1 finishes the activity with result code
 * 0. Any other value checks the location field, then the chosen location, then the goods field,
 * stopping at the first step that needs the user.
 */
package com.norlanix;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norlanix.view.TextInputEditTextWMS;

import java.util.ArrayList;
import androidx.core.view.GravityCompat;

// Обработчик кликов экрана OversizeActivity
public final class OversizeClickListener implements View.OnClickListener {
    public final OversizeActivity activity;
    public final int kind;
    /**
     * Argument i becomes kind.
     */
    public OversizeClickListener(OversizeActivity oversizeActivity, int i) {
        this.kind = i;
        this.activity = oversizeActivity;
    }
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OversizeActivity oversizeActivity = this.activity;
        switch (this.kind) {
            case 0:
                ((DrawerLayout) oversizeActivity.binding.drawerLayout).openDrawer(GravityCompat.START);
                return;
            case 1:
                int unused = OversizeActivity.initialValue;
                // Result code 0 is Activity.RESULT_CANCELED, so the caller sees the screen as
                // cancelled.
                oversizeActivity.setResult(0);
                oversizeActivity.finish();
                return;
            default:
                // A blank location input resets the screen: the selected location is forgotten,
                // the adapter is cleared and focus returns to the location field.
                if (!((TextInputEditTextWMS) oversizeActivity.binding.locationInput).isBlank()) {
                    // If the location text is filled in but no Location has been chosen, the
                    // not-found message is shown instead.
                    if (oversizeActivity.selectedLocation != null) {
                        if (!((TextInputEditTextWMS) oversizeActivity.binding.goodsInput).isBlank()) {
                            TextInputEditTextWMS textInputEditText = (TextInputEditTextWMS) oversizeActivity.binding.goodsInput;
                            textInputEditText.selectAll();
                            textInputEditText.requestFocus();
                            return;
                        } else if (((TextInputEditTextWMS) oversizeActivity.binding.locationInput).isFocused()) {
                            ((TextInputEditTextWMS) oversizeActivity.binding.locationInput).selectAll();
                            return;
                        } else {
                            // Reached only with a location chosen, blank goods input and the
                            // location field unfocused. An empty list asks the plain save
                            // question, a non-empty one asks to save and exit, and the answer goes
                            // to DialogClickHandler kind 4.
                            androidx.activity.result.c.showConfirmDialog(((ArrayList) oversizeActivity.adapter.items).isEmpty() ? R.string.dialogMessage_Save_changes_question : R.string.oversize_dialogMessage_Save_changes_and_exit_question, new DialogClickHandler(4, oversizeActivity), oversizeActivity);
                            return;
                        }
                    }
                    oversizeActivity.showFormattedMessage(R.string.dialogMessage_WareNotFoundByLocation);
                    return;
                }
                oversizeActivity.selectedLocation = null;
                oversizeActivity.adapter.clear();
                ((TextInputEditTextWMS) oversizeActivity.binding.locationInput).requestFocus();
                return;
        }
    }
}
