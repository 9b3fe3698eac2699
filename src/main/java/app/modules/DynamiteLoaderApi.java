/*
 * Hand-written client of the IDynamiteLoader binder interface. Each call starts a parcel with the
 * interface token and writes its arguments in a fixed order. transact then sends the parcel,
 * recycles the request and leaves recycling the reply to the caller.
 */
package app.modules;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.parcels.ParcelUtils;

/**
 * Calls the Play services dynamite loader through its binder.
 */
public final class DynamiteLoaderApi {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamite.IDynamiteLoader";
    public final IBinder binder;

    public DynamiteLoaderApi(IBinder binder) {
        this.binder = binder;
    }

    public Parcel newParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(DESCRIPTOR);
        return parcel;
    }

    /**
     * Sends the parcel as transaction code and returns the reply; the request parcel is recycled.
     */
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // readException rethrows any exception the remote side wrote, before any result is
            // read from the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // The reply is recycled here only when the call fails with a runtime exception. On
            // success the caller must recycle it after reading.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public int getVersion() throws RemoteException {
        Parcel reply = transact(newParcel(), 6);
        int version = reply.readInt();
        reply.recycle();
        return version;
    }

    /**
     * Asks for the module's version row; the answer wraps a Cursor.
     */
    public IObjectWrapper queryModule(IObjectWrapper context, String moduleName, boolean forceStaging) throws RemoteException {
        Parcel data = newParcel();
        ParcelUtils.writeWrapper(data, context);
        // The argument order is context wrapper, name, staging flag as 1 or 0, then the current
        // time in milliseconds.
        data.writeString(moduleName);
        data.writeInt(forceStaging ? 1 : 0);
        data.writeLong(System.currentTimeMillis());
        Parcel reply = transact(data, 7);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
