/*
 * Writes an int count and a string into a Parcel as fields 2 and 3, between a_2.u0 and the a_2.x0
 * call that takes its result.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Tally extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Tally> CREATOR = new ParcelCreator(23);
    public int count;
    public String text;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        int count = this.count;
        // count gets a_2.w0 with field 2 and 4 before Parcel.writeInt, while the string at field 3
        // goes through a_2.r0 alone.
        a_2.w0(parcel, 2, 4);
        parcel.writeInt(count);
        a_2.r0(parcel, 3, this.text);
        a_2.x0(parcel, header);
    }
}
