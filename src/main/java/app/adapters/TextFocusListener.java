/*
 * Saves batch edit fields when they lose focus: mode 0 copies the series text into the batch, and
 * any other mode parses the shelf-life text. Gaining focus does nothing.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.View;

import app.gs1.DateUtils;

import com.norlanix.view.TextInputEditTextWMS;

import java.time.LocalDateTime;
import java.util.Objects;

public final class TextFocusListener implements View.OnFocusChangeListener {

    public final int mode;
    public final BatchEditDialog owner;

    public TextFocusListener(BatchEditDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case 0:
                if (!hasFocus) {
                    BatchPropertyController presenter = owner.presenter;
                    presenter.batch.series = Objects.toString(((TextInputEditTextWMS) presenter.dialog.binding.contentView).getText(), "");
                }
                break;
            default:
                if (!hasFocus) {
                    BatchPropertyController presenter = owner.presenter;
                    BatchEditDialog dialog = presenter.dialog;
                    String text = Objects.toString(((TextInputEditTextWMS) dialog.binding.containerView).getText(), "");
                    // An empty field calls setShelfLife with null; unparsable text is cleared and
                    // reported in a toast that shows the rejected text.
                    if (TextUtils.isEmpty(text)) {
                        presenter.setShelfLife(null, false);
                    } else {
                        LocalDateTime date = DateUtils.parse(text);
                        if (date == null) {
                            dialog.setExpiryText("");
                            dialog.showToast(2131886233, text);
                        } else if (!date.equals(presenter.batch.shelfLife)) {
                            presenter.setShelfLife(date, false);
                        }
                    }
                }
        }
    }

}
