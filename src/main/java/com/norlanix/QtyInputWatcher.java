/*
 * Takes the text entered in the dialog opened by QtyPickerClickListener and stores it as a number
 * in a ContainerInfo. Mode 0 sets labelQty and any other mode sets boxQty; the matching text view
 * of the CargoSpaceViewHolder then shows the stored value.
 */
package com.norlanix;

import android.support.v4.media.session.a_2;
import android.widget.TextView;

import androidx.activity.result.c;

public final class QtyInputWatcher extends a_2 {
    /**
     * 0 for labelQty, anything else for boxQty.
     */
    public final int mode;
    public final ContainerInfo qtyValues;
    public final CargoSpaceViewHolder holder;

    public QtyInputWatcher(ContainerInfo containerInfo, CargoSpaceViewHolder cargoSpaceViewHolder, int i) {
        super(0);
        this.mode = i;
        this.qtyValues = containerInfo;
        this.holder = cargoSpaceViewHolder;
    }

    @Override
    public final void b0(String str) {
        switch (this.mode) {
            case 0:
                Integer labelQty = c.parseIntOrNull(str);
                // A null result from c.parseIntOrNull is stored and shown as 0.
                if (labelQty == null) {
                    labelQty = 0;
                }
                this.qtyValues.labelQty = labelQty;
                ((TextView) this.holder.binding.labelQtyText).setText(String.valueOf(labelQty));
                return;
            default:
                // Same handling as mode 0, for boxQty and its text view.
                Integer boxQty = c.parseIntOrNull(str);
                if (boxQty == null) {
                    boxQty = 0;
                }
                this.qtyValues.boxQty = boxQty;
                ((TextView) this.holder.binding.boxQtyText).setText(String.valueOf(boxQty));
                return;
        }
    }
}
