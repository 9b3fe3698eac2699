/*
 * Dialog button handler for the cargo-space screen, where kind picks the behaviour. Kind 0 gathers
 * the screen's cell, scanned count, adapter items, delivery cargo spaces and chosen printer into a
 * ContainerWorkInfo. It passes that object under the name CreateCargoPlace and, on a non-null
 * Boolean reply, resets the form. Any other kind cancels the dialog and clears the chosen printer.
 * The listener reads and writes fields of the CreateCargoSpace instance it holds, so it must be
 * built for the live screen.
 */
package com.norlanix;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.norlanix.view.TextInputEditTextWMS;

import java.util.ArrayList;

public final class CargoSpaceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final CreateCargoSpace space;

    public CargoSpaceClickListener(CreateCargoSpace createCargoSpace, int i) {
        this.kind = i;
        this.space = createCargoSpace;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Boolean z;
        int i2 = this.kind;
        CreateCargoSpace createCargoSpace = this.space;
        switch (i2) {
            case 0:
                ArrayList works = android.support.v4.media.session.a_2.r(createCargoSpace, createCargoSpace.settingsWorks);
                // The count is parsed from scannedSerialNumbers only when allNewContainers is set
                // and the field is non-empty; otherwise 0 is sent. For example, the text "12"
                // gives 12.
                int intValue = (createCargoSpace.allNewContainers && !TextUtils.isEmpty(((TextInputEditTextWMS) createCargoSpace.views.scannedSerialNumbers).getText().toString())) ? androidx.activity.result.c.parseIntOrNull(((TextInputEditTextWMS) createCargoSpace.views.scannedSerialNumbers).getText().toString()).intValue() : 0;
                String str = createCargoSpace.cellUid;
                ArrayList arrayList = createCargoSpace.adapter.items;
                ArrayList arrayList2 = createCargoSpace.deliveryInfoCargoSpaces;
                String str2 = createCargoSpace.selectedPrinter;
                CreateCargoSpace createCargoSpace2 = createCargoSpace;
                BooleanResult2 booleanResult2 = (BooleanResult2) androidx.activity.result.c.fetchOrShowError("CreateCargoPlace", new ContainerWorkInfo(str, intValue, "", arrayList, works, arrayList2, str2), BooleanResult2.class, true, createCargoSpace2);
                if (booleanResult2 == null) {
                    z = null;
                } else {
                    z = booleanResult2.value;
                }
                // A null response or a null value leaves the form untouched. Only true shows the
                // created message, while false still clears the cell, the serial field and the
                // state.
                if (z != null) {
                    if (z) {
                        createCargoSpace.showFormattedMessage(R.string.cargo_place_created);
                    }
                    createCargoSpace.cellUid = null;
                    ((TextInputEditTextWMS) createCargoSpace.views.serialNumbers).setText("");
                    createCargoSpace.resetCargoSpaceState();
                    // When zoneBarcodeGiven is set, the screen closes after a handled reply.
                    if (createCargoSpace.zoneBarcodeGiven) {
                        createCargoSpace.finish();
                    }
                }
                dialogInterface.dismiss();
                return;
            default:
                int i3 = CreateCargoSpace.DEFAULT_FLAG;
                createCargoSpace.getClass();
                dialogInterface.cancel();
                createCargoSpace.selectedPrinter = "";
                return;
        }
    }
}
