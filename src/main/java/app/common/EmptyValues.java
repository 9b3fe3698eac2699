/*
 * Stateless singleton value: equals treats any two EmptyValues as equal and hashCode returns one
 * fixed value, so every instance, INSTANCE included, acts as the same key in hash-based
 * collections.
 */
package app.common;


import java.util.Objects;
import java.util.Arrays;

public final class EmptyValues {
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.common.EmptyValues)) {
            return false;
        }
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { false, false, null, false, false, null, null, null, null });
    }
    
    public static final EmptyValues INSTANCE = new EmptyValues();
}
