/*
 * Single-method interface, so screens can pass it as a lambda.
 */
package documents;

/**
 * Shows the message of a failed request of the portion task screens.
 */
public interface ErrorHandler {
    void processError(String message);
}
