/*
 * A context entry that also reports its own Key.
 */
package context;

public interface Element extends CoroutineContext {
    Key getKey();
}
