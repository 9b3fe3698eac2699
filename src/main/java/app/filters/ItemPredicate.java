package app.filters;

import com.norlanix.PropertyValue;

import java.util.function.Predicate;

/**
 * Kind 15: a batch property that has no value yet.
 */
public final class ItemPredicate implements Predicate {
    public final int kind;

    public ItemPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        return ((PropertyValue) o).isEmpty();
    }
}
