/*
 * Consumer that stores each accepted object as the base unit of the held BarcodeItem. The object
 * is cast to BaseUnit, so any other type fails with ClassCastException, while null is stored as
 * is.
 */
package app.packing.dialog;

import com.norlanix.BaseUnit;
import com.norlanix.BarcodeItem;


import java.util.function.Consumer;

public final class BaseUnitConsumer implements Consumer {
    public final int type;
    public final BarcodeItem ratio;

    public BaseUnitConsumer(BarcodeItem ratio, int type) {
        this.type = type;
        this.ratio = ratio;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                this.ratio.baseUnit = (BaseUnit) obj;
                return;
            default:
                this.ratio.baseUnit = (BaseUnit) obj;
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        // Keeps the default composition: the returned consumer runs this accept first, then the
        // given one.
        return Consumer.super.andThen(consumer);
    }
}
