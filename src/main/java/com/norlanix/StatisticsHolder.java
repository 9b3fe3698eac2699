/*
 * Holds work statistics as a list of StatWork entries and defines the selectable reporting
 * periods.
 */
package com.norlanix;

import android.content.Context;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StatisticsHolder {
    public List<StatWork> statWorks;

    public static class StatWork {
        public String workType;
        public String workUnit;
        public double qty;
        public double grade;
    }

    public enum StatPeriod {
        @SerializedName("THIS_MONTH")
        THIS_MONTH(R.string.statistics_period_this_month),
        @SerializedName("LAST_MONTH")
        LAST_MONTH(R.string.statistics_period_last_month),
        ;

        /**
         * transient keeps resId out of Gson serialization, so a period is written only as its
         * SerializedName string.
         */
        private final transient int resId;

        StatPeriod(int resId) {
            this.resId = resId;
        }

        /**
         * Resolves the period's label through the given Context; as an overload it leaves the
         * enum's plain toString() returning the constant name.
         */
        public String toString(Context context) {
            return context.getString(resId);
        }
    }
}
