/*
 * Reads and writes atomic values by passing each call to Gson's built-in atomic adapter. The kind
 * picks which adapter is used.
 */
package app.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson's adapter for AtomicInteger (kind 1) or AtomicBoolean (kind 0).
 */
public final class AtomicAdapterFactory extends TypeAdapter {
    public final int kind;

    public AtomicAdapterFactory(int kind) {
        this.kind = kind;
    }

    public final TypeAdapter adapter() {
        // Only kind 1 gives AtomicInteger; every other value, not just 0, falls through to
        // AtomicBoolean.
        return this.kind == 1 ? TypeAdapters.ATOMIC_INTEGER : TypeAdapters.ATOMIC_BOOLEAN;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return adapter().read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        adapter().write(out, value);
    }
}
