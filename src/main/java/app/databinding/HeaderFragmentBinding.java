package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.norlanix.view.TextInputEditTextWMS;

/**
 * The header page of a new document: the return document, container and note fields, the
 * counterparty and detail drop-downs, and the operation and receipt choices.
 */
public final class HeaderFragmentBinding {
    public final View root;
    public final TextInputEditTextWMS documentNumberInput, returnDocInput, returnDocText, returnItemText, selectedReturnText;
    public final TextInputEditTextWMS containerInput, typeInput;
    public final TextInputEditTextWMS noteInput, noteText, commentText;
    public final TextInputLayout documentNumberLayout, firstField;
    public final TextInputLayout containerLayout, typeLayout, secondField;
    public final TextInputLayout noteLayout, operationLayout;
    public final TextInputLayout priorityLayout, thirdField;
    public final MaterialAutoCompleteTextView priorityInput, counterpartyInput;
    public final TextView operationButton;
    public final TextView operationLabel, operationInput, documentTypeText;
    public final MaterialAutoCompleteTextView locationInput, detailInput;
    public final TextView receiptButton, counterpartyButton;
    public final TextView receiptLabel;

    public HeaderFragmentBinding(View root, TextInputEditTextWMS documentNumberInput, TextInputEditTextWMS containerInput,
                                 TextInputEditTextWMS noteInput, TextInputLayout documentNumberLayout, TextInputLayout containerLayout,
                                 TextInputLayout noteLayout, TextInputLayout priorityLayout, MaterialAutoCompleteTextView priorityInput,
                                 TextView operationButton, TextView operationLabel, MaterialAutoCompleteTextView locationInput,
                                 TextView receiptButton, TextView receiptLabel) {
        this.root = root;
        this.documentNumberInput = this.returnDocInput = this.returnDocText = this.returnItemText = this.selectedReturnText = documentNumberInput;
        this.containerInput = this.typeInput = containerInput;
        this.noteInput = this.noteText = this.commentText = noteInput;
        this.documentNumberLayout = this.firstField = documentNumberLayout;
        this.containerLayout = this.typeLayout = this.secondField = containerLayout;
        this.noteLayout = this.operationLayout = noteLayout;
        this.priorityLayout = this.thirdField = priorityLayout;
        this.priorityInput = this.counterpartyInput = priorityInput;
        this.operationButton = operationButton;
        this.operationLabel = this.operationInput = this.documentTypeText = operationLabel;
        this.locationInput = this.detailInput = locationInput;
        this.receiptButton = this.counterpartyButton = receiptButton;
        this.receiptLabel = receiptLabel;
    }
}
