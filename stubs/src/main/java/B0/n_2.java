package B0;

/**
 * Stand-in for a library type, kept under its minified name, that no served library can be matched
 * to: it appears only as the parameter of the abstract library callback
 * androidx.activity.result.c.onDataReceived, which nothing implements or calls, and no member of
 * it is used.
 */
public final class n_2 {
}
