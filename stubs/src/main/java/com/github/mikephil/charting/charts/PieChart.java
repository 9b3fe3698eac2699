/*
 * Stand-in for the MPAndroidChart library (served only from JitPack, which this build cannot
 * reach): the chart settings that the statistics screen makes. A chart renderer is not rebuilt,
 * so the charts hold their settings and draw nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart {
    public float centerTextSize;
    public boolean drawHole = true;
    public int holeColor;
    public int transparentCircleColor;
    public int transparentCircleAlpha;
    /**
     * Start at 0, unlike the library's 50 and 55 percent defaults.
     */
    public float holeRadius;
    public float transparentCircleRadius;
    public boolean drawCenterText = true;
    public boolean rotationEnabled = true;
    public int entryLabelColor;
    public float entryLabelTextSize;
    public PieData data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stored as given; the library converts this size, and the entry label size, from dp to
     * pixels.
     */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setData(PieData data) {
        this.data = data;
    }
}
