/*
 * Wraps a reflection Type as a value key. The constructor canonicalizes it through Gson and caches
 * its raw class and hash. Equality compares the canonical types, so equivalent type descriptions
 * match.
 */
package L2;

import com.google.gson.internal.$Gson$Types;

import java.util.Objects;

import java.lang.reflect.Type;

public final class a_2 {
    public final Type b;
    public final Class a;
    public final int c;

    public a_2(Type type) {
        this.b = $Gson$Types.canonicalize((Type)Objects.requireNonNull(type));
        this.a = $Gson$Types.getRawType(this.b);
        this.c = this.b.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof a_2 && $Gson$Types.equals(b, ((a_2)obj).b);
    }

    @Override
    public final int hashCode() {
        return c;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(b);
    }
}
