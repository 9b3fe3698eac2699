package androidx.fragment.app;

/**
 * Stand-in for the special-effect record of fragment's DefaultSpecialEffectsController
 * (package-private in the fragment library) that the inline copy of its special-effects code in
 * app.tasks2.TaskRunnable uses under this minified name: d() marks the effect complete.
 */
public abstract class f {
    public abstract void d();
}
