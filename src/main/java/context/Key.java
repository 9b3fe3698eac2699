package context;

/**
 * Identifies an element of a CoroutineContext.
 */
public interface Key {
}
