/*
 * Declares a single finish method for objects that can be told to end themselves.
 */
package app.tasks2;

public interface Finishable {
    void finish();
}
