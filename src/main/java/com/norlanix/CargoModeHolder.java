/*
 * Wraps a single StatisticsHolder.StatPeriod value that is fixed at construction and not exposed.
 */
package com.norlanix;

import com.norlanix.StatisticsHolder.StatPeriod;

public class CargoModeHolder {
    private final StatPeriod mode;

    public CargoModeHolder(StatPeriod mode) {
        this.mode = mode;
    }
}
