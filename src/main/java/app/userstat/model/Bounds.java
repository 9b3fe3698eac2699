/*
 * Writes six ints, a boolean and a string into a Parcel as AbstractSafeParcelable fields 2 to 9,
 * in declaration order. All the writes sit between the a_2.u0 call and the a_2.x0 call that is
 * given its result.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Bounds extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<Bounds> CREATOR = new ParcelCreator(15);
    public int width;
    public int height;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean visible;
    public String label;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        int width = this.width;
        // Each int field is preceded by a_2.w0 with its field number and 4, and is then written
        // with Parcel.writeInt.
        a_2.w0(parcel, 2, 4);
        parcel.writeInt(width);
        int height = this.height;
        a_2.w0(parcel, 3, 4);
        parcel.writeInt(height);
        int left = this.left;
        a_2.w0(parcel, 4, 4);
        parcel.writeInt(left);
        int top = this.top;
        a_2.w0(parcel, 5, 4);
        parcel.writeInt(top);
        int right = this.right;
        a_2.w0(parcel, 6, 4);
        parcel.writeInt(right);
        int bottom = this.bottom;
        a_2.w0(parcel, 7, 4);
        parcel.writeInt(bottom);
        boolean visible = this.visible;
        a_2.w0(parcel, 8, 4);
        // The boolean is written as an int, 1 for true and 0 for false, under field 8.
        parcel.writeInt(visible ? 1 : 0);
        a_2.r0(parcel, 9, this.label);
        a_2.x0(parcel, header);
    }
}
