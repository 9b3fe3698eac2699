/*
 * Receives one confirmed quantity as a double from a dialog.
 */
package app.synetor;

public interface ValueCallback {
    void accept(double quantity);
}
