/*
 * Picks one of Gson's built-in TypeAdapters from an int code and forwards every read and write to
 * it. The choice is made again on each call through adapter(), which only returns static
 * constants; because kind is final, an instance always picks the same adapter. NullSafeFactory can
 * wrap an instance of this class to get JSON null handling around the chosen adapter.
 */
package json;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One of Gson's built-in adapters, chosen by kind.
 */
public final class TypeFactory extends TypeAdapter {
    public final int kind;

    public TypeFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Codes 3 through 27 map to specific adapters, and any other value falls to INTEGER. For
     * example, kind 9 reads JSON numbers as BigDecimal, while kind 0, kind 2 or kind 42 all read
     * them as Integer.
     */
    public final TypeAdapter adapter() {
        switch (this.kind) {
            case 3:
                return TypeAdapters.ATOMIC_INTEGER_ARRAY;
            case 4:
                return TypeAdapters.LONG;
            case 5:
                return TypeAdapters.FLOAT;
            case 6:
                return TypeAdapters.DOUBLE;
            case 7:
                return TypeAdapters.CHARACTER;
            case 8:
                return TypeAdapters.STRING;
            case 9:
                return TypeAdapters.BIG_DECIMAL;
            case 10:
                return TypeAdapters.BIG_INTEGER;
            case 11:
                return TypeAdapters.NUMBER;
            case 12:
                return TypeAdapters.STRING_BUILDER;
            case 13:
                return TypeAdapters.CLASS;
            case 14:
                return TypeAdapters.STRING_BUFFER;
            case 15:
                return TypeAdapters.URL;
            case 16:
                return TypeAdapters.URI;
            case 17:
                return TypeAdapters.INET_ADDRESS;
            case 18:
                return TypeAdapters.UUID;
            case 19:
                return TypeAdapters.CURRENCY;
            case 20:
                return TypeAdapters.CALENDAR;
            case 21:
                return TypeAdapters.LOCALE;
            case 22:
                return TypeAdapters.JSON_ELEMENT;
            case 23:
                return TypeAdapters.BIT_SET;
            case 24:
                return TypeAdapters.BOOLEAN;
            case 25:
                return TypeAdapters.BOOLEAN_AS_STRING;
            case 26:
                return TypeAdapters.BYTE;
            case 27:
                return TypeAdapters.SHORT;
            // Every code not listed above ends here, so an unknown kind never throws at this point
            // but reads and writes as an integer.
            default:
                return TypeAdapters.INTEGER;
        }
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        // The adapter is looked up on every call, not cached; the lookup is a plain switch.
        return adapter().read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        adapter().write(out, value);
    }
}
