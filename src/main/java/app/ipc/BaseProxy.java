/*
 * Holds the binder of a remote object together with its interface name and an int descriptorResId.
 * It hands the binder back through IInterface so that callers can transact on it.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of a remote interface, reached through its binder under the interface name.
 */
public class BaseProxy implements IInterface {
    public final IBinder binder;
    public final String interfaceName;
    public final int descriptorResId;

    public BaseProxy(IBinder binder, String interfaceName, int descriptorResId) {
        this.binder = binder;
        this.interfaceName = interfaceName;
        this.descriptorResId = descriptorResId;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
