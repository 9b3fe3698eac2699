/*
 * Context contract: fold combines an initial value with the context through an operation, and get
 * looks up an element by key.
 */
package context;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {

    Object fold(Object initial, Function2 operation);

    Element get(Key key);
}
