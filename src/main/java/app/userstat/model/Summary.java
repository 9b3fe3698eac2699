/*
 * Writes five strings and two Bounds objects into a Parcel as fields 2 to 8 in declaration order.
 * The writes sit between a_2.u0 and the a_2.x0 call given its result.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Summary extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Summary> CREATOR = new ParcelCreator(17);
    public String title;
    public String subtitle;
    public String description;
    public String notes;
    public String footer;
    public Bounds primary;
    public Bounds secondary;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        a_2.r0(parcel, 2, this.title);
        a_2.r0(parcel, 3, this.subtitle);
        a_2.r0(parcel, 4, this.description);
        a_2.r0(parcel, 5, this.notes);
        a_2.r0(parcel, 6, this.footer);
        // primary and secondary are fields 7 and 8, written after all five strings, and each is
        // passed the incoming flags.
        a_2.q0(parcel, 7, this.primary, flags);
        a_2.q0(parcel, 8, this.secondary, flags);
        a_2.x0(parcel, header);
    }
}
