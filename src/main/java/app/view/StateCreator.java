/*
 * Rebuilds the shared empty saved state from a parcel instead of making a new object.
 */
package app.view;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SavedStateBase;

/**
 * Kind 2 reads back the empty saved state, whose super state is written as null.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator<SavedStateBase> {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SavedStateBase createFromParcel(Parcel source, ClassLoader loader) {
        // The super state is read first to move past it in the parcel. A non-null one breaks the
        // rule of this state and throws.
        if (source.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return SavedStateBase.EMPTY_STATE;
    }

    @Override
    public SavedStateBase createFromParcel(Parcel source) {
        // A null loader leaves readParcelable to use its default class loader.
        return createFromParcel(source, null);
    }

    @Override
    public SavedStateBase[] newArray(int size) {
        return new SavedStateBase[size];
    }
}
