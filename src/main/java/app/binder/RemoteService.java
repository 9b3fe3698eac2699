/*
 * Marker interface over Android's IInterface that adds no methods of its own.
 */
package app.binder;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
