/*
 * Base continuation that stores its context when constructed and returns it from getContext(). The
 * intercepted field starts null and is left for subclasses to fill in.
 */
package support;

import context.Continuation;
import context.CoroutineContext;

/**
 * A continuation that keeps the context it was created in and caches its intercepted form.
 */
public abstract class InterceptableContinuation implements Continuation {
    public final CoroutineContext savedContext;
    public Continuation intercepted;

    public InterceptableContinuation(CoroutineContext savedContext) {
        this.savedContext = savedContext;
    }

    @Override
    public CoroutineContext getContext() {
        return this.savedContext;
    }
}
