/*
 * Filters operation settings by predefined name: with checkName set, only settings whose
 * namePredefinedOperationPS appears in names pass; with it cleared, every setting passes and names
 * is not read.
 */
package com.norlanix;

import java.util.List;
import java.util.function.Predicate;

final public class PredefinedOperationFilter implements Predicate {

    public final boolean checkName;

    public final List names;

    public PredefinedOperationFilter(List _names, boolean _checkName) {
        checkName = _checkName;
        names = _names;
    }

    @Override
    public final boolean test(Object obj) {
        OperationSetting newOperation = (OperationSetting)obj;
        if (checkName && !names.contains(newOperation.namePredefinedOperationPS)) return false;
        return true;
    }
}
