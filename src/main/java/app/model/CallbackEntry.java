/*
 * Parcelable wrapper of a single Bundle. writeToParcel stores only that bundle, and CREATOR reads
 * one bundle back into a new entry, so the whole value crosses processes as that bundle.
 */
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value a remote callback delivers, carried as a bundle.
 */
public final class CallbackEntry implements Parcelable {
    public static final Parcelable.Creator<CallbackEntry> CREATOR = new Parcelable.Creator<CallbackEntry>() {
        @Override
        public CallbackEntry createFromParcel(Parcel source) {
            // The class's own loader is passed so that classes stored in the bundle can be
            // resolved when it is unpacked.
            return new CallbackEntry(source.readBundle(CallbackEntry.class.getClassLoader()));
        }

        @Override
        public CallbackEntry[] newArray(int size) {
            return new CallbackEntry[size];
        }
    };

    public final Bundle values;

    public CallbackEntry(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.values);
    }
}
