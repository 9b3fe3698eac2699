/*
 * Single-method callback that receives a byte array through accept.
 */
package app.dialogs;

public interface BytesCallback {
    void accept(byte[] from);
}
