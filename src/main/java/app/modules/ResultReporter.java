/*
 * Two callbacks: one takes an int code with an optional serializable payload, the other is a bare
 * notification.
 */
package app.modules;

import java.io.Serializable;

/**
 * Receives the outcome codes of a profile installation.
 */
public interface ResultReporter {
    void onResult(int resultCode, Serializable response);

    void onDiagnosticProfileCompressed();
}
