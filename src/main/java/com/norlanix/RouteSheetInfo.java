/*
 * Immutable route-sheet record with value semantics over its seven fields. fieldValues lists them
 * in a fixed order that equals, hashCode and toString all rely on. getDesc builds a styled
 * multi-line description from the gate name and whichever of bailor, vehicle and driver are
 * non-empty.
 */
package com.norlanix;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import base.WareKeyBase;

import java.util.Arrays;
import java.util.UUID;

public final class RouteSheetInfo extends WareKeyBase {
    private final UUID routeSheetUid;
    private final String routeSheetTitle;
    private final String gateName;
    private final String gateBc;
    private final String bailorName;
    private final String vehicleName;
    private final String driver;

    public RouteSheetInfo(UUID routeSheetUid, String routeSheetTitle, String gateName, String gateBc, String bailorName, String vehicleName, String driver) {
        this.routeSheetUid = routeSheetUid;
        this.routeSheetTitle = routeSheetTitle;
        this.gateName = gateName;
        this.gateBc = gateBc;
        this.bailorName = bailorName;
        this.vehicleName = vehicleName;
        this.driver = driver;
    }

    public String bailorName() {
        return this.bailorName;
    }

    public String driver() {
        return this.driver;
    }

    @Override
    public final boolean equals(Object o) {
        boolean isRouteSheetInfo = false;
        if (o != null) {
            Class otherClass = o.getClass();
            // Only the exact RouteSheetInfo class matches. All seven values are then compared
            // pairwise by Arrays.equals, so a null field equals a null field.
            if (RouteSheetInfo.class == otherClass) {
                isRouteSheetInfo = Arrays.equals(this.fieldValues(), ((RouteSheetInfo)o).fieldValues());
            }
        }

        return isRouteSheetInfo;
    }

    public String gateBc() {
        return this.gateBc;
    }

    public String gateName() {
        return this.gateName;
    }

    public CharSequence getDesc(Context context) {
        // Style 1 is Typeface.BOLD and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so each value is bold
        // without the bold spreading to text appended later.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder().append((CharSequence)gateName, new StyleSpan(1), 33);
        // isBailor stays true until the first optional line is written, so exactly one blank line
        // separates the gate name from the first line present. With only a driver, the result is
        // the gate, an empty line, then the driver label and name.
        boolean isBailor = true;

        // XOR with true is plain negation, so this runs for a non-null, non-empty bailorName.
        if (TextUtils.isEmpty((CharSequence)this.bailorName) ^ true) {
            stringBuilder.append((CharSequence)"\n");
            isBailor = false;
            stringBuilder.append((CharSequence)"\n").append((CharSequence)context.getString(2131886609));
            stringBuilder.append((CharSequence)" ").append((CharSequence)this.bailorName, new StyleSpan(1), 33);
        }

        if (TextUtils.isEmpty((CharSequence)this.vehicleName) ^ true) {
            boolean isVehicle;
            // Both branches leave the flag false, so no later line adds the extra break.
            if (isBailor) {
                stringBuilder.append((CharSequence)"\n");
                isVehicle = false;
            } else {
                isVehicle = isBailor;
            }

            stringBuilder.append((CharSequence)"\n").append((CharSequence)context.getString(2131886593));
            stringBuilder.append((CharSequence)" ").append((CharSequence)this.vehicleName, new StyleSpan(1), 33);
            isBailor = isVehicle;
        }

        if (TextUtils.isEmpty((CharSequence)this.driver) ^ true) {
            if (isBailor) {
                stringBuilder.append((CharSequence)"\n");
            }

            stringBuilder.append((CharSequence)"\n").append((CharSequence)context.getString(2131886515));
            stringBuilder.append((CharSequence)" ").append((CharSequence)this.driver, new StyleSpan(1), 33);
        }

        return (CharSequence)stringBuilder;
    }

    @Override
    public final int hashCode() {
        // Mixes the class hash into Arrays.hashCode of the same values that equals compares, so
        // equal objects hash alike.
        return Arrays.hashCode(this.fieldValues()) * 31 + RouteSheetInfo.class.hashCode();
    }

    public String routeSheetTitle() {
        return this.routeSheetTitle;
    }

    public UUID routeSheetUid() {
        return this.routeSheetUid;
    }

    @Override
    public final String toString() {
        // Field names are split from a constant in the same order as fieldValues, giving
        // RouteSheetInfo[routeSheetUid=..., routeSheetTitle=..., ..., driver=...]. Changing either
        // order mislabels the values.
        Object[] names = this.fieldValues();
        String[] fields;
        if ("routeSheetUid;routeSheetTitle;gateName;gateBc;bailorName;vehicleName;driver".length() == 0) {
            fields = new String[0];
        } else {
            fields = "routeSheetUid;routeSheetTitle;gateName;gateBc;bailorName;vehicleName;driver".split(";");
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(RouteSheetInfo.class.getSimpleName());
        stringBuilder.append("[");

        for(int i = 0; i < fields.length; ++i) {
            stringBuilder.append(fields[i]);
            stringBuilder.append("=");
            stringBuilder.append(names[i]);
            if (i != fields.length - 1) {
                stringBuilder.append(", ");
            }
        }

        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public String vehicleName() {
        return this.vehicleName;
    }

    /**
     * Builds a new array on every call, in the order the name list in toString expects.
     */
    public final Object[] fieldValues() {
        return new Object[]{this.routeSheetUid, this.routeSheetTitle, this.gateName, this.gateBc, this.bailorName, this.vehicleName, this.driver};
    }
}
