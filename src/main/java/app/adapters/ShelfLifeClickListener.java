/*
 * Click handlers for the batch edit dialog's shelf-life controls. Mode 0 opens the date picker at
 * the batch's current shelf life, and any other mode switches whether that date counts as an
 * expiry date or a production date.
 */
package app.adapters;

import android.view.View;

import com.norlanix.StockDateType;
import com.norlanix.WareBatch;

import java.time.LocalDateTime;

public final class ShelfLifeClickListener implements View.OnClickListener {
    public final int mode;
    public final BatchEditDialog presenter;

    public ShelfLifeClickListener(BatchEditDialog presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                BatchPropertyController controller = presenter.presenter;
                LocalDateTime shelfLife = controller.batch.shelfLife;
                controller.dialog.showDatePicker(shelfLife);
                return;
            }
            default: {
                BatchPropertyController controller = presenter.presenter;
                // The date type changes only while editing, and the labels are then updated to
                // match; any type other than ShelfLife becomes ShelfLife.
                if (controller.isEditing) {
                    WareBatch batch = controller.batch;
                    if (batch.typeDateShelfLife == StockDateType.ShelfLife) {
                        batch.typeDateShelfLife = StockDateType.ProductionDate;
                    } else {
                        batch.typeDateShelfLife = StockDateType.ShelfLife;
                    }
                    controller.dialog.updateDateLabels(batch.typeDateShelfLife);
                }
            }
        }
    }
}
