/*
 * Writes an int and a string array into a Parcel as fields 2 and 3. Both writes sit between a_2.u0
 * and the a_2.x0 call given its result.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class NameList extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<NameList> CREATOR = new ParcelCreator(13);
    public int code;
    public String[] names;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        int code = this.code;
        a_2.w0(parcel, 2, 4);
        parcel.writeInt(code);
        // The whole names array is field 3, written in one a_2.s0 call rather than element by
        // element.
        a_2.s0(parcel, 3, this.names);
        a_2.x0(parcel, header);
    }
}
