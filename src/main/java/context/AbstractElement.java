/*
 * Base for context elements that carry one fixed Key. Folding applies the operation once to the
 * initial value and this element, and lookup by key is delegated to getEntryIfKeyMatches.
 */
package context;

import kotlin.jvm.functions.Function2;

public abstract class AbstractElement implements Element {
    public final Key key;

    public AbstractElement(Key key) {
        this.key = key;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final Key getKey() {
        return this.key;
    }

    @Override
    public Element get(Key key) {
        return androidx.activity.result.c.getEntryIfKeyMatches(this, key);
    }
}
