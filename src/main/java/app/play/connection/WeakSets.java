/*
 * Abstract type whose static initializer builds a set backed by a WeakHashMap.
 */
package app.play.connection;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class WeakSets {
    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
