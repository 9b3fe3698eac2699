/*
 * Declares a single no-argument callback, held by SubstitutionInfoDialog in its callback field.
 */
package app.synetor.change;

public interface ActionCallback {
    void call();
}
