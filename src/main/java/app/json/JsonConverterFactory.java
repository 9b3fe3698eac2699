/*
 * Retrofit converter factory backed by one shared Gson instance. For each body or return type it
 * resolves Gson's adapter for that exact generic type and wraps it. Requests go through
 * JsonRequestBodyConverter and responses through JsonResponseBodyConverter.
 */
package app.json;

import app.common.JsonResponseBodyConverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class JsonConverterFactory extends Converter.Factory
{
  public final Gson gson;
  public JsonConverterFactory(Gson gson)
  {
    this.gson = gson;
  }
  
  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations, Retrofit retrofit)
  {
    // TypeToken keeps the full generic type, so a type like ApiResponse<List<Location>> decodes
    // its elements as Location rather than as generic maps.
    TypeToken<?> typeToken = TypeToken.get(type);
    TypeAdapter<?> adapter = gson.getAdapter(typeToken);
    return new JsonRequestBodyConverter<>(gson, adapter);
  }
  
  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit)
  {
    TypeToken<?> typeToken = TypeToken.get(type);
    TypeAdapter<?> adapter = gson.getAdapter(typeToken);
    return new JsonResponseBodyConverter(gson, 9, adapter);
  }
}
