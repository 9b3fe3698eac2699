/*
 * Holds four OkHttp interceptor behaviours selected by kind, each acting on one request as it
 * passes through the chain. Kinds 0 to 2 change the request, or the chain's timeouts, before
 * proceeding. Kind 3 wraps the call, recording its start and end in the perf database. Kind 3
 * names the operation after the last path segment, so it only sees the endpoint's own name when it
 * runs before kind 1 appends its segments.
 */
package api;

import app.dialogs.ConnectTimeout;
import app.dialogs.ReadTimeout;

import com.norlanix.App;
import com.norlanix.AppState;
import com.norlanix.RequestParams;
import com.norlanix.logging.PerfLog;

import java.io.IOException;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import retrofit2.Invocation;

/**
 * The Retrofit calls' counterpart of the sync transport in ApiClient. kind 0 adds the Basic
 * authorization header, kind 1 appends the access code, client version and DateTimeLastAction to
 * the URL, kind 2 applies the ConnectTimeout/ReadTimeout annotations of the ApiService method,
 * kind 3 times the request into the perf log when collection is on.
 */
public final class ApiInterceptor implements Interceptor {
    public final int kind;

    public ApiInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        switch (this.kind) {
            case 0: {
                // header replaces any Authorization value already on the request rather than
                // adding a second one.
                return chain.proceed(request.newBuilder()
                        .header("Authorization", Credentials.basic("LOGIN", "PASSWORD"))
                        .build());
            }
            case 1: {
                // "base/Check" becomes "base/Check/<AccessCode>/<ClientVer>?DateTimeLastAction=<time>",
                // with "null" for an empty code or time, as in the sync transport.
                AppState appState = AppState.getInstance();
                // The access code comes from appState.userName and the last-action time from
                // appState.text, both read when the request is sent.
                RequestParams params = new RequestParams();
                params.setAccessCode(appState.userName);
                params.setClientVer(App.instance.versionName);
                params.setDateTimeLastAction(appState.text);
                // addPathSegment percent-encodes each value, so a slash inside the access code
                // stays within one segment.
                return chain.proceed(request.newBuilder()
                        .url(request.url().newBuilder()
                                .addPathSegment(params.getAccessCode())
                                .addPathSegment(String.valueOf(params.getClientVer()))
                                .addQueryParameter("DateTimeLastAction", params.getDateTimeLastAction())
                                .build())
                        .build());
            }
            case 2: {
                // Retrofit tags each request with the Invocation of its interface method, so the
                // method's annotations can be read here. A request without the tag keeps the
                // client's timeouts.
                Invocation invocation = request.tag(Invocation.class);
                if (invocation != null) {
                    ConnectTimeout connectTimeout = invocation.method().getAnnotation(ConnectTimeout.class);
                    if (connectTimeout != null) {
                        // withConnectTimeout and withReadTimeout return a new chain. The result
                        // must be reassigned, and that new chain proceeded, for the timeout to
                        // apply.
                        chain = chain.withConnectTimeout(connectTimeout.value(), connectTimeout.unit());
                    }
                    ReadTimeout readTimeout = invocation.method().getAnnotation(ReadTimeout.class);
                    if (readTimeout != null) {
                        chain = chain.withReadTimeout(readTimeout.value(), readTimeout.unit());
                    }
                }
                return chain.proceed(request);
            }
            default: {
                App app = App.instance;
                // With collection off or no database, the request passes on without timing.
                PerfLog.PerfDb perfDb = app.collectPerfData ? app.perfDb : null;
                if (perfDb == null) {
                    return chain.proceed(request);
                }
                List<String> segments = request.url().pathSegments();
                // The entry is named after the last path segment, so a request to base/Check is
                // logged as "Check 2 :: Requesting".
                String operation = segments.get(segments.size() - 1);
                // Only a JSON body is written into the description; a photo upload is left out.
                String jsonMsg = "";
                RequestBody body = request.body();
                // The body is written into a separate buffer only to read it as text. The request
                // itself is passed on unchanged.
                if (body != null && body.contentType() != null && "json".equals(body.contentType().subtype())) {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    jsonMsg = buffer.readUtf8();
                }
                PerfLog.Perf perf = perfDb.markStartTime(operation.concat(" 2 :: Requesting"), jsonMsg);
                // If proceed throws, the exception propagates and markEndTime is not called.
                Response response = chain.proceed(request);
                perfDb.markEndTime(perf);
                return response;
            }
        }
    }
}
