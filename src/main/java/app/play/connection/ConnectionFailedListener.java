package app.play.connection;

import app.dynamite.ConnectionFailure;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionFailure result);
}
