/*
 * Single-method callback; each implementor decides how clearing restarts the scan.
 */
package listeners;

/**
 * Clears the scan input and restarts processing of the current scan.
 */
public interface ScanCallback {
    void clearInput();
}
