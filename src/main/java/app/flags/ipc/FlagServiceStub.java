/*
 * Server side of a Binder interface for reading typed flag values. onTransact lets Binder handle
 * system codes and checks the interface token on all other codes. It then unpacks the arguments
 * for codes 1 to 5, calls the matching provider method and writes a no-exception header followed
 * by the result. Codes 2 to 5 each read a flag name, a default of the matching type and a trailing
 * int, in that order, so callers must write them in the same order.
 */
package app.flags.ipc;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.flags.IFlagProvider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Dispatches incoming transactions to the service methods, which the concrete subclass supplies by
 * also being an IFlagProvider.
 */
public abstract class FlagServiceStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        boolean booleanValue;
        // Codes above 0xFFFFFF are system transactions handled by Binder itself
        boolean systemCode = code > 16777215;
        if (systemCode) {
            booleanValue = super.onTransact(code, parcel, reply, flags);
        } else {
            // Throws SecurityException when the caller wrote a different interface token, so the
            // transaction is not processed.
            parcel.enforceInterface(getInterfaceDescriptor());
            booleanValue = false;
        }
        // A system code that Binder did not handle reaches the switch, matches no case and returns
        // false.
        if (booleanValue) {
            return true;
        }
        // Any subclass that is not also an IFlagProvider fails here with ClassCastException on its first
        // non-system transaction.
        IFlagProvider service = (IFlagProvider) this;
        switch (code) {
            case 1:
                service.init(IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()));
                // The no-exception header comes before each result, so the caller's readException
                // succeeds before it reads the value.
                reply.writeNoException();
                return true;
            case 2:
                String flagName = parcel.readString();
                // Booleans travel as ints: any non-zero value reads as true, and the reply writes
                // 1 or 0.
                boolean defaultValue = parcel.readInt() != 0;
                boolean booleanFlagValue = service.getBooleanFlagValue(flagName, defaultValue, parcel.readInt());
                reply.writeNoException();
                reply.writeInt(booleanFlagValue ? 1 : 0);
                return true;
            case 3:
                int intFlagValue = service.getIntFlagValue(parcel.readString(), parcel.readInt(), parcel.readInt());
                reply.writeNoException();
                reply.writeInt(intFlagValue);
                return true;
            case 4:
                long longFlagValue = service.getLongFlagValue(parcel.readString(), parcel.readLong(), parcel.readInt());
                reply.writeNoException();
                reply.writeLong(longFlagValue);
                return true;
            case 5:
                String stringFlagValue = service.getStringFlagValue(parcel.readString(), parcel.readString(), parcel.readInt());
                reply.writeNoException();
                reply.writeString(stringFlagValue);
                return true;
            default:
                // Returning false tells the calling transact that the code was not handled.
                return false;
        }
    }
}
