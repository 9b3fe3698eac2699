package androidx.fragment.app;

/**
 * Stand-in for an operation of fragment's SpecialEffectsController (package-private in the
 * fragment library) that the inline copy of its special-effects code in app.tasks2.TaskRunnable
 * uses under this minified name: a, the state the fragment's view is brought to, and c, the
 * fragment.
 */
public class U_2 {
    public int a;
    public Fragment c;
}
