/*
 * Saves a switch's state under BARCODE_SCANNER_SHOW_ICON in the BARCODE_SCANNER preferences on
 * every change; apply writes asynchronously, so the caller is not blocked.
 */
package com.norlanix;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class BarcodeIconToggleListener implements CompoundButton.OnCheckedChangeListener
{

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {

        SharedPreferences.Editor edit = App.instance.getSharedPreferences("BARCODE_SCANNER", 0).edit();
        edit.putBoolean("BARCODE_SCANNER_SHOW_ICON", isChecked).apply();
    }
}
