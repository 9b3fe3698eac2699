/*
 * Binds one adapter to both Calendar and GregorianCalendar for Gson. The factory is the same for
 * every kind.
 */
package app.typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Kind 2 serves the adapter for Calendar and GregorianCalendar.
 */
public final class TypeEntryFactory implements TypeAdapterFactory {
    public final int kind;
    public final TypeAdapterFactory factory;

    public TypeEntryFactory(int kind, TypeAdapter adapter) {
        this.kind = kind;
        // The factory answers exactly these two classes and returns null for any other type, other
        // Calendar subclasses included.
        this.factory = TypeAdapters.newFactoryForMultipleTypes(Calendar.class, GregorianCalendar.class, adapter);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return this.factory.create(gson, typeToken);
    }
}
