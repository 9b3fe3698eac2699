/*
 * Single-method callback that receives a text message through show2.
 */
package app.dialogs;

public interface MessageSink {
    void show2(String from);
}
