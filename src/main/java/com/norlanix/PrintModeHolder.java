/*
 * Wraps a single OperationStatistics.ChartPeriod value that is fixed at construction.
 */
package com.norlanix;

import com.norlanix.OperationStatistics.ChartPeriod;

public class PrintModeHolder {
    private final ChartPeriod mode;

    public PrintModeHolder(ChartPeriod mode) {
        this.mode = mode;
    }
}
