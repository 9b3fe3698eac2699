/*
 * Mutable holder for the stat screen's loaded data and chosen periods; every field is null until
 * written.
 */
package app.stat.ui;

import com.norlanix.OperationStatistics;
import com.norlanix.StatisticsHolder;

public final class StatState {
    public StatisticsHolder response;
    public StatisticsHolder.StatPeriod formatter;
    public OperationStatistics stat;
    public OperationStatistics.ChartPeriod period;
    public String label;
}
