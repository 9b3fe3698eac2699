package app.compat2;

public abstract class SdkExtensionsInit {

  /**
   * INITIAL is always 0; loading this class runs the four version queries.
   */
  public static final int INITIAL;

  // Queries each extension version once when the class is loaded.
  static {
    INITIAL = 0;
    InsetsCompat.extensionVersion30();
    InsetsCompat.extensionVersion31();
    InsetsCompat.extensionVersion33();
    InsetsCompat.extensionVersionAdServices();
  }
}
