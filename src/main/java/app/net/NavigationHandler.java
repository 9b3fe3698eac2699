/*
 * A single callback, onNavigate, run when the user navigates away.
 */
package app.net;

/**
 * Told when the user navigates away from where the listener was set up.
 */
public interface NavigationHandler {
    void onNavigate();
}
