/*
 * Base for Binder stubs in two modes chosen by constructor: kind 1, built with a descriptor,
 * passes user transactions to dispatchCustom; kind 2, built without one, must be an A0_2 and
 * decodes callback transactions itself. Codes above the user range go to Binder first, and user
 * codes must carry the matching interface token.
 */
package app.rpc;

import app.model.CallbackEntry;
import app.model.CallbackRecord;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.clearcut.A0_2;
import com.google.android.gms.internal.clearcut.s_2;

public abstract class BinderStub extends Binder implements IInterface {
    /**
     * Fixed by the constructor: 1 with a descriptor, 2 without; no other value is set.
     */
    public final int kind;

    /**
     * The stub is a local Binder, so it serves as its own IBinder.
     */
    @Override
    public IBinder asBinder() {
        int i = this.kind;
        return this;
    }

    /**
     * Returning false reports the code as unknown; kind 1 subclasses can override this to handle
     * their codes.
     */
    public boolean dispatchCustom(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    public BinderStub(String str) {
        this.kind = 1;
        attachInterface(this, str);
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean z;
        switch (this.kind) {
            case 1:
                // Codes above the user range are handled by Binder itself
                if (i > 16777215) {
                    z = super.onTransact(i, parcel, parcel2, i2);
                } else {
                    // enforceInterface throws SecurityException if the caller wrote a different
                    // descriptor token, so mismatched calls never reach dispatchCustom.
                    parcel.enforceInterface(getInterfaceDescriptor());
                    z = false;
                }
                // A code above the user range that Binder does not handle still falls through to
                // dispatchCustom.
                if (!z) {
                    return dispatchCustom(i, parcel, parcel2);
                }
                return true;
            case 2:
                if (i > 16777215) {
                    z = super.onTransact(i, parcel, parcel2, i2);
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                    z = false;
                }
                if (!z) {
                    // Kind 2 assumes the concrete class is A0_2; any other subclass throws
                    // ClassCastException.
                    A0_2 stub = (A0_2) this;
                    // Only code 1 delivers a result, a Status read from the parcel; codes 2 to 9
                    // read their arguments and throw UnsupportedOperationException, and unknown
                    // codes return false.
                    switch (i) {
                        case 1:
                            stub.c.setResult(s_2.a(parcel, Status.CREATOR));
                            return true;
                        case 2:
                            s_2.a(parcel, Status.CREATOR);
                            throw new UnsupportedOperationException();
                        case 3:
                            s_2.a(parcel, Status.CREATOR);
                            parcel.readLong();
                            throw new UnsupportedOperationException();
                        case 4:
                            s_2.a(parcel, Status.CREATOR);
                            throw new UnsupportedOperationException();
                        case 5:
                            s_2.a(parcel, Status.CREATOR);
                            parcel.readLong();
                            throw new UnsupportedOperationException();
                        case 6:
                            s_2.a(parcel, Status.CREATOR);
                            parcel.createTypedArray(CallbackEntry.CREATOR);
                            throw new UnsupportedOperationException();
                        case 7:
                            s_2.a(parcel, DataHolder.CREATOR);
                            throw new UnsupportedOperationException();
                        case 8:
                            s_2.a(parcel, Status.CREATOR);
                            s_2.a(parcel, CallbackRecord.CREATOR);
                            throw new UnsupportedOperationException();
                        case 9:
                            s_2.a(parcel, Status.CREATOR);
                            s_2.a(parcel, CallbackRecord.CREATOR);
                            throw new UnsupportedOperationException();
                        default:
                            return false;
                    }
                }
                return true;
            // Unreachable through these constructors, which set kind to 1 or 2 only.
            default:
                return super.onTransact(i, parcel, parcel2, i2);
        }
    }

    public BinderStub() {
        this.kind = 2;
    }
}
