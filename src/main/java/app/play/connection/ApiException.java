/*
 * Checked exception whose message combines a Status's numeric code and text as "code: text", for
 * example code 7 with text "x" giving "7: x".
 */
package app.play.connection;

import com.google.android.gms.common.api.Status;

import app.util.StringUtils;

public final class ApiException extends Exception {
    /**
     * Wraps the given {@link Status}.
     */
    public ApiException(Status status) {
        super(buildMessage(status));
    }

    private static String buildMessage(Status status) {
        int statusCode = status.getStatusCode();
        String message = status.getStatusMessage();
        // A missing status message becomes empty, so code 7 yields "7: " rather than "7: null".
        if (message == null) {
            message = "";
        }

        int capacity = StringUtils.lengthPlus(message, 13);

        return new StringBuilder(capacity).append(statusCode).append(": ").append(message).toString();
    }
}
