package context;

import functions.Merger;

/**
 * Context whose elements can be folded into one value or looked up by key.
 */
public interface CoroutineContext {

    Object fold(Object initial, Merger operation);

    Element get(Key key);
}
