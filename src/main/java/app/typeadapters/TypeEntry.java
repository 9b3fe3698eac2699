/*
 * Wraps a Gson factory that binds one adapter to a type, exactly or across its subclasses.
 */
package app.typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

/**
 * Serves the adapter for one class (kind 0) or for the class and its subclasses (kind 1).
 */
public final class TypeEntry implements TypeAdapterFactory {
    public final TypeAdapterFactory factory;

    public TypeEntry(Class type, TypeAdapter adapter, int kind) {
        // Kind 1 builds the hierarchy factory; any other kind, not only 0, gets the exact-type
        // factory.
        this.factory = kind == 1 ? TypeAdapters.newTypeHierarchyFactory(type, adapter) : TypeAdapters.newFactory(type, adapter);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return this.factory.create(gson, typeToken);
    }
}
