/*
 * Writes two strings and an int into a Parcel as fields 2, 3 and 4 in declaration order. The
 * writes sit between a_2.u0 and the a_2.x0 call that gets its result.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class KeyValue extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<KeyValue> CREATOR = new ParcelCreator(24);
    public String key;
    public String value;
    public int order;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        a_2.r0(parcel, 2, this.key);
        a_2.r0(parcel, 3, this.value);
        int order = this.order;
        // Only the int field gets a_2.w0, with field 4 and 4, before Parcel.writeInt; the strings
        // go through a_2.r0 alone.
        a_2.w0(parcel, 4, 4);
        parcel.writeInt(order);
        a_2.x0(parcel, header);
    }
}
