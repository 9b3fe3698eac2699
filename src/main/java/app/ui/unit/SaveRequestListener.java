/*
 * Called to make a dialog begin saving its contents.
 */
package app.ui.unit;

/**
 * Told to start saving what the dialog holds.
 */
public interface SaveRequestListener {
    void startSaving();
}
