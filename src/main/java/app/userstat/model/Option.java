/*
 * Writes an int and three strings into a Parcel as fields 2 to 5 in declaration order. The writes
 * sit between a_2.u0 and the a_2.x0 call given its result.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Option extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Option> CREATOR = new ParcelCreator(18);
    public int index;
    public String kind;
    public String caption;
    public String value;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        int index = this.index;
        // index is the only int field, so only it gets the a_2.w0 call with 4 before
        // Parcel.writeInt.
        a_2.w0(parcel, 2, 4);
        parcel.writeInt(index);
        a_2.r0(parcel, 3, this.kind);
        a_2.r0(parcel, 4, this.caption);
        a_2.r0(parcel, 5, this.value);
        a_2.x0(parcel, header);
    }
}
