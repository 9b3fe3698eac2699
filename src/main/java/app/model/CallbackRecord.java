/*
 * Same shape as a one-bundle Parcelable: writeToParcel writes only values, and createFromParcel
 * reads one bundle and wraps it. Writing and reading must therefore stay a single matching step.
 */
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value a remote callback delivers, carried as a bundle.
 */
public final class CallbackRecord implements Parcelable {
    public static final Parcelable.Creator<CallbackRecord> CREATOR = new Parcelable.Creator<CallbackRecord>() {
        @Override
        public CallbackRecord createFromParcel(Parcel source) {
            return new CallbackRecord(source.readBundle(CallbackRecord.class.getClassLoader()));
        }

        @Override
        public CallbackRecord[] newArray(int size) {
            return new CallbackRecord[size];
        }
    };

    public final Bundle values;

    public CallbackRecord(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.values);
    }
}
