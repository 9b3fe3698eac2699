/*
 * Gives each StockDateType ordinal a small case number for switches: ProductionDate 1, ShelfLife
 * 2, any other constant 0, with a missing constant skipped via NoSuchFieldError.
 */
package app.adapters;

import com.norlanix.StockDateType;

// Ordinal lookup table for switches over StockDateType.
public abstract class DateTypeSwitchMap {
    public static final int[] $SwitchMap$com$norlanix$StockDateType = new int[StockDateType.values().length];

    static {
        try {
            $SwitchMap$com$norlanix$StockDateType[StockDateType.ProductionDate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$norlanix$StockDateType[StockDateType.ShelfLife.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
