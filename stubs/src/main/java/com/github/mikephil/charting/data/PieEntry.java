/*
 * Stand-in for the MPAndroidChart library (served only from JitPack, which this build cannot
 * reach): the chart data that the statistics screen hands to its charts, as plain holders.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public String label;

    public PieEntry(float value) {
        super(0, value);
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
