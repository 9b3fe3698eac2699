package com.norlanix;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Holds a single formatter, fixed at construction.
 * As a Gson factory it writes LocalDateTime values with the formatter; reading is left to the
 * factory registered after it (DateFormatWrapper).
 */
public final class DateFormatHolder implements TypeAdapterFactory {
    public final DateTimeFormatter formatter;

    public DateFormatHolder(DateTimeFormatter dateTimeFormatter) {
        this.formatter = dateTimeFormatter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != LocalDateTime.class) {
            return null;
        }
        final TypeAdapter<T> reader = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(formatter.format((LocalDateTime) value));
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return reader.read(in);
            }
        };
    }
}
