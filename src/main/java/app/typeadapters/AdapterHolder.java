/*
 * Serves enum adapters to Gson, whatever kind holds. Gson asks it for each type in turn.
 */
package app.typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

/**
 * Kind 2 serves Gson's adapters for enums.
 */
public final class AdapterHolder implements TypeAdapterFactory {
    public final int kind;

    public AdapterHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Gson's enum factory returns null for types that are not enums, which lets Gson go on to
        // its next factory.
        return TypeAdapters.ENUM_FACTORY.create(gson, typeToken);
    }
}
