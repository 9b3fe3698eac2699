/*
 * Parcel creator that builds a SavedState from a parcel, with the given class loader or with null
 * when none is given, and makes arrays of the requested size.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.net.SavedState;

/**
 * Kind 1 restores a text field's SavedState from a parcel.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new SavedState(source, loader);
    }

    @Override
    public SavedState createFromParcel(Parcel source) {
        return new SavedState(source, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        // The array's elements start as null; the caller fills them.
        return new SavedState[size];
    }
}
