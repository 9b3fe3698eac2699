package androidx.fragment.app;

/**
 * Stand-in for the animation record of fragment's DefaultSpecialEffectsController
 * (package-private in the fragment library), a special-effect record, that the inline copy of its
 * special-effects code in app.tasks2.TaskRunnable uses under this minified name.
 */
public abstract class e_2 extends f {
}
