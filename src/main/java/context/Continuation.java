/*
 * Receiver of a resumed result that also exposes the context it runs in.
 */
package context;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object object);
}
