/*
 * Parcelable user record of UID, name and barcode whose identity is the UID alone. equals and
 * hashCode ignore the name and barcode, and toString returns only the name.
 */
package com.norlanix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class UserInfo implements Parcelable {

    private final String UserUID;

    private final String UserName;
    private final String barcode;

    public UserInfo(String uid, String name, String barcode) {
        UserUID = uid;
        UserName = name;
        this.barcode = barcode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        UserInfo userInfo = (UserInfo) obj;
        // Two users with the same UID but different names or barcodes are equal.
        return UserUID.equals(userInfo.UserUID);
    }

    public String getBarcode() {
        return barcode;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserUID() {
        return UserUID;
    }

    @Override
    public int hashCode() {
        return Objects.hash(UserUID);
    }

    @Override
    public String toString() {
        return UserName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes UID, name and barcode in that order. The Parcel constructor reads them back in
        // the same order, so the two must change together.
        dest.writeString(UserUID);
        dest.writeString(UserName);
        dest.writeString(this.barcode);
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public UserInfo(Parcel in) {
        UserUID = in.readString();
        UserName = in.readString();
        this.barcode = in.readString();
    }
}
