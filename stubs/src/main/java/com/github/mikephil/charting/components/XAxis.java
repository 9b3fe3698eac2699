/*
 * Stand-in for the MPAndroidChart library (served only from JitPack, which this build cannot
 * reach): the chart settings that the statistics screen makes. A chart renderer is not rebuilt,
 * so the charts hold their settings and draw nothing.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Where the labels go: 1 top, 2 bottom, 3 both sides, 4 top inside, 5 bottom inside. */
    public int position = 1;
}
