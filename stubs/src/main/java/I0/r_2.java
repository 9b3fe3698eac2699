package I0;

/**
 * Stand-in for a library type, kept under its minified name, that no served library can be matched
 * to: it appears only as the parameter type (the helper) of the kind-3 constructor of the inline
 * ViewBinder, which nothing calls, and no member of it is used.
 */
public interface r_2 {
}
