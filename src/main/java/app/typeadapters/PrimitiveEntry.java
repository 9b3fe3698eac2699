/*
 * Wraps Gson's factory for a primitive/boxed pair, so one adapter answers for both forms of the
 * type.
 */
package app.typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

/**
 * Serves the adapter for a primitive type and its boxed class.
 */
public final class PrimitiveEntry implements TypeAdapterFactory {
    public final TypeAdapterFactory factory;

    public PrimitiveEntry(Class primitive, Class boxed, TypeAdapter adapter) {
        // For example int.class with Integer.class: a field of either type gets this adapter, and
        // every other type gets null.
        this.factory = TypeAdapters.newFactory(primitive, boxed, adapter);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return this.factory.create(gson, typeToken);
    }
}
