/*
 * Supplies a fresh container on each call.
 */
package app.collections;

/**
 * Makes a new, empty collection or map of the kind the factory stands for.
 */
public interface CollectionFactory {
    Object create();
}
