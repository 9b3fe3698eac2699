package com.norlanix;

/**
 * Maps Unit ordinals to case numbers: KG gives 1, PERCENT gives 2, and all others stay 0.
 */
public abstract class UnitSwitchMap {

    // Maps WorkSettings.Unit constants to switch case indexes
    public static final int[] $SwitchMap$com$norlanix$WorkSettings$Unit = new int[WorkSettings.Unit.values().length];

    static {
        // A constant absent at run time leaves its slot at 0 instead of failing class loading.
        try {
            $SwitchMap$com$norlanix$WorkSettings$Unit[WorkSettings.Unit.KG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$norlanix$WorkSettings$Unit[WorkSettings.Unit.PERCENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
