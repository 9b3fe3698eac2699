/*
 * Dialog fragment whose params are read when the dialog is built, so they must be set before it is
 * shown. onCreateDialog remembers the activity's focused view and builds a numeric EditText from
 * params; OK parses that field's text as a BigDecimal and writes it into the remembered view.
 */
package input;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norlanix.view.TextInputEditTextWMS;

import java.math.BigDecimal;

import numpad.NumberInput;

/**
 * Dialog for typing a number, set up by params before it is shown. OK writes the number into the
 * input field that had focus when the dialog opened.
 */
public class ExtraInputDialog extends DialogFragment {
    public final InputParams params = new InputParams();
    public final NumberInput numberInput = new NumberInput(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Taken before the dialog is shown and takes focus; null when nothing has focus, and then
        // OK changes nothing.
        View focused = requireActivity().getCurrentFocus();
        EditText field = new EditText(requireContext());
        // Signed numbers are always allowed; the decimal point is allowed only without
        // integerOnly.
        field.setInputType(params.integerOnly
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (params.initialValue != null) {
            // Example: 2.500 shows as 2.5, and 100, stripped to 1E+2, still shows as 100 because
            // of toPlainString.
            field.setText(params.initialValue.stripTrailingZeros().toPlainString());
        }
        field.setEnabled(params.editable);
        return new AlertDialog.Builder(requireContext())
                .setTitle("Ввод числа")
                .setView(field)
                .setPositiveButton("OK", (dialog, which) -> {
                    // In a read-only dialog, or when the focused view is of another type, OK
                    // leaves it untouched.
                    if (focused instanceof TextInputEditTextWMS && params.editable) {
                        String text = field.getText().toString().trim();
                        try {
                            ((TextInputEditTextWMS) focused).setText(new BigDecimal(text).toPlainString());
                        } catch (NumberFormatException e) {
                            ((TextInputEditTextWMS) focused).setText("");
                        }
                    }
                })
                .setNegativeButton("Отмена", null)
                .create();
    }
}
