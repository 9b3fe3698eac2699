/*
 * Maps each view of the document header page to every name that the page's code uses. Fourteen
 * views come in, and each is stored under one to four final names, so every name of a view reaches
 * the same widget.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * The header page of a new document: the document type and the movement type with their choose
 * buttons, the counterparty and location drop-downs, the base document, container and incoming
 * number fields. The code names each view under several names; they are joined here.
 */
public final class HeaderFragmentBinding {
    public final View root;
    public final TextInputEditTextWMS documentNumberInput, returnDocInput, returnDocText, selectedReturnText;
    public final TextInputEditTextWMS containerInput;
    public final TextInputEditTextWMS noteInput, noteText, commentText;
    public final TextInputLayout documentNumberLayout, firstField;
    public final TextInputLayout containerLayout, typeLayout;
    public final TextInputLayout noteLayout, operationLayout, thirdField;
    public final TextInputLayout priorityLayout, secondField;
    public final MaterialAutoCompleteTextView priorityInput, counterpartyInput;
    public final TextView operationButton, counterpartyButton;
    public final TextView operationLabel, typeInput, documentTypeText;
    public final MaterialAutoCompleteTextView locationInput, detailInput;
    public final TextView receiptButton;
    public final TextView receiptLabel, operationInput, returnItemText;

    /**
     * Arguments of the same type sit side by side, such as three edits and four layouts, so a
     * swapped argument compiles but binds the wrong view under all its names.
     */
    public HeaderFragmentBinding(View root, TextInputEditTextWMS documentNumberInput, TextInputEditTextWMS containerInput,
                                 TextInputEditTextWMS noteInput, TextInputLayout documentNumberLayout, TextInputLayout containerLayout,
                                 TextInputLayout noteLayout, TextInputLayout priorityLayout, MaterialAutoCompleteTextView priorityInput,
                                 TextView operationButton, TextView operationLabel, MaterialAutoCompleteTextView locationInput,
                                 TextView receiptButton, TextView receiptLabel) {
        this.root = root;
        // The document number, return document and selected return names all point to one input,
        // so text set through one name shows under every name.
        this.documentNumberInput = this.returnDocInput = this.returnDocText = this.selectedReturnText = documentNumberInput;
        this.containerInput = containerInput;
        this.noteInput = this.noteText = this.commentText = noteInput;
        this.documentNumberLayout = this.firstField = documentNumberLayout;
        this.containerLayout = this.typeLayout = containerLayout;
        this.noteLayout = this.operationLayout = this.thirdField = noteLayout;
        this.priorityLayout = this.secondField = priorityLayout;
        // The priority drop-down is also the counterparty input and, as a TextView, also
        // counterpartyButton, so listeners set through any of these names act on one widget.
        this.priorityInput = this.counterpartyInput = priorityInput;
        this.counterpartyButton = priorityInput;
        this.operationButton = operationButton;
        this.operationLabel = this.typeInput = this.documentTypeText = operationLabel;
        this.locationInput = this.detailInput = locationInput;
        this.receiptButton = receiptButton;
        this.receiptLabel = this.operationInput = this.returnItemText = receiptLabel;
    }
}
