/*
 * Writes a nested Address, two strings and four arrays into a Parcel as fields 2 to 8 in
 * declaration order. The writes sit between a_2.u0 and the a_2.x0 call given its result.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Report extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Report> CREATOR = new ParcelCreator(16);
    public Address info;
    public String heading;
    public String author;
    public Tally[] sections;
    public Option[] figures;
    public String[] tags;
    public NameList[] lists;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        // The nested Address and the Tally, Option and NameList arrays are passed the incoming
        // flags. The tags string array at field 7 goes through a_2.s0 without them.
        a_2.q0(parcel, 2, this.info, flags);
        a_2.r0(parcel, 3, this.heading);
        a_2.r0(parcel, 4, this.author);
        a_2.t0(parcel, 5, this.sections, flags);
        a_2.t0(parcel, 6, this.figures, flags);
        a_2.s0(parcel, 7, this.tags);
        a_2.t0(parcel, 8, this.lists, flags);
        a_2.x0(parcel, header);
    }
}
