/*
 * Runtime-retained annotation holding an int amount and a TimeUnit, readable through reflection.
 */
package app.dialogs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConnectTimeout {
    int value();

    TimeUnit unit();
}
