/*
 * Handles the Enter key in the batch edit dialog's series field (mode 0) and shelf-life field
 * (other modes), reading the field's text into the batch and moving on. Keys are acted on at
 * key-up, which is KeyEvent action 1, and key code 66 is KEYCODE_ENTER.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.gs1.DateUtils;

import com.norlanix.view.TextInputEditTextWMS;

import java.time.LocalDateTime;
import java.util.Objects;

public final class KeyHandler implements View.OnKeyListener {
    public final int mode;
    public final BatchEditDialog presenter;

    public KeyHandler(BatchEditDialog presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (mode) {
            case 0:
                if (keyEvent != null && keyEvent.getAction() == 1 && i == 66) {
                    BatchPropertyController controller = presenter.presenter;
                    // Only Enter key-up is consumed in this mode; other keys fall through to the
                    // view.
                    controller.batch.series = Objects.toString(((TextInputEditTextWMS) controller.dialog.binding.contentView).getText(), "");
                    controller.focusNextEmptyField(false);
                    return true;
                }
                return false;
            default:
                if (keyEvent != null) {
                    if (keyEvent.getAction() == 1) {
                        // In this mode every key-up returns true, not just Enter, but only Enter
                        // changes anything.
                        if (i == 66) {
                            BatchPropertyController controller = presenter.presenter;
                            BatchEditDialog dialog = controller.dialog;
                            String text = Objects.toString(((TextInputEditTextWMS) dialog.binding.containerView).getText(), "");
                            if (TextUtils.isEmpty(text)) {
                                // An empty field clears the shelf life and opens the picker at
                                // today's date.
                                controller.batch.shelfLife = DateUtils.EMPTY_DATE;
                                dialog.showDatePicker(LocalDateTime.now());
                            } else {
                                LocalDateTime date = DateUtils.parse(text);
                                // Unparsable text is cleared and shown in an alert; a parsed date
                                // goes to setShelfLife with true.
                                if (date == null) {
                                    dialog.setExpiryText("");
                                    dialog.showAlert(2131886233, text);
                                } else {
                                    controller.setShelfLife(date, true);
                                }
                            }
                        }
                        return true;
                    }
                }
                return false;
        }
    }
}
