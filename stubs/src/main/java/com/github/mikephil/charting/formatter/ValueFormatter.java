/*
 * Stand-in for the MPAndroidChart library (served only from JitPack, which this build cannot
 * reach): turns an axis or chart value into the label shown for it.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
