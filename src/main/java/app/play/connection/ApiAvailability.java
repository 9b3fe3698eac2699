/*
 * Contract for reporting whether an API is available and its error code.
 */
package app.play.connection;

public interface ApiAvailability {
    boolean isAvailable();

    int getErrorCode();
}
