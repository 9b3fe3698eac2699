/*
 * Parcelable pair of an item unit type and a destination string, with a settings id that is
 * carried through parcels. Equality and hashing use type and dest only, so two targets with
 * different settingsId are equal. Parcel reading and writing must keep the same field order: type,
 * dest, settingsId.
 */
package com.norlanix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class RouteTarget
    implements Parcelable
{
    /**
     * Android uses this creator to rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<RouteTarget> CREATOR = new Parcelable.Creator<RouteTarget>()
    {
        public RouteTarget createFromParcel(Parcel parcel) {
            return (RouteTarget)new RouteTarget(parcel);
        }

        public RouteTarget[] newArray(int i) {
            return new RouteTarget[i];
        }
    };
    public final String dest;
    /**
     * Left at 0 by the public constructor; only the Parcel constructor sets it.
     */
    public int settingsId;
    public final ItemUnitInfo type;

    public RouteTarget(ItemUnitInfo typeVal, String destination) {
        type = typeVal;
        dest = destination;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    public RouteTarget(Parcel parcel) {
        type = (ItemUnitInfo)parcel.readParcelable(ItemUnitInfo.class.getClassLoader());
        dest = parcel.readString();
        settingsId = parcel.readInt();
    }

    /**
     * Calls equals on this object's type and dest, so a null in either throws
     * NullPointerException.
     */
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RouteTarget routeTarget = (RouteTarget) obj;
        if (!this.type.equals(routeTarget.type) || !this.dest.equals(routeTarget.dest)) {
            z = false;
        }
        return z;
    }

    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        return Objects.hash(this.type, this.dest);
    }

    public String toString() {
        // Formats as type, a dash, then destination; settingsId is not shown.
        return String.format("%s — %s", this.type, this.dest);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.type, flags);
        parcel.writeString(this.dest);
        parcel.writeInt(this.settingsId);
    }
}
