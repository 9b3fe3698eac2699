package app.play.connection;

import android.os.Bundle;

/**
 * onConnected receives a hint bundle, and onConnectionSuspended receives an integer cause.
 */
public interface ConnectionCallbacks {
    /**
     * Called when the connection is established.
     */
    void onConnected(Bundle connectionHint);

    /**
     * Called when the connection is suspended.
     */
    void onConnectionSuspended(int cause);

}
