package kotlinx.coroutines.internal;

import context.Continuation;
import context.CoroutineContext;

import coroutines.Dispatcher;

/**
 * Stand-in for the dispatched continuation of kotlinx-coroutines (an internal class, under this
 * minified name, that the app's inline copy of the coroutine intrinsics in AppUtils.intercepted
 * builds around the app's own Dispatcher). That Dispatcher declares no way to hand work to its
 * threads, so a resume runs the wrapped continuation on the calling thread.
 */
public final class c implements Continuation {
    public final Dispatcher dispatcher;
    public final Continuation continuation;

    public c(Dispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
