/*
 * Called after a unit is saved, so dependents can reload.
 */
package app.ui.unit;

/**
 * Told when a unit has been saved, so the screen can reload what depends on it.
 */
public interface UnitCallback {
    void onDone();
}
