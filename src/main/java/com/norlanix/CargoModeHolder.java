package com.norlanix;

import com.norlanix.StatPeriod;

/**
 * Holds one StatPeriod mode, fixed at construction.
 */
public class CargoModeHolder {
    private final StatPeriod mode;

    public CargoModeHolder(StatPeriod mode) {
        this.mode = mode;
    }
}
