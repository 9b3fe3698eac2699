package com.google.android.gms.internal.clearcut;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the parcel helper of the Play-services clearcut client (an obfuscated internal
 * class of play-services-clearcut, which no registry serves here): reads an optional parcelable
 * written behind a presence flag.
 */
public final class s_2 {
    private s_2() {
    }

    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
