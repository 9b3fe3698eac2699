/*
 * Abstract base whose constructor passes ContextKey.instance to AbstractElement, so every subclass
 * sits in a context under the interceptor key.
 */
package coroutines;

import context.AbstractElement;
import context.ContextKey;
import context.ContinuationInterceptor;

/**
 * An interceptor that runs resumed continuations on its own threads; it is found in a context under
 * ContextKey.instance.
 */
public abstract class Dispatcher extends AbstractElement implements ContinuationInterceptor {
    public Dispatcher() {
        super(ContextKey.instance);
    }
}
