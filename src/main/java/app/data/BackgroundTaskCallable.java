/*
 * Performs one of two jobs when called, chosen by kind: 0 opens a private SharedPreferences file
 * from a Context, and every other value sends a RequestParams payload as a JSON POST and returns
 * the response body as a string. source must match the kind, since each branch casts it directly.
 */
package app.data;

import android.content.Context;
import android.util.Base64;

import com.norlanix.ApiClient;
import com.norlanix.RequestParams;

import java.io.BufferedInputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public final class BackgroundTaskCallable implements Callable {
    public final int kind;
    public final Object source;

    public BackgroundTaskCallable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // Mode 0 is Context.MODE_PRIVATE.
                return ((Context)this.source).getSharedPreferences("google_sdk_flags", 0);
            }
            default: {
                RequestParams requestParams = (RequestParams)this.source;
                String workURL = requestParams.getURL();
                String operation = requestParams.getOperation();
                String codeUser = requestParams.getAccessCode();
                String apiVersion = requestParams.getClientVer();
                String dateTimeLastAction = requestParams.getDateTimeLastAction();

                String result = null;

                // Segments are joined in a fixed order, e.g.
                // base/op/code/ver?DateTimeLastAction=t, with values inserted as given.
                String URL_combine = workURL
                        + "/"
                        + operation
                        + "/"
                        + codeUser
                        + "/"
                        + apiVersion
                        + "?DateTimeLastAction="
                        + dateTimeLastAction;

                // Any exception, timeouts included, leaves result null, so null marks a failed
                // exchange while an empty string marks a non-200 reply.
                try {
                    String data = requestParams.getSendData();
                    // NO_WRAP keeps the Base64 text on one line, as a header value must be.
                    String authHash = "Basic " + Base64.encodeToString("LOGIN:PASSWORD".getBytes(), Base64.NO_WRAP);
                    URL url = new URL(URL_combine);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // Connecting may take 10 s and each read 50 s before a SocketTimeoutException
                    // reaches the catch below.
                    urlConnection.setConnectTimeout(10000 /* milliseconds */ );
                    urlConnection.setReadTimeout(50000 /* milliseconds */ );
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setRequestProperty("Authorization", authHash);
                    urlConnection.setDoOutput(true);
                    urlConnection.setDoInput(true);

                    OutputStreamWriter os = new OutputStreamWriter(urlConnection.getOutputStream());
                    os.write(data);
                    os.flush();
                    // Reading the status code sends the request, so the body has to be written and
                    // flushed before this call.
                    int statusCode = urlConnection.getResponseCode();
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        BufferedInputStream is = new BufferedInputStream(urlConnection.getInputStream());
                        result = ApiClient.readStream(is);
                    } else {
                        result = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }
    }
}
