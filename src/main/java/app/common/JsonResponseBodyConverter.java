/*
 * Retrofit converter that parses a response body with a Gson type adapter and rejects bodies that
 * hold more than one JSON value.
 */
package app.common;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

/**
 * Reads a response body as one JSON document with the adapter; trailing content is an error.
 */
public final class JsonResponseBodyConverter implements Converter<ResponseBody, Object> {
    public final Gson gson;
    public final int kind;
    public final TypeAdapter adapter;

    public JsonResponseBodyConverter(Gson gson, int kind, TypeAdapter adapter) {
        this.gson = gson;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        // The reader comes from the Gson instance, so it follows that instance's settings, such as
        // leniency.
        JsonReader jsonReader = this.gson.newJsonReader(value.charStream());
        try {
            Object result = this.adapter.read(jsonReader);
            // After one value is read, any token other than the end of the document makes the call
            // fail; a body of {}{} is an example.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            // The body is closed whether parsing succeeds or throws.
            value.close();
        }
    }
}
