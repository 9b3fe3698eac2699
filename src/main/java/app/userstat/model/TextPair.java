/*
 * Writes two strings into a Parcel as fields 2 and 3, first before second, between the a_2.u0 call
 * and the a_2.x0 call that takes its result. CREATOR is the static Parcelable.Creator that Android
 * uses to read instances back.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class TextPair extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<TextPair> CREATOR = new ParcelCreator(22);
    public String first;
    public String second;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        a_2.r0(parcel, 2, this.first);
        a_2.r0(parcel, 3, this.second);
        a_2.x0(parcel, header);
    }
}
