/*
 * Writes seven string fields into a Parcel as AbstractSafeParcelable data, numbered 2 to 8 in
 * declaration order. Every field write sits between the a_2.u0 call and the a_2.x0 call that
 * receives its result.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Address extends AbstractSafeParcelable {
    /**
     * Android finds this public static CREATOR field by name when it reads instances back from a
     * Parcel.
     */
    @RecentlyNonNull
    public static final Parcelable.Creator<Address> CREATOR = new ParcelCreator(20);
    public String line1;
    public String line2;
    public String town;
    public String district;
    public String province;
    public String nation;
    public String zipCode;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        a_2.r0(parcel, 2, this.line1);
        a_2.r0(parcel, 3, this.line2);
        a_2.r0(parcel, 4, this.town);
        a_2.r0(parcel, 5, this.district);
        a_2.r0(parcel, 6, this.province);
        a_2.r0(parcel, 7, this.nation);
        a_2.r0(parcel, 8, this.zipCode);
        a_2.x0(parcel, header);
    }
}
