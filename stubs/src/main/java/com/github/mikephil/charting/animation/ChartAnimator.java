/*
 * Stand-in for the MPAndroidChart library (served only from JitPack, which this build cannot
 * reach): the chart settings that the statistics screen makes. A chart renderer is not rebuilt,
 * so the charts hold their settings and draw nothing.
 */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

/** The share of the data shown, along X and along Y, that an ObjectAnimator runs from 0 to 1. */
public class ChartAnimator {
    public float phaseX = 1.0f;
    public float phaseY = 1.0f;
    public final ValueAnimator.AnimatorUpdateListener updateListener;

    public ChartAnimator(View chart) {
        // Calls invalidate, where the library's Chart listener calls postInvalidate.
        updateListener = animation -> chart.invalidate();
    }

    public void setPhaseX(float phase) {
        phaseX = phase;
    }

    public void setPhaseY(float phase) {
        phaseY = phase;
    }
}
