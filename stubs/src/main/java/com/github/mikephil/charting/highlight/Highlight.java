/*
 * Stand-in for the MPAndroidChart library (served only from JitPack, which this build cannot
 * reach): the tapped value that a selection listener is told of. The stand-in draws no values,
 * so none is ever made.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
