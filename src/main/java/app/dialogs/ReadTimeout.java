/*
 * Runtime-retained annotation pairing an int value with a TimeUnit, like ConnectTimeout.
 */
package app.dialogs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReadTimeout {
    int value();

    TimeUnit unit();
}
