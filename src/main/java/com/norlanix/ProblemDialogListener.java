/*
 * Handles a click in the problem dialog of the cross-transit moving screen. The checked radio
 * button chooses the problem type string, and if none is checked nothing happens. Otherwise the
 * dialog's positive button is disabled, and a ProblemRequest with the type, the current line's
 * cargo UID and its source location is passed to checkRemainingQty.
 */
package com.norlanix;

import android.content.DialogInterface;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

public final class ProblemDialogListener implements DialogInterface.OnClickListener {
    public final OperationCrossTransitMoving operation;
    public final RadioButton defectRadio;
    public final RadioButton shortageRadio;
    public final RadioButton refusalRadio;

    public ProblemDialogListener(OperationCrossTransitMoving fragment, RadioButton defectRadio, RadioButton shortageRadio, RadioButton refusalRadio) {
        this.operation = fragment;
        this.defectRadio = defectRadio;
        this.shortageRadio = shortageRadio;
        this.refusalRadio = refusalRadio;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i = OperationCrossTransitMoving.INITIAL_INDEX;
        OperationCrossTransitMoving fragment = this.operation;
        fragment.getClass();
        AlertDialog dialogHolder = (AlertDialog) dialog;
        String str = "";
        // The three checks run in order and a later one overwrites an earlier result, so if
        // several buttons report checked, refusal wins over shortage and shortage wins over
        // defect.
        if (this.defectRadio.isChecked()) {
            str = "Брак";
        }
        if (this.shortageRadio.isChecked()) {
            str = "Недостача";
        }
        if (this.refusalRadio.isChecked()) {
            str = "Отказ";
        }
        if (!str.isEmpty()) {
            // Index -1 is the positive button, which is disabled so it cannot be pressed again for
            // the same request.
            dialogHolder.getButton(-1).setEnabled(false);
            OperationCrossTransitMoving owner = this.operation;
            // currentLine must be non-null here, because its cargo UID and source location are
            // read without a check.
            String str2 = owner.currentLine.cargo_uid;
            CargoItem2 line = owner.currentLine;
            ProblemRequest request = new ProblemRequest(str, str2, line.location_from);
            owner.checkRemainingQty(request, "ProblemsCrossTransit");
        }
    }
}
