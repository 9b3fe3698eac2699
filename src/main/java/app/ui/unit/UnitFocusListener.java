/*
 * Copies a field's text into the unit in presenter.store when that field loses focus. The type
 * code picks the field: 0 height, 1 length, 2 width, 3 weight and anything else ratio. The text is
 * read through presenter.holder, cast to the dialog fragment, and parsed with parseDoubleOrZero.
 * Only the three dimensions also trigger recalculateTotal, and gaining focus does nothing.
 */
package app.ui.unit;

import app.wms.view.WmsController;

import android.view.View;

import com.norlanix.BarcodeItem;

public final class UnitFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final UnitEditDialogFragment owner;

    public UnitFocusListener(UnitEditDialogFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        switch (this.type) {
            case 0:
                WmsController presenter = owner.presenter;
                // Only focus loss counts, so the value is stored when the user leaves the field.
                if (hasFocus == false) {
                    final BarcodeItem unit = (BarcodeItem)presenter.store;
                    unit.height = androidx.activity.result.c.parseDoubleOrZero(((UnitEditDialogFragment)presenter.holder).getHeight());
                    presenter.recalculateTotal();
                }
                return;

            case 1:
                WmsController presenter1 = owner.presenter;
                if (hasFocus == false) {
                    BarcodeItem unit1 = (BarcodeItem)presenter1.store;
                    unit1.length = androidx.activity.result.c.parseDoubleOrZero(((UnitEditDialogFragment)presenter1.holder).getLength());
                    presenter1.recalculateTotal();
                }
                return;
            case 2:
                WmsController presenter2 = owner.presenter;
                if (hasFocus == false) {
                    BarcodeItem unit2 = (BarcodeItem)presenter2.store;
                    unit2.width = androidx.activity.result.c.parseDoubleOrZero(((UnitEditDialogFragment)presenter2.holder).getWidth());
                    presenter2.recalculateTotal();
                }
                return;
            // Weight, like ratio below, is stored without recalculateTotal, unlike the dimensions
            // above.
            case 3:
                WmsController presenter3 = owner.presenter;
                if (hasFocus == false) {
                    BarcodeItem unit3 = (BarcodeItem)presenter3.store;
                    unit3.weight = androidx.activity.result.c.parseDoubleOrZero(((UnitEditDialogFragment)presenter3.holder).getWeight());
                }
                return;

            default:
                WmsController presenter4 = owner.presenter;
                // Type 4, which the dialog sets on the ratio field, reaches this branch.
                if (!hasFocus) {
                    BarcodeItem unit4 = (BarcodeItem)presenter4.store;
                    unit4.ratio = androidx.activity.result.c.parseDoubleOrZero(((UnitEditDialogFragment)presenter4.holder).getRatio());
                }
                return;

        }
    }
}
