/*
 * Context with no elements. fold returns the initial value without calling the operation, get
 * returns null for any non-null key, and one shared instance is provided.
 */
package context;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements CoroutineContext, Serializable {
    public static final EmptyContext instance = new EmptyContext();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    public final int hashCode() {
        return 0;
    }

    @Override
    public final Element get(Key key) {
        // A null key is rejected by checkNotNullParameter before null is returned.
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
