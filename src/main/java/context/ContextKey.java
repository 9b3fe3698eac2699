/*
 * Key type with one shared instance and no state of its own.
 */
package context;

public final class ContextKey implements Key {
    public static final ContextKey instance = new ContextKey();
}
