/*
 * Stand-in for the MPAndroidChart library (served only from JitPack, which this build cannot
 * reach): the chart settings that the statistics screen makes. A chart renderer is not rebuilt,
 * so the charts hold their settings and draw nothing.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public boolean customAxisMin;
    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;
    public float granularity = 1.0f;
    public boolean granularityEnabled;
    public boolean drawGridLines = true;
    public ValueFormatter valueFormatter;

    public void setValueFormatter(ValueFormatter formatter) {
        // Null is kept as null; the library falls back to a default formatter.
        valueFormatter = formatter;
    }
}
