/*
 * Drawer navigation actions. The kind given at construction picks which screen to open from the
 * helper's activity; any kind above 7 opens a numeric input dialog instead. Each run builds a
 * fresh explicit Intent addressed to the target activity class and starts it from the helper's
 * activity.
 */
package com.norlanix;

import input.ExtraInputDialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ui2.BaseActivity;
import input.InputParams;

import com.norlanix.addInventory.AddInventoryActivity;
import com.norlanix.priroTo.PriroToActivity;
import com.norlanix.newDocument.NewDocumentActivity;
import com.norlanix.remains.RemainsActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.math.BigDecimal;

public final class NavigationRunnable implements Runnable {
    public final int kind;
    public final NavigationDrawerHelper helper;

    public NavigationRunnable(NavigationDrawerHelper navigationDrawerHelper, int i) {
        this.kind = i;
        this.helper = navigationDrawerHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        NavigationDrawerHelper drawerHelper = this.helper;
        switch (i) {
            // Each of kinds 0 to 7 starts one activity class. The helper's activity serves both as
            // the caller and as the context for the Intent.
            case 0:
                drawerHelper.getClass();
                Context context = this.helper.activity;
                context.startActivity(new Intent(context, AddInventoryActivity.class));
                return;
            case 1:
                drawerHelper.getClass();
                Context context2 = this.helper.activity;
                context2.startActivity(new Intent(context2, RelocationActivity.class));
                return;
            case 2:
                drawerHelper.getClass();
                Context context3 = drawerHelper.activity;
                context3.startActivity(new Intent(context3, ConsolidateContainer.class));
                return;
            case 3:
                drawerHelper.getClass();
                Context context4 = this.helper.activity;
                context4.startActivity(new Intent(context4, CreateCargoSpace.class));
                return;
            case 4:
                drawerHelper.getClass();
                Context context5 = this.helper.activity;
                context5.startActivity(new Intent(context5, OperationPalletizing.class));
                return;
            case 5:
                Context context6 = this.helper.activity;
                context6.startActivity(new Intent(context6, NewDocumentActivity.class));
                return;
            case 6:
                Context context7 = this.helper.activity;
                context7.startActivity(new Intent(context7, PriroToActivity.class));
                return;
            case 7:
                drawerHelper.getClass();
                Context context8 = this.helper.activity;
                context8.startActivity(new Intent(context8, RemainsActivity.class));
                return;
            default:
                drawerHelper.getClass();
                // Any other kind builds an editable input dialog that accepts decimals as well as
                // integers.
                ExtraInputDialog dialog = new ExtraInputDialog();
                InputParams params = dialog.params;
                params.editable = true;
                params.integerOnly = false;
                BaseActivity baseActivity = drawerHelper.activity;
                // When nothing has focus, or the focused view is some other widget, the dialog
                // opens with no initial value; a focused TextInputEditTextWMS holding 2.5 prefills
                // 2.5.
                View view = baseActivity.getCurrentFocus();
                // Prefill the dialog with the value of the focused input field
                if (view instanceof TextInputEditTextWMS)
                    params.initialValue = BigDecimal.valueOf(((TextInputEditTextWMS)view).getDouble());
                // The dialog is added to the activity's fragment manager under its canonical class
                // name as the tag.
                dialog.show(baseActivity.getSupportFragmentManager(), ExtraInputDialog.class.getCanonicalName());
                    return;
        }
    }
}
