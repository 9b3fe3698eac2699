/*
 * Writes a mixed record into a Parcel as AbstractSafeParcelable fields 2 to 17. The record holds
 * two ints, two strings, a Point array, nine nested model objects, a byte array and a boolean. The
 * incoming flags are passed on with the Point array and with each nested object. All the writes
 * sit between the a_2.u0 call and the a_2.x0 call given its result.
 */
package app.userstat.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Document extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Document> CREATOR = new ParcelCreator(14);
    public int version;
    public String code;
    public String description;
    public int level;
    public Point[] points;
    public Option option;
    public Tally tally;
    public TextPair textPair;
    public KeyValue keyValue;
    public LinkItem link;
    public GeoPoint geo;
    public Summary summary;
    public Report report;
    public Contact contact;
    public byte[] payload;
    public boolean enabled;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        int version = this.version;
        // Int fields 2 and 5 each get a_2.w0 with their field number and 4 before Parcel.writeInt.
        a_2.w0(parcel, 2, 4);
        parcel.writeInt(version);
        a_2.r0(parcel, 3, this.code);
        a_2.r0(parcel, 4, this.description);
        int level = this.level;
        a_2.w0(parcel, 5, 4);
        parcel.writeInt(level);
        // The points array is field 6 and is written in one call, with the incoming flags.
        a_2.t0(parcel, 6, this.points, flags);
        // Fields 7 to 15 are the nested Option, Tally, TextPair, KeyValue, LinkItem, GeoPoint,
        // Summary, Report and Contact objects, in that order, each passed the incoming flags.
        a_2.q0(parcel, 7, this.option, flags);
        a_2.q0(parcel, 8, this.tally, flags);
        a_2.q0(parcel, 9, this.textPair, flags);
        a_2.q0(parcel, 10, this.keyValue, flags);
        a_2.q0(parcel, 11, this.link, flags);
        a_2.q0(parcel, 12, this.geo, flags);
        a_2.q0(parcel, 13, this.summary, flags);
        a_2.q0(parcel, 14, this.report, flags);
        a_2.q0(parcel, 15, this.contact, flags);
        // The payload byte array is field 16 and is written without flags.
        a_2.n0(parcel, 16, this.payload);
        boolean enabled = this.enabled;
        // enabled is written last, as 1 or 0 under field 17.
        a_2.w0(parcel, 17, 4);
        parcel.writeInt(enabled ? 1 : 0);
        a_2.x0(parcel, header);
    }
}
