/*
 * A Gson factory that reads and writes LocalDateTime values as strings with one DateTimeFormatter;
 * any other type falls through to the factories after it.
 */
package com.norlanix;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Holds a single formatter, fixed at construction.
 * As a Gson factory it reads LocalDateTime values with the formatter; an empty string reads as
 * null.
 */
public final class DateFormatWrapper implements TypeAdapterFactory {
    public final DateTimeFormatter formatter;

    public DateFormatWrapper(DateTimeFormatter dateTimeFormatter) {
        this.formatter = dateTimeFormatter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so Gson asks the next
        // registered factory.
        if (type.getRawType() != LocalDateTime.class) {
            return null;
        }
        // The unchecked cast holds because the check above limits T to LocalDateTime.
        return (TypeAdapter<T>) new TypeAdapter<LocalDateTime>() {
            @Override
            public void write(JsonWriter out, LocalDateTime value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(formatter.format(value));
                }
            }

            @Override
            public LocalDateTime read(JsonReader in) throws IOException {
                // A JSON null must be consumed with nextNull, or the reader would stay on the same
                // token and the next read would fail.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                String text = in.nextString();
                // An empty string reads as null instead of failing in the parser.
                if (text.isEmpty()) {
                    return null;
                }
                try {
                    return LocalDateTime.parse(text, formatter);
                } catch (DateTimeParseException e) {
                    // A parse failure becomes a JsonSyntaxException that carries the offending
                    // text and the original cause, so Gson callers see an ordinary syntax error.
                    throw new JsonSyntaxException(text, e);
                }
            }
        };
    }
}
