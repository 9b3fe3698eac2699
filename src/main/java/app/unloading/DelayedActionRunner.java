/*
 * Declares two calls: finish, and setTitle with a CharSequence title.
 */
package app.unloading;

public interface DelayedActionRunner {

    void finish();

    void setTitle(CharSequence title);
}
