/*
 * Holds a single numeric value for a chart.
 */
package app.charts;

/**
 * One value plotted on a chart.
 */
public class ChartValue {
    public double value;
}
