/*
 * Maps each ChartPeriod constant's ordinal to a fixed case number: BY_MONTH to 1, BY_WEEK to 2 and
 * BY_DAY to 3. The table is filled once, in the static initializer, when the class loads.
 */
package app.stat.ui;

import com.norlanix.OperationStatistics;

// Ordinal lookup used by switches over OperationStatistics.ChartPeriod
public abstract class ChartModeMap {
    /**
     * The array is indexed by ordinal and sized to the enum, and any constant not set below keeps
     * the default 0.
     */
    public static final int[] $SwitchMap$com$norlanix$OperationStatistics$ChartPeriod =
            new int[OperationStatistics.ChartPeriod.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time only leaves its own
        // slot at 0 and the other slots are still filled.
        try {
            $SwitchMap$com$norlanix$OperationStatistics$ChartPeriod[OperationStatistics.ChartPeriod.BY_MONTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$norlanix$OperationStatistics$ChartPeriod[OperationStatistics.ChartPeriod.BY_WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$norlanix$OperationStatistics$ChartPeriod[OperationStatistics.ChartPeriod.BY_DAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
