package context;

import java.io.Serializable;

import functions.Merger;
import intrinsics.Checks;

/**
 * Context with no elements: fold returns the initial value unchanged, and every lookup gives null.
 */
public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final Object fold(Object initial, Merger operation) {
        return initial;
    }

    public final int hashCode() {
        return 0;
    }

    @Override
    public final Element get(Key key) {
        Checks.checkNotNullParameter(key, "key");
        return null;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
