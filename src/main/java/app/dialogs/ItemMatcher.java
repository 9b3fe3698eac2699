/*
 * Raw Predicate whose test rule is chosen by mode and compared against the stored value string.
 * Mode 0 treats the argument as a SerialNumberData and asks doesBarcodeMatch(value). Mode 1 treats
 * it as a RouteSheetInfo and matches if either gateBc or gateName equals value. Any other mode
 * compares BaseUnit.predefinedName with value. The and, negate and or methods ignore mode and use
 * the interface defaults.
 */
package app.dialogs;

import com.norlanix.BaseUnit;
import com.norlanix.RouteSheetInfo;
import com.norlanix.SerialNumberData;

import java.util.Objects;

import java.util.function.Predicate;

public final class ItemMatcher implements Predicate {
    public final int mode;
    public final String value;

    public ItemMatcher(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Predicate and(Predicate other) {
        switch (mode) {
            case 1:
                return Predicate.super.and(other);
            case 0:
                return Predicate.super.and(other);
            default:
                return Predicate.super.and(other);
        }
    }

    @Override
    public final Predicate negate() {
        switch (mode) {
            case 1:
                return Predicate.super.negate();
            case 0:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public final Predicate or(Predicate other) {
        switch (mode) {
            default:
                return Predicate.super.or(other);
            case 0:
                return Predicate.super.or(other);
            case 1:
                return Predicate.super.or(other);
        }
    }

    /**
     * Objects.equals is null-safe, so a null value matches a null name or gate. An argument of the
     * wrong type for the mode throws ClassCastException.
     */
    @Override
    public final boolean test(Object t) {
        switch (mode) {
            default:
                return Objects.equals(((BaseUnit) t).predefinedName, value);
            case 1:
                RouteSheetInfo routeSheetInfo;
                String gateBC;
                String str;
                routeSheetInfo = (RouteSheetInfo) t;
                gateBC = routeSheetInfo.gateBc();
                str = value;
                return Objects.equals(gateBC, str)
                        || Objects.equals(routeSheetInfo.gateName(), str);
            case 0:
                return ((SerialNumberData) t).doesBarcodeMatch(value);
        }
    }
}
