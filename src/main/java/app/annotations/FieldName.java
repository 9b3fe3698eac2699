/*
 * Runtime-retained annotation carrying a string value and an encoded flag, default false.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {
   String value();

   boolean encoded() default false;
}
