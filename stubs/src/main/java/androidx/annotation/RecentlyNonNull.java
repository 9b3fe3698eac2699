/*
 * Stand-in for the platform SDK's androidx.annotation.RecentlyNonNull, a nullness marker that exists only in
 * the SDK's android.jar stubs (no library here serves it). It carries no behaviour.
 */
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.TYPE_USE})
public @interface RecentlyNonNull {
}
