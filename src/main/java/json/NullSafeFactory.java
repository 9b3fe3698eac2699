/*
 * Wraps a Gson TypeAdapter so that every read and write goes through the adapter's nullSafe()
 * form, while kind is kept alongside it.
 */
package json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The given adapter made null-safe (kind 2): nulls are read and written as JSON null.
 */
public final class NullSafeFactory extends TypeAdapter {
    public final TypeAdapter nullSafe;
    public final int kind;

    public NullSafeFactory(TypeAdapter adapter, int kind) {
        // The null-safe wrapper is built once here, so read and write only delegate and never call
        // nullSafe() again.
        this.nullSafe = adapter.nullSafe();
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return this.nullSafe.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        this.nullSafe.write(out, value);
    }
}
