/*
 * Single-method callback that receives one untyped object through accept2.
 */
package app.gs1;

public interface ObjectConsumer {
    void accept2(Object input);
}
