/*
 * Writes a wrapper's binder into a parcel, and a null binder when the wrapper is null.
 */
package app.parcels;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Writes binder-backed values into a parcel.
 */
public final class ParcelUtils {
    public static void writeWrapper(Parcel parcel, IObjectWrapper wrapper) {
        parcel.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
    }
}
