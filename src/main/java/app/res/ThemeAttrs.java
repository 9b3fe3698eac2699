/*
 * Exposes a static, shared int array that holds one attribute ID.
 */
package app.res;

public abstract class ThemeAttrs {
   public static  final int[] attributeIds =
           {
                   2130969019
           };
}
