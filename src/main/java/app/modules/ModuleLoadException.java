/*
 * Checked exception carrying a message and its cause, which may be null.
 */
package app.modules;

/**
 * A dynamite module or its loader could not be reached or loaded.
 */
public final class ModuleLoadException extends Exception {
    public ModuleLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
