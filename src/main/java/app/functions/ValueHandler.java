package app.functions;

/**
 * Takes a value and gives back a result.
 */
public interface ValueHandler {
    Object handle(Object value);
}
