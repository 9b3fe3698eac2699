package app.packing.dialog;

import com.norlanix.BaseUnit;
import com.norlanix.ItemRatio;


import java.util.function.Consumer;

public final class BaseUnitConsumer implements Consumer {
    public final int type;
    public final ItemRatio ratio;

    public BaseUnitConsumer(ItemRatio ratio, int type) {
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
        return Consumer.super.andThen(consumer);
    }
}
