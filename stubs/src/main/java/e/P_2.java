package e;

/**
 * Stand-in for the twilight state of appcompat's TwilightManager (a private class there) that the
 * inline TwilightManager copy in app.tasks2.ViewBinder creates under this minified name. Nothing
 * reads it.
 */
public final class P_2 {
}
