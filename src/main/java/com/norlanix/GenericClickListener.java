/*
 * Serves as a shared dialog click handler whose target and extra objects are cast according to the
 * action code. For codes 0 to 2, the clicked index p2 picks an element from the extra array. Code
 * 0 stores the chosen operation setting on a measure dialog and moves focus to its quantity field.
 * Code 1 passes the chosen good series to a cell container control with category 4, and code 2
 * passes it to a moving screen as a scan result with category 2. Every other code treats extra as
 * an EditText holding a location.
 */
package com.norlanix;

import android.content.DialogInterface;
import android.widget.EditText;

public final class GenericClickListener implements DialogInterface.OnClickListener {

    public final Object extra;
    public final Object target;
    public final int action;
    public GenericClickListener (Object target, final int action, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }
    @Override
    public final void onClick (DialogInterface p1, final int p2) {
        Object obj=extra;
        Object obj2=target;
        switch (action) {
            case 0:{
                MeasureDialog measureDialog = (MeasureDialog)obj2;
                // The cast fails if extra is not an OperationSetting array, and an index outside
                // the array throws.
                OperationSetting item=((OperationSetting[])obj)[p2];
                measureDialog.selectedPs = item;
                measureDialog.quantityInput.requestFocus();
            }
            break;
            case 1:{
                OperationCellContainerControl control=(OperationCellContainerControl)obj2;
                GoodSeries selectedGood=((GoodSeries[])obj)[p2];
                control.processBarcode(4,selectedGood);
            }
            break;
            case 2:{
                OperationMoving moving=(OperationMoving)obj2;
                int category=2;
                GoodSeries selectedGood=((GoodSeries[])obj)[p2];
                moving.handleScanResult(category,selectedGood,null);
            }
            break;

            default:
                OperationMoving moving=(OperationMoving)obj2;

                String selectedLoc=((EditText)obj).getText().toString();
                // The entry is accepted when it equals either the target location or its barcode;
                // only text that matches neither makes the screen show dialog 6.
                if (!selectedLoc.equals(moving.currentOperation.location_to) && !selectedLoc.equals(moving.currentOperation.location_to_bc)) {
                    moving.showDialog(6);
                }
        }
    }
}
