/*
 * Writes two doubles into a Parcel as fields 2 and 3. Each is preceded by a_2.w0 with its field
 * number and 8, and is then written with Parcel.writeDouble, all between a_2.u0 and the a_2.x0
 * call given its result.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class GeoPoint extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<GeoPoint> CREATOR = new ParcelCreator(21);
    public double latitude;
    public double longitude;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        double latitude = this.latitude;
        a_2.w0(parcel, 2, 8);
        parcel.writeDouble(latitude);
        double longitude = this.longitude;
        a_2.w0(parcel, 3, 8);
        parcel.writeDouble(longitude);
        a_2.x0(parcel, header);
    }
}
