package n0;

/**
 * Stand-in for a library type, kept under its minified name, that no served library can be matched
 * to: it appears only as the parameter of the inline view-tree setter
 * androidx.activity.result.c.setTagHolder, which nothing calls, and no member of it is used.
 */
public interface d_2 {
}
