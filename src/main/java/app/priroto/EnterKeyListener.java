/*
 * Handles the Enter key on release for text fields in two dialogs. Mode 0 serves the resource
 * field of ResourceEntryFragment and matches the typed text against resource barcodes. Modes 1 and
 * 2 store a BatchEditDialog field's text in its bound PropertyValue, as a parsed number or as a
 * string, and then move focus to the next empty field. Any other mode treats the field as a date.
 * holder is the view to focus next in mode 0 and a FormHolder in every other mode.
 */
package app.priroto;

import androidx.fragment.app.DialogFragment;

import app.gs1.DateUtils;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import app.adapters.BatchEditDialog;
import app.adapters.BatchPropertyController;
import app.databinding.FormHolder;



import com.norlanix.PropertyValue;
import com.norlanix.UserInfo;
import com.norlanix.view.TextInputEditTextWMS;

import java.time.LocalDateTime;
import java.util.Objects;

import java.util.ArrayList;

public final class EnterKeyListener implements View.OnKeyListener {
  public final int mode;
  public final DialogFragment owner;
  public final Object holder;

  public EnterKeyListener(final DialogFragment owner, final Object o, final int v) {
    mode = v;
    this.owner = owner;
    holder = o;
  }

  @Override
  public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
    switch (mode) {
      case 0: {
        final ResourceEntryFragment fragment = (ResourceEntryFragment) owner;
        // Only the Enter release is handled, so each press acts once; the press event falls
        // through and returns false.
        if (event != null && keyCode == KeyEvent.KEYCODE_ENTER
            && event.getAction() == KeyEvent.ACTION_UP) {
          final String text = fragment.resourceInput.getText().toString().trim();
          // Blank input is not consumed and returns false.
          if (!TextUtils.isEmpty(text)) {
            // The field is cleared first, so an unknown barcode leaves it empty; a match refills
            // it with the resource's text.
            fragment.resourceInput.setText("");
            // Select the resource whose barcode was scanned or typed
            for (final UserInfo resource : (ArrayList<UserInfo>) fragment.resources) {
              if (!resource.getBarcode().equals(text))
                continue;
              fragment.selectedResource = resource;
              fragment.updateSaveButton();
              // Passing false sets the text without filtering, so the dropdown is not refreshed
              // for the new text.
              fragment.resourceInput.setText(resource.toString(), false);
              fragment.resourceInput.dismissDropDown();
              ((AutoCompleteTextView) holder).requestFocus();
              break;
            }
            // The key is consumed whether or not any resource matched.
            return true;
          }
        }
        return false;
      }
      case 1: {
        final BatchEditDialog dialog = (BatchEditDialog) owner;
        if (event != null && event.getAction() == KeyEvent.ACTION_UP
            && keyCode == KeyEvent.KEYCODE_ENTER) {
          final BatchPropertyController controller = dialog.presenter;
          final TextInputEditTextWMS input = ((FormHolder) holder).input;
          final PropertyValue value = controller.findPropertyForView(input);
          if (value != null)
            value.setValue(androidx.activity.result.c.parseDoubleOrZero(Objects.toString(input.getText(), "")));
          controller.focusNextEmptyField(false);
          return true;
        }
        return false;
      }
      case 2: {
        final BatchEditDialog dialog = (BatchEditDialog) owner;
        if (event != null && event.getAction() == KeyEvent.ACTION_UP
            && keyCode == KeyEvent.KEYCODE_ENTER) {
          final BatchPropertyController controller = dialog.presenter;
          final TextInputEditTextWMS input = ((FormHolder) holder).input;
          final PropertyValue value = controller.findPropertyForView(input);
          if (value != null)
            value.setValue(Objects.toString(input.getText(), ""));
          controller.focusNextEmptyField(false);
          return true;
        }
        return false;
      }
      default: {
        final BatchEditDialog dialog = (BatchEditDialog) owner;
        // In this mode every key release is consumed, not just Enter, while key presses pass
        // through.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
          if (keyCode == KeyEvent.KEYCODE_ENTER) {
            final BatchPropertyController controller = dialog.presenter;
            final TextInputEditTextWMS input = ((FormHolder) holder).input;
            final String text = Objects.toString(input.getText(), "");
            final boolean empty = TextUtils.isEmpty(text);
            final BatchEditDialog target = controller.dialog;
            // An empty field stores DateUtils.EMPTY_VALUE and opens a date picker starting at the
            // current time.
            if (empty) {
              final PropertyValue value = controller.findPropertyForView(input);
              if (value != null)
                value.setValue(DateUtils.EMPTY_VALUE);
              target.showDatePickerFor(input, LocalDateTime.now());
            } else {
              final LocalDateTime time = DateUtils.parse(text);
              // Text that DateUtils rejects clears the field and shows an alert containing that
              // text; a valid date goes through setDateValue.
              if (DateUtils.isInvalid(time)) {
                input.setText("");
                target.showAlert(2131886233, text);
              } else {
                controller.setDateValue(input, time, true);
              }
            }
          }
          return true;
        }
        return false;
      }
    }
  }
}
