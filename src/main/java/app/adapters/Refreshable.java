/*
 * Single-method callback: implementers define what refresh() does.
 */
package app.adapters;

public interface Refreshable {
    void refresh();
}
