/*
 * Writes two strings into a Parcel as fields 2 and 3, url first, between the a_2.u0 call and the
 * a_2.x0 call that takes its result. CREATOR is the static Parcelable.Creator that Android uses to
 * read instances back.
 */
package app.userstat.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import android.support.v4.media.session.a_2;

import creator.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LinkItem extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<LinkItem> CREATOR = new ParcelCreator(25);
    public String url;
    public String linkTitle;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = a_2.u0(parcel, 20293);
        a_2.r0(parcel, 2, this.url);
        a_2.r0(parcel, 3, this.linkTitle);
        a_2.x0(parcel, header);
    }
}
