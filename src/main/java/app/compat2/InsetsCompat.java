/*
 * Thin static wrappers around Android window-inset, insets-animation and SDK-extension calls. Each
 * method forwards directly to one platform API.
 */
package app.compat2;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsCompat {

  public static WindowInsetsAnimation.Bounds createBounds(Insets insets0, Insets insets1) {
    return new WindowInsetsAnimation.Bounds(insets0, insets1);
  }

  public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
    return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
  }

  public static void placeholder() {
  }

  /**
   * The extension queries return the version the device reports for the given extension id.
   */
  public static int extensionVersionAdServices() {
    return SdkExtensions.getExtensionVersion(1000000);
  }

  public static int extensionVersion30() {
    return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
  }

  public static int extensionVersion31() {
    return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
  }

  public static int extensionVersion33() {
    return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
  }

  /**
   * Passing 0 as the value with the light-status-bar mask clears only that bit and leaves the
   * other appearance flags alone.
   */
  public static void clearStatusBarsLight(WindowInsetsController c) {
    c.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
  }

  /**
   * Using the same constant for value and mask sets only the light-status-bar flag.
   */
  public static void setStatusBarsLight(WindowInsetsController c) {
    c.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
  }

  public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
    builder.setInsets(typeMask, insets);
  }

}
