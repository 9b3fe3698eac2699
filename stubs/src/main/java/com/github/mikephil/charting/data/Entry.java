/*
 * Stand-in for the MPAndroidChart library (served only from JitPack, which this build cannot
 * reach): the chart data that the statistics screen hands to its charts, as plain holders.
 */
package com.github.mikephil.charting.data;

public class Entry {
    public float x;
    public final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setX(float x) {
        this.x = x;
    }
}
