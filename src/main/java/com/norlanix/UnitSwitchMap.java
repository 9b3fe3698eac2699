/*
 * Builds a lookup from ToleranceUnit ordinals to case numbers for a switch: KG maps to 1, PERCENT
 * to 2, and any other unit stays 0.
 */
package com.norlanix;

public abstract class UnitSwitchMap {

    // Maps OperationSettings.ToleranceUnit constants to switch case indexes
    public static final int[] $SwitchMap$com$norlanix$WorkSettings$Unit = new int[OperationSettings.ToleranceUnit.values().length];

    static {
        // Each entry is set in its own try, so a missing enum constant leaves only that slot at 0.
        try {
            $SwitchMap$com$norlanix$WorkSettings$Unit[OperationSettings.ToleranceUnit.KG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$norlanix$WorkSettings$Unit[OperationSettings.ToleranceUnit.PERCENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
