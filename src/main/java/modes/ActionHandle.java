/*
 * One-method interface that lets a click handler close whatever is open.
 */
package modes;

/**
 * Something open that a click can close.
 */
public interface ActionHandle {
    void close();
}
