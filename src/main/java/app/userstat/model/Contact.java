/*
 * Writes fourteen string fields into a Parcel as AbstractSafeParcelable data. Each string is
 * passed to a_2.r0 with its own field number. All the writes sit between the a_2.u0 call and the
 * a_2.x0 call that takes its result.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Contact extends AbstractSafeParcelable {
    /**
     * Android finds this public static CREATOR field by name when it reads instances back from a
     * Parcel.
     */
    @RecentlyNonNull
    public static final Parcelable.Creator<Contact> CREATOR = new ParcelCreator(19);
    public String name;
    public String address;
    public String phone;
    public String email;
    public String city;
    public String region;
    public String postalCode;
    public String country;
    public String website;
    public String fax;
    public String mobile;
    public String note;
    public String company;
    public String department;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        // Field numbers run upward from 2, one per string in declaration order; for example, email
        // is 5, postalCode is 8 and department is 15.
        a_2.r0(parcel, 2, this.name);
        a_2.r0(parcel, 3, this.address);
        a_2.r0(parcel, 4, this.phone);
        a_2.r0(parcel, 5, this.email);
        a_2.r0(parcel, 6, this.city);
        a_2.r0(parcel, 7, this.region);
        a_2.r0(parcel, 8, this.postalCode);
        a_2.r0(parcel, 9, this.country);
        a_2.r0(parcel, 10, this.website);
        a_2.r0(parcel, 11, this.fax);
        a_2.r0(parcel, 12, this.mobile);
        a_2.r0(parcel, 13, this.note);
        a_2.r0(parcel, 14, this.company);
        a_2.r0(parcel, 15, this.department);
        a_2.x0(parcel, header);
    }
}
