/*
 * Binder proxy that passes its binder, interface name and resource id straight to BaseProxy.
 */
package app.binder;

import android.os.IBinder;

import app.ipc.BaseProxy;

public final class ServiceProxy extends BaseProxy implements RemoteService {
    public ServiceProxy(IBinder binder, String interfaceName, int descriptorResId) {
        super(binder, interfaceName, descriptorResId);
    }
}
