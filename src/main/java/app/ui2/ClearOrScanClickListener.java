/*
 * Click handler for a TextInputEditTextWMS field that acts in one of two modes. Mode 0 opens the
 * barcode scanner through the field's own launcher, titled with the field's hint. Any other mode
 * clears the field and reports an empty entry to its enter listener.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norlanix.BarcodeScannerActivity;
import com.norlanix.view.TextInputEditTextWMS;

import java.util.Objects;
import androidx.activity.result.ActivityResultLauncher;

public final class ClearOrScanClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final TextInputEditTextWMS input;

    public ClearOrScanClickListener(TextInputEditTextWMS textInputEditTextWMS, int i) {
        this.mode = i;
        this.input = textInputEditTextWMS;
    }

    @Override
    public final void onClick(View view) {
        TextInputEditTextWMS textInputEditTextWMS = input;
        switch (mode) {
            case 0:
                int i = TextInputEditTextWMS.DEFAULT_MODE;
                // The scanner opens only for a visible, enabled field, and focus moves to it
                // before launching.
                if (textInputEditTextWMS.isShown() && textInputEditTextWMS.isEnabled()) {
                    textInputEditTextWMS.requestFocus();
                    // A null hint becomes an empty scanner title.
                    String string = Objects.toString(textInputEditTextWMS.getHint(), "");
                    ActivityResultLauncher launcher = textInputEditTextWMS.scannerLauncher;
                    Context context = view.getContext();
                    int scannerPauseDurationMillis = BarcodeScannerActivity.DEFAULT_ZERO;
                    Intent intent = new Intent(context, (Class<?>) BarcodeScannerActivity.class);
                    intent.putExtra("BARCODE_SCANNER_TITLE", string);
                    launcher.launch(intent);
                    break;
                }
                break;
            default:
                int i2 = TextInputEditTextWMS.DEFAULT_MODE;
                // Text is reset only when the field currently holds an Editable.
                if (textInputEditTextWMS.getText() != null) {
                    textInputEditTextWMS.setText("");
                }
                ResultListener onResultListener = textInputEditTextWMS.onEnterListener;
                if (onResultListener != null) {
                    // The listener is notified with "" and true even if the field was already
                    // empty.
                    onResultListener.onResult("", true);
                    break;
                }
                break;
        }
    }
}
