/*
 * Carries a container name and uid across Android component boundaries by writing both strings
 * into a Parcel and rebuilding them through CREATOR, which calls the Parcel constructor.
 */
package com.norlanix;

import android.os.Parcel;
import android.os.Parcelable;

public class ContainerInfo2 implements Parcelable
{
    final String NameContainer;
    final String uidContainer;

    public ContainerInfo2(String NameContainer, String uidContainer)
    {
        this.NameContainer = NameContainer;
        this.uidContainer = uidContainer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(NameContainer);
        parcel.writeString(uidContainer);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContainerInfo2> CREATOR
            = new Parcelable.Creator<ContainerInfo2>() {
        @Override
        public ContainerInfo2 createFromParcel(Parcel in) {
            return new ContainerInfo2(in);
        }

        @Override
        public ContainerInfo2[] newArray(int size) {
            return new ContainerInfo2[size];
        }
    };
    /**
     * Reads the strings in the same order writeToParcel wrote them; swapping either side would
     * swap name and uid on arrival.
     */
    public ContainerInfo2(Parcel in) {
        NameContainer = in.readString();
        uidContainer = in.readString();
    }
}
