/*
 * Single-method callback that receives one untyped object through accept.
 */
package app.gs1;

public interface ObjectListener {
    void accept(Object input);
}
