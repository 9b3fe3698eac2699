/*
 * Chart statistics made of line points (date, operation, quantity) and pie slices (operation,
 * quantity, rank). The static accessors expose these fields to IntKeyExtractor and other function
 * objects. The instance queries use those objects to sort, filter and map the two lists.
 */
package com.norlanix;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import app.adapters.FunctionMapper;

import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.Objects;
import java.util.stream.Collectors;

import java.util.List;

public class OperationStatistics {
    public List<LineStatistic> statLineChart;
    public List<PieStatistic> statPieChart;

    /**
     * Public static wrappers over the private getters, so function classes such as IntKeyExtractor
     * can call them.
     */
    public static String pieOperation(PieStatistic pieStatistic) {
        return operationOfPie(pieStatistic);
    }
    public static String lineOperation(LineStatistic lineStatistic) {
        return operationOfLine(lineStatistic);
    }
    public static boolean lineHasOperation(String str, LineStatistic lineStatistic) {
        return hasOperation(str, lineStatistic);
    }
    public static int pieQty(PieStatistic pieStatistic) {
        return qtyOfPie(pieStatistic);
    }
    public static int pieRank(PieStatistic pieStatistic) {
        return rankOfPie(pieStatistic);
    }
    public static int lineQty(LineStatistic lineStatistic) {
        return qtyOfLine(lineStatistic);
    }

    private static int qtyOfPie(PieStatistic pieStatistic){
        return pieStatistic.qty;
    }
    private static int rankOfPie(PieStatistic pieStatistic) {
        return pieStatistic.rank;
    }
    private static String operationOfPie(PieStatistic pieStatistic){
        return pieStatistic.operation;
    }
    private static boolean hasOperation(String str, LineStatistic lineStatistic){
        return Objects.equals(lineStatistic.operation, str);
    }
    private static int qtyOfLine(LineStatistic lineStatistic){
        return lineStatistic.qty;
    }
    private static String operationOfLine(LineStatistic lineStatistic){
        return lineStatistic.operation;
    }

    /**
     * Chart grouping periods; each name carries its serialized form through SerializedName.
     */
    public enum ChartPeriod {
        @SerializedName("BY_DAY") BY_DAY(R.string.chart_as_days),
        @SerializedName("BY_WEEK") BY_WEEK(R.string.chart_as_weeks),
        @SerializedName("BY_MONTH") BY_MONTH(R.string.chart_as_months);

        /**
         * The field is transient, so Gson neither writes nor reads the resource id.
         */
        private final transient int resId;

        ChartPeriod(int i) {
            this.resId = i;
        }
        public String toString(Context context) {
            return context.getString(this.resId);
        }
    }
    /**
     * Sorts slices by quantity, highest first, and breaks ties by rank, lowest first, then maps
     * the first slice with FunctionMapper kind 27. With A at qty 5 rank 2 and B at qty 5 rank 1, B
     * wins. An empty list gives null.
     */
    public String getBestOperation() {
        return (String) this.statPieChart.stream()
               .sorted(Comparator.comparingInt(new IntKeyExtractor(1)).reversed().thenComparingInt(new IntKeyExtractor(2)))
               .map(new FunctionMapper(27))
               .findFirst()
               .orElse(null);
    }
    /**
     * Keeps only the line points that pass StringPredicate kind 1 for the given string.
     */
    public List<LineStatistic> getFilteredStatLineChart(String str) {
        return (List) this.statLineChart.stream()
               .filter(new StringPredicate(str, 1))
               .collect(Collectors.toList());
    }
    /**
     * Orders line points by quantity, highest first, and maps them with FunctionMapper kind 26.
     * distinct keeps the first occurrence of each value, so results follow each operation's
     * highest single quantity.
     */
    public List<String> getOperations() {
        return (List) this.statLineChart.stream()
               .sorted(Comparator.comparingInt(new IntKeyExtractor(0)).reversed())
               .map(new FunctionMapper(26))
               .distinct()
               .collect(Collectors.toList());
    }


    public static class LineStatistic {
        public LocalDateTime date;
        public String operation;
        public int qty;
    }

    public static class PieStatistic {
        public String operation;
        public int qty;
        public int rank;
    }
}
