/*
 * Runtime-retained annotation carrying a required array of string values, readable reflectively.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Values {
   String[] value();
}
