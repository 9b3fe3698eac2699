/*
 * On click, opens the controller's reference dialog for the TextView held in the binding; both
 * modes do the same thing, so the mode does not change the result.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.wms.view.Builder;

public final class TextClickListener implements View.OnClickListener {
    public final int mode;
    public final BatchEditDialog presenter;
    public final Builder binding;

    public TextClickListener(BatchEditDialog presenter, Builder binding, int i) {
        this.mode = i;
        this.presenter = presenter;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                presenter.presenter.showReferenceDialog((TextView) binding.target);
                return;
            default:
                presenter.presenter.showReferenceDialog((TextView) binding.target);
        }
    }
}
