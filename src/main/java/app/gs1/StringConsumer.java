/*
 * Single-method callback that receives one string through accept.
 */
package app.gs1;

public interface StringConsumer {
    void accept(String input);
}
