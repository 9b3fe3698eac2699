/*
 * Serializes a request object into a UTF-8 JSON RequestBody. The type adapter writes through a
 * Gson JsonWriter into an in-memory okio Buffer, and the finished bytes become a fixed-length body
 * typed application/json.
 */
package app.json;

import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody>
{
  public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");
  public static final Charset utf8 = Charset.forName("UTF-8");
  public final Gson gson;
  public final TypeAdapter<T> adapter;
  public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter)
  {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public RequestBody convert(T value) throws IOException
  {
    Buffer buffer = new Buffer();
    Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8);
    // Using gson.newJsonWriter applies the Gson instance's settings, such as null serialization
    // and HTML escaping.
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the OutputStreamWriter; without it, buffered characters might never reach
    // the Buffer and the body could come out truncated or empty.
    jsonWriter.close();
    ByteString byteString = buffer.readByteString();
    return RequestBody.create(mediaType, byteString);
  }
}
